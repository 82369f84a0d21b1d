package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo ad SDK's interstitial, image or video, shown in a dialog. */
public class UnifiedVivoInterstitialAd extends StandInAd<UnifiedVivoInterstitialAdListener> {
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(activity, adParams, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(true);
    }

    public void loadVideoAd() {
        load(false);
    }

    private void load(boolean image) {
        if (loadFailed(listener::onAdFailed)) {
            return;
        }
        handler.post(() -> listener.onAdReady(image));
        if (!image) {
            handler.post(() -> mediaListener.onVideoCached());
        }
    }

    public void showAd() {
        showInDialog(activity, listener::onAdShow, listener::onAdClose);
    }

    public void showVideoAd(Activity host) {
        // Video start and completion are called at once when the dialog shows, unlike the vivo
        // SDK, where completion follows playback.
        showInDialog(host, () -> {
            listener.onAdShow();
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
        }, listener::onAdClose);
    }
}
