/*
 * Writes overrides straight into the "setting" preferences and checks that SettingSp returns the
 * stored string and int, and the caller's default for keys never written.
 */
package sdk.vivo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.vivo.App;

@RunWith(RobolectricTestRunner.class)
public class SettingSpTest {

    @Test
    public void readsOverridesAndFallsBackToTheCallersDefault() {
        App.getInstance().getSharedPreferences("setting", 0).edit().putString("splash_position_id", "p1").putInt("splash_ad_time", 5).commit();
        SettingSp sp = SettingSp.getInstance();
        assertEquals("p1", sp.getStringValue("splash_position_id", "def"));
        assertEquals(5, sp.getInt("splash_ad_time", 3));
        assertEquals("def", sp.getStringValue("banner_position_id", "def"));
        assertEquals(3, sp.getInt("unset", 3));
    }
}
