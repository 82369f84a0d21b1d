/*
 * Starts the vivo union and ad SDKs for a Unity game and shows or hides each ad type. Init must
 * run first, since it stores the activity that every ad class later fetches through
 * GetCurrentActivity. InitAd then starts the ad SDK and loads a splash ad once the SDK reports
 * ready. The Show and Hide methods forward to the lazily created singleton of each ad class,
 * passing the shared isPortrait flag where layout depends on it. ConfirmQuite shows the SDK's exit
 * dialog and finishes the stored activity on confirm.
 */
package com.Brivotra.Android.VIVO;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;

import com.Brivotra.Android.VIVO.activity.BannerAd;
import com.Brivotra.Android.VIVO.activity.FloatIconAd;
import com.Brivotra.Android.VIVO.activity.InterstitialAd;
import com.Brivotra.Android.VIVO.activity.RewardVideoAd;
import com.Brivotra.Android.VIVO.activity.nativeexpress.NativeExpressAd;
import com.Brivotra.Android.VIVO.activity.splash.unified.SplashDetailsLandscapeAd;
import com.Brivotra.Android.VIVO.activity.splash.unified.SplashPortraitAd;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Method;

public class VIVO {

    /// <summary>
    /// 单例
    /// </summary>
    private static VIVO instance = null;

    /**
     * Creates the instance lazily on the first call, and every later call returns that same
     * object, so the activity and orientation stored on it are shared by all callers.
     */
    public static VIVO Instance(){
        if(null == instance)
            instance = new VIVO();
        return instance;
    }

    /**
     * Set only by Init and null until then, while every ad class reads it to build and show its
     * ads.
     */
    private Activity mCurrentActivity;

    public Activity GetCurrentActivity(){
        return mCurrentActivity;
    }

    /**
     * Starts true, so Splash picks the portrait splash and the banner and native express loads get
     * portrait unless this field is changed.
     */
    private boolean isPortrait = true;

    /**
     * Stores the activity before starting the union SDK, so anything triggered afterwards can
     * reach it through GetCurrentActivity.
     */
    public void Init(final Activity activity) {
        mCurrentActivity = activity;
        VivoUnionSDK.initSdk(activity, "YOUR_APP_ID", false);
    }

    /**
     * Builds the ad config and starts the ad SDK on the Application obtained by reflection, not on
     * the stored activity.
     */
    public void InitAd() {
        // The custom controller allows Wi-Fi state, phone state, external writes and location, but
        // returns null for both the IMEI and the location object.
        VAdConfig config = new VAdConfig.Builder() .
                setMediaId("YOUR_MEDIA_ID").
                setDebug(false).
                setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }
                }).build();

        VivoAdManager.getInstance().init(getCurApplication(), config, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("SDKInit", "suceess");
                // A splash ad is requested as soon as initialization succeeds, so callers need no
                // separate call.
                VIVO.Instance().Splash();
            }

            @Override
            public void failed(VivoAdError adError) {
                Log.e("SDKInit", "failed: " + adError.toString() );

                // Error code 402133 is handled like success and still loads the splash, while any
                // other code is only logged.
                if(adError.getCode() == 402133) {
                    VIVO.Instance().Splash();
                }
            }
        });
    }

    /**
     * Calls hidden platform methods through reflection, trying ActivityThread.currentApplication
     * first and then AppGlobals.getInitialApplication if the first throws or gives null. Each
     * failure is only logged, so the result is null when both lookups fail.
     */
    public Application getCurApplication() {
        Application curApplication = null;

        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentApplication");
            method.setAccessible(true);

            curApplication = (Application) method.invoke(null);
            Log.d("fw_create","curApp class1:" + curApplication);
        } catch (Exception e) {
            Log.d("fw_create","e:" + e.toString());
        }

        // Returns early, so the second lookup runs only when the first gave nothing.
        if (curApplication != null) {
            return curApplication;
        }

        try {
            Class appGlobalsClass = Class.forName("android.app.AppGlobals");
            Method method = appGlobalsClass.getDeclaredMethod("getInitialApplication");
            method.setAccessible(true);

            curApplication = (Application) method.invoke(null);
            Log.d("fw_create","curApp class2:" + curApplication);
        } catch (Exception e) {
            Log.d("fw_create","e:" + e.toString());
        }
        return curApplication;
    }

    // dimension: 0 返回高度，其它返回宽度
    public int GetScreenSize(int dimension){
        // Uses the default display size, which reflects the current rotation. For example,
        // landscape 1920x1080 gives 1080 for dimension == 0.
        Display display = Instance().GetCurrentActivity().getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);

        if(dimension == 0)
            return outPoint.y;
        else
            return  outPoint.x;
    }

    /**
     * The choice rests only on isPortrait: true loads the portrait splash and false loads the
     * landscape one.
     */
    public void Splash() {
        if(isPortrait)
            SplashPortraitAd.Instance().LoadAd();
        else
            SplashDetailsLandscapeAd.Instance().LoadAd();
    }

    public void ShowBanner() {
        BannerAd.Instance().LoadAd(isPortrait);
    }

    public void HideBanner() {
        BannerAd.Instance().HideAd();
    }

    /**
     * Type 0 selects an image interstitial, and any other value, such as 1 or -1, selects a video
     * one.
     */
    public void ShowInters(int type) {
        InterstitialAd.IntersType intersType;
        switch (type) {
            case 0:
                intersType = InterstitialAd.IntersType.Image;
                break;
            default:
                intersType = InterstitialAd.IntersType.Video;
                break;
        }
        InterstitialAd.Instance().LoadInters(intersType);
    }

    public void ShowRewardVideo() {
        RewardVideoAd.Instance().LoadAd();
    }

    public void ShowNativeExpress() {
        NativeExpressAd.Instance().loadAd(isPortrait);
    }

    public void ShowIcon() {
        FloatIconAd.Instance().LoadAd();
    }

    public void HideIcon() {
        FloatIconAd.Instance().HideAd();
    }

    /**
     * Shows the union SDK's exit dialog: cancelling leaves the game running, and confirming
     * finishes the activity stored by Init.
     */
    public void ConfirmQuite(){
        VivoUnionSDK.exit(mCurrentActivity, new VivoExitCallback(){
            @Override
            public void onExitCancel(){
                //用户取消操作..
            }
            @Override
            public void onExitConfirm(){
                mCurrentActivity.finish();
            }
        });
    }
}
