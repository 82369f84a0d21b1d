package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

/** Stand-in for the vivo ad SDK's native express ad: the game places the view it is handed. */
public class UnifiedVivoNativeExpressAd extends StandInAd<UnifiedVivoNativeExpressAdListener> {

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, adParams, listener);
    }

    public void loadAd() {
        if (loadFailed(listener::onAdFailed)) {
            return;
        }
        VivoNativeExpressView view = new VivoNativeExpressView(activity);
        view.addView(label());
        asAd(view, () -> listener.onAdShow(view), () -> listener.onAdClose(view));
        handler.post(() -> listener.onAdReady(view));
    }
}
