/*
 * Carries a URL together with string identifiers, display flags and an optional nested activity
 * record, as a mutable holder with no behaviour beyond storing values. Each constructor fills one
 * combination of fields, and several of them also set isCourse by copying another flag they
 * receive. Every getter and setter reads or writes only its own field, so values that constructors
 * keep in step can drift apart once setters are used. The nested ActivityInfoBean groups a course
 * id, activity id, play time and kcal, and is attached through setActivityInfoBean.
 */
package com.evvevik.common.bean;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

public class WebBean extends BaseResponse {
    /**
     * String fields that start as empty strings return "" rather than null until a constructor or
     * setter replaces them; planId, title, isNewUserLink, activityInfoBean and dialogFragment have
     * no initialiser and start as null.
     */
    private String trainId = "";
    private String courseId = "";
    private String url = "";
    private String equipmentName = "";
    private String courseName = "";
    private boolean isFreeDrill = false;
    private boolean isCourseDrill = false;
    private String planId;
    private boolean webTitle = false;
    private boolean newGuide = false;
    private boolean isShowFeedBack = false;
    /**
     * Stays 0 unless the (trainId, intoType, url) constructor or setIntoType supplies another
     * value.
     */
    private int intoType = 0;
    private boolean isCourseInfo = false;
    private boolean isNew = false;
    /**
     * Starts at -1 rather than 0, so callers can tell an unset channel from a real channel 0.
     */
    private int channel=-1;
    private boolean isChallenge = false;
    private boolean isCourse = false;
    private boolean isTransparent =false;
    private boolean isNewCourse = false;
    private String title;
    private String courseImageUrl = "";
    private String fromPage = "";
    private ActivityInfoBean activityInfoBean;
    private boolean firstIntoPlanReport = false;
    private String isNewUserLink;
    /**
     * Kept as a string, not a boolean, and starts as "0".
     */
    private String firstInto="0";
    private String date = "";
    private String text = "";
    /**
     * Holds a live DialogFragment reference, unlike the other fields, which hold only strings,
     * numbers, booleans or the nested record.
     */
    private DialogFragment dialogFragment = null;


    public WebBean() {
    }

    /**
     * Only url changes here; every other field keeps its default, so isCourse and isCourseInfo
     * stay false.
     */
    public WebBean(String url) {
        this.url = url;
    }

    /**
     * This constructor and the (trainId, url) one are the only ones that set isCourseInfo to true.
     */
    public WebBean(String trainId, int intoType, String url) {
        this.trainId = trainId;
        this.intoType = intoType;
        this.url = url;
        this.isCourseInfo = true;
    }

    /**
     * Two String arguments resolve to this overload, not to (url, boolean), so new WebBean("a",
     * "b") takes "a" as trainId and "b" as url, and sets isCourseInfo.
     */
    public WebBean(String trainId, String url) {
        this.trainId = trainId;
        this.url = url;
        this.isCourseInfo = true;
    }

    /**
     * The single boolean feeds both webTitle and isCourse, so passing true gives a titled page
     * that also counts as a course.
     */
    public WebBean(String url, boolean title) {
        this.url = url;
        this.webTitle = title;
        this.isCourse = title;
    }

    /**
     * As in the two-argument form, isCourse mirrors webTitle, while newGuide is set on its own.
     */
    public WebBean(String url, String title, boolean webTitle, boolean newGuide) {
        this.url = url;
        this.title = title;
        this.webTitle = webTitle;
        this.newGuide = newGuide;
        this.isCourse = webTitle;
    }

    /**
     * Three Strings select this overload; planId is the only field set here that no other
     * constructor fills.
     */
    public WebBean(String trainId, String url, String planId) {
        this.trainId = trainId;
        this.url = url;
        this.planId = planId;
    }

    /**
     * isCourse copies isFreeDrill here, whereas the five- to seven-argument constructors copy
     * isCourseDrill into it instead.
     */
    public WebBean(String trainId, String url, String equipmentName, boolean isFreeDrill) {
        this.trainId = trainId;
        this.url = url;
        this.equipmentName = equipmentName;
        this.isFreeDrill = isFreeDrill;
        this.isCourse = isFreeDrill;
    }

    /**
     * Unlike the (url, title) form, this boolean goes to newGuide alone, and isCourse stays false.
     */
    public WebBean(String trainId, String url, boolean newGuide) {
        this.trainId = trainId;
        this.url = url;
        this.newGuide = newGuide;
    }

    /**
     * Argument order is isCourseDrill before isFreeDrill, which reverses the four-argument form's
     * single flag, so check positions when switching between overloads.
     */
    public WebBean(String trainId, String url, String courseName, boolean isCourseDrill, boolean isFreeDrill) {
        this.trainId = trainId;
        this.url = url;
        this.isFreeDrill = isFreeDrill;
        this.isCourseDrill = isCourseDrill;
        this.courseName = courseName;
        this.isCourse = isCourseDrill;
    }

    /**
     * Same as the five-argument constructor plus courseImageUrl; isShowFeedBack stays false.
     */
    public WebBean(String trainId, String url,String courseName, boolean isCourseDrill, boolean isFreeDrill,String courseImageUrl) {
        this.trainId = trainId;
        this.url = url;
        this.isFreeDrill = isFreeDrill;
        this.isCourseDrill = isCourseDrill;
        this.courseName = courseName;
        this.isCourse = isCourseDrill;
        this.courseImageUrl = courseImageUrl;
    }

    /**
     * The isLock argument is stored in isShowFeedBack, and courseId is set only here among the
     * constructors; courseImageUrl keeps its "" default.
     */
    public WebBean(String trainId, String url,String courseName, boolean isCourseDrill, boolean isFreeDrill,boolean isLock,String courseId) {
        this.trainId = trainId;
        this.courseId =courseId;
        this.url = url;
        this.isFreeDrill = isFreeDrill;
        this.isCourseDrill = isCourseDrill;
        this.courseName = courseName;
        this.isShowFeedBack=isLock;
        this.isCourse = isCourseDrill;
    }


    public String getIsNewUserLink() {
        return isNewUserLink;
    }

    public void setIsNewUserLink(String isNewUserLink) {
        this.isNewUserLink = isNewUserLink;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFirstInto() {
        return firstInto;
    }

    public void setFirstInto(String firstInto) {
        this.firstInto = firstInto;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFromPage(String fromPage){
        this.fromPage = fromPage;
    }

    public String getFromPage(){
        return fromPage;
    }

    public boolean isNewCourse() {
        return isNewCourse;
    }

    public void setNewCourse(boolean newCourse) {
        isNewCourse = newCourse;
    }

    public DialogFragment getDialogFragment() {
        return dialogFragment;
    }

    public void setDialogFragment(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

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

    /**
     * Unlike the constructors, this leaves isCourse unchanged, so call setCourse too if the two
     * should match.
     */
    public void setWebTitle(boolean webTitle) {
        this.webTitle = webTitle;
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    public void setTransparent(boolean transparent) {
        isTransparent = transparent;
    }

    public boolean isChallenge() {
        return isChallenge;
    }

    public void setChallenge(boolean challenge) {
        isChallenge = challenge;
    }

    public boolean isCourse() {
        return isCourse;
    }

    public void setCourse(boolean course) {
        isCourse = course;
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
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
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

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public boolean isFirstIntoPlanReport() {
        return firstIntoPlanReport;
    }

    public void setFirstIntoPlanReport(boolean firstIntoPlanReport) {
        this.firstIntoPlanReport = firstIntoPlanReport;
    }

    @Override
    public String toString() {
        // Prints fifteen fields, with planId labelled "PlanId". courseImageUrl, fromPage, channel,
        // isChallenge, isTransparent, isNewCourse, activityInfoBean and the other later fields do
        // not appear, so a log built from this output won't show them.
        return "WebBean{" +
                "trainId='" + trainId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", url='" + url + '\'' +
                ", equipmentName='" + equipmentName + '\'' +
                ", courseName='" + courseName + '\'' +
                ", isFreeDrill=" + isFreeDrill +
                ", isCourseDrill=" + isCourseDrill +
                ", PlanId='" + planId + '\'' +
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
     * Declared Serializable itself; it has no no-argument constructor, so every instance starts
     * with all four values from the constructor.
     */
    public static class ActivityInfoBean implements Serializable {

        private String courseId;
        private String activityId;
        /**
         * Plain int with no unit conversion in this class; whatever unit the caller passes is what
         * getPlayTime returns.
         */
        private int playTime;
        /**
         * Stored as a float, so fractional kcal values are kept as given rather than rounded.
         */
        private float kcal;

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
            // Unlike the outer toString, this one prints every field of the record.
            return "ActivityInfoBean{" +
                    "courseId='" + courseId + '\'' +
                    ", activityId='" + activityId + '\'' +
                    ", playTime=" + playTime +
                    ", kcal=" + kcal +
                    '}';
        }
    }

}
