/*
 * Holds a list of past challenges. Each has an id, title, picture, type, and an online status
 * given both as a number and as ready-made text.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getHistoryActivity. Its members are added together with the screens that read them.
 */
public class ActivityTrainBean implements Serializable {
    /**
     * Null when the reply omits records.
     */
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }


    public static class Records implements Serializable {
        /**
         * onlineStatus is the numeric state and statusConvert is its text form. Both come from the
         * reply, and neither is derived from the other here.
         */
        private int onlineStatus;
        private String statusConvert;
        private String title;
        private String mainFigure;
        private int type;
        /**
         * A String kept as the reply sends it. A missing id leaves null.
         */
        private String id;

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getStatusConvert() {
            return statusConvert;
        }

        public void setStatusConvert(String statusConvert) {
            this.statusConvert = statusConvert;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMainFigure() {
            return mainFigure;
        }

        public void setMainFigure(String mainFigure) {
            this.mainFigure = mainFigure;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
