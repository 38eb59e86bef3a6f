/*
 * Looks up heart-rate info for one equipment id through RateInfoModel and forwards the response or
 * the failure message to the view unchanged.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.RateInfoContract;
import uni.UNIE7FC6F0.mvp.model.RateInfoModel;
import uni.UNIE7FC6F0.net.BaseObserver;

public class RateInfoPresenter extends RateInfoContract.Presenter {


    public RateInfoPresenter(BaseView view) {
        mView = view;
        mModel = new RateInfoModel();
    }

    @Override
    public void getHeartRatInfo(String equipmentId) {

        // The equipment id is passed on without checks, and the subscription is handed to
        // addDisposable from the base presenter.
        addDisposable(mModel.getHeartRatInfo(equipmentId).subscribeWith(new BaseObserver<BaseResponse>() {


            @Override
            protected void onSuccess(BaseResponse response) {

                mView.onSucceed(response);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));


    }


}
