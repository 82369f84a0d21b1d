/*
 * Loads a native express ad through the ad SDK, places the returned view in the current activity's
 * content view, and reports progress to Unity with UnitySendMessage. loadAd picks a position id
 * from loadErrorCount, builds the request and hands expressListener to the SDK. onAdReady stores
 * the view and calls showAd, while onAdFailed raises the counter and calls loadAd again, so one
 * call can chain into up to six load attempts. loadErrorCount, isPortrait and container are shared
 * by these calls, and showAd reads the counter before onAdReady resets it.
 */
package com.Brivotra.Android.VIVO.activity.nativeexpress;

import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.Brivotra.Android.VIVO.VIVO;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeExpressAd {
    private static final String TAG = NativeExpressAd.class.getSimpleName();

    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private ViewGroup container;
    private VivoNativeExpressView nativeExpressView;

    private boolean isPortrait;
    private boolean autoHeight;
    private boolean autoWidth;

    private int videoPolicy;

    private static NativeExpressAd expressAd;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards, so the
     * retry counter and current view carry over between loads.
     */
    public static NativeExpressAd Instance(){
        if(expressAd == null){
            expressAd = new NativeExpressAd();
        }
        return expressAd;
    }

    /**
     * Counts failed loads in the current retry round, from 0 to 5. It picks the position id in
     * loadAd and the portrait top margin in showAd, and goes back to 0 on a ready ad or after the
     * sixth failure.
     */
    private int loadErrorCount = 0;

    //加载原生广告
    public void loadAd(boolean isPortrait){
        // The container is looked up again on every load, so the ad attaches to whichever activity
        // is current; onAdClose later removes the view from this same container.
        container = VIVO.Instance().GetCurrentActivity().findViewById(android.R.id.content);

        int videoPolicy = 1;
        this.isPortrait = isPortrait;

        String nativeExpressPositionId;

        // Only the first attempt depends on orientation; retries 1 to 5 each use one fixed id for
        // both orientations. For example, after two failures loadErrorCount is 2 and the case 2 id
        // is requested.
        switch(loadErrorCount){
            case 0:
                if(isPortrait){
                    nativeExpressPositionId = "a553bf817f6241e7910845bc0a73eec1";
                }else{
                    nativeExpressPositionId = "d8f43024ec1e4543a9fe461b1d2e38e0";
                }
                break;
            case 1:
                nativeExpressPositionId = "b98b7b79c6424a18899770935acc9cd0";
                break;
            case 2:
                nativeExpressPositionId = "0c39e083619646aaa1cd563f57b90d74";
                break;
            case 3:
                nativeExpressPositionId = "68ffdf3b5b494f49989bb969a2761475";
                break;
            case 4:
                nativeExpressPositionId = "fa1e42cbe8dc4098a8f0e49569118ab4";
                break;
            case 5:
                nativeExpressPositionId = "3602fe58db084b76bf5daed9a37a1600";
                break;
            // This is only reached if loadErrorCount goes above 5, which onAdFailed prevents; here it
            // resets the counter and gives up without telling Unity.
            default:
                Log.i(TAG, "onAdFailed................");

                loadErrorCount = 0;

                return;
        }

        AdParams.Builder builder = new AdParams.Builder(nativeExpressPositionId);
        builder.setVideoPolicy(videoPolicy);

        // Only one dimension is set, both from GetScreenSize: width in portrait and height in
        // landscape.
        if (isPortrait){
            builder.setNativeExpressWidth(VIVO.Instance().GetScreenSize(1));
        }else{
            builder.setNativeExpressHegiht(VIVO.Instance().GetScreenSize(0));
        }

        // Each attempt builds a new ad object with the same listener, so callbacks from any
        // attempt land in expressListener and act on the shared fields.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(VIVO.Instance().GetCurrentActivity(), builder.build(), expressListener);
        nativeExpressAd.loadAd();
    }

    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdReady................");

            // A null view skips display and leaves the counter unchanged, but Unity still receives
            // the ready code below.
            if (vivoNativeExpressView != null){

                nativeExpressView = vivoNativeExpressView;

                // showAd must run before the reset on the next line, because it checks
                // loadErrorCount to tell a first-attempt ad from a retry ad.
                showAd();

                loadErrorCount = 0;
            }

            UnityPlayer.UnitySendMessage("UnityAndroid" ,"AndroidToUnity" ,"3_0");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.i(TAG, "onAdFailed................" + error.getMsg());

            // At 5 the sixth attempt has failed, so Unity gets the failure code and the counter
            // restarts at 0. Below 5 the counter rises and loadAd retries with the next id and the
            // same orientation. Trace: failures at counts 0, 1, 2, 3 and 4 each reload, and the
            // failure at 5 stops the chain.
            if(loadErrorCount == 5){
                UnityPlayer.UnitySendMessage("UnityAndroid" ,"AndroidToUnity" ,"3_1");

                loadErrorCount = 0;
            } else {
                loadErrorCount += 1;
                Log.i(TAG, "加载广告失败次数：" + loadErrorCount + "加载新的原生模板广告");
                loadAd(isPortrait);
            }
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdClick................");
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdShow................");

            UnityPlayer.UnitySendMessage("UnityAndroid" ,"AndroidToUnity" ,"3_2");
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdClose................");

            container.removeView(vivoNativeExpressView);

            UnityPlayer.UnitySendMessage("UnityAndroid" ,"AndroidToUnity" ,"3_3");
        }
    };

    //展示原生广告
    private void showAd(){
        Log.i(TAG, "showAd................");

        nativeExpressView.setMediaListener(mediaListener);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager wm = VIVO.Instance().GetCurrentActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();

        // Portrait ads from the first position id sit 100 px below the top, while retry ads sit a
        // third of the way down (a 2400 px tall display gives an 800 px margin). Landscape ads are
        // shifted right by a quarter of the display width.
        if (isPortrait){
            if (loadErrorCount != 0){
                params.topMargin = display.getHeight() / 3;
                Log.i(TAG, "其余原生模板广告");
            }else{
                params.topMargin = 100;
                Log.i(TAG, "竖版纯图广告");
            }
            Log.i(TAG, "屏幕的高度：" + display.getHeight());
        }else{
            params.leftMargin = display.getWidth()/4;
        }

        // With wrap-content params the view keeps its own size, and it is added on top of the
        // activity's existing content.
        container.addView(nativeExpressView, params);
    }

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");

            // isPlaying follows the video's pause and play events.
            isPlaying = false;
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");

            isPlaying = true;
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG,"onVideoError:"+vivoAdError.getCode() + " " + " " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached................");
        }
    };

    private boolean isPlaying = false;

    private boolean containerError = false;

    /**
     * Prints the stack trace and returns 0 for any input Integer.parseInt rejects, null included.
     */
    private int parseInt(String intString){
        try{
            return Integer.parseInt(intString);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public enum NativeExpressType{
        Landscape,
        ThreeImage,
        LeftImageRightText,
        LeftTextRightImage,
        TopImageBottomText,
        TopTextBottomImage,
        Portrait

    }
}
