package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's VideoController of a native ad without video (stubs/, not shipped). */
public final class VideoController {

    public boolean a() {
        return false;
    }

    public void a(VideoLifecycleCallbacks callbacks) {
    }

    /** Stand-in for VideoController.VideoLifecycleCallbacks; a() is the video-ended hook. */
    public abstract static class VideoLifecycleCallbacks {

        public void a() {
        }
    }
}
