/*
 * Builds the game screen from the Egret runtime's root layout, lays the activity_main layout over
 * it, starts Umeng and creates the vivo controller. The game's JS reaches native code through the
 * "sendToNative" interface as a JSON string whose "key" picks an ad action or an analytics event.
 * sendToJs answers through "sendToJS". The back key goes to the controller's exit, and resume and
 * pause are forwarded to Umeng.
 */
package com.gzly.mnbtcl.game.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import sdk.ISdkController;
import sdk.UmengSdk;
import sdk.vivo.VivoSdkController;

/**
 * Game screen: holds the game runtime and passes the game's JS messages to the SDKs.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    public EgretNativeAndroid nativeAndroid;
    private ISdkController sdkController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAndroid = new EgretNativeAndroid(this);
        // setContentView must run first: addContentView stacks its layout on top of whatever is
        // already there.
        setContentView(nativeAndroid.getRootFrameLayout());
        // The banner container lies over the game view.
        addContentView(View.inflate(this, R.layout.activity_main, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        UmengSdk.getInstance().preInit(this);
        UmengSdk.getInstance().init(this);
        // Each string the JS passes to "sendToNative" is handed to onJsMessage on this activity.
        nativeAndroid.setExternalInterface("sendToNative", this::onJsMessage);
        sdkController = VivoSdkController.getMy();
        sdkController.init(this);
    }

    private void onJsMessage(String message) {
        VivoSdkController controller = VivoSdkController.getMy();
        try {
            JSONObject json = new JSONObject(message);
            // A message without "key" makes getString throw, which the catch below logs. A key not
            // listed here, such as "foo", matches no case and does nothing.
            switch (json.getString("key")) {
                case "showBanner": controller.showBanner(); break;
                case "setNativeAdHide": controller.setNativeAdHide(); break;
                case "startNativeAd": controller.startNativeAd(); break;
                case "showRewardAd": controller.showRewardAd(); break;
                case "moreGame": controller.moreGame(); break;
                case "traceEvent":
                    // "eventid" is required and throws when absent, while "data" may be missing or
                    // not an object and then arrives as null.
                    UmengSdk.getInstance().onEvent(this, json.getString("eventid"), json.optJSONObject("data"));
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad message from JS: " + message, e);
        }
    }

    public void sendToJs(Map<String, Object> map) {
        // A map holding only key=closeBannerAd is sent as the string {"key":"closeBannerAd"}.
        nativeAndroid.callExternalInterface("sendToJS", new JSONObject(map).toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengSdk.getInstance().onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sdkController.exit(this);
            // Returning true consumes the key, so the activity is not closed by default; whether
            // the game ends is left to the controller's exit flow.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
