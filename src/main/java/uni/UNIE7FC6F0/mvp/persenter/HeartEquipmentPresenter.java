/*
 * Turns view requests about heart-rate equipment into model calls and passes each result or error
 * message back to one BaseView. Each subscription is registered through addDisposable from the
 * base presenter. Since both requests reply through the same onSucceed, the model value set on
 * each response is what lets the view tell the two kinds of reply apart.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import java.util.HashMap;

import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.HeartEquipmentContract;
import uni.UNIE7FC6F0.mvp.model.HeartEquipmentModel;
import uni.UNIE7FC6F0.net.BaseObserver;

public class HeartEquipmentPresenter extends HeartEquipmentContract.Presenter {

    public HeartEquipmentPresenter(BaseView<BaseResponse> view) {
        mModel = new HeartEquipmentModel();
        mView = view;

    }

    @Override
    public void getTrainList(HashMap<String, Object> param) {

        addDisposable(mModel.getTrainList(param).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // A fixed 65 marks train-list replies, while bind replies get the caller's type
                // instead, so the view can branch on the model value.
                baseResponse.setModel(65);
                mView.onSucceed(baseResponse);

            }

            @Override
            protected void onFailure(String message) {
                mView.onFail(message);
            }
        }));

    }


    @Override
    public void bindHeartEquipment(HashMap<String, Object> param,int type) {

        addDisposable(mModel.bindHeartEquipment(param).subscribeWith(new BaseObserver<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response) {
                // The type given by the caller is copied onto the response unchanged, so any
                // value, including 65, is passed through as it is.
                response.setModel(type);
                mView.onSucceed(response);

            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }


}
