/*
 * Holds a list of banner records. Each record ties a picture and a title to an equipment type, and
 * to a link described by a type and its content.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class BannerNewBean implements Serializable {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }


    public static class Records implements Serializable {
        /**
         * Ties the banner to an equipment type by id. It is null when the reply leaves it out.
         */
        private String equipTypeId;
        private String title;
        private String image;
        /**
         * linkType is text, not a number, so any code that checks it must compare strings.
         * linkContent is the target that the link type applies to.
         */
        private String linkType;
        private String linkContent;

        public String getEquipTypeId() {
            return equipTypeId;
        }

        public void setEquipTypeId(String equipTypeId) {
            this.equipTypeId = equipTypeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkContent() {
            return linkContent;
        }

        public void setLinkContent(String linkContent) {
            this.linkContent = linkContent;
        }

    }
}
