// Replacement of XBanner (com.stx.xhb.androidx): an item the banner shows.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    /** What the page shows, usually an image url. */
    Object getXBannerUrl();

    String getXBannerTitle();
}
