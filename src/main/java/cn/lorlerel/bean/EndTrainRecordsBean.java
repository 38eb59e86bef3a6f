package cn.lorlerel.bean;

/**
 * Server answer to the end of a training: the id of the saved record.
 */
public class EndTrainRecordsBean {

    private String trainId;

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }
}
