package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

/** Stand-in for the vivo ad SDK's splash: skipped by a click, else over 5 s after it shows. */
public class UnifiedVivoSplashAd extends StandInAd<UnifiedVivoSplashAdListener> {
    private static final long SHOW_MILLIS = 5000;
    private final Runnable timeOver;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        super(activity, adParams, listener);
        this.timeOver = listener::onAdTimeOver;
    }

    public void loadAd() {
        if (loadFailed(listener::onAdFailed)) {
            return;
        }
        View view = asAd(label(), () -> {
            listener.onAdShow();
            handler.postDelayed(timeOver, SHOW_MILLIS);
        }, () -> {
            handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        handler.post(() -> listener.onAdReady(view));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
