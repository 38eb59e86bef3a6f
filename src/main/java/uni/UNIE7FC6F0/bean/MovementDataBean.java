package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of ApiService.getEquipmentList. Its members are added together with the screens that read them.
 */
public class MovementDataBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
