// Replacement of GuideView (com.binioter.guideview): collects the settings of a mask guide.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int corner;
    int graphStyle; // 0 rectangle, 1 circle
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    boolean autoDismiss = true;
    boolean fillScreen;
    int enterAnimationId = -1;
    int exitAnimationId = -1;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Mask alpha, 0..255. */
    public GuideBuilder setAlpha(int alpha) {
        // Out-of-range values are clamped to 0 or 255 here, while GuideView's builder replaces any
        // out-of-range alpha with 0.
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        graphStyle = style;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        paddingBottom = padding;
        return this;
    }

    /** When true a tap anywhere dismisses the guide. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** When true the components fill the whole screen instead of sitting beside the target. */
    public GuideBuilder setFillScreen(boolean fillScreen) {
        this.fillScreen = fillScreen;
        return this;
    }

    public GuideBuilder setEnterAnimationId(int id) {
        enterAnimationId = id;
        return this;
    }

    public GuideBuilder setExitAnimationId(int id) {
        exitAnimationId = id;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        // Setters keep working after this call, while GuideView's builder throws a BuildException
        // from any setter once createGuide has run.
        return new Guide(this);
    }
}
