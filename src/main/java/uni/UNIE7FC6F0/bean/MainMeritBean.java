/*
 * Describes one themed section: its id, name, cover, a total, and three content lists. Plan
 * entries are PlanMainBean, course cards are the nested ThemeCourseBean, and live videos are an
 * untyped list. useType and displayForm are ints beside the lists; every int reads 0 and every
 * list null until set. The nested course card keeps its own cover and name, so a card's values
 * stay separate from the section's fields of the same name.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class MainMeritBean implements Serializable {
    /**
     * Kept as its own int; nothing here ties it to the sizes of the lists.
     */
    private int total;
    private String id;
    private List<PlanMainBean> themePlanPOS;
    /**
     * A String despite the name, not a map type.
     */
    private String themeMap;
    /**
     * Raw List: the element type is not fixed here, so readers must cast each element.
     */
    private List liveVideos;
    private String name;
    private String cover;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<PlanMainBean> getThemePlanPOS() {
        return themePlanPOS;
    }

    public void setThemePlanPOS(List<PlanMainBean> themePlanPOS) {
        this.themePlanPOS = themePlanPOS;
    }

    public String getThemeMap() {
        return themeMap;
    }

    public void setThemeMap(String themeMap) {
        this.themeMap = themeMap;
    }

    public List getLiveVideos() {
        return liveVideos;
    }

    public void setLiveVideos(List liveVideos) {
        this.liveVideos = liveVideos;
    }

    /**
     * Declared after the accessors above, but it is an ordinary field like the rest.
     */
    private List<ThemeCourseBean> themeCoursePOS;
    private int useType;
    private int displayForm;

    public List<ThemeCourseBean> getThemeCoursePOS() {
        return themeCoursePOS;
    }

    public void setThemeCoursePOS(List<ThemeCourseBean> themeCoursePOS) {
        this.themeCoursePOS = themeCoursePOS;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getDisplayForm() {
        return displayForm;
    }

    public void setDisplayForm(int displayForm) {
        this.displayForm = displayForm;
    }


    /**
     * Course card: cover, name, kcal as an int, grade text, course time as a String, and two icon
     * fields.
     */
    public static class ThemeCourseBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String tagIcon;
        private String cover;
        private String name;
        /**
         * Whole number; fractional kcal cannot be held.
         */
        private int kcal;
        private String gradeDesc;
        /**
         * Time is text, not a number, so any arithmetic needs parsing first.
         */
        private String courseTime;
        private String icon;

        public String getTagIcon() {
            return tagIcon;
        }

        public void setTagIcon(String tagIcon) {
            this.tagIcon = tagIcon;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getKcal() {
            return kcal;
        }

        public void setKcal(int kcal) {
            this.kcal = kcal;
        }

        public String getGradeDesc() {
            return gradeDesc;
        }

        public void setGradeDesc(String gradeDesc) {
            this.gradeDesc = gradeDesc;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }
}
