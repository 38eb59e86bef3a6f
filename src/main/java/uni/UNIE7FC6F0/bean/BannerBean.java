package uni.UNIE7FC6F0.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;

/**
 * A banner page: its picture, and where a tap leads (linkType "0" a web link, "1"... as IntentApp
 * reads them; linkContent the target). The banner shows image with title.
 */
public class BannerBean implements BaseBannerInfo, Serializable {

    private String id;
    private String title;
    private String image;
    private String linkType;
    private String linkContent;
    private int bannerType;

    public BannerBean() {
    }

    public BannerBean(String id, String title, String image, String linkType, String linkContent) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.linkType = linkType;
        this.linkContent = linkContent;
    }

    @Override
    public Object getXBannerUrl() {
        return image;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public int getBannerType() {
        return bannerType;
    }
}
