/*
 * Fetches one training rank by id and gives the view the unwrapped data through its own callback,
 * not through the shared onSucceed. Only the view is stored. The model type parameter is BaseModel
 * and no model is created, because the request goes straight to the ApiEngine API service.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ScuffleRankApiBean;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * The view type is the nested listener, so callbacks can call onTrainingRankLive as well as the
 * BaseView methods.
 */
public class ScuffleRankPresenter extends BasePresenter<ScuffleRankPresenter.ScuffleTrainingRankListener, BaseModel> {

    public ScuffleRankPresenter(ScuffleTrainingRankListener mView) {
        this.mView = mView;
    }

    public void getScuffleTrainingRank(String id) {
        // The thread switch is composed here because no model does it for this call.
        addDisposable(ApiEngine.getInstance().getApiService().getScuffleTrainingRank(id).compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<ScuffleRankApiBean>>() {

                    @Override
                    protected void onSuccess(BaseResponse<ScuffleRankApiBean> resp) {
                        // Only resp.getData() is passed on, so the listener never sees the
                        // response wrapper or a model number.
                        mView.onTrainingRankLive(resp.getData());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);
                    }
                }));
    }

    /**
     * This listener extends the raw BaseView, which is where the onFail used above comes from.
     */
    public interface ScuffleTrainingRankListener extends BaseView {
        void onTrainingRankLive(ScuffleRankApiBean scuffleRankApiBean);
    }
}
