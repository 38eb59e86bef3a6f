package uni.UNIE7FC6F0.view.equipment.enums;

/**
 * Type codes are strings and not contiguous, so compare them with equals(), not ==.
 */
public interface EquipmentType {
    String Spinning = "1";    //动感单车
    String Treadmill = "2";   //跑步机
    String Other = "3";       //其他设备 龙脉和BT邦桥
    String Technogym = "6";
    String Fasciagun = "9";       //筋膜枪
    String Rowing = "5";
    String Skipping = "10";

    String Heart = "100";       //HEART    第三方


    /***
     * 呼啦圈
     */
    String HulaHoop = "21";

    /**
     * 美容仪
     */
    String PhyllisRods="27";
}
