/*
 * Holds three ids: a record id, a first-level type id and a second-level type id. All are strings
 * and stay null when the reply omits them.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class BindEquipmentBean implements Serializable {
    private String oneLevelTypeId;
    private String id;
    private String twoLevelTypeId;

    public String getOneLevelTypeId() {
        return oneLevelTypeId;
    }

    public void setOneLevelTypeId(String oneLevelTypeId) {
        this.oneLevelTypeId = oneLevelTypeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTwoLevelTypeId() {
        return twoLevelTypeId;
    }

    public void setTwoLevelTypeId(String twoLevelTypeId) {
        this.twoLevelTypeId = twoLevelTypeId;
    }

}
