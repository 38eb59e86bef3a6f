/*
 * Holds a url together with optional training, course, plan and equipment identifiers and display
 * flags, plus an optional ActivityInfoBean for course activity figures. Each constructor fills one
 * combination of fields, and everything else keeps its initial value: empty strings for the five
 * strings on the first field line, null for PlanId and title, false for the flags, 0 for intoType
 * and -1 for channel. Every field also has its own getter and setter, so callers can adjust a bean
 * after building it.
 */
package uni.UNIE7FC6F0.view.webview;

import java.io.Serializable;

import com.evvevik.common.bean.BaseResponse;

public class WebBean extends BaseResponse {
    /**
     * These start as empty strings, not null, so their getters return "" unless a constructor or
     * setter stores null.
     */
    private String trainId = "", courseId = "", url = "", equipmentName = "", courseName = "";
    /**
     * Each flag stays false unless a constructor taking it, or its setter, changes it.
     */
    private boolean isFreeDrill = false, isCourseDrill = false, webTitle = false, newGuide = false, isShowFeedBack = false;

    /**
     * No initializer here, so PlanId and title read as null until set, and toString prints them as
     * 'null'.
     */
    private String PlanId;
    private String title;

    /**
     * Stays 0 unless the (String, int, String) constructor or setIntoType sets it.
     */
    private int intoType = 0;
    private boolean isCourseInfo = false;
    private boolean isNew = false;
    /**
     * Starts at -1 and no constructor sets it, so only setChannel changes it; toString leaves it
     * out.
     */
    private int channel = -1;

    public ActivityInfoBean getActivityInfoBean() {
        return activityInfoBean;
    }

    public void setActivityInfoBean(ActivityInfoBean activityInfoBean) {
        this.activityInfoBean = activityInfoBean;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * No constructor takes this value; it is null until setActivityInfoBean, and toString leaves
     * it out.
     */
    private ActivityInfoBean activityInfoBean;

    /**
     * courseId stays "" and isShowFeedBack stays false here; the seven-argument form below sets
     * both.
     */
    public WebBean(String trainId, String url, String courseName, boolean isCourseDrill, boolean isFreeDrill) {
        this.trainId = trainId;
        this.url = url;
        this.isFreeDrill = isFreeDrill;
        this.isCourseDrill = isCourseDrill;
        this.courseName = courseName;
    }

    /**
     * courseId comes last, after the feedback flag, not next to trainId as in the field order.
     */
    public WebBean(String trainId, String url, String courseName, boolean isCourseDrill, boolean isFreeDrill, boolean isShowFeedBack, String courseId) {
        this.trainId = trainId;
        this.courseId = courseId;
        this.url = url;
        this.isFreeDrill = isFreeDrill;
        this.isCourseDrill = isCourseDrill;
        this.courseName = courseName;
        this.isShowFeedBack = isShowFeedBack;
    }

    /**
     * This and the (String, int, String) constructor are the only ones that set isCourseInfo to
     * true.
     */
    public WebBean(String trainId, String url) {
        this.trainId = trainId;
        this.url = url;
        this.isCourseInfo = true;

    }


    /**
     * Only url is set; every other field keeps its initial value.
     */
    public WebBean(String url) {
        this.url = url;
    }

    /**
     * This is the only constructor that sets title; otherwise it stays null until setTitle.
     */
    public WebBean(String url, String title, boolean webTitle, boolean newGuide) {
        this.url = url;
        this.title = title;
        this.webTitle = webTitle;
        this.newGuide = newGuide;
    }

    /**
     * The int in the middle sets this overload apart from the three-String one, which stores a
     * plan id and leaves isCourseInfo false.
     */
    public WebBean(String trainId, int intoType, String url) {
        this.trainId = trainId;
        this.intoType = intoType;
        this.url = url;
        this.isCourseInfo = true;

    }

    public WebBean(String url, boolean webTitle) {
        this.url = url;
        this.webTitle = webTitle;
    }

    /**
     * The third String is stored as PlanId; isCourseInfo stays false, unlike the two-String
     * constructor.
     */
    public WebBean(String trainId, String url, String planId) {
        this.trainId = trainId;
        this.url = url;
        PlanId = planId;
    }

    public WebBean() {
    }

    public WebBean(String trainId, String url, boolean newGuide) {
        this.trainId = trainId;
        this.url = url;
        this.newGuide = newGuide;
    }

    /**
     * Sets equipmentName and isFreeDrill only; isCourseDrill and courseName keep their defaults.
     */
    public WebBean(String trainId, String url, String equipmentName, boolean isFreeDrill) {
        this.trainId = trainId;
        this.url = url;
        this.equipmentName = equipmentName;
        this.isFreeDrill = isFreeDrill;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebTitle(boolean webTitle) {
        this.webTitle = webTitle;
    }

    public boolean isWebTitle() {
        return webTitle;
    }

    public boolean isCourseInfo() {
        return isCourseInfo;
    }

    public void setCourseInfo(boolean courseInfo) {
        isCourseInfo = courseInfo;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }

    public boolean isNewGuide() {
        return newGuide;
    }

    public void setNewGuide(boolean newGuide) {
        this.newGuide = newGuide;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean isCourseDrill() {
        return isCourseDrill;
    }

    public void setCourseDrill(boolean courseDrill) {
        isCourseDrill = courseDrill;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public int getIntoType() {
        return intoType;
    }

    public void setIntoType(int intoType) {
        this.intoType = intoType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFreeDrill() {
        return isFreeDrill;
    }

    public void setFreeDrill(boolean freeDrill) {
        isFreeDrill = freeDrill;
    }

    public boolean isShowFeedBack() {
        return isShowFeedBack;
    }

    public void setShowFeedBack(boolean showFeedBack) {
        isShowFeedBack = showFeedBack;
    }

    /**
     * String fields are wrapped in single quotes; channel and activityInfoBean are not printed.
     */
    @Override
    public String toString() {
        return "WebBean{" +
                "trainId='" + trainId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", url='" + url + '\'' +
                ", equipmentName='" + equipmentName + '\'' +
                ", courseName='" + courseName + '\'' +
                ", isFreeDrill=" + isFreeDrill +
                ", isCourseDrill=" + isCourseDrill +
                ", PlanId='" + PlanId + '\'' +
                ", webTitle=" + webTitle +
                ", newGuide=" + newGuide +
                ", isShowFeedBack=" + isShowFeedBack +
                ", title='" + title + '\'' +
                ", intoType=" + intoType +
                ", isCourseInfo=" + isCourseInfo +
                ", isNew=" + isNew +
                '}';
    }

    /**
     * Being static, it holds no reference to an enclosing WebBean and can be built and serialized
     * on its own.
     */
    public static class ActivityInfoBean implements Serializable {
        private String courseId;
        private String activityId;
        private int playTime; //播放时长
        private float kcal; //卡路里

        /**
         * There is no no-argument constructor, so all four values must be supplied when creating
         * one.
         */
        public ActivityInfoBean(String courseId, String activityId, int playTime, float kcal) {
            this.courseId = courseId;
            this.activityId = activityId;
            this.playTime = playTime;
            this.kcal = kcal;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public int getPlayTime() {
            return playTime;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public float getKcal() {
            return kcal;
        }

        public void setKcal(float kcal) {
            this.kcal = kcal;
        }

        @Override
        public String toString() {
            return "ActivityInfoBean{" +
                    "courseId='" + courseId + '\'' +
                    ", activityId='" + activityId + '\'' +
                    ", playTime=" + playTime +
                    ", kcal=" + kcal +
                    '}';
        }
    }
}
