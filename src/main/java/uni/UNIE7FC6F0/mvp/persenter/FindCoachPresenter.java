/*
 * Pages through coaches ten at a time and sends a bind or unbind operation for a coach. Requests
 * are built directly on the ApiEngine service, switched with RxSchedulers.switchThread and tracked
 * with addDisposable. List data goes unwrapped to onSucceed, and errors from either call go to
 * onFail.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.FindCoachBean;
import uni.UNIE7FC6F0.net.BaseObserverFormat;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class FindCoachPresenter extends BasePresenter<BaseView<FindCoachBean>, BaseModel> {

    public FindCoachPresenter(BaseView mView) {
        this.mView = mView;
    }

    /**
     * current is sent as the page value with a fixed size of 10; getData(1) sends current=1,
     * size=10.
     */
    public void getData(int current) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", 10);

        addDisposable(ApiEngine.getInstance().getApiService().getFindCoach(map).compose(RxSchedulers.switchThread()).subscribeWith(
                new BaseObserverFormat<BaseResponse<FindCoachBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<FindCoachBean> response) {
                        mView.onSucceed(response.getData());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);
                    }
                }
        ));
    }

    /**
     * coachId and operation are sent as given. Only a failure is reported back through onFail, and
     * the successful response is not passed to the view.
     */
    public void unBind(String coachId, String operation) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("coachId", coachId);
        map.put("operation", operation);
        addDisposable(ApiEngine.getInstance().getApiService().unBind(map).compose(RxSchedulers.switchThread()).subscribeWith(
                new BaseObserverFormat<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);
                    }
                }));
    }
}
