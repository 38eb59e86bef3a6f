/*
 * Wraps a page of plan rows. Each row has an id, a title, a subtitle, a main figure, a status
 * text, a planning cycle count and a tag list. The outer class only carries records, and both
 * levels are Serializable.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class PlanBean implements Serializable {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }


    public static class Records implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Raw List, so the element type is not fixed and readers must cast each tag.
         */
        private List courseTagList;
        private String title;
        /**
         * Status arrives already as text, not as a numeric code.
         */
        private String statusConvert;
        /**
         * Whole-number cycle length; 0 until set.
         */
        private int planningCycle;
        private String subtitle;
        private String mainFigure;

        public List getCourseTagList() {
            return courseTagList;
        }

        public void setCourseTagList(List courseTagList) {
            this.courseTagList = courseTagList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatusConvert() {
            return statusConvert;
        }

        public void setStatusConvert(String statusConvert) {
            this.statusConvert = statusConvert;
        }

        public int getPlanningCycle() {
            return planningCycle;
        }

        public void setPlanningCycle(int planningCycle) {
            this.planningCycle = planningCycle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getMainFigure() {
            return mainFigure;
        }

        public void setMainFigure(String mainFigure) {
            this.mainFigure = mainFigure;
        }

    }
}
