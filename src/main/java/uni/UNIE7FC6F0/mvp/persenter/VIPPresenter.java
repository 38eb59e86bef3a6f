/*
 * Forwards VIP and payment requests to VIPModel: data for a price, user info, pay number, pay, pay
 * results, VIP info and VIP records. Each response or failure message is reported to one BaseView,
 * so the view has to tell replies apart by their content. Only getUserInfo does more than forward,
 * saving the user on the App singleton first. Each subscription is handed to addDisposable from
 * the base presenter.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import uni.UNIE7FC6F0.App;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.UserInfoBean;
import uni.UNIE7FC6F0.mvp.contract.VIPContract;
import uni.UNIE7FC6F0.mvp.model.VIPModel;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class VIPPresenter extends VIPContract.Presenter {


    public VIPPresenter(BaseView<BaseResponse> view) {
        mModel = new VIPModel();
        mView = view;

    }

    @Override
    public void getData(int price) {


        // The price goes to the model's getDataList unchanged.
        addDisposable(mModel.getDataList(price).subscribeWith(new BaseObserver<BaseResponse>() {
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


    @Override
    public void getUserInfo() {
        addDisposable(mModel.getUserInfo().subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {

                // Only a status of 200 stores the user and notifies the view; a successful call
                // with any other status, such as 401, produces no callback at all.
                if (response.getStatus() == 200) {
                    // The user is stored on App before onSucceed runs, so any App lookup made
                    // inside onSucceed already finds the new user.
                    App.getInstance().setUserInfoBean((UserInfoBean) response.getData());

                    mView.onSucceed(response);

                }

            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getPayNumber(String params) {

        addDisposable(mModel.getPayNumber(params).subscribeWith(new BaseObserver<BaseResponse>() {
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


    @Override
    public void getPay(HashMap<String, Object> param) {

        // This is the one call here that applies RxSchedulers.switchThread itself; the other calls
        // subscribe to the model's stream as it is returned.
        addDisposable(mModel.getPay(param).compose(RxSchedulers.<BaseResponse>switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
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


    @Override
    public void getResult(String payParams, Activity activity) {

        // The Activity goes to the model together with the pay parameters, and the reply is typed
        // as a map of strings.
        addDisposable(mModel.getPayResult(payParams,activity).subscribeWith(new BaseObserver<BaseResponse<Map<String, String>>>() {
            @Override
            protected void onSuccess(BaseResponse<Map<String, String>> response) {
                mView.onSucceed(response);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));


    }

    @Override
    public void getVipInfo() {

        // VIP info replies reach the same onSucceed as every other call here, with no marker set
        // on them.
        addDisposable(mModel.getVipInfo().subscribeWith(new BaseObserver<BaseResponse>() {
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

    @Override
    public void getVipRecordsList(HashMap<String, Object> param) {

        addDisposable(mModel.getVipRecordsList(param).subscribeWith(new BaseObserver<BaseResponse>() {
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

    @Override
    public void getPayResult(String orderId) {

        // This model overload of getPayResult takes only an order id, unlike the Activity-based
        // one used by getResult.
        addDisposable(mModel.getPayResult(orderId).subscribeWith(new BaseObserver<BaseResponse>() {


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
