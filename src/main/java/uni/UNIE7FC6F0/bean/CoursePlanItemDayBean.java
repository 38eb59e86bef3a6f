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
        private int days;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

    }
}
