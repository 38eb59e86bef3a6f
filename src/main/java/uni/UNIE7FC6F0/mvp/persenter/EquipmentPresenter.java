package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.AdvertBean;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * Has no model: the constructor sets only the view, so every request goes straight through
 * ApiEngine.
 */
public class EquipmentPresenter extends BasePresenter<BaseView<BaseResponse>, BaseModel> {

    public EquipmentPresenter(BaseView<BaseResponse> mView) {
        this.mView = mView;
    }

    public void getMainEquipment(int type, int isVip) {
    }

    public void getAdvert(String position) {
        // Same request and the same reply code 1000 as CoursePresenter.getAdvert.
        addDisposable(ApiEngine.getInstance().getApiService().getAdvert("lanvoria_app", position)
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<AdvertBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<AdvertBean> response) {
                        response.setModel(1000);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail(e);
                    }
                }));
    }
}
