/*
 * Shows a portrait splash ad over the current activity and removes it when the ad is skipped or
 * times out. LoadAd destroys any splash object from an earlier call, builds parameters with
 * initPortraitParams and starts the load. The listener's onAdReady then puts the returned view
 * into the activity's content view through showAd. All state sits on the shared instance from
 * Instance(), so callbacks from a load update the same adView and container that LoadAd set up.
 */
package com.Brivotra.Android.VIVO.activity.splash.unified;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.Brivotra.Android.VIVO.VIVO;
import com.Brivotra.Android.VIVO.util.SettingSp;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashPortraitAd {

    protected static final String TAG = "UnifiedSplashPortrait";

    private UnifiedVivoSplashAd splashAd;
    private ViewGroup mContainerView;
    private boolean isShow; //是否显示了开屏广告的标志。
    private View adView;
    private static SplashPortraitAd instance;
    private AdParams adParams;

    /**
     * Lazily creates the single instance whose fields the listener callbacks share.
     */
    public static SplashPortraitAd Instance() {
        if (instance == null) {
            instance = new SplashPortraitAd();
        }
        return instance;
    }

    public void LoadAd(){

        // Only one splash object is kept; an earlier one is destroyed before it is replaced.
        if(splashAd != null)
            splashAd.destroy();
        initPortraitParams();
        splashAd = new UnifiedVivoSplashAd(VIVO.Instance().GetCurrentActivity(), unifiedVivoSplashAdListener, adParams);

        splashAd.loadAd();

        // The ad goes into the content view of whichever activity is current at load time.
        mContainerView = VIVO.Instance().GetCurrentActivity().findViewById(android.R.id.content);
    }

    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            isShow = true;
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            // A splash still showing from an earlier load makes way for the new one.
            if (adView != null) {
                mContainerView.removeView(adView);
            }
            adView = view;
            showAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            // Unlike the landscape class, the view is not set to GONE first; it is only removed
            // and its reference dropped.
            isShow = false;
            if (adView != null) {
                mContainerView.removeView(adView);
                adView = null;
            }
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            isShow = false;
            if (adView != null) {
                mContainerView.removeView(adView);
                adView = null;
            }
        }
    };

    protected void showAd() {
        if (adView != null) {
            // As in the landscape version, existing views are kept and the ad is added on top of
            // them.
            mContainerView.addView(adView);
        }
    }

    private void initPortraitParams() {
        // Unlike the landscape class, this position id is fixed rather than read from SettingSp,
        // while timeout, title and description still use stored values with these defaults.
        AdParams.Builder builder = new AdParams.Builder("343742655e5f4291814bd0c5d0db477a"); // 这里填写开屏广告竖屏代码位id

        int time = SettingSp.getInstance().getInt("splash_ad_time", 3);
        // A missing splash_ad_time gives a fetch timeout of 3.
        builder.setFetchTimeout(time);

        String appTitle = SettingSp.getInstance().getStringValue("app_title", "\u5f00\u5fc3\u6d88\u6d88\u4e50");
        builder.setAppTitle(appTitle);

        String appDesc = SettingSp.getInstance().getStringValue("app_desc", "\u5a31\u4e50\u4f11\u95f2\u9996\u9009\u6e38\u620f");
        builder.setAppDesc(appDesc);

        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1); // 开屏广告竖屏
        // adParams is replaced on every LoadAd, so SettingSp changes apply to the next load.
        adParams = builder.build();

    }
}
