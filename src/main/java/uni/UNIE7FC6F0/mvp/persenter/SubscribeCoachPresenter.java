/*
 * Presenter for a paged coach-subscription list and for unbinding. Each method sends its request
 * through the SubscribeCoachModel made in the constructor and forwards the raw response or error
 * message to the view. Neither reply gets a model number here, so both reach the same onSucceed
 * looking alike, apart from their content.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.SubscribeCoachContract;
import uni.UNIE7FC6F0.mvp.model.SubscribeCoachModel;
import uni.UNIE7FC6F0.net.BaseObserver;

public class SubscribeCoachPresenter extends SubscribeCoachContract.Presenter {
    /**
     * The model and the view are both set here, because every request needs mModel and every
     * callback needs mView.
     */
    public SubscribeCoachPresenter(BaseView<BaseResponse> mView) {
        mModel = new SubscribeCoachModel();
        this.mView = mView;
    }


    @Override
    public void getData(int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded unchanged. The reply keeps whatever model value it
        // arrived with.
        addDisposable(mModel.getData(pageNum, pageSize).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void unBind(HashMap<String, Object> map) {
        // The unbind parameters go to the model as given. The reply is not tagged, unlike most
        // presenters in this package.
        addDisposable(mModel.unBind(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

}
