/*
 * Wraps a list of subscribed coaches, each with an avatar, a name and a coachId. The outer class
 * only carries records.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getSubscribeCoach. Its members are added together with the screens that read them.
 */
public class SubscribeCoachBean implements Serializable {
    /**
     * Null until set; the getter returns this same list.
     */
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }


    public static class Records implements Serializable {
        private String avatar;
        private String name;
        /**
         * Named coachId here, where FindCoachBean rows use id for a coach.
         */
        private String coachId;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoachId() {
            return coachId;
        }

        public void setCoachId(String coachId) {
            this.coachId = coachId;
        }

    }
}
