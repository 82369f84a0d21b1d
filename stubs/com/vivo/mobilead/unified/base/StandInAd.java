package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

import java.util.function.Consumer;

/**
 * Not part of the vivo ad SDK: what the stand-in ad classes share. Every callback is posted to the
 * main looper; a click on an ad view is the player closing it.
 */
public abstract class StandInAd<L> {
    protected final Activity activity;
    protected final AdParams adParams;
    protected final L listener;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected StandInAd(Activity activity, AdParams adParams, L listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    /**
     * Decided at the load call: a load fails while the SDK is not started for the activity's
     * application, or when the position id is empty; the failure is then posted to onAdFailed.
     */
    protected boolean loadFailed(Consumer<VivoAdError> onAdFailed) {
        VivoAdError error = null;
        if (activity == null || !VivoAdManager.getInstance().isStarted(activity.getApplication())) {
            error = new VivoAdError(402128, "ad SDK not initialized");
        } else if (TextUtils.isEmpty(adParams.positionId)) {
            error = new VivoAdError(402129, "empty position id");
        }
        if (error != null) {
            VivoAdError failure = error;
            handler.post(() -> onAdFailed.accept(failure));
        }
        return error != null;
    }

    /** A plain ad placeholder that shows its position id. */
    protected TextView label() {
        TextView view = new TextView(activity);
        view.setText("AD " + adParams.positionId);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFC107);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    /** Makes the view an ad: attached to a window it runs onShow, clicked it runs onClose. */
    protected <V extends View> V asAd(V view, Runnable onShow, Runnable onClose) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> handler.post(onClose));
        return view;
    }

    /** Shows the ad in a dialog on the host; a click on it dismisses it, and dismissal is the close. */
    protected void showInDialog(Activity host, Runnable onShow, Runnable onClose) {
        Dialog dialog = new Dialog(host);
        dialog.setContentView(asAd(label(), onShow, dialog::dismiss));
        dialog.setOnDismissListener(d -> handler.post(onClose));
        dialog.show();
    }

    protected static void detach(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
