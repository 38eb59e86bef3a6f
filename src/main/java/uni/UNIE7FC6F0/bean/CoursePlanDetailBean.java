/*
 * Models a training plan in three levels: the plan's own fields, a list of
 * CoursePlanAssociatedListBean entries that each carry days, byWeek and type, and inside each
 * entry a list of CourseInfoListBean courses. CourseTagBean gives the plan's tags by name.
 * CoursePlanItemDayBean repeats the entry and course fields in flat form, so changes to those
 * fields here should be mirrored there.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.courseTrainingPlan. Its members are added together with the screens that read them.
 */
public class CoursePlanDetailBean implements Serializable {
    /**
     * hasOpenPlan, isVip, status and vipType are plain ints with no checks. 0 is both their
     * default and a possible value, so a missing field reads the same as an explicit 0.
     */
    private int hasOpenPlan;
    private int isVip;
    private int status;
    private String mainFigure;
    private int vipType;
    private String title;
    private String subtitle;
    private String planningCycleName;
    /**
     * difficultyId is a String id, not a number, so it must be compared as text.
     */
    private String difficultyId;
    /**
     * Both lists are null until set, not empty, so check them before iterating.
     */
    private List<CourseTagBean> courseTagList;
    private List<CoursePlanAssociatedListBean> coursePlanAssociatedList;
    private int onlineStatus;
    private String introduction;
    /**
     * introduction, advice and graphicDetails are free strings passed through unchanged; this
     * class does not trim or format them.
     */
    private String advice;
    private String graphicDetails;

    public int getHasOpenPlan() {
        return hasOpenPlan;
    }

    public void setHasOpenPlan(int hasOpenPlan) {
        this.hasOpenPlan = hasOpenPlan;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMainFigure() {
        return mainFigure;
    }

    public void setMainFigure(String mainFigure) {
        this.mainFigure = mainFigure;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPlanningCycleName() {
        return planningCycleName;
    }

    public void setPlanningCycleName(String planningCycleName) {
        this.planningCycleName = planningCycleName;
    }

    public String getDifficultyId() {
        return difficultyId;
    }

    public void setDifficultyId(String difficultyId) {
        this.difficultyId = difficultyId;
    }

    public List<CourseTagBean> getCourseTagList() {
        return courseTagList;
    }

    public void setCourseTagList(List<CourseTagBean> courseTagList) {
        this.courseTagList = courseTagList;
    }

    public List<CoursePlanAssociatedListBean> getCoursePlanAssociatedList() {
        return coursePlanAssociatedList;
    }

    public void setCoursePlanAssociatedList(List<CoursePlanAssociatedListBean> coursePlanAssociatedList) {
        this.coursePlanAssociatedList = coursePlanAssociatedList;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getGraphicDetails() {
        return graphicDetails;
    }

    public void setGraphicDetails(String graphicDetails) {
        this.graphicDetails = graphicDetails;
    }


    /**
     * One entry of the plan's schedule. createTime is kept as a raw String, and days, type and
     * byWeek are ints that default to 0. CoursePlanItemDayBean.PlanWeekBean has the same six
     * fields.
     */
    public static class CoursePlanAssociatedListBean implements Serializable {
        private String createTime;
        private int days;
        private int type;
        private int byWeek;
        private String planId;
        private String id;
        /**
         * The courses attached to this entry. It is null when unset.
         */
        private List<CourseInfoListBean> courseInfoList;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getByWeek() {
            return byWeek;
        }

        public void setByWeek(int byWeek) {
            this.byWeek = byWeek;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<CourseInfoListBean> getCourseInfoList() {
            return courseInfoList;
        }

        public void setCourseInfoList(List<CourseInfoListBean> courseInfoList) {
            this.courseInfoList = courseInfoList;
        }

    
        /**
         * Has getters only and just the default constructor. Java code therefore cannot build a
         * filled instance or change one through its methods; its private fields can only be filled
         * from outside those methods.
         */
        public static class CourseInfoListBean implements Serializable {
            private String courseId;
            private String courseName;
            private String tagIcon;
            private String courseImage;
            private String coachName;
            /**
             * grade is an int while courseTime and kcal are Strings. These are the same types that
             * CoursePlanItemDayBean's nine-argument constructor takes for them.
             */
            private int grade;
            private String courseTime;
            private String kcal;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getTagIcon() {
                return tagIcon;
            }

            public String getCourseImage() {
                return courseImage;
            }

            public String getCoachName() {
                return coachName;
            }

            public int getGrade() {
                return grade;
            }

            public String getCourseTime() {
                return courseTime;
            }

            public String getKcal() {
                return kcal;
            }
        }
}
    /** A tag of the plan, shown by name. */
    public static class CourseTagBean implements Serializable {
        /**
         * Getter only, like CourseInfoListBean. The name stays null unless it is filled from
         * outside the class's methods.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
