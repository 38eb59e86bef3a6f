/*
 * Opens the firmware update page from an EquipmentUpdateBean, checks the version and log texts it
 * shows, then taps update with no device connected and expects a failure toast with the button
 * text unchanged.
 */
package uni.UNIE7FC6F0.view.equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean;

/**
 * The firmware update page shows the new version and its log, and with the device not connected
 * over Bluetooth it refuses to start the update and keeps its button.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentUpdateActivityTest {

    @Test
    public void showsTheNewFirmwareAndRefusesWithoutTheDevice() {
        Application app = ApplicationProvider.getApplicationContext();
        // The storage and location permissions are granted before the page starts, so the test
        // reaches the Bluetooth check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        EquipmentUpdateBean bean = new EquipmentUpdateBean();
        bean.setVersion("V1.2.0");
        bean.setNowVersion("V1.1.0");
        bean.setUpdateLog("fixes");
        // updateType 1 is set together with both versions and the log; the test does not check it.
        bean.setUpdateType(1);
        Intent intent = new Intent(app, EquipmentUpdateActivity.class).putExtra("data", bean);
        EquipmentUpdateActivity page = Robolectric.buildActivity(EquipmentUpdateActivity.class, intent).setup().get();

        assertEquals("当前版本：V1.1.0", ((TextView) page.findViewById(R.id.tv_now_version)).getText().toString());
        assertEquals("新版本V1.2.0更新日志", ((TextView) page.findViewById(R.id.tv_update_title)).getText().toString());
        TextView update = page.findViewById(R.id.tv_update);
        assertEquals("更新固件", update.getText().toString());

        update.performClick();
        // Runs the click's posted work so the toast is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("更新失败，蓝牙已断开", ShadowToast.getTextOfLatestToast());
        // The button keeps its original label after the refusal.
        assertEquals("更新固件", update.getText().toString());
    }
}
