/*
 * Text view that sets its typeface from a font file in the app assets when it is constructed; the
 * code-only constructor chains to the attribute constructor.
 */
package cn.lorlerel.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for figures, in the number font of the assets (fonts/BeBas.ttf).
 */
public class FontTextView extends AppCompatTextView {

    private static Typeface numberFont;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the first instance reads the font from the assets; later ones reuse the static
        // Typeface.
        if (numberFont == null) {
            numberFont = Typeface.createFromAsset(context.getAssets(), "fonts/BeBas.ttf");
        }
        setTypeface(numberFont);
    }
}
