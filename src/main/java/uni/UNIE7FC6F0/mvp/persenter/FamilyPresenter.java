/*
 * Handles family membership requests: listing members, loading invites and cancelling a member by
 * user id. Each method asks FamilyModel for its stream and subscribes with a BaseObserver
 * registered through addDisposable. The whole BaseResponse goes to the one onSucceed callback, and
 * errors go to onFail. No model code is set on these responses, unlike LoginPresenter, so all
 * three results reach the view in the same shape.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.FamilyContract;
import uni.UNIE7FC6F0.mvp.model.FamilyModel;
import uni.UNIE7FC6F0.net.BaseObserver;

public class FamilyPresenter extends FamilyContract.Presenter {

    public FamilyPresenter(BaseView<BaseResponse> mView) {
        this.mModel = new FamilyModel();
        this.mView = mView;
    }

    @Override
    public void getFamilyList() {
        addDisposable(mModel.getFamilyList().subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getFamilyInvite() {
        addDisposable(mModel.getFamilyInvite().subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void cancelFamily(String userId) {
        addDisposable(mModel.cancelFamily(userId).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }
}
