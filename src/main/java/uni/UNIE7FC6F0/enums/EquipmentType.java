/*
 * String codes for equipment kinds. The values are not contiguous (for example "4" has no entry),
 * and being Strings they must be compared with equals, not ==.
 */
package uni.UNIE7FC6F0.enums;

public interface EquipmentType {

    /**
     * 健身车
     */
    String Spinning = "1";

    /**
     * 跑步机
     */
    String Treadmill = "2";

    /**
     * 按摩枪
     */
    String Fasciagun = "9";

    /**
     * 其他
     */
    String Other = "3";

    /**
     * 划船器
     */
    String Rowing = "5";
    /**
     * 动感单车
     */
    String Technogym = "6";
    /**
     * 心率广播
     */
    String Heart = "100";
    /**
     * 跳绳
     */
    String Skipping = "10";
    /**
     * 呼啦圈
     */
    String HulaHoop = "21";
}
