/*
 * Carries one list of coach rows, each with a display name, title, avatar, follow state and id.
 * The outer class is only a wrapper for records, and both levels are Serializable so the list can
 * be serialized with its rows.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getFindCoach. Its members are added together with the screens that read them.
 */
public class FindCoachBean implements Serializable {
    /**
     * Null until set; the getter returns this same list rather than a copy.
     */
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }


    public static class RecordsDTO implements Serializable {
        private String name;
        private String title;
        private String selectAvatar;
        /**
         * Follow state is kept as a String, not a boolean, so callers compare text.
         */
        private String isFollow;
        /**
         * Coach id as a String.
         */
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSelectAvatar() {
            return selectAvatar;
        }

        public void setSelectAvatar(String selectAvatar) {
            this.selectAvatar = selectAvatar;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
