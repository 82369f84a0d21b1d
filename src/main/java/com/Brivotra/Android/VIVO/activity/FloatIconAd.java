/*
 * Loads a vivo floating icon ad and shows it on the current activity as soon as it is ready. It
 * reports each stage to Unity with codes 2_0 ready, 2_1 failed, 2_2 shown and 2_3 closed. The
 * listener's ready callback calls showAd, and HideAd destroys the ad object.
 */
package com.Brivotra.Android.VIVO.activity;

import android.util.Log;

import com.Brivotra.Android.VIVO.VIVO;
import com.Brivotra.Android.VIVO.util.SettingSp;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class FloatIconAd {
    /**
     * TAG
     */
    private static final String TAG = FloatIconAd.class.getSimpleName();

    private static FloatIconAd instance = null;
    // 浮标广告对象
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private AdParams adParams;

    public static FloatIconAd Instance() {
        if(null == instance)
            instance = new FloatIconAd();
        return instance;
    }

    /**
     * 初始化广告位实例
     */
    protected void initAdParams() {
        // Passes the key float_icon and a placeholder default to SettingSp to get the position id.
        String positionId = SettingSp.getInstance().getStringValue("float_icon", "YOUR_FLOAT_ICON_POSITION_ID");
        adParams = new AdParams.Builder(positionId).build();
    }

    /**
     * Creates a fresh ad object on every call, destroying the previous one first.
     */
    public void LoadAd() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
        initAdParams();
        // 1、初始化浮标广告类
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(VIVO.Instance().GetCurrentActivity(), adParams, floatIconAdListener);
        // 2、加载广告
        vivoFloatIconAd.loadAd();
    }

    // 广告展示监听访问
    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            // 广告曝光后回调此方法。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "2_2");
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.d(TAG, "onAdFailed: " + adError.toString());
            // 广告加载失败回调此方法，adError为VivoAdError对象，可取得错误码和错误信息。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "2_1");
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            // 广告加载成功回调此方法。
            showAd();
            // Ready is reported only after showAd has been asked to display the icon.
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "2_0");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            // 广告被点击后回调此方法。
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // 广告被关闭后回调此方法。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "2_3");
        }

    };

    /**
     * 展示广告
     */
    protected void showAd() {
        // Shows on whichever activity is stored at the time of the call.
        if (null != vivoFloatIconAd) {
            vivoFloatIconAd.showAd(VIVO.Instance().GetCurrentActivity());
        }

    }

    public void HideAd() {
        // Keeps the reference after destroying it, and the next LoadAd replaces it with a new
        // object.
        if(vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
    }
}
