/*
 * Holds one course's data as mutable fields with getter and setter pairs: an integer countdown, an
 * id, a name, a single plan entry and an ordered list of plan entries. The two nested classes each
 * describe one step of a plan. The list's element type carries everything the single entry has,
 * plus an action order, a proposed slope and a type. No method here checks, converts or copies
 * anything, so every field stays null, or 0 for the ints, until its setter runs.
 */
package uni.UNIE7FC6F0.view.webscoket;

import java.util.ArrayList;

/**
 * 课程类
 */
public class CourseBean {

    /**
     * Integer countdown kept exactly as given; nothing here checks its sign or range, and it reads
     * 0 until set.
     */
    private int courseCountdown;
    private String courseId;
    private String courseName;
    /**
     * A single plan entry kept apart from the list below; nothing here keeps it in step with any
     * element of that list.
     */
    private YuDongLessonPlan yuDongLessonPlan;
    /**
     * Declared as the concrete ArrayList, so the setter accepts only that type and not any List.
     */
    private ArrayList<YuDongLessonPlanList> yuDongLessonPlanList;

    public int getCourseCountdown() {
        return courseCountdown;
    }

    public void setCourseCountdown(int courseCountdown) {
        this.courseCountdown = courseCountdown;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public YuDongLessonPlan getYuDongLessonPlan() {
        return yuDongLessonPlan;
    }

    public void setYuDongLessonPlan(YuDongLessonPlan yuDongLessonPlan) {
        this.yuDongLessonPlan = yuDongLessonPlan;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean.
     */
    public ArrayList<YuDongLessonPlanList> getYuDongLessonPlanList() {
        return yuDongLessonPlanList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here;
     * null is accepted.
     */
    public void setYuDongLessonPlanList(ArrayList<YuDongLessonPlanList> yuDongLessonPlanList) {
        this.yuDongLessonPlanList = yuDongLessonPlanList;
    }

    /**
     * Non-static inner class: each instance is bound to an enclosing CourseBean and holds a
     * reference to it, so code outside creates one as outerBean.new YuDongLessonPlanList().
     */
    public class YuDongLessonPlanList {
        private String actionName;
        /**
         * actionOrder and linkOrder are the only numeric fields of an entry; both default to 0, so
         * an unset order can't be told apart from one set to 0.
         */
        private int actionOrder;
        /**
         * Durations, times, speed, slope and consumption are kept as text; any arithmetic on them
         * needs the caller to parse them, and a null or non-numeric value passes through
         * untouched.
         */
        private String duration;
        private String estimateConsume;
        private int linkOrder;
        private String nextStepTime;
        private String proposeSlope;
        private String proposeSpeed;
        private String segment;
        private String segmentEndTime;
        private String segmentStartTime;
        private String soundTime;
        private String type;

        public int getActionOrder() {
            return actionOrder;
        }

        public void setActionOrder(int actionOrder) {
            this.actionOrder = actionOrder;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getEstimateConsume() {
            return estimateConsume;
        }

        public void setEstimateConsume(String estimateConsume) {
            this.estimateConsume = estimateConsume;
        }

        public int getLinkOrder() {
            return linkOrder;
        }

        public void setLinkOrder(int linkOrder) {
            this.linkOrder = linkOrder;
        }

        public String getNextStepTime() {
            return nextStepTime;
        }

        public void setNextStepTime(String nextStepTime) {
            this.nextStepTime = nextStepTime;
        }

        public String getProposeSlope() {
            return proposeSlope;
        }

        public void setProposeSlope(String proposeSlope) {
            this.proposeSlope = proposeSlope;
        }

        public String getProposeSpeed() {
            return proposeSpeed;
        }

        public void setProposeSpeed(String proposeSpeed) {
            this.proposeSpeed = proposeSpeed;
        }

        public String getSegment() {
            return segment;
        }

        public void setSegment(String segment) {
            this.segment = segment;
        }

        public String getSegmentEndTime() {
            return segmentEndTime;
        }

        public void setSegmentEndTime(String segmentEndTime) {
            this.segmentEndTime = segmentEndTime;
        }

        public String getSegmentStartTime() {
            return segmentStartTime;
        }

        public void setSegmentStartTime(String segmentStartTime) {
            this.segmentStartTime = segmentStartTime;
        }

        public String getSoundTime() {
            return soundTime;
        }

        public void setSoundTime(String soundTime) {
            this.soundTime = soundTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Also a non-static inner class tied to an enclosing bean; it has no actionOrder, proposeSlope
     * or type, so copying a list entry into it drops those three values.
     */
    public class YuDongLessonPlan {
        private String actionName;
        private String duration;
        private String estimateConsume;
        private int linkOrder;
        private String nextStepTime;
        private String proposeSpeed;
        private String segment;
        private String segmentEndTime;
        private String segmentStartTime;
        private String soundTime;

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getEstimateConsume() {
            return estimateConsume;
        }

        public void setEstimateConsume(String estimateConsume) {
            this.estimateConsume = estimateConsume;
        }

        public int getLinkOrder() {
            return linkOrder;
        }

        public void setLinkOrder(int linkOrder) {
            this.linkOrder = linkOrder;
        }

        public String getNextStepTime() {
            return nextStepTime;
        }

        public void setNextStepTime(String nextStepTime) {
            this.nextStepTime = nextStepTime;
        }

        public String getProposeSpeed() {
            return proposeSpeed;
        }

        public void setProposeSpeed(String proposeSpeed) {
            this.proposeSpeed = proposeSpeed;
        }

        public String getSegment() {
            return segment;
        }

        public void setSegment(String segment) {
            this.segment = segment;
        }

        public String getSegmentEndTime() {
            return segmentEndTime;
        }

        public void setSegmentEndTime(String segmentEndTime) {
            this.segmentEndTime = segmentEndTime;
        }

        public String getSegmentStartTime() {
            return segmentStartTime;
        }

        public void setSegmentStartTime(String segmentStartTime) {
            this.segmentStartTime = segmentStartTime;
        }

        public String getSoundTime() {
            return soundTime;
        }

        public void setSoundTime(String soundTime) {
            this.soundTime = soundTime;
        }
    }


}
