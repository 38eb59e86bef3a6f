/*
 * Exercises the user preferences from the PreferenceManager singleton: a saved token reads back,
 * removeToken clears both user and refresh token to empty strings, and device targets are stored
 * per device address.
 */
package cn.lorlerel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lorlerel.init.InitProvider;

import cn.lorlerel.bean.DeviceTargetBean;
import cn.lorlerel.interfaces.IUserPreferences;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {

    @Test
    public void tokensAndDeviceTargetsAreKeptPerDevice() {
        // the app context comes from SuperApp, set up by InitProvider at start
        Robolectric.setupContentProvider(InitProvider.class);
        IUserPreferences prefs = PreferenceManager.getInstance().getUserPreferences();
        prefs.saveUserToken("t1");
        prefs.saveRefreshToken("r1");
        assertEquals("t1", prefs.getUserToken());
        prefs.removeToken();
        assertEquals("", prefs.getUserToken());
        assertEquals("", prefs.getRefreshToken());

        // The target is saved under "AA:BB" only; a lookup with another address gives a bean whose
        // time is null rather than a null bean.
        DeviceTargetBean target = new DeviceTargetBean();
        target.setTime("00:20:00");
        prefs.setDeviceTarget("AA:BB", target);
        assertEquals("00:20:00", prefs.getDeviceTarget("AA:BB").getTime());
        // an unknown device gets an empty target
        assertNull(prefs.getDeviceTarget("CC:DD").getTime());
    }
}
