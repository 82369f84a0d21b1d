package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

/** Stand-in for the vivo ad SDK's banner: the game places the view it is handed. */
public class UnifiedVivoBannerAd extends StandInAd<UnifiedVivoBannerAdListener> {
    private View view;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(activity, adParams, listener);
    }

    public void loadAd() {
        if (loadFailed(listener::onAdFailed)) {
            return;
        }
        // A click here closes the banner and onAdClick is never called, unlike the vivo SDK.
        view = asAd(label(), listener::onAdShow, listener::onAdClose);
        handler.post(() -> listener.onAdReady(view));
    }

    public void destroy() {
        detach(view);
    }
}
