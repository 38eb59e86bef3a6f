/*
 * Wraps a list of plan-training records. Each record links to a plan by planId and carries that
 * plan's title and image, plus the session's start and end time, duration, distance and kcal. The
 * measurements are Strings while status is an int, so any sum or comparison of time, distance or
 * kcal needs parsing first.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getPlanConsumptionList. Its members are added together with the screens that read them.
 */
public class PlanConsumptionBean implements Serializable {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }


    public static class Records implements Serializable {
        private String time;
        private String distance;
        /**
         * Spelled stratTime; the accessors use the same spelling, so the property name is
         * stratTime.
         */
        private String stratTime;
        private String endTime;
        /**
         * Text here, unlike the float kcal in PlanSumBean.
         */
        private String kcal;
        /**
         * Int status, 0 until set.
         */
        private int status;
        /**
         * Id of the plan the record belongs to; id below is the record's own id.
         */
        private String planId;
        private String mainFigure;
        private String title;
        private String id;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getStratTime() {
            return stratTime;
        }

        public void setStratTime(String stratTime) {
            this.stratTime = stratTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getKcal() {
            return kcal;
        }

        public void setKcal(String kcal) {
            this.kcal = kcal;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getMainFigure() {
            return mainFigure;
        }

        public void setMainFigure(String mainFigure) {
            this.mainFigure = mainFigure;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
