/*
 * Gates the game's start behind a one-time privacy consent dialog, then initialises the SDK
 * through App and shows a vivo splash ad before opening MainActivity. Consent is stored in shared
 * preferences, so later launches skip the dialog and go straight to continueSdk. Every ad outcome
 * except show and click goes through next(). The isForceMain flag, shared by onResume, onPause and
 * next(), makes the jump to MainActivity happen only while this activity is in the foreground. If
 * the ad ends while the activity is paused, next() only arms the flag, and the following onResume
 * makes the jump.
 */
package sdk.vivo.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gzly.mnbtcl.game.vivo.MainActivity;
import com.gzly.mnbtcl.game.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import sdk.vivo.App;
import sdk.vivo.util.SettingSp;

public class SplashActivity extends Activity {
    private static final String TAG = "TAG-" + SplashActivity.class.getSimpleName() + "--";
    /**
     * Matched in onRequestPermissionsResult so that only this activity's own permission request
     * triggers the ad fetch.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Filled as a side effect of checkHasAllPermissions with each permission it finds not granted.
     */
    private final List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Rebuilt by initSplashAdParams before every ad load.
     */
    private AdParams adParams;
    private boolean isForceMain = false;//在onPause的时候会设置为false，在onResume的时候表明是继续的回到
    // App，此时需要跳转到主页面。第一次启动App时回到onResume函数，不应该跳转到主页面。

    @Override
    public void onBackPressed() {
        //开屏页屏蔽返回键
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes BACK and HOME so the splash cannot be left with these keys;
        // every other key gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // On first launch nothing more happens here, and the dialog's confirm button later calls
        // continueSdk.
        if (isNew()) {
            showPrivacyDialog();
        } else {
            continueSdk();
        }
    }

    private void continueSdk() {
        // Reached only after consent, either from the dialog button or on a launch where the
        // consent flag is already saved.
        VivoUnionSDK.onPrivacyAgreed(this);
        Log.d(TAG, "--------continueSdk-----------");
        App.getInstance().initSdk();
        fetchSplashAd();
    }

    //检查和申请必要的权限
    private void checkAndRequestPermissions() {
        // The array built below comes from the list that checkHasAllPermissions has just filled.
        if (checkHasAllPermissions()) {
            fetchSplashAd();
        } else {
            String[] strPMSArr = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(strPMSArr);
            ActivityCompat.requestPermissions(this, strPMSArr, REQUEST_PERMISSIONS_CODE);
        }
    }


    /**
     * 检查是否通过了必要的权限申请
     */
    public boolean checkHasAllPermissions() {
        // READ_PHONE_STATE is checked only below Android Q; the other two permissions are checked
        // on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // True only when none of the three checks added a permission.
        return mNeedRequestPMSList.size() == 0;
    }

    /**
     * 是否具有Q与其以下安卓版本必要权限
     */
    private boolean hasNecessaryPMSGranted() {
        // On Q and above this is always true; below Q it depends only on READ_PHONE_STATE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            //权限申请交互完之后开始拉取广告
            if (!hasNecessaryPMSGranted()) {
                Log.d(TAG, "------没有获得权限。。--------------");
            }
            fetchSplashAd();
        }
    }


    private void initVivoSdk() {
        VivoConfigInfo config = new VivoConfigInfo();
        config.setPassPrivacy(true);

        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false, config);
    }


    //在onResume函数中去判断当前是否需要跳转到主页面

    @Override
    protected void onResume() {
        super.onResume();
        if (isForceMain) {
            //是否马上跳转进主页面
            next();
        }
        // Set after the check, so the first resume does not jump, while any later resume, or a
        // next() call, does.
        isForceMain = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = false;//暂停之后不再强制主页面，此时可能是开屏点击诱导跳转其他应用了，当回到时，应该展示开屏广告
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "--------onDestroy----------");
        super.onDestroy();
    }

    private void fetchSplashAd() {
        // Any exception while building params or loading goes straight to MainActivity, bypassing
        // next() and the flag.
        try {
            initSplashAdParams();
            UnifiedVivoSplashAd unifiedVivoSplashAd = new UnifiedVivoSplashAd(this,
                    splashAdListener, adParams);
            unifiedVivoSplashAd.loadAd();
        } catch (Exception e) {
            Log.w(TAG, "", e);
            goToMainActivity();
        }
    }

    private void initSplashAdParams() {
        // Position id and fetch timeout come from SettingSp, with the given defaults when a key is
        // absent, so the default timeout passed to setFetchTimeout is 3.
        String id = SettingSp.getInstance().getStringValue("splash_position_id", "YOUR_SPLASH_POSITION_ID");
        AdParams.Builder builder = new AdParams.Builder(id);
        builder.setFetchTimeout(SettingSp.getInstance().getInt("splash_ad_time", 3));
        builder.setSplashOrientation(2);
        adParams = builder.build();
    }

    /**
     * Failure, skip and time-over all go through next(); show and click only log, so a click alone
     * never leaves the splash.
     */
    private UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            setContentView(view);// 用返回的view作为Activity的contentView，可以获取到SplashAD将要展示的区域
            handleBidding();
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed");
            next();
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            next();
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            next();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }
    };


    private void handleBidding() {
    }



    private void next() {
        Log.d(TAG, "---endSplash-----next------------");
        // Example: the user taps the ad and leaves, and onPause clears the flag; time-over then
        // calls next(), which only sets it to true; on return, onResume sees true and calls
        // next(), which now opens MainActivity.
        if (isForceMain) {
            goToMainActivity();
        } else {
            isForceMain = true;
        }
    }

    /**
     * 前往app主页面
     */
    public void goToMainActivity() {
        Log.d(TAG, "--------goMainActivity----------");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so leaving MainActivity does not come
        // back here.
        finish();
    }






    /**
     * 允许优先展示应用声明界面
     */
    public boolean isNew() {
        SharedPreferences preferences = getSharedPreferences("newGame", MODE_PRIVATE);
        // A missing key reads as 0, which means consent was never given; saveNew writes 1.
        int newFlag = preferences.getInt("new", 0);
        return newFlag == 0;
    }

    public void saveNew() {
        SharedPreferences preferences = getSharedPreferences("newGame", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("new", 1);
        // commit writes synchronously, so the flag is stored before the confirm handler goes on to
        // continueSdk.
        editor.commit();
    }
    private void showPrivacyDialog() {
        SpannableString spanString = new SpannableString("隐私政策");
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showPrivacy();
            }
        };
        // The span covers characters 0 to 4, the whole link text, so a tap anywhere on it opens
        // the privacy text.
        spanString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.alert_title)
                .setMessage(R.string.secret_content)
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveNew();
                        continueSdk();
                    }
                })
                .setCancelable(false);

        TextView content = new TextView(this);
        content.setText(spanString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(content);

        builder.show();
    }

    /**
     * Returns null when the asset cannot be opened or read; try-with-resources closes the stream
     * either way.
     */
    public String initPrivacyTxt(String path) {
        String content = null;
        try (InputStream inputStream = getAssets().open(path)) {
            content = getStringFromInputStream(inputStream);
        } catch (IOException e) {
        }
        return content;
    }

    /**
     * Reads line by line and appends a newline after each line, so CRLF endings become LF and an
     * empty stream gives an empty string.
     */
    private String getStringFromInputStream(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (Exception e1) {
        }

        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
        }
        return sb.toString();
    }

    public void showPrivacy(){
        // Read from the app's assets each time the link is tapped.
        String content = initPrivacyTxt("privacy.txt");
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("隐私政策")
                .setMessage(content)
                .setPositiveButton("确定", null);
        dialog.show();
    }
}
