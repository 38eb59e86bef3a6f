/*
 * Declares the user-info model and presenter: logout by type, file upload, changes sent as a
 * string map, name verification and feedback. Each Model request returns a BaseResponse
 * observable, and the void presenter methods deliver results to a BaseView.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface UserInfoContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> LoginOut(int type);

        Observable<BaseResponse> uploadFile(File headUrl);

        Observable<BaseResponse> getAlterData(HashMap<String, String> hashMap);

        Observable<BaseResponse> verifyName(HashMap<String, String> map);

        Observable<BaseResponse> feedBack(HashMap<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void LoginOut(int type);

        /**
         * Takes the string map used by getAlterData and the File used by uploadFile, plus a type;
         * no single Model request takes all three.
         */
        public abstract void getData(HashMap<String, String> map, File headUrl, int type);

        public abstract void verifyName(HashMap<String, String> map);
        /**
         * Takes an Object-valued map, like the Model's feedBack, unlike the String maps used
         * above.
         */
        public abstract void feedBack(HashMap<String, Object> map);
    }
}
