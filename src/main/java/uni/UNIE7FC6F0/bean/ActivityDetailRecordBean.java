/*
 * Holds the list of records for one challenge. Each record names a course, its score and its
 * creation time, all kept as the reply's text.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getActivityDetail. Its members are added together with the screens that read them.
 */
public class ActivityDetailRecordBean implements Serializable {
    /**
     * Null when the reply has no records key.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }


    public static class RecordsBean implements Serializable {
        /**
         * Score and createTime are Strings, so any number or date formatting is left to the screen
         * that shows them.
         */
        private String score;
        private String courseName;
        private String createTime;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }
}
