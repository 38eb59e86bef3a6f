/*
 * View callbacks: onEventsSuccess delivers an EventsBean, and onParticipateSuccess delivers an
 * ActivityTrainBean.
 */
package uni.UNIE7FC6F0.mvp.contract;

import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;
import uni.UNIE7FC6F0.bean.EventsBean;

public interface EventsContract extends BaseView {
    void onEventsSuccess(EventsBean bean);
    void onParticipateSuccess(ActivityTrainBean bean);
}
