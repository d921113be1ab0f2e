/*
 * Exercises the splash flow under Robolectric. The first launch shows a privacy dialog whose link
 * opens the policy text from assets. Its positive button declines, finishing without starting
 * anything, and its negative button accepts, which stores consent, tells the union SDK and loads
 * the splash ad. Once the splash ad ends or fails, MainActivity starts.
 */
package sdk.vivo.activitys;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.gzly.mnbtcl.game.vivo.MainActivity;
import com.gzly.mnbtcl.game.vivo.R;
import com.vivo.mobilead.util.VOpenLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import sdk.vivo.App;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        // setup() runs create, start and resume, so any dialog or ad request from those steps has
        // already happened.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void setting(String key, String value) {
        App.getInstance().getSharedPreferences("setting", 0).edit().putString(key, value).commit();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private static void assertOpensGame(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartKeepsInstanceSilencesAdLogAndInitsUnionSdk() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        // Starting the app turns the ad SDK's log off.
        assertFalse(VOpenLog.enableLog);
        assertTrue(logged("VivoUnionSDK", "initSdk"));
    }

    @Test
    public void firstLaunchShowsPrivacyDialogWhoseLinkShowsThePolicy() throws Exception {
        SplashActivity splash = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.alert_title), shadowOf(dialog).getTitle());
        assertEquals(splash.getString(R.string.secret_content), shadowOf(dialog).getMessage());

        Spanned link = (Spanned) ((TextView) shadowOf(dialog).getView()).getText();
        // The dialog's extra view holds only the link text, carrying a clickable span.
        assertEquals("隐私政策", link.toString());
        TextView view = new TextView(splash);
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(view);
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策", shadowOf(policy).getTitle());
        String text = new String(splash.getAssets().open("privacy.txt").readAllBytes(), "UTF-8");
        // The policy dialog shows privacy.txt from assets, read as UTF-8, unchanged.
        assertEquals(text, shadowOf(policy).getMessage().toString());
    }

    @Test
    public void declineClosesAndAsksAgainNextLaunch() {
        SplashActivity splash = launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        // Declining must not start any activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // No consent was stored, so a new launch is new again and shows a fresh dialog.
        assertTrue(launch().isNew());
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void acceptSavesConsentInitsAdSdkAndLaterLaunchesSkipTheDialog() {
        SplashActivity splash = launch();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(splash.isNew());
        assertTrue(logged("VivoUnionSDK", "onPrivacyAgreed"));
        // The ad manager stub reports success at once, so this log follows directly from
        // accepting.
        assertTrue(logged("SDKInit", "suceess"));
        assertTrue(logged("TAG-SplashActivity--", "onAdReady"));

        // Clearing dialogs and logs lets the second launch be judged on its own output.
        ShadowAlertDialog.reset();
        ShadowLog.clear();
        launch();
        // With consent stored, no dialog is shown, yet privacy agreement and ad loading still
        // happen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(logged("VivoUnionSDK", "onPrivacyAgreed"));
        assertTrue(logged("TAG-SplashActivity--", "onAdReady"));
    }

    @Test
    public void splashAdOpensGameWhenItEndsOrFails() {
        launch();
        press(AlertDialog.BUTTON_NEGATIVE);
        SplashActivity splash = launch();
        // Right after launch the splash ad is still showing, so the game has not been opened yet.
        assertFalse(splash.isFinishing());
        // The placeholder splash calls onAdTimeOver after its fetch timeout, so the test relies on
        // that timeout being at most 3 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensGame(splash);

        setting("splash_position_id", "");
        // An empty splash id makes the load fail at once, and the game opens without waiting.
        splash = launch();
        assertTrue(logged("TAG-SplashActivity--", "onAdFailed"));
        assertOpensGame(splash);
    }
}
