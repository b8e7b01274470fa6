/*
 * Video lifecycle callback whose only override, a(), just calls the parent and adds no behavior.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.VideoController;

final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    VideoLifecycleListener(AdMobManager adMobManager) {

    }

    @Override
    public void a() {
        super.a();
    }
}
