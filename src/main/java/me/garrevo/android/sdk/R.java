package me.garrevo.android.sdk;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class attr {
        public static final int buttonSize = 2130903120;

        public static final int circleCrop = 2130903137;

        public static final int colorScheme = 2130903153;

        public static final int font = 2130903226;

        public static final int fontProviderAuthority = 2130903229;

        public static final int fontProviderCerts = 2130903230;

        public static final int fontProviderFetchStrategy = 2130903231;

        public static final int fontProviderFetchTimeout = 2130903232;

        public static final int fontProviderPackage = 2130903233;

        public static final int fontProviderQuery = 2130903234;

        public static final int fontStyle = 2130903235;

        public static final int fontWeight = 2130903237;

        public static final int imageAspectRatio = 2130903253;

        public static final int imageAspectRatioAdjust = 2130903254;

        public static final int scopeUris = 2130903429;

        private attr() {
        }
    }

    public static final class color {
        public static final int ches_flamingo = 2131034162;

        public static final int ches_white = 2131034163;

        public static final int common_google_signin_btn_text_dark = 2131034167;

        public static final int common_google_signin_btn_text_dark_default = 2131034168;

        public static final int common_google_signin_btn_text_dark_disabled = 2131034169;

        public static final int common_google_signin_btn_text_dark_focused = 2131034170;

        public static final int common_google_signin_btn_text_dark_pressed = 2131034171;

        public static final int common_google_signin_btn_text_light = 2131034172;

        public static final int common_google_signin_btn_text_light_default = 2131034173;

        public static final int common_google_signin_btn_text_light_disabled = 2131034174;

        public static final int common_google_signin_btn_text_light_focused = 2131034175;

        public static final int common_google_signin_btn_text_light_pressed = 2131034176;

        public static final int common_google_signin_btn_tint = 2131034177;

        public static final int notification_action_color_filter = 2131034236;

        public static final int notification_icon_bg_color = 2131034237;

        public static final int notification_material_background_media_default_color = 2131034238;

        public static final int primary_text_default_material_dark = 2131034244;

        public static final int ripple_material_light = 2131034250;

        public static final int secondary_text_default_material_dark = 2131034251;

        public static final int secondary_text_default_material_light = 2131034252;

        public static final int selector_text_color = 2131034255;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ches_border_medium = 2131099734;

        public static final int ches_border_thin = 2131099735;

        public static final int compat_button_inset_horizontal_material = 2131099736;

        public static final int compat_button_inset_vertical_material = 2131099737;

        public static final int compat_button_padding_horizontal_material = 2131099738;

        public static final int compat_button_padding_vertical_material = 2131099739;

        public static final int compat_control_corner_material = 2131099740;

        public static final int dimen_lvl1 = 2131099743;

        public static final int dimen_lvl1_half = 2131099744;

        public static final int dimen_lvl2 = 2131099745;

        public static final int dimen_lvl3 = 2131099746;

        public static final int dimen_lvl4 = 2131099747;

        public static final int dimen_lvl5 = 2131099748;

        public static final int dimen_lvl6 = 2131099749;

        public static final int market_list_layout_default_margin = 2131099781;

        public static final int market_list_layout_height = 2131099782;

        public static final int notification_action_icon_size = 2131099786;

        public static final int notification_action_text_size = 2131099787;

        public static final int notification_big_circle_margin = 2131099788;

        public static final int notification_content_margin_start = 2131099789;

        public static final int notification_large_icon_height = 2131099790;

        public static final int notification_large_icon_width = 2131099791;

        public static final int notification_main_column_padding_top = 2131099792;

        public static final int notification_media_narrow_margin = 2131099793;

        public static final int notification_right_icon_size = 2131099794;

        public static final int notification_right_side_padding_top = 2131099795;

        public static final int notification_small_icon_background_padding = 2131099796;

        public static final int notification_small_icon_size_as_large = 2131099797;

        public static final int notification_subtext_size = 2131099798;

        public static final int notification_top_pad = 2131099799;

        public static final int notification_top_pad_large_text = 2131099800;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ches_gradient_button = 2131165336;

        public static final int ches_install_dialog_gradient = 2131165337;

        public static final int ches_selector_drawable = 2131165338;

        public static final int ches_selector_left_drawable = 2131165339;

        public static final int ches_selector_right_drawable = 2131165340;

        public static final int ches_selectors_background = 2131165341;

        public static final int ches_submit_drawable = 2131165342;

        public static final int ches_update_dialog_background = 2131165343;

        public static final int common_full_open_on_phone = 2131165345;

        public static final int common_google_signin_btn_icon_dark = 2131165346;

        public static final int common_google_signin_btn_icon_dark_focused = 2131165347;

        public static final int common_google_signin_btn_icon_dark_normal = 2131165348;

        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165349;

        public static final int common_google_signin_btn_icon_disabled = 2131165350;

        public static final int common_google_signin_btn_icon_light = 2131165351;

        public static final int common_google_signin_btn_icon_light_focused = 2131165352;

        public static final int common_google_signin_btn_icon_light_normal = 2131165353;

        public static final int common_google_signin_btn_icon_light_normal_background = 2131165354;

        public static final int common_google_signin_btn_text_dark = 2131165355;

        public static final int common_google_signin_btn_text_dark_focused = 2131165356;

        public static final int common_google_signin_btn_text_dark_normal = 2131165357;

        public static final int common_google_signin_btn_text_dark_normal_background = 2131165358;

        public static final int common_google_signin_btn_text_disabled = 2131165359;

        public static final int common_google_signin_btn_text_light = 2131165360;

        public static final int common_google_signin_btn_text_light_focused = 2131165361;

        public static final int common_google_signin_btn_text_light_normal = 2131165362;

        public static final int common_google_signin_btn_text_light_normal_background = 2131165363;

        public static final int googleg_disabled_color_18 = 2131165389;

        public static final int googleg_standard_color_18 = 2131165390;

        public static final int ic_add_a_photo = 2131165397;

        public static final int ic_add_box = 2131165399;

        public static final int ic_add_location = 2131165400;

        public static final int ic_add_to_photos = 2131165401;

        public static final int ic_airplane = 2131165402;

        public static final int ic_alarm = 2131165403;

        public static final int ic_announcement = 2131165404;

        public static final int ic_apps = 2131165405;

        public static final int ic_attach = 2131165407;

        public static final int ic_attach_money = 2131165408;

        public static final int ic_audiotrack = 2131165409;

        public static final int ic_build = 2131165411;

        public static final int ic_business = 2131165412;

        public static final int ic_call = 2131165413;

        public static final int ic_camera = 2131165414;

        public static final int ic_camera_white = 2131165415;

        public static final int ic_cancel = 2131165416;

        public static final int ic_card_giftcard = 2131165417;

        public static final int ic_chat = 2131165418;

        public static final int ic_check = 2131165419;

        public static final int ic_check_box = 2131165420;

        public static final int ic_close = 2131165421;

        public static final int ic_cloud_download = 2131165422;

        public static final int ic_create_new_folder = 2131165424;

        public static final int ic_delete = 2131165425;

        public static final int ic_edit = 2131165428;

        public static final int ic_email = 2131165429;

        public static final int ic_empty = 2131165448;

        public static final int ic_event = 2131165449;

        public static final int ic_exit_to_app = 2131165450;

        public static final int ic_favorite = 2131165452;

        public static final int ic_file_download = 2131165453;

        public static final int ic_file_upload = 2131165454;

        public static final int ic_flag = 2131165455;

        public static final int ic_forward = 2131165456;

        public static final int ic_group = 2131165458;

        public static final int ic_help = 2131165459;

        public static final int ic_highlight_off = 2131165460;

        public static final int ic_history = 2131165461;

        public static final int ic_home = 2131165462;

        public static final int ic_image = 2131165464;

        public static final int ic_info = 2131165465;

        public static final int ic_keyboard_arrow_down = 2131165468;

        public static final int ic_keyboard_arrow_left = 2131165469;

        public static final int ic_keyboard_arrow_right = 2131165470;

        public static final int ic_keyboard_arrow_up = 2131165471;

        public static final int ic_language = 2131165475;

        public static final int ic_local_cafe = 2131165481;

        public static final int ic_local_dining = 2131165482;

        public static final int ic_local_movie = 2131165483;

        public static final int ic_local_movies = 2131165484;

        public static final int ic_local_offer = 2131165485;

        public static final int ic_loyalty = 2131165486;

        public static final int ic_map = 2131165487;

        public static final int ic_map_white = 2131165488;

        public static final int ic_mood = 2131165490;

        public static final int ic_mood_bad = 2131165491;

        public static final int ic_my_location = 2131165492;

        public static final int ic_notifications = 2131165493;

        public static final int ic_open_in_browser = 2131165495;

        public static final int ic_pause_circle_filled = 2131165498;

        public static final int ic_payment = 2131165499;

        public static final int ic_person = 2131165500;

        public static final int ic_phone_android = 2131165501;

        public static final int ic_photo_camera = 2131165502;

        public static final int ic_place = 2131165503;

        public static final int ic_poll = 2131165505;

        public static final int ic_reply = 2131165510;

        public static final int ic_save = 2131165511;

        public static final int ic_school = 2131165512;

        public static final int ic_search = 2131165513;

        public static final int ic_security = 2131165514;

        public static final int ic_settings = 2131165515;

        public static final int ic_share = 2131165518;

        public static final int ic_shopping_basket = 2131165521;

        public static final int ic_shopping_cart = 2131165523;

        public static final int ic_sms = 2131165526;

        public static final int ic_star = 2131165529;

        public static final int ic_store = 2131165531;

        public static final int ic_sync = 2131165537;

        public static final int ic_thumb_down = 2131165539;

        public static final int ic_thumb_up = 2131165540;

        public static final int ic_view_list = 2131165542;

        public static final int ic_visibility = 2131165543;

        public static final int ic_visibility_off = 2131165544;

        public static final int ic_work = 2131165546;

        public static final int notification_action_background = 2131165571;

        public static final int notification_bg = 2131165572;

        public static final int notification_bg_low = 2131165573;

        public static final int notification_bg_low_normal = 2131165574;

        public static final int notification_bg_low_pressed = 2131165575;

        public static final int notification_bg_normal = 2131165576;

        public static final int notification_bg_normal_pressed = 2131165577;

        public static final int notification_icon_background = 2131165578;

        public static final int notification_template_icon_bg = 2131165579;

        public static final int notification_template_icon_low_bg = 2131165580;

        public static final int notification_tile_bg = 2131165581;

        public static final int notify_panel_notification_icon_bg = 2131165582;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230736;

        public static final int action_container = 2131230744;

        public static final int action_divider = 2131230746;

        public static final int action_image = 2131230747;

        public static final int action_text = 2131230754;

        public static final int actions = 2131230755;

        public static final int adjust_height = 2131230758;

        public static final int adjust_width = 2131230759;

        public static final int async = 2131230763;

        public static final int auto = 2131230764;

        public static final int blocking = 2131230789;

        public static final int cancel_action = 2131230809;

        public static final int ches_background_notification = 2131230816;

        public static final int ches_custom_web = 2131230817;

        public static final int ches_large_icon_notification = 2131230818;

        public static final int ches_notification_content = 2131230819;

        public static final int ches_notification_title = 2131230820;

        public static final int cheshmakbanner = 2131230822;

        public static final int chronometer = 2131230823;

        public static final int dark = 2131230837;

        public static final int end_padder = 2131230860;

        public static final int first_option = 2131230868;

        public static final int forever = 2131230872;

        public static final int icon = 2131230879;

        public static final int icon_group = 2131230881;

        public static final int icon_only = 2131230882;

        public static final int info = 2131230897;

        public static final int install_btn = 2131230898;

        public static final int install_dialog_cancel = 2131230899;

        public static final int install_dialog_install = 2131230900;

        public static final int install_dialog_message = 2131230901;

        public static final int install_dialog_title = 2131230902;

        public static final int italic = 2131230904;

        public static final int light = 2131230909;

        public static final int line1 = 2131230910;

        public static final int line3 = 2131230911;

        public static final int market_list = 2131230920;

        public static final int market_list_container = 2131230921;

        public static final int media_actions = 2131230922;

        public static final int none = 2131230944;

        public static final int normal = 2131230945;

        public static final int notification_background = 2131230946;

        public static final int notification_main_column = 2131230947;

        public static final int notification_main_column_container = 2131230948;

        public static final int options = 2131230949;

        public static final int right_icon = 2131230975;

        public static final int right_side = 2131230976;

        public static final int second_option = 2131230997;

        public static final int standard = 2131231021;

        public static final int status_bar_latest_event_content = 2131231023;

        public static final int text = 2131231043;

        public static final int text2 = 2131231044;

        public static final int time = 2131231048;

        public static final int title = 2131231049;

        public static final int update_cancel_btn = 2131231064;

        public static final int update_options = 2131231065;

        public static final int wide = 2131231085;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296258;

        public static final int google_play_services_version = 2131296271;

        public static final int status_bar_notification_info_maxnum = 2131296314;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_install = 2131361822;

        public static final int activity_update = 2131361827;

        public static final int activity_web = 2131361828;

        public static final int adslayout = 2131361829;

        public static final int ches_image_notification_view = 2131361835;

        public static final int ches_simple_notification_background_image_view = 2131361836;

        public static final int ches_view_dual_selector = 2131361837;

        public static final int notification_action = 2131361860;

        public static final int notification_action_tombstone = 2131361861;

        public static final int notification_media_action = 2131361862;

        public static final int notification_media_cancel_action = 2131361863;

        public static final int notification_template_big_media = 2131361864;

        public static final int notification_template_big_media_custom = 2131361865;

        public static final int notification_template_big_media_narrow = 2131361866;

        public static final int notification_template_big_media_narrow_custom = 2131361867;

        public static final int notification_template_custom_big = 2131361868;

        public static final int notification_template_icon_group = 2131361869;

        public static final int notification_template_lines_media = 2131361870;

        public static final int notification_template_media = 2131361871;

        public static final int notification_template_media_custom = 2131361872;

        public static final int notification_template_part_chronometer = 2131361873;

        public static final int notification_template_part_time = 2131361874;

        private layout() {
        }
    }

    public static final class string {
        public static final int ches_cancel_dialog = 2131624028;

        public static final int ches_install_dialog = 2131624029;

        public static final int common_google_play_services_enable_button = 2131624031;

        public static final int common_google_play_services_enable_text = 2131624032;

        public static final int common_google_play_services_enable_title = 2131624033;

        public static final int common_google_play_services_install_button = 2131624034;

        public static final int common_google_play_services_install_text = 2131624035;

        public static final int common_google_play_services_install_title = 2131624036;

        public static final int common_google_play_services_notification_channel_name = 2131624037;

        public static final int common_google_play_services_notification_ticker = 2131624038;

        public static final int common_google_play_services_unknown_issue = 2131624039;

        public static final int common_google_play_services_unsupported_text = 2131624040;

        public static final int common_google_play_services_update_button = 2131624041;

        public static final int common_google_play_services_update_text = 2131624042;

        public static final int common_google_play_services_update_title = 2131624043;

        public static final int common_google_play_services_updating_text = 2131624044;

        public static final int common_google_play_services_wear_update_text = 2131624045;

        public static final int common_open_on_phone = 2131624046;

        public static final int common_signin_button_text = 2131624047;

        public static final int common_signin_button_text_long = 2131624048;

        public static final int fcm_fallback_notification_channel_label = 2131624075;

        public static final int status_bar_notification_info_overflow = 2131624326;

        public static final int update_option_direct = 2131624411;

        public static final int update_option_market = 2131624412;

        public static final int update_title = 2131624413;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689750;

        public static final int TextAppearance_Compat_Notification_Info = 2131689751;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689752;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131689753;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689754;

        public static final int TextAppearance_Compat_Notification_Media = 2131689755;

        public static final int TextAppearance_Compat_Notification_Time = 2131689756;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689757;

        public static final int TextAppearance_Compat_Notification_Title = 2131689758;

        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689759;

        public static final int Theme_Ches_Transparent = 2131689784;

        public static final int Theme_Ches_Transparent_FullScreen = 2131689785;

        public static final int Widget_Compat_NotificationActionContainer = 2131689895;

        public static final int Widget_Compat_NotificationActionText = 2131689896;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130903229, 2130903230, 2130903231, 2130903232, 2130903233, 2130903234};

        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903226, 2130903235, 2130903236, 2130903237, 2130903524};

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] LoadingImageView = {2130903137, 2130903253, 2130903254};

        public static final int LoadingImageView_circleCrop = 0;

        public static final int LoadingImageView_imageAspectRatio = 1;

        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        public static final int[] SignInButton = {2130903120, 2130903153, 2130903429};

        public static final int SignInButton_buttonSize = 0;

        public static final int SignInButton_colorScheme = 1;

        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }
}
