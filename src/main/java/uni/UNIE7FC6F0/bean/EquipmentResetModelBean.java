/*
 * Two package-private string fields with no accessors, both starting as empty strings rather than
 * null.
 */
package uni.UNIE7FC6F0.bean;

public class EquipmentResetModelBean {
    String model = "";
    String deviceTye = "";
}
