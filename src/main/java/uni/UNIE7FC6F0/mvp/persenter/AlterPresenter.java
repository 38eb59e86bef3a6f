/*
 * Sends one of two alter requests through AlterModel and passes the raw BaseResponse to a generic
 * BaseView, with errors going to onFail.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.AlterContract;
import uni.UNIE7FC6F0.mvp.model.AlterModel;
import uni.UNIE7FC6F0.net.BaseObserver;

public class AlterPresenter extends AlterContract.Presenter {

    /**
     * The presenter creates its own AlterModel, and callers supply only the view.
     */
    public AlterPresenter(BaseView<BaseResponse> mView) {
        mModel = new AlterModel();
        this.mView = mView;
    }


    /**
     * Any type other than 1, such as 0 or 2, takes the phone-data path; both paths share the same
     * callbacks, so the view can't tell which request answered.
     */
    @Override
    public void getData(HashMap<String, Object> map, int type) {
        // type 1 requests the code, otherwise the phone data
        addDisposable((type == 1 ? mModel.
                getAlterCode(map) : mModel.
                getDataPhone(map)).
                subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        mView.onSucceed(t);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mView.onFail(errorMsg);
                    }
                }));

    }
}
