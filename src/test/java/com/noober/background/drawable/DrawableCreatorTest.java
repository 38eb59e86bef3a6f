/*
 * Exercises DrawableCreator.Builder and GlideRound. A builder with no state colours yields a
 * GradientDrawable whose orientation, colours and radii are read back. Enabled and disabled
 * colours yield a StateListDrawable whose current child follows the state set on it. GlideRound's
 * transform is reached by reflection and run with Glide's BitmapPoolAdapter, and the corner pixels
 * of its output are checked under native graphics.
 */
package com.noober.background.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import cn.lorlerel.view.GlideRound;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DrawableCreatorTest {

    @Test
    public void buildsTheGradientCornersAndStatesAsked() {
        // A home card background: vertical gradient (angle 270 runs top to bottom), 8px corners.
        GradientDrawable card = (GradientDrawable) new DrawableCreator.Builder()
                .setCornersRadius(8f)
                .setGradientColor(Color.WHITE, Color.BLUE)
                .setGradientAngle(270)
                .build();
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, card.getOrientation());
        assertArrayEquals(new int[]{Color.WHITE, Color.BLUE}, card.getColors());
        assertEquals(8f, card.getCornerRadius(), 0f);

        // Per-corner radii are given bottom-left, bottom-right, top-left, top-right: only the top rounds.
        GradientDrawable sheet = (GradientDrawable) new DrawableCreator.Builder()
                .setSolidColor(Color.RED).setCornersRadius(0f, 0f, 16f, 16f).build();
        // GradientDrawable stores radii as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. So the builder's (0, 0, 16, 16), given bottom-left, bottom-right, top-left,
        // top-right, becomes four 16s and then four zeros.
        assertArrayEquals(new float[]{16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f}, sheet.getCornerRadii(), 0f);

        // Enabled and disabled colours: the disabled one shows once the view is disabled.
        StateListDrawable button = (StateListDrawable) new DrawableCreator.Builder()
                .setCornersRadius(25f).setEnabledSolidColor(Color.GREEN, Color.GRAY).build();
        // An empty state set lacks state_enabled, so the disabled entry is current.
        button.setState(new int[]{});
        assertEquals(Color.GRAY, ((GradientDrawable) button.getCurrent()).getColor().getDefaultColor());
        button.setState(new int[]{android.R.attr.state_enabled});
        assertEquals(Color.GREEN, ((GradientDrawable) button.getCurrent()).getColor().getDefaultColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the corners are looked at as drawn
    public void roundImageKeepsSquareOnlyTheBottomCornerAsked() throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // transform is found by its exact parameter types; setAccessible lets the test call it
        // whatever its declared access.
        Method transform = GlideRound.class.getDeclaredMethod("transform", BitmapPool.class, Bitmap.class, int.class, int.class);
        transform.setAccessible(true);
        // radius 20, bottom-right square, bottom-left rounded
        Bitmap out = (Bitmap) transform.invoke(new GlideRound(20, true, false), new BitmapPoolAdapter(), photo, 100, 100);
        // (99, 99) is the bottom-right pixel, and the square corner keeps its red; (0, 99) is the
        // bottom-left pixel, outside the 20 px arc, and is cleared.
        assertEquals(Color.RED, out.getPixel(99, 99));
        assertEquals(Color.TRANSPARENT, out.getPixel(0, 99));
    }
}
