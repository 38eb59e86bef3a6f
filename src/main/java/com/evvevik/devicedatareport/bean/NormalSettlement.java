/*
 * Carries the result of one training: ids, training type, settlement scene, rank, live-video match
 * settings, and nested increment, track, algorithm-evaluation and intervention data. It is a plain
 * mutable holder with no logic of its own. Getters return the fields as they are, and setters
 * assign them without checks. Nested objects are stored as the references the caller passes in, so
 * a later change to such an object is visible through this settlement. The int fields default to 0
 * and the object fields default to null until they are set.
 */
package com.evvevik.devicedatareport.bean;

import com.evvevik.common.bean.TrainDataBean;
import com.evvevik.common.bean.TrainingIncrementData;

public class NormalSettlement {

    /**
     * Starts at 0 rather than null, so a settlement that never sets this id reads back 0, although
     * the setter still accepts null.
     */
    Long deviceSportId = 0L;

    /**
     * 训练类型，0为大众康复训练，1为VR康复训练
     */
    int trainingType ;
    /**
     * Stored and returned as given, with no format or uniqueness check here.
     */
    String trainingRecordId;//每次训练生成一个bundleID

    /**
     * Increment data and track data come from the common bean package as two different types, and
     * both stay null until they are set.
     */
    TrainingIncrementData trainingIncrementData;
    TrainDataBean trainingTrackData;
    /**
     * 0为正常，1为异常2异常但被算法拯救回来
     */
    int trainingSettlementScene ;
    /**
     * 排名,null为未排名
     */
    String rank;
    /**
     * 视频比赛时长
     */
    Long liveVideoMatchDuration;
    /**
     * 是否进行视频直播排名 0代表不需要对视频流位置进行判定；1代表对视频流位置进行判定
     */
    int isCountLiveVideoRank;
    /**
     * 是否重连进入倒计时
     */
    int isReconnect;

    /**
     * 模拟结算算法质量评估
     */
    AlgorithmEvaluation algorithmEvaluation;
    /**
     * 自动干预汇总数据
     */
    InterventionSummary interventionSummary;

    public Long getDeviceSportId() {
        return deviceSportId;
    }

    public void setDeviceSportId(Long deviceSportId) {
        this.deviceSportId = deviceSportId;
    }

    /**
     * As a primitive, an unset value reads as 0, which cannot be told apart from an explicit 0.
     */
    public int getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(int trainingType) {
        this.trainingType = trainingType;
    }

    public String getTrainingRecordId() {
        return trainingRecordId;
    }

    public void setTrainingRecordId(String trainingRecordId) {
        this.trainingRecordId = trainingRecordId;
    }

    public TrainingIncrementData getTrainingIncrementData() {
        return trainingIncrementData;
    }

    public void setTrainingIncrementData(TrainingIncrementData trainingIncrementData) {
        this.trainingIncrementData = trainingIncrementData;
    }

    public TrainDataBean getTrainingTrackData() {
        return trainingTrackData;
    }

    public void setTrainingTrackData(TrainDataBean trainingTrackData) {
        this.trainingTrackData = trainingTrackData;
    }

    /**
     * Any int is accepted, and values outside the three documented scenes pass through unchanged.
     */
    public int getTrainingSettlementScene() {
        return trainingSettlementScene;
    }

    public void setTrainingSettlementScene(int trainingSettlementScene) {
        this.trainingSettlementScene = trainingSettlementScene;
    }

    public String getRank() {
        return rank;
    }

    /**
     * No format check: null keeps the unranked meaning, and any other string is stored exactly as
     * given.
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Unlike the int flags this field is a boxed Long, so it reads back null when no duration was
     * set.
     */
    public Long getLiveVideoMatchDuration() {
        return liveVideoMatchDuration;
    }

    public void setLiveVideoMatchDuration(Long liveVideoMatchDuration) {
        this.liveVideoMatchDuration = liveVideoMatchDuration;
    }

    public int getIsCountLiveVideoRank() {
        return isCountLiveVideoRank;
    }

    /**
     * Only 0 and 1 have a documented meaning, and this setter does not reject other values.
     */
    public void setIsCountLiveVideoRank(int isCountLiveVideoRank) {
        this.isCountLiveVideoRank = isCountLiveVideoRank;
    }

    public int getIsReconnect() {
        return isReconnect;
    }

    /**
     * Primitive flag, so it reads 0 unless set.
     */
    public void setIsReconnect(int isReconnect) {
        this.isReconnect = isReconnect;
    }

    public AlgorithmEvaluation getAlgorithmEvaluation() {
        return algorithmEvaluation;
    }

    public void setAlgorithmEvaluation(AlgorithmEvaluation algorithmEvaluation) {
        this.algorithmEvaluation = algorithmEvaluation;
    }

    public InterventionSummary getInterventionSummary() {
        return interventionSummary;
    }

    /**
     * Keeps the caller's object, not a copy; null is allowed and clears the summary.
     */
    public void setInterventionSummary(InterventionSummary interventionSummary) {
        this.interventionSummary = interventionSummary;
    }
}
