/*
 * Loads two paged lists for an events screen, ten items per page: current events and past
 * activities the user joined. Each request is built on the ApiEngine service, switched with
 * RxSchedulers.switchThread and registered with addDisposable. The unwrapped data goes to a
 * separate EventsContract callback for each list, and both lists report errors through onFail.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;
import uni.UNIE7FC6F0.bean.EventsBean;
import uni.UNIE7FC6F0.mvp.contract.EventsContract;
import uni.UNIE7FC6F0.net.BaseObserverFormat;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class EventsPresenter extends BasePresenter<EventsContract, BaseModel> {

    public EventsPresenter(EventsContract mView) {
        this.mView = mView;
    }

    /**
     * current is sent as given as the page value, with a fixed size of 10, so the caller keeps the
     * page counter; getData(3) sends current=3, size=10.
     */
    public void getData(int current) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", 10);

        addDisposable(ApiEngine.getInstance().getApiService().getEvents(map).compose(RxSchedulers.switchThread()).subscribeWith(
                new BaseObserverFormat<BaseResponse<EventsBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<EventsBean> response) {
                        mView.onEventsSuccess(response.getData());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);
                    }
                }
        ));
    }

    /**
     * Uses the same paging as getData, but current and the size of 10 go as separate arguments
     * instead of a map, and success goes to onParticipateSuccess.
     */
    public void getHistoryActivity(int current) {
        addDisposable(ApiEngine.getInstance().getApiService().getHistoryActivity(current, 10)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserverFormat<BaseResponse<ActivityTrainBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ActivityTrainBean> response) {
                        mView.onParticipateSuccess(response.getData());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);
                    }
                }));
    }
}
