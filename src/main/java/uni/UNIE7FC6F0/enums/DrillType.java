/*
 * Integer codes 0 to 2 for the three training modes.
 */
package uni.UNIE7FC6F0.enums;

public interface DrillType {
    //自由训练
    int FreeDrill = 0;
    //定时训练
    int DestinyTiming = 1;
    //计时计数
    int TimerCounter = 2;
}
