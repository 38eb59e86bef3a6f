package uni.UNIE7FC6F0.event;

/**
 * 刷新计划详情
 */
public class EventRefreshPlanDetail {
}
