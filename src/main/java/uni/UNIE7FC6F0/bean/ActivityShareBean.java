/*
 * Holds share content for a challenge: a share string and a list of share cards, each with an
 * image, a title and a description. A card can be created empty and filled through its setters, or
 * built in one step with the three-argument constructor.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.shareActivity. Its members are added together with the screens that read them.
 */
public class ActivityShareBean implements Serializable {
    private String share;
    private List<ActivityShareListBean> activityShareList;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public List<ActivityShareListBean> getActivityShareList() {
        return activityShareList;
    }

    public void setActivityShareList(List<ActivityShareListBean> activityShareList) {
        this.activityShareList = activityShareList;
    }


    public static class ActivityShareListBean implements Serializable {
        private String title;
        private String describeInfo;
        private String image;

        /**
         * Creates an empty card whose fields stay null until the setters fill them.
         */
        public ActivityShareListBean() {
        }

        /**
         * The arguments come in the order image, title, describeInfo, which differs from the field
         * order. Swapping the first two silently mixes up the picture and the heading.
         */
        public ActivityShareListBean(String image, String title, String describeInfo) {
            this.image = image;
            this.title = title;
            this.describeInfo = describeInfo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribeInfo() {
            return describeInfo;
        }

        public void setDescribeInfo(String describeInfo) {
            this.describeInfo = describeInfo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }
}
