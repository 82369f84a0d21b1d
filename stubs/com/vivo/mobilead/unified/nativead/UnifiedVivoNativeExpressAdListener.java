package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's native express listener. */
public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(VivoNativeExpressView vivoNativeExpressView);

    void onAdFailed(VivoAdError error);

    void onAdClick(VivoNativeExpressView vivoNativeExpressView);

    void onAdShow(VivoNativeExpressView vivoNativeExpressView);

    void onAdClose(VivoNativeExpressView vivoNativeExpressView);
}
