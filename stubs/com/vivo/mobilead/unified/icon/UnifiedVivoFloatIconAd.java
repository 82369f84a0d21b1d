package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

/** Stand-in for the vivo ad SDK's floating icon: a small ad view over the activity's content. */
public class UnifiedVivoFloatIconAd extends StandInAd<UnifiedVivoFloatIconAdListener> {
    private View view;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        super(activity, adParams, listener);
    }

    public void loadAd() {
        if (!loadFailed(listener::onAdFailed)) {
            handler.post(listener::onAdReady);
        }
    }

    public void showAd(Activity host) {
        // A click removes the icon and closes it; onAdClick is never called, unlike the vivo SDK.
        view = asAd(label(), listener::onAdShow, () -> {
            detach(view);
            listener.onAdClose();
        });
        host.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void destroy() {
        detach(view);
    }
}
