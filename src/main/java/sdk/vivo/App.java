/*
 * Application subclass that exposes itself through a static accessor and sets up the vivo union
 * SDK when the process starts. onCreate records the instance, turns off the ad SDK's log output
 * and then runs the union SDK initialisation. The ad SDK is set up separately by initSdk, which
 * builds an ad config and reports the asynchronous init result to logcat.
 */
package sdk.vivo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class App extends Application {
    /**
     * Assigned in onCreate; getInstance returns null before the application has been created.
     */
    private static App app;

    public static App getInstance() {
        return app;
    }
    private void initVivoSdk(){
        VivoConfigInfo info = new VivoConfigInfo();
        // Marks the privacy agreement as passed before the union SDK is initialised with this
        // config.
        info.setPassPrivacy(true);
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false, info);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 初始化广告sdk
     */
    public void initSdk() {
        // Every override in the custom controller returns its superclass result, so the ad SDK
        // keeps its default rules for location, phone state, IMEI, Wi-Fi, external storage, app
        // list, IMSI and personal recommendation.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId("YOUR_MEDIA_ID")
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }

                    @Override
                    public VLocation getLocation() {
                        return super.getLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public String getImei() {
                        return super.getImei();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return super.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return super.isCanUseWriteExternal();
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return super.isCanUseApplist();
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return super.isCanUseImsi();
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return super.isCanPersonalRecommend();
                    }
                })
                .build();
        // Initialisation completes asynchronously; both callbacks only log under the SDKInit tag
        // and change no state.
        VivoAdManager.getInstance().init(this, adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("SDKInit", "suceess");
            }

            @Override
            public void failed(VivoAdError adError) {
                Log.e("SDKInit", "failed: " + adError.toString());
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Log output is switched off before any SDK setup in this method runs.
        VOpenLog.setEnableLog(false);
        initVivoSdk();
    }
}
