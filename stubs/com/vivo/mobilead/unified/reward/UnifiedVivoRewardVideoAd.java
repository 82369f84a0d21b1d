package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo ad SDK's rewarded video: played in a dialog, rewarded when it ends. */
public class UnifiedVivoRewardVideoAd extends StandInAd<UnifiedVivoRewardVideoAdListener> {
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, adParams, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        if (loadFailed(listener::onAdFailed)) {
            return;
        }
        handler.post(listener::onAdReady);
        handler.post(() -> mediaListener.onVideoCached());
    }

    public void showAd(Activity host) {
        if (host.isFinishing()) {
            VivoAdError error = new VivoAdError(402140, "activity is finishing");
            handler.post(() -> mediaListener.onVideoError(error));
            return;
        }
        // Start, completion and reward are all called at once when the dialog shows, with no video
        // played, unlike the vivo SDK.
        showInDialog(host, () -> {
            listener.onAdShow();
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
            listener.onRewardVerify();
        }, listener::onAdClose);
    }
}
