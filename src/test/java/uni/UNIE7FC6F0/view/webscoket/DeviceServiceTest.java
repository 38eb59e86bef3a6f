package uni.UNIE7FC6F0.view.webscoket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

/**
 * The device service keeps the app in the foreground while a device is connected: it posts its
 * notification (id 283) when created, asks to be restarted when killed, and takes the
 * notification down when destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {

    @Test
    public void runsInTheForegroundUntilDestroyed() {
        ServiceController<DeviceService> controller = Robolectric.buildService(DeviceService.class).create();
        ShadowService shadow = shadowOf(controller.get());
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(283, shadow.getLastForegroundNotificationId());
        assertEquals("正在后台运行", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(null, 0, 1));

        controller.destroy();
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.getNotificationShouldRemoved());
    }
}
