/*
 * Fetches live-action data for one live session and one piece of equipment through
 * LiveActionModel. It passes the response, unchanged, or the failure message to the view.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.LiveActionContract;
import uni.UNIE7FC6F0.mvp.model.LiveActionModel;
import uni.UNIE7FC6F0.net.BaseObserver;

public class LiveActionPresenter extends LiveActionContract.Presenter {

    public LiveActionPresenter(BaseView<BaseResponse> view) {
        mModel = new LiveActionModel();
        mView = view;
    }


    @Override
    public void getLiveAction(int liveId, String equipmentId) {

        // Both ids go to the model as they are, with no checks here, and the subscription is
        // handed to addDisposable.
        addDisposable(mModel.getLiveAction(liveId, equipmentId).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {

                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String message) {
                mView.onFail(message);

            }
        }));
    }

}
