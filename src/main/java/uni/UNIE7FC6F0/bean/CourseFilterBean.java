/*
 * Describes one filter group: topName and topKey label the group, and tagInfo lists the tags that
 * can be picked under it. TagBean is also the element type of EquipmentName.records, so both
 * filters share the same tag shape and check flag.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.queryCourse. Its members are added together with the screens that read them.
 */
public class CourseFilterBean implements Serializable {
    private String topName;
    private List<TagBean> tagInfo;
    private String topKey;

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public List<TagBean> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(List<TagBean> tagInfo) {
        this.tagInfo = tagInfo;
    }

    public String getTopKey() {
        return topKey;
    }

    public void setTopKey(String topKey) {
        this.topKey = topKey;
    }


    public static class TagBean implements Serializable {
        /**
         * Selection starts false and changes only through setCheck. Because the flag lives on the
         * tag object, two screens that share one list instance also share its selection.
         */
        private boolean check;
        private String name;
        private String id;

        public TagBean() {
        }

        /**
         * Takes id before name. Both are Strings, so swapped arguments compile without any
         * warning.
         */
        public TagBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
