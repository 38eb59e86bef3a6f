package com.evvevik.common.bean;

import java.util.List;

public class PlanMainBean {

    /**
     * A primitive int, so it reads 0 when never set, unlike the String fields, which stay null.
     */
    private int vipType;
    private String themeName;
    private String themeCover;
    private String id;
    private String title;
    private String subtitle;
    private String equipmentTypeName;
    private String equipmentTypeIcon;
    private String mainFigure;
    /**
     * difficulty and planningCycle are strings, so any numeric use needs parsing by the caller.
     */
    private String difficulty;
    private String planningCycle;
    /**
     * Null until set. The getter returns the stored list without copying, so edits made through it
     * show in this bean.
     */
    private List<String> courseTagList;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeCover() {
        return themeCover;
    }

    public void setThemeCover(String themeCover) {
        this.themeCover = themeCover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public void setEquipmentTypeName(String equipmentTypeName) {
        this.equipmentTypeName = equipmentTypeName;
    }

    public String getEquipmentTypeIcon() {
        return equipmentTypeIcon;
    }

    public void setEquipmentTypeIcon(String equipmentTypeIcon) {
        this.equipmentTypeIcon = equipmentTypeIcon;
    }

    public String getMainFigure() {
        return mainFigure;
    }

    public void setMainFigure(String mainFigure) {
        this.mainFigure = mainFigure;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getPlanningCycle() {
        return planningCycle;
    }

    public void setPlanningCycle(String planningCycle) {
        this.planningCycle = planningCycle;
    }

    public List<String> getCourseTagList() {
        return courseTagList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list change this bean.
     */
    public void setCourseTagList(List<String> courseTagList) {
        this.courseTagList = courseTagList;
    }
}
