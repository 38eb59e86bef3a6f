package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.UserContract;
import uni.UNIE7FC6F0.mvp.model.UserModel;
import uni.UNIE7FC6F0.net.BaseObserver;

/**
 * description:我的. Every reply goes to the view as it came; the view tells them apart by their
 * data.
 */
public class UserPresenter extends UserContract.Presenter {

    public UserPresenter(BaseView<BaseResponse> mView) {
        mModel = new UserModel();
        this.mView = mView;
    }

    /**
     * type 1 is the user header (user info), type 2 the health data.
     */
    @Override
    public void getData(int type) {
        request(type == 1 ? mModel.getDataHeader() : mModel.getDataHealth());
    }

    @Override
    public void getMessageList(int page, int pageSize) {
        request(mModel.getMessageList(page, pageSize));
    }

    @Override
    public void getTrainData(HashMap<String, Object> map) {
        request(mModel.getTrainData(map));
    }

    /**
     * The contract's model has no device list call; nothing is requested.
     */
    @Override
    public void getDeviceList() {
    }

    @Override
    public void getMessageNum() {
        request(mModel.getMessageNum());
    }

    /**
     * The user's heart-rate strap of the given equipment type (100), its reply as it came.
     */
    @Override
    public void getHeartEquipment(int type) {
        request(mModel.getHeartEquipment(type));
    }

    private void request(Observable<BaseResponse> observable) {
        addDisposable(observable.subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }
}
