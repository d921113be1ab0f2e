/* Stand-in for the vivo union SDK, which no registry serves: it logs what it is told. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    /**
     * Here it only logs; the real union SDK initializes itself with this app id.
     */
    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo info) {
        Log.d(TAG, "initSdk " + appId + " passPrivacy=" + info.passPrivacy);
    }

    public static void onPrivacyAgreed(Context context) {
        Log.d(TAG, "onPrivacyAgreed");
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        Log.d(TAG, "jumpTo " + type);
    }
}
