/*
 * Drives MainActivity under Robolectric through the Egret runtime stub: fromJs plays a message as
 * the game's JS would, and lastToJs reads the newest reply. A shadow of MobclickAgent records what
 * reaches Umeng. Each test starts from a freshly built activity, and reopenWith stores a settings
 * override before rebuilding, so the new activity reads the override from its start.
 */
package com.gzly.mnbtcl.game.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdk.vivo.VivoSdkController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowMobclickAgent.class)
public class MainActivityTest {

    /** Records what reaches Umeng's analytics. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void setSessionContinueMillis(long millis) {
            // The test treats this call as the sign that Umeng was initialized and records it as
            // "init".
            calls.add("init");
        }

        @Implementation
        protected static void onResume(Context context) {
            calls.add("onResume");
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("onPause");
        }

        @Implementation
        protected static void onEvent(Context context, String eventId, Map<String, String> values) {
            // Records the event id followed by the map's toString, e.g. "level{stage=3}".
            calls.add(eventId + values);
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity game;
    private FrameLayout banner;

    @Before
    public void openGame() {
        // Clears the controller's static _my before the activity is built, so that field carries
        // nothing over from an earlier test.
        VivoSdkController._my = null;
        ShadowMobclickAgent.calls.clear();
        // setup() runs create, start and resume, so onResume is already recorded when a test
        // begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        banner = game.findViewById(R.id.banner_container);
    }

    private void reopenWith(String key, String value) {
        // commit writes synchronously, so the value is stored before openGame builds the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putString(key, value).commit();
        openGame();
    }

    private void fromJs(String message) {
        game.nativeAndroid.fromJs("sendToNative", message);
    }

    private String lastToJs() {
        List<String> sent = game.nativeAndroid.sent;
        // Assumes at least one message was sent; an empty list throws here.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void gameScreenShowsRuntimeUnderBannerAndStartsUmeng() {
        assertSame(game, game.nativeAndroid.getRootFrameLayout().getContext());
        assertTrue(game.nativeAndroid.getRootFrameLayout().isAttachedToWindow());
        assertTrue(banner.isAttachedToWindow());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("YOUR_UMENG_APPKEY", UMConfigure.sAppkey);
        controller.pause();
        // setup gave "init" and "onResume", and controller.pause() adds "onPause", in that order.
        assertEquals(List.of("init", "onResume", "onPause"), ShadowMobclickAgent.calls);
    }

    @Test
    public void bannerShowsHidesAndIsRebuiltAfterUserCloses() {
        fromJs("{\"key\":\"startNativeAd\"}");
        // startNativeAd on its own leaves the banner container hidden.
        assertEquals(View.GONE, banner.getVisibility());
        fromJs("{\"key\":\"showBanner\"}");
        fromJs("{\"key\":\"showBanner\"}");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A second showBanner does not add a second banner view.
        assertEquals(1, banner.getChildCount());
        View first = banner.getChildAt(0);
        fromJs("{\"key\":\"setNativeAdHide\"}");
        assertEquals(View.GONE, banner.getVisibility());

        // A tap on the placeholder banner counts as the user closing it; the controller reports
        // that to the JS as closeBannerAd.
        first.performClick();
        assertEquals("{\"key\":\"closeBannerAd\"}", lastToJs());
        fromJs("{\"key\":\"showBanner\"}");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // After a close, the next showBanner builds a new view instead of reusing the old one.
        assertNotSame(first, banner.getChildAt(0));
    }

    @Test
    public void emptyBannerIdLogsFailureAndLeavesContainerEmptyAndEachShowRetries() {
        reopenWith("banner_position_id", "");
        fromJs("{\"key\":\"showBanner\"}");
        assertEquals(0, banner.getChildCount());
        // After the reopen and one showBanner, exactly two banner failures are expected under the
        // controller's log tag.
        assertEquals(2, ShadowLog.getLogsForTag("vSdkController---").stream().filter(l -> l.msg.startsWith("banner--onAdFailed")).count());
    }

    @Test
    public void rewardVideoRewardsOrReportsFailure() {
        fromJs("{\"key\":\"showRewardAd\"}");
        // The placeholder video plays through to its reward at once, so the reply carries the
        // reward.
        assertEquals("{\"reward\":\"reward\",\"key\":\"showVideoAd\"}", lastToJs());

        reopenWith("video_position_id", "");
        fromJs("{\"key\":\"showRewardAd\"}");
        // With an empty video id the load fails, and the reply starts with the failure text
        // followed by the error code.
        assertTrue(lastToJs().startsWith("{\"fail\":\"请求视频广告失败. code:"));
    }

    @Test
    public void backKeyOpensExitDialogWhoseCancelKeepsAndConfirmEndsTheGame() {
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the button click posted to the main thread before the asserts.
        shadowOf(getMainLooper()).idle();
        // Cancel must neither end the runtime nor finish the activity.
        assertFalse(game.nativeAndroid.exited || game.isFinishing());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirm ends the runtime (exitGame sets exited) and finishes the activity.
        assertTrue(game.nativeAndroid.exited);
        assertTrue(game.isFinishing());
    }

    @Test
    public void moreGameJumpsToForum() {
        fromJs("{\"key\":\"moreGame\"}");
        // The union SDK stub logs each jump, so this log line shows that FORUM was requested.
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").stream().anyMatch(l -> l.msg.equals("jumpTo FORUM")));
    }

    @Test
    public void traceEventHandsStringValuesToUmengAndBadMessagesAreIgnored() {
        fromJs("{\"key\":\"traceEvent\",\"eventid\":\"level\",\"data\":{\"stage\":\"3\",\"score\":9}}");
        // Only the string value "stage" reaches Umeng; the numeric "score" does not.
        assertEquals("level{stage=3}", ShadowMobclickAgent.calls.get(ShadowMobclickAgent.calls.size() - 1));

        fromJs("not json");
        // Text that is not JSON is logged under MainActivity's tag with the message included, and
        // nothing is thrown.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.contains("not json")));
    }
}
