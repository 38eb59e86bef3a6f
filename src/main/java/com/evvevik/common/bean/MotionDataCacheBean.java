/*
 * Holds one cached sport data push as plain fields with getters and setters. The full constructor
 * fills all seven fields in the order id, onlyId, sportId, requestId, bizType, json, creationTime.
 * The empty constructor leaves every field null.
 */
package com.evvevik.common.bean;

/**
 * One sport data push kept in the local database until the server has it, so it can be sent
 * again after a broken connection (table MOTION_DATA_CACHE_BEAN).
 */
public class MotionDataCacheBean {
    /**
     * A boxed Long rather than a long, so it can stay null, as the empty constructor leaves it.
     */
    private Long id;
    private String onlyId;
    private String sportId;
    private String requestId;
    private String bizType;
    /**
     * The payload is kept as raw text. This class neither parses nor checks it.
     */
    private String json;
    /**
     * A String, not a number, so any ordering by it depends on the text format that whoever sets
     * it uses.
     */
    private String creationTime;

    public MotionDataCacheBean() {
    }

    public MotionDataCacheBean(Long id, String onlyId, String sportId, String requestId, String bizType,
                               String json, String creationTime) {
        this.id = id;
        this.onlyId = onlyId;
        this.sportId = sportId;
        this.requestId = requestId;
        this.bizType = bizType;
        this.json = json;
        this.creationTime = creationTime;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getOnlyId() { return onlyId; }
    public void setOnlyId(String onlyId) { this.onlyId = onlyId; }
    public String getSportId() { return sportId; }
    public void setSportId(String sportId) { this.sportId = sportId; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getBizType() { return bizType; }
    public void setBizType(String bizType) { this.bizType = bizType; }
    public String getJson() { return json; }
    public void setJson(String json) { this.json = json; }
    public String getCreationTime() { return creationTime; }
    public void setCreationTime(String creationTime) { this.creationTime = creationTime; }
}
