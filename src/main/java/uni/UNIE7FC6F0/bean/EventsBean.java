/*
 * Holds a list of RecordsDTO entries, each with an id, a title, a mainFigure string and the ints
 * type and onlineStatus. The setter assigns the list it receives directly, so the list may be null
 * and is shared with the caller.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getEvents. Its members are added together with the screens that read them.
 */
public class EventsBean implements Serializable {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }


    public static class RecordsDTO implements Serializable {
        /**
         * Defaults to 0 when never set.
         */
        private int type;
        private String id;
        /**
         * onlineStatus is an int and statusConvert a separate String beside it. This class never
         * derives one from the other, so both must be set for them to agree.
         */
        private int onlineStatus;
        private String statusConvert;
        private String title;
        private String mainFigure;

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

    }
}
