/*
 * Carries a single flag, set in the constructor or later, telling the receiver whether going back
 * to today should also refresh the schedule date.
 */
package uni.UNIE7FC6F0.event;

public class EventBackToday {
    // 点击返回今日是否需要刷新日程日期
    private boolean isFreshDate;

    public EventBackToday(boolean data) {
        this.isFreshDate = data;
    }

    public boolean isFreshDate() {
        return isFreshDate;
    }

    public void isFreshDate(boolean freshDate) {
        this.isFreshDate = freshDate;
    }
}
