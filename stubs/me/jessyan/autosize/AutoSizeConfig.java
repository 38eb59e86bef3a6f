// Replacement of AndroidAutoSize: the design size, the screen size and the units to adapt.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private onAdaptListener onAdaptListener;
    private boolean customFragment;
    /**
     * These are fixed defaults; the library reads the design size from the manifest's meta-data
     * instead.
     */
    private int designWidthInDp = 360;
    private int designHeightInDp = 640;
    /** Screen size in px; 0 means the display's own size. */
    private int screenWidth;
    private int screenHeight;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public onAdaptListener getOnAdaptListener() { return onAdaptListener; }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.onAdaptListener = listener;
        return this;
    }

    public boolean isCustomFragment() { return customFragment; }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public UnitsManager getUnitsManager() { return unitsManager; }

    public int getDesignWidthInDp() { return designWidthInDp; }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public int getDesignHeightInDp() { return designHeightInDp; }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public int getScreenWidth() { return screenWidth; }

    public void setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; }

    public int getScreenHeight() { return screenHeight; }

    public void setScreenHeight(int screenHeight) { this.screenHeight = screenHeight; }
}
