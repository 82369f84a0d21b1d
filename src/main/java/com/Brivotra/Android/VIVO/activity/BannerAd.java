/*
 * Shows a vivo banner ad on top of the current activity's content and reports each stage to Unity
 * through UnitySendMessage, with codes 0_0 ready, 0_1 failed, 0_2 shown and 0_3 closed. LoadAd
 * destroys any earlier banner object, rebuilds the params with a 30 second refresh and starts a
 * load. The listener then swaps the returned view into place and positions it near the bottom of
 * the screen using the orientation flag stored by LoadAd.
 */
package com.Brivotra.Android.VIVO.activity;

import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Brivotra.Android.VIVO.VIVO;
import com.Brivotra.Android.VIVO.util.SettingSp;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAd {
    /**
     * TAG
     */
    private static final String TAG = BannerAd.class.getSimpleName();

    private static BannerAd instance = null;

    // Banner对象
    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;
    /**
     * The view currently added to the activity, kept so that a later ready callback can detach it
     * before adding the new one.
     */
    private View adView;
    /**
     * Copied from the LoadAd argument and read later by showAd when the ready callback fires.
     */
    private boolean isPortrait;

    public static BannerAd Instance() {
        if(null == instance)
            instance = new BannerAd();
        return instance;
    }
    /**
     * 初始化广告位实例
     */
    protected void initAdParams() {
        // Passes the key banner_position_id and a placeholder default to SettingSp to get the
        // position id.
        AdParams.Builder builder = new AdParams.Builder(SettingSp.getInstance().getStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID"));
        // 设置刷新间隔为30秒
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    public void LoadAd(boolean isPortrait) {
        // Destroys the previous banner object first, so each load leaves only the newest one live.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        this.isPortrait = isPortrait;
        initAdParams();
        // 1、初始化bannerAd
        vivoBannerAd = new UnifiedVivoBannerAd(VIVO.Instance().GetCurrentActivity(), adParams, bannerAdListener);
        // 2、加载广告
        vivoBannerAd.loadAd();
    }

    // 广告展示监听访问
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            // 广告曝光后回调此方法。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "0_2");
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.d(TAG, "onAdFailed");
            // 广告加载失败回调此方法，adError为VivoAdError对象，可取得错误码和错误信息。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "0_1");
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            // 广告数据加载成功回调此方法，view参数为广告视图，可将其添加到容器。
            // A new or refreshed banner takes the place of the one on screen.
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = view;
            showAd();
            // Sent after showAd has added the view, so Unity hears ready once the banner is in the
            // layout.
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "0_0");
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
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "0_3");
        }
    };

    /**
     * 展示广告
     */
    protected void showAd() {
        if (adView != null) {
            // 通过addContentView显示广告
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT , FrameLayout.LayoutParams.WRAP_CONTENT);
            Display display = VIVO.Instance().GetCurrentActivity().getWindowManager().getDefaultDisplay();

            Log.i(TAG, "height" + display.getHeight());//屏幕高
            Log.i(TAG, "width" + display.getWidth());//屏幕宽

            Log.i(TAG, "view" + adView.getHeight() + " " + adView.getWidth());//view高宽
            // Both branches put the top edge 170 pixels above the screen bottom, and landscape
            // also shifts it right by a quarter of the width. For example, portrait 1080x1920
            // gives topMargin 1750, and landscape 1920x1080 gives topMargin 910 and leftMargin
            // 480.
            if(isPortrait) {
                lp.topMargin = display.getHeight() - 170;
            } else {
                lp.topMargin = display.getHeight() - 170;
                lp.leftMargin = display.getWidth() / 4;
            }
            // addContentView adds on top of the activity's current content.
            VIVO.Instance().GetCurrentActivity().addContentView(adView, lp);
        }
    }

    public void HideAd() {
        // Checks adView rather than vivoBannerAd, so the destroy runs only after a banner has been
        // ready at least once.
        if(adView != null) {
            vivoBannerAd.destroy();
        }
    }
}
