/*
 * Shows a landscape splash ad over the current activity using the ad SDK's unified splash API.
 * LoadAd drops any previous splash object, builds request parameters from SettingSp values with
 * literal fallbacks, and starts loading. The listener then adds the ready view to the activity's
 * content view through showAd, and removes it again on skip or time-out. The shared instance keeps
 * the splash object, the container and the shown view between calls.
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

public class SplashDetailsLandscapeAd {

    private static SplashDetailsLandscapeAd instance;

    /**
     * Lazily creates the single shared instance, so LoadAd can reach and destroy the splash object
     * from a previous call.
     */
    public static SplashDetailsLandscapeAd Instance(){
        if (instance == null){
            instance = new SplashDetailsLandscapeAd();
        }
        return instance;
    }

    protected static final String TAG = "SplashLandscapeActivity";
    private UnifiedVivoSplashAd splashAd;
    private ViewGroup mContainerView;
    private boolean isShow; //是否显示了开屏广告的标志。
    private View adView;
    private AdParams adParams;

    public void LoadAd(){

        // The previous splash object is destroyed before a new one replaces it in splashAd, so at
        // most one is held.
        if(splashAd!=null){
            splashAd.destroy();
        }
        // Parameters are rebuilt on every load, so changed SettingSp values take effect on the
        // next call.
        initLandscapeParams();
        splashAd = new UnifiedVivoSplashAd(VIVO.Instance().GetCurrentActivity(), unifiedVivoSplashAdListener, adParams);

        splashAd.loadAd();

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
            Log.d(TAG, "onAdFailed");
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
            // Hides and removes the ad; the activity's own content stays.
            if(adView!=null)
            {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                adView = null;
            }
            isShow = false;
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            // Time-out gets the same cleanup as skip; clearing adView leaves the next onAdReady
            // nothing stale to remove.
            if(adView!=null)
            {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                adView = null;
            }
            isShow = false;
        }
    };

    protected void showAd() {
        if(adView!=null) {
            // The container is made visible so the added ad can be seen even if the container had
            // been hidden.
            mContainerView.setVisibility(View.VISIBLE);
            // The ad goes over the activity's own views, which stay under it.
            mContainerView.addView(adView);
        }
    }

    private void initLandscapeParams() {
        // Each setting falls back to the literal default when SettingSp holds no value for its
        // key; here the position id comes from splash_position_id.
        String adId = SettingSp.getInstance().getStringValue("splash_position_id", "343742655e5f4291814bd0c5d0db477a");
        AdParams.Builder builder = new AdParams.Builder(adId); // 此处为开屏广告横屏代码位id

        // A missing splash_ad_time gives a fetch timeout of 3.
        int time = SettingSp.getInstance().getInt("splash_ad_time", 3);
        builder.setFetchTimeout(time);

        String appTitle = SettingSp.getInstance().getStringValue("app_title", "\u5f00\u5fc3\u6d88\u6d88\u4e50");
        builder.setAppTitle(appTitle);

        String appDesc = SettingSp.getInstance().getStringValue("app_desc", "\u5a31\u4e50\u4f11\u95f2\u9996\u9009\u6e38\u620f");
        builder.setAppDesc(appDesc);

        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        // This class passes 2 as the splash orientation, and the portrait class passes 1.
        builder.setSplashOrientation(2);
        adParams = builder.build();
    }
}
