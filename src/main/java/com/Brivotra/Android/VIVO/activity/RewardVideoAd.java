/*
 * Loads a vivo rewarded video ad and shows it once its video has been cached. It reports to Unity
 * with codes 4_0 ready, 4_1 failed, 4_2 shown, 4_3 closed, 4_4 reward verified and 4_5 video
 * error. LoadAd rebuilds the params, creates a new ad object with both listeners and starts the
 * load, and onVideoCached then calls showAd. Both listeners are field initializers, so they exist
 * before Instance returns and before any load can use them.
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
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardVideoAd {
    /**
     * TAG
     */
    private static final String TAG = RewardVideoAd.class.getSimpleName();

    private static RewardVideoAd instance = null;

    public static RewardVideoAd Instance() {
        if(null == instance)
            instance = new RewardVideoAd();
        return instance;
    }


    // 激励视频广告对象
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    /**
     * Rebuilt from the settings value on every LoadAd.
     */
    private AdParams adParams;

    // 为true时，广告加载完成后立即展示
    private boolean isLoadAndShow = false;

    /**
     * 初始化广告位实例
     */
    protected void initAdParams() {
        // Passes the key video_position_id and a placeholder default to SettingSp to get the
        // position id.
        String positionId = SettingSp.getInstance().getStringValue("video_position_id", "YOUR_REWARD_VIDEO_POSITION_ID");
        AdParams.Builder builder = new AdParams.Builder(positionId);
        // 设置后台返回url
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        adParams = builder.build();
    }

    /**
     * Each call puts a new ad object in the field, replacing the previous one.
     */
    public void LoadAd() {
        initAdParams();

        // 1、创建UnifiedVivoRewardVideoAd对象
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(
                VIVO.Instance().GetCurrentActivity(), adParams, rewardVideoAdListener);
        // 奖励视频的状态监听器
        vivoRewardVideoAd.setMediaListener(mediaListener);
        // 2、加载广告
        vivoRewardVideoAd.loadAd();
    }

    /**
     * 展示广告
     */
    protected void showAd() {
        // Does nothing before the first LoadAd, and otherwise shows on the activity stored at the
        // time of the call.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(VIVO.Instance().GetCurrentActivity());
        }
    }

    // 广告展示监听
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
            // Shows here only when isLoadAndShow is set and then clears it, so the next load does
            // not show early; otherwise showing waits for onVideoCached.
            if (isLoadAndShow) {
                showAd();
                isLoadAndShow = false;
            }
            Log.d(TAG, "onAdReady");
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "4_0");
            // 广告素材加载完成回调此方法。
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.d(TAG, "onAdFailed: " + adError.toString());
            // 广告加载失败回调此方法，adError为VivoAdError对象，可取得错误码和错误信息。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "4_1");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            // 广告被点击后回调此方法。
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            // 广告被展示回调此方法。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "4_2");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // 广告被关闭后回调此方法。
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "4_3");
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            // Reward verification has its own code, 4_4, separate from the close code 4_3.
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "4_4");
        }
    };

    // 视频播放状态监听器
    private MediaListener mediaListener = new MediaListener() {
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
            // Only the video error reaches Unity, while start, pause, resume and completion are
            // only logged.
            UnityPlayer.UnitySendMessage("UnityAndroid", "AndroidToUnity", "4_5");
            // 视频播放出错回调此方法。
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
            // 视频播放完成回调此方法。
        }

        @Override
        public void onVideoCached() {
            // Showing is driven from here, so the ad appears as soon as caching finishes, with no
            // separate show call from Unity.
            Log.d(TAG, "onVideoCached");
            // 视频缓存成功后展示广告
            showAd();
        }
    };
}
