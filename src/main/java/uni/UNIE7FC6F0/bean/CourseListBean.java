package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getLiveCourse. Its members are added together with the screens that read them.
 */
public class CourseListBean implements Serializable {
    private List<Records> records;
    private int total;
    private int current;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }


    public static class Records implements Serializable {
        private String id;
        private String courseId;
        private int liveStatus;
        private int userReservationStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getUserReservationStatus() {
            return userReservationStatus;
        }

        public void setUserReservationStatus(int userReservationStatus) {
            this.userReservationStatus = userReservationStatus;
        }

    }
}
