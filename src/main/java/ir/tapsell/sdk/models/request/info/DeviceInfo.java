/*
 * Gathers device, app, network, screen and location data into the userExtraInfo object that
 * request classes embed and Gson serializes. Scalar fields are written through setters and read
 * back through getters, and every String getter turns a null field into an empty string so callers
 * can use the value without null checks. Numeric and boolean fields fall back to Java defaults of
 * 0, 0.0f and false when never set. The cell, geo and wifi lists are public and assigned directly,
 * with no accessors, and stay null until something fills them.
 */
package ir.tapsell.sdk.models.request.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceInfo {
    @SerializedName("adInfo")
    private AdInfo adInfo;
    @SerializedName("androidId")
    private String androidId;
    /**
     * A primitive int, so an unset value serializes as 0 rather than being left out, unlike the
     * String fields.
     */
    @SerializedName("appVersionCode")
    private int appVersionCode;
    @SerializedName("appVersionName")
    private String appVersionName;
    /**
     * Public like geoList and wifiList, so collectors assign the list directly. Gson writes it as
     * a JSON array of CellInfo objects and, under its default settings, omits the key while the
     * field is null.
     */
    @SerializedName("cellList")
    public List<CellInfo> cellList;
    @SerializedName("carrier")
    private String carrier;
    @SerializedName("customerUserId")
    private String customerUserId;
    /**
     * Read through isDataAvailability, the boolean getter form, which returns false both when set
     * false and when never set.
     */
    @SerializedName("dataAvailability")
    private boolean dataAvailability;
    @SerializedName("deviceBrand")
    private String deviceBrand;
    @SerializedName("deviceLanguage")
    private String deviceLanguage;
    @SerializedName("deviceManufacturer")
    private String deviceManufacturer;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("geoList")
    public List<GeoInfo> geoList;
    @SerializedName("imei")
    private String imei;
    @SerializedName("isRooted")
    private boolean isRooted;
    @SerializedName("networkType")
    private int networkType;
    @SerializedName("npa")
    private boolean npa;
    @SerializedName("os")
    private String os;
    @SerializedName("screenDensity")
    private float screenDensity;
    @SerializedName("screenHeight")
    private int screenHeight;
    @SerializedName("screenOrientation")
    private int screenOrientation;
    /**
     * Set separately from screenOrientation and, having no getter, reaches the payload only
     * through serialization.
     */
    @SerializedName("screenRealTimeOrientation")
    private int screenRealTimeOrientation;
    @SerializedName("screenWidth")
    private int screenWidth;
    @SerializedName("userId")
    private String userId;
    @SerializedName("wifiList")
    public List<WifiInfo> wifiList;

    /**
     * Returns the AdInfo as stored, with no empty default, so unlike the String getters it can
     * return null.
     */
    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDataAvailability(boolean dataAvailability) {
        this.dataAvailability = dataAvailability;
    }

    public String getAndroidId() {
        // For example, before setAndroidId is called, or after setAndroidId(null), this returns ""
        // while the field itself stays null, so Gson still omits the androidId key from the JSON.
        return this.androidId == null ? "" : this.androidId;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setNpa(boolean npa) {
        this.npa = npa;
    }

    public int getAppVersionCode() {
        return this.appVersionCode;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getAppVersionName() {
        return this.appVersionName == null ? "" : this.appVersionName;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getCarrier() {
        return this.carrier == null ? "" : this.carrier;
    }

    public void setScreenRealTimeOrientation(int screenRealTimeOrientation) {
        this.screenRealTimeOrientation = screenRealTimeOrientation;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public String getCustomerUserId() {
        return this.customerUserId == null ? "" : this.customerUserId;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public boolean isDataAvailability() {
        return this.dataAvailability;
    }

    public String getDeviceBrand() {
        return this.deviceBrand == null ? "" : this.deviceBrand;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceLanguage() {
        return this.deviceLanguage == null ? "" : this.deviceLanguage;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getDeviceManufacturer() {
        return this.deviceManufacturer == null ? "" : this.deviceManufacturer;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceModel() {
        return this.deviceModel == null ? "" : this.deviceModel;
    }

    public String getImei() {
        return this.imei == null ? "" : this.imei;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    public boolean isNpa() {
        return this.npa;
    }

    public String getOs() {
        return this.os == null ? "" : this.os;
    }

    public float getScreenDensity() {
        return this.screenDensity;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public int getScreenOrientation() {
        return this.screenOrientation;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public String getUserId() {
        return this.userId == null ? "" : this.userId;
    }
}
