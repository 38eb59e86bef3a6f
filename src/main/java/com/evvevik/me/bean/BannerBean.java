/*
 * Carries one banner entry: a level with its name, image, icon, mask and burn-point range, plus an
 * optional nested record of exclusive data. It implements the banner library's item interface, so
 * instances can be used wherever that interface is expected. Every field is plain mutable state
 * filled by setters, and no value is validated.
 */
package com.evvevik.me.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerBean implements BaseBannerInfo {

    private String name;
    private int level;
    /**
     * No check keeps minBurnPoint at or below maxBurnPoint; both start at 0 and take whatever a
     * setter passes.
     */
    private int maxBurnPoint;
    private int minBurnPoint;
    private String levelImg;

    private int levelIcon;
    private int levelMask;
    private String levelMaskColor;

    /**
     * Stays null until setExclusiveDataDTO is called, so readers of getExclusiveDataDTO must
     * handle null.
     */
    private ExclusiveDataDTODTO exclusiveDataDTO;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaxBurnPoint() {
        return maxBurnPoint;
    }

    public void setMaxBurnPoint(int maxBurnPoint) {
        this.maxBurnPoint = maxBurnPoint;
    }

    public int getMinBurnPoint() {
        return minBurnPoint;
    }

    public void setMinBurnPoint(int minBurnPoint) {
        this.minBurnPoint = minBurnPoint;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public ExclusiveDataDTODTO getExclusiveDataDTO() {
        return exclusiveDataDTO;
    }

    public void setExclusiveDataDTO(ExclusiveDataDTODTO exclusiveDataDTO) {
        this.exclusiveDataDTO = exclusiveDataDTO;
    }

    public int getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(int levelIcon) {
        this.levelIcon = levelIcon;
    }

    public int getLevelMask() {
        return levelMask;
    }

    public void setLevelMask(int levelMask) {
        this.levelMask = levelMask;
    }

    public String getLevelMaskColor() {
        return levelMaskColor;
    }

    public void setLevelMaskColor(String levelMaskColor) {
        this.levelMaskColor = levelMaskColor;
    }

    /**
     * Both interface methods return fixed strings and read no field, so changing the level data
     * does not change what they report.
     */
    @Override
    public String getXBannerUrl() {
        return "";
    }

    @Override
    public String getXBannerTitle() {
        return "null";
    }

    /**
     * A static nested holder of three strings, so it can be built and filled without an enclosing
     * BannerBean.
     */
    public static class ExclusiveDataDTODTO {

        private String name;
        private String val;
        private String cover;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }


}
