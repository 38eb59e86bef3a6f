/*
 * User-centre presenter that uploads a file or changes profile data, logs out, checks a nickname
 * and sends feedback. Each method sends its request through the UserInfoModel and forwards the
 * response or error message to the view. feedBack first adds a shortened OS version string and the
 * device maker and model to the caller's map.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import android.os.Build;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.utils.HarmonyUtils;

import java.io.File;
import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.UserInfoContract;
import uni.UNIE7FC6F0.mvp.model.UserInfoModel;
import uni.UNIE7FC6F0.net.BaseObserver;

/**
 * description:个人中心
 */
public class UserInfoPresenter extends UserInfoContract.Presenter {

    /**
     * Sets the model and the view that every request below uses.
     */
    public UserInfoPresenter(BaseView<BaseResponse> mView) {
        mModel = new UserInfoModel();
        this.mView = mView;
    }

    @Override
    public void getData(HashMap<String, String> map, File file, int type) {
        // type 0 uploads the file and ignores the map. Any other type sends the map and ignores
        // the file. Neither reply gets a model number.
        addDisposable((type == 0 ? mModel.uploadFile(file) : mModel.getAlterData(map)).subscribeWith(new BaseObserver<BaseResponse>() {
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

    @Override
    public void LoginOut(int Type) {
        // Type is only passed to the model. The reply is tagged 1 whatever Type was.
        addDisposable(mModel.LoginOut(Type).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                t.setModel(1);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void verifyName(HashMap<String, String> nickName) {
        // The nickname check reply is tagged 70.
        addDisposable(mModel.verifyName(nickName).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                t.setModel(70);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void feedBack(HashMap<String, Object> map) {
        // Builds the Android release and SDK level into one string, such as "13 API:33".
        String ana = Build.VERSION.RELEASE + " API:" + Build.VERSION.SDK_INT;
        if (HarmonyUtils.isHarmonyOs()) {
            // On HarmonyOS the Harmony version is appended, which can push the string past the
            // length limit below.
            ana += " Hm:" + HarmonyUtils.getHarmonyVersion();
        }
        // Strings longer than 32 characters are cut to their first 30. For example, a 35-character
        // string becomes 30 characters, while a 32-character one is kept whole.
        if (ana.length() > 32) {
            ana = ana.substring(0, 30);
        }
        // Writes into the caller's map, so the caller's map gains these two keys.
        map.put("systemVersionNumber", ana);
        // Build.MANUFACTURER is a String, so adding the char ' ' joins the maker and model with a
        // space.
        map.put("phoneModel", Build.MANUFACTURER + ' ' + Build.MODEL);
        addDisposable(mModel.feedBack(map).subscribeWith(new BaseObserver<BaseResponse>() {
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
