// Stand-in for Google's Mobile Ads SDK (no registry serves it): only the members the app calls.
package com.google.android.gms.ads;

/**
 * The stand-in's ads carry no video, so no lifecycle callback is ever made.
 */
public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
