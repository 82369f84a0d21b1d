/*
 * Loads and shows vivo interstitial ads in image or video form and reports their stages to Unity
 * with codes 1_0 ready, 1_1 failed, 1_2 shown and 1_3 closed. LoadInters records the requested
 * type in currType, which the shared callbacks read later. An image ad is shown from onAdReady,
 * while a video ad waits for onVideoCached on the media listener. Each load creates a new ad
 * object in the same field, and both sets of params are rebuilt every time though only one is
 * used.
 */
package com.Brivotra.Android.VIVO.activity;

import android.util.Log;

import com.Brivotra.Android.VIVO.VIVO;
import com.Brivotra.Android.VIVO.util.SettingSp;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InterstitialAd {
    /**
     * TAG
     */
    private static final String TAG = InterstitialAd.class.getSimpleName();

    private static InterstitialAd instance = null;

    public static InterstitialAd Instance() {
        if(null == instance)
            instance = new InterstitialAd();
        return instance;
    }

    //交互广告类型
    public enum IntersType{
        Image,
        Video
    }
    /**
     * Set on each LoadInters call and read by callbacks that fire later, so callbacks act on the
     * type of the most recent request.
     */
    private IntersType currType;
    // 插屏广告对象
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Built fresh in initAdParams on every load, and the two differ only in the position id they
     * carry.
     */
    private AdParams imageAdParams, videoAdParams;
    // 视频播放状态监听器
    private MediaListener mediaListener = null;


    /**
     * 初始化广告位实例
     */
    protected void initAdParams() {
        // Both ids come from SettingSp with placeholder defaults, and both builders get the same
        // back URL info.
        String videoPositionId = SettingSp.getInstance().getStringValue("interstitial_video_position_id", "YOUR_INTERS_VIDEO_POSITION_ID");
        String imagePositionId = SettingSp.getInstance().getStringValue("interstitial_position_id", "YOUR_INTERS_POSITION_ID");

        AdParams.Builder videoBuilder = new AdParams.Builder(videoPositionId);
        videoBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        videoAdParams = videoBuilder.build();

        AdParams.Builder imageBuilder = new AdParams.Builder(imagePositionId);
        imageBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        imageAdParams = imageBuilder.build();
    }

    public void LoadInters(IntersType currType) {
        this.currType = currType;
        initAdParams();
        // Image goes through loadAd, while video goes through loadVideoAd with a media listener,
        // and the two paths show the ad from different callbacks.
        switch (currType) {
            case Image:
                loadImgAd();
                break;
            case Video:
                loadVideoAd();
                break;
        }
    }

    private void loadImgAd() {
        // 1、初始化vivoInterstitialAd
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(
                VIVO.Instance().GetCurrentActivity(), imageAdParams, interstitialAdListener);
        // 2、加载广告
        vivoInterstitialAd.loadAd();
    }

    private void showImgAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        }
    }

    private void loadVideoAd() {
        // 1、初始化vivoInterstitialAd
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(VIVO.Instance().GetCurrentActivity(), videoAdParams, interstitialAdListener);
        // 视频播放状态监听
        if (mediaListener == null) {
            // Created once on the first video load and reused for every later ad object, and it
            // reads currType when a callback fires, not when it was created.
            mediaListener = new MediaListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                    // 视频开始播放时回调此方法。
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                    // 视频暂停时回调此方法。
                }

                @Override
                public void onVideoPlay() {
                    Log.d(TAG, "onVideoPlay");
                    // 视频继续播放时回调此方法。
                }

                @Override
                public void onVideoError(VivoAdError adError) {
                    Log.d(TAG, "onVideoError: " + adError.toString());

                    // 视频播放出错回调此方法。
                }

                @Override
                public void onVideoCompletion() {
                    Log.d(TAG, "onVideoCompletion");
                    // 视频播放完成回调此方法。
                }

                @Override
                public void onVideoCached() {
                    Log.d(TAG, "onVideoCached");
                    // 视频缓存完成回调此方法。
                    switch (currType) {
                        // Only the video type shows here, and an image type at this point does
                        // nothing.
                        case Video:
                            showVideoAd();
                            break;
                    }
                }
            };
        }
        // Attached before loadVideoAd is called, so the listener is in place for the caching
        // callback that triggers the show.
        vivoInterstitialAd.setMediaListener(mediaListener);
        // 2、加载广告
        vivoInterstitialAd.loadVideoAd();
    }

    private void showVideoAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(VIVO.Instance().GetCurrentActivity());
        }
    }
    // 广告展示监听访问
    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady(boolean hasImage) {
            Log.d(TAG, "onAdReady");
            // 广告素材加载完成回调此方法。
            switch (currType) {
                // Image ads are shown at once, while video ads are left for onVideoCached to show.
                case Image:
                    showImgAd();
                    break;
                case Video:
                    break;
            }
            // Ready is sent to Unity for both types, so for a video ad it can arrive before the
            // video is cached and shown.
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "1_0");
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.d(TAG, "onAdFailed: " + adError.toString());
            // 广告加载失败回调此方法，adError为VivoAdError对象，可取得错误码和错误信息。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "1_1");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            // 广告被点击后回调此方法。
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "1_2");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // 广告被关闭后回调此方法。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "1_3");
        }
    };
}
