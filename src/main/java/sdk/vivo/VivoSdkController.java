/*
 * Drives vivo ads and the exit flow for the game's MainActivity, and reports ad outcomes to the
 * JavaScript side through sendToJs maps keyed by "key". init stores the activity, builds the
 * reward-video parameters, loads a banner into banner_container and hides that container. A reward
 * video is requested anew on each showRewardAd and shown once it is ready; its close, failure and
 * playback errors produce "showVideoAd" messages. Only one banner ad object exists at a time; it
 * is destroyed on failure or close, and shown or hidden by toggling the container's visibility.
 */
package sdk.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.gzly.mnbtcl.game.vivo.MainActivity;
import com.gzly.mnbtcl.game.vivo.R;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import sdk.ISdkController;
import sdk.vivo.util.SettingSp;

public class VivoSdkController implements ISdkController {
    private MainActivity mainActivity;
    private AdParams adParams;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Reset to false when each video load starts and set by onRewardVerify; read on close to
     * choose "reward" over "close".
     */
    private boolean isReward;
    /**
     * Latest banner view delivered by onAdReady, replaced on every ready callback.
     */
    public View adView;
    private boolean nativeAdLoaded;
    private final String tag = "vSdkController---";
    private FrameLayout flContainer;
    private Timer timer = new Timer();
    private boolean nativeAdVisible;
    private AdParams bannerAdParams;
    private UnifiedVivoBannerAd vivoBannerAd;


    /**
     * Shared instance created on the first getMy call; the public constructor still allows
     * separate instances.
     */
    public static VivoSdkController _my;

    public VivoSdkController(){

    }

    public static VivoSdkController getMy(){
        if (_my == null){
            _my = new VivoSdkController();
        }
        return _my;
    }

    @Override
    public void init(Activity ac) {
        // The cast throws ClassCastException unless the activity is a MainActivity.
        init((MainActivity) ac);
    }

    @Override
    public void exit(Activity ac) {
        // The passed activity is ignored; the exit dialog uses the activity stored by init, so
        // init must run first.
        exit();
    }

    public void exit() {

        // Cancelling does nothing; only confirming tells the game to exit and finishes the
        // activity.
        VivoUnionSDK.exit(mainActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {

            }

            @Override
            public void onExitConfirm() {
                confirmExit();
            }
        });
    }

    private void confirmExit() {
        mainActivity.nativeAndroid.exitGame();
        mainActivity.finish();
    }

    protected void refreshBannerView() {
        // Clearing first keeps at most one banner view in the container when a new one arrives.
        flContainer.removeAllViews();
        if (adView != null) flContainer.addView(adView);
    }

    public void init(MainActivity activity) {
        Log.d(tag, "-----init-----MainActivity-------");
        mainActivity = activity;
        // 初始化广告
        initAds();

        // initBannerAd looks up the container through mainActivity, so it must follow the
        // assignment above.
        initBannerAd();

        // 默认关闭  隐藏小广告
        setNativeAdHide();
    }

    private void initAds() {

        initRewardAd();

        initNativeAd();
    }

    private void initBannerAd() {
        flContainer = mainActivity.findViewById(R.id.banner_container);

        // Position id comes from stored settings under banner_position_id, with the given default
        // when unset.
        AdParams.Builder builder = new AdParams.Builder(SettingSp.getInstance().getStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID"));
        builder.setRefreshIntervalSeconds(30);
        BackUrlInfo backUrl = new BackUrlInfo("", "我是Banner的btn_Name");
        builder.setBackUrlInfo(backUrl);
        bannerAdParams = builder.build();

        loadBannerAd();
    }

    /**
     * Shared by every banner ad that loadBannerAd creates, so its callbacks update this
     * controller's single banner state.
     */
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(@NonNull View adView) {
            Log.d(tag, "banner--onAdReady");
            // Qualified with VivoSdkController.this because the parameter of the same name shadows
            // the field.
            VivoSdkController.this.adView = adView;
            refreshBannerView();
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.d(tag, "banner--onAdFailed----" + vivoAdError.toString());
            // The failed ad is dropped too, so that the next loadBannerAd requests a new one.
            if (vivoBannerAd != null) {
                vivoBannerAd.destroy();
                vivoBannerAd = null;
            }
        }

        @Override
        public void onAdShow() {
            Log.d(tag, "banner--onAdShow");
            // 广告曝光
        }

        @Override
        public void onAdClose() {
            // Destroying and clearing the ad lets a later showBanner or loadNativeAd request a
            // fresh banner; the container is then hidden and the JS side gets closeBannerAd.
            if (vivoBannerAd != null) {
                vivoBannerAd.destroy();
                vivoBannerAd = null;
            }

            setNativeAdHide();

            Map<String, Object> map = new HashMap<>();
            map.put("key", "closeBannerAd");
            mainActivity.sendToJs(map);

            Log.d(tag, "banner--onAdClose");
        }

        @Override
        public void onAdClick() {
            Log.d(tag, "banner--onAdClick");
            // 广告点击
        }
    };

    private void loadBannerAd() {
        // At most one banner ad object exists; calls made while one is loaded or loading do
        // nothing.
        if (vivoBannerAd != null) return;
        // bannerAdParams is built in initBannerAd, which must have run first.
        vivoBannerAd = new UnifiedVivoBannerAd(mainActivity, bannerAdParams, bannerAdListener);
        vivoBannerAd.loadAd();
        Log.d(tag,"----loadBannerAd---");
    }

    private void initNativeAd() {
    }

    private void initRewardAd() {
        SettingSp sp = SettingSp.getInstance();
        // Read from settings under video_position_id, with a default when unset.
        String posId = sp.getStringValue("video_position_id", "YOUR_VIDEO_POSITION_ID");
        // 创建广告请求参数AdParams
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        // 构造广告请求参数AdParams
        adParams = builder.build();
    }

    private void showImage(String imgUrl, ImageView imageView) {

    }

    private void destroyVideo() {
        Log.d(tag, "释放视频广告资源.");

    }

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            // 视频素材加载完成，可以播放了
            Log.d(tag, "onAdReady");
            // Shows as soon as loading finishes, so one showRewardAd call leads straight to
            // playback.
            playVideo();
        }

        @Override
        public void onAdShow() {
            Log.d(tag, "onAdShow");
            // 广告曝光
        }

        @Override
        public void onAdClose() {
            Log.d(tag, "onAdClose");
            // 广告关闭
            Map<String, Object> map = new HashMap<>();
            map.put("key", "showVideoAd");
            // Sends {key: showVideoAd, close: close} normally, or {key: showVideoAd, reward:
            // reward} when onRewardVerify fired for this load.
            String msg_key = "close";
            if (isReward) {
                Log.d(tag, "给用户发放奖励.");
                msg_key = "reward";
            }

            map.put(msg_key, msg_key);
            mainActivity.sendToJs(map);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(tag, "onAdFailed: " + vivoAdError.toString());
            Map<String, Object> map = new HashMap<>();
            map.put("key", "showVideoAd");
            // Load failures and playback errors from onVideoError both report a fail entry under
            // the same showVideoAd key.
            map.put("fail", "请求视频广告失败. code:" + vivoAdError.toString());
            mainActivity.sendToJs(map);
            // 广告失败
        }

        @Override
        public void onAdClick() {
            Log.d(tag, "onAdClick");
            // 广告点击
        }

        @Override
        public void onRewardVerify() {
            Log.d(tag, "onRewardVerify-----------");
            // Only sets the flag; the reward message itself is sent from onAdClose.
            isReward = true;
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoPlay() {
            Log.d(tag, "onVideoPlay");
            // 开始播放
        }

        @Override
        public void onVideoPause() {
            Log.d(tag, "onVideoPause");
            // 暂停播放
        }

        @Override
        public void onVideoCompletion() {
            Log.d(tag, "onVideoCompletion");
            // 播放结束
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.d(tag, "onVideoError: " + error.toString());
            Map<String, Object> map = new HashMap<>();
            map.put("key", "showVideoAd");
            map.put("fail", error.toString());
            mainActivity.sendToJs(map);
            // 播放失败
        }

        @Override
        public void onVideoStart() {
            Log.d(tag, "onVideoStart");
            // 开始播放，视频进度为0
        }

        @Override
        public void onVideoCached() {
            Log.d(tag, "onVideoCached");
            // 视频素材加载完成
        }

    };


    public void login() {
    }

    /**
     * The isPause argument is ignored; this only requests a banner.
     */
    public void loadNativeAd(boolean isPause) {
        loadBannerAd();
    }

    private void loadVideo() {
        Log.d(tag, "请求加载视频广告.");
        // Cleared before the new ad exists, so a reward from an earlier video cannot carry over.
        isReward = false;

        // 创建UnifiedVivoRewardVideoAd
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mainActivity, adParams, rewardVideoAdListener);

        // 设置视频广告事件监听器
        vivoRewardVideoAd.setMediaListener(mediaListener);

        // A new ad object is built each time from initRewardAd's parameters; playback starts later
        // from the listener's onAdReady.
        vivoRewardVideoAd.loadAd();
    }

    private void playVideo() {
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(mainActivity);
        }
    }

    public void moreGame() {
        Log.d(tag, "---moreGame-----");
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

    public void setNativeAdHide() {
        nativeAdVisible = false;
        // The flag is recorded even before init finds the container, which stays null until then.
        if (flContainer == null) return;
        flContainer.setVisibility(View.GONE);
    }

    public void setNativeAdShow() {
        nativeAdVisible = true;
        if (flContainer == null) return;
        flContainer.setVisibility(View.VISIBLE);
    }

    public void showBanner() {
        // Loading does nothing if a banner object already exists; the container is made visible
        // either way and shows the last banner view added.
        loadBannerAd();
        setNativeAdShow();
    }

    public void showNativeAd() {


    }

    public void showRewardAd() {
        Log.d(tag, "showRewardAd///.");
        // Each call starts a new request rather than reusing an earlier ad.
        loadVideo();
    }

    public void startNativeAd() {
        Log.d(tag, "-------startNativeAd-----");
        // Passes true, which loadNativeAd ignores, so the effect is the same as loadBannerAd.
        loadNativeAd(true);
    }
}
