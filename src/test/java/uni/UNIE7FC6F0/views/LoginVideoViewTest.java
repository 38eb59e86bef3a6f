/*
 * Fake width, height and rotation are registered for the bundled login video's resource URI before
 * the screen starts. The shadow retriever looks metadata up by data source, so it is found only
 * for a retriever given this same URI. The test then sets up the manual login screen, drains the
 * main looper and checks the video view's size and top margin against its parent.
 */
package uni.UNIE7FC6F0.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.logo.LoginManualActivity;

/**
 * The login screen's background video: once its size is known, the view is fitted into the
 * screen with the video's aspect ratio and centred.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVideoViewTest {

    @Test
    public void theLoginVideoIsFittedIntoTheScreenAndCentred() {
        Context app = ApplicationProvider.getApplicationContext();
        DataSource video = DataSource.toDataSource(app,
                Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.login_video));
        // With 1080 by 607 and rotation 0, the expected height is the parent width times 607/1080.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1080");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "607");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");

        LoginManualActivity login = Robolectric.buildActivity(LoginManualActivity.class,
                new Intent(app, LoginManualActivity.class)).setup().get();
        // Idling the main looper runs posted work, so the layout params are read after it has run.
        shadowOf(Looper.getMainLooper()).idle();

        View videoView = login.findViewById(R.id.videoView);
        View area = (View) videoView.getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
        assertEquals(area.getWidth(), params.width);
        // The product is truncated, not rounded: a 720 px wide area gives 720 * 607 / 1080 =
        // 404.6, expected as 404.
        assertEquals((int) (area.getWidth() * 607f / 1080), params.height);
        // Integer division centres the view: a 1920 px area with a 404 px view gives (1920 - 404)
        // / 2 = 758.
        assertEquals((area.getHeight() - params.height) / 2, params.topMargin);
    }
}
