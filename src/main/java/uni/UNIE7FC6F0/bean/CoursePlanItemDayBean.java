/*
 * Represents one day of a plan as a flat row: a PlanWeekBean for its place in the schedule, plus
 * the course for that day. The one-argument constructor leaves every course field null and grade
 * at 0. The nine-argument constructor fills all of them at once. The course fields match
 * CoursePlanDetailBean.CourseInfoListBean and PlanWeekBean matches CoursePlanAssociatedListBean,
 * so a row can be filled straight from those types.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class CoursePlanItemDayBean implements Serializable {
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    private PlanWeekBean planWeekBean;
    private String courseName;
    private int grade;
    private String courseTime;
    private String kcal;
    private String courseImage;
    private String tagIcon;
    private String coachName;

    public CoursePlanItemDayBean() {
    }

    /** A day with no course: only its place in the plan. */
    public CoursePlanItemDayBean(PlanWeekBean planWeekBean) {
        this.planWeekBean = planWeekBean;
    }

    /**
     * The argument order differs from the field order: tagIcon, courseImage and coachName come
     * before grade. Most arguments are Strings, so misplaced values still compile, and callers
     * must follow this order exactly.
     */
    public CoursePlanItemDayBean(PlanWeekBean planWeekBean, String courseId, String courseName, String tagIcon,
                                 String courseImage, String coachName, int grade, String courseTime, String kcal) {
        this.planWeekBean = planWeekBean;
        this.courseId = courseId;
        this.courseName = courseName;
        this.tagIcon = tagIcon;
        this.courseImage = courseImage;
        this.coachName = coachName;
        this.grade = grade;
        this.courseTime = courseTime;
        this.kcal = kcal;
    }

    /**
     * coachName has a getter but no setter. Only the nine-argument constructor sets it, so rows
     * made any other way keep it null.
     */
    public String getCoachName() {
        return coachName;
    }

    public PlanWeekBean getPlanWeekBean() {
        return planWeekBean;
    }

    public void setPlanWeekBean(PlanWeekBean planWeekBean) {
        this.planWeekBean = planWeekBean;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }


    public static class PlanWeekBean implements Serializable {
        private String id;
        private String planId;
        private int byWeek;
        private int type;
        private int days;
        private String createTime;

        /**
         * Sets only days. id, planId and createTime stay null and byWeek and type stay 0.
         * PlanWeekBean has no getters for those fields, so days is the only part readers can see.
         */
        public PlanWeekBean(int days) {
            this.days = days;
        }

        /**
         * Takes id, planId, byWeek, type, days, createTime, which is the reverse of the order
         * CoursePlanAssociatedListBean declares them in. byWeek, type and days are all ints, so a
         * swap among them compiles unnoticed.
         */
        public PlanWeekBean(String id, String planId, int byWeek, int type, int days, String createTime) {
            this.id = id;
            this.planId = planId;
            this.byWeek = byWeek;
            this.type = type;
            this.days = days;
            this.createTime = createTime;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

    }
}
