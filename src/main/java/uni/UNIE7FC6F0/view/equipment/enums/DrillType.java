/*
 * Integer codes for practice modes: free, timed target and counted target.
 */
package uni.UNIE7FC6F0.view.equipment.enums;

public interface DrillType {
    /***
     * 自由练习
     */
    int FreeDrill = 0;
    /***
     * 目标模式——定时
     */
    int DestinyTiming = 1;
    /***
     * 目标模式——计数
     */
    int TimerCounter = 2;
}
