/*
 * Declares the presenter and model pair behind web page actions: sharing a drill or activity, user
 * sharing, collecting or cancelling a course, course feedback and its points, and the challenge
 * entrance lookup. Map arguments carry the request fields as key-value pairs.
 */
package uni.UNIE7FC6F0.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityBindBean;

public interface WebContract {

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, WebContract.Model> {

        public abstract void shareDrill(HashMap<String, Object> map);

        /**
         * The model counterpart of this method is named getCancelCollectCourse.
         */
        public abstract void getCancelOrCollectCourse(HashMap<String, Object> map);
        public abstract void getCurseFeedBack(HashMap<String, Object> map);
        public abstract void curseFeedBackPoint(HashMap<String, Object> map);
        public abstract void getUserShare(HashMap<String, Object> map);
        public abstract void shareActivity(HashMap<String, Object> map);


        public abstract void getChallengeEntranceAddress(String challengeId);

    }


    interface Model extends BaseModel {

        Observable<BaseResponse> shareDrill(HashMap<String, Object> map);
        Observable<BaseResponse> curseFeedBackPoint(HashMap<String, Object> map);

        Observable<BaseResponse> getCurseFeedBack(HashMap<String, Object> map);

        Observable<BaseResponse> getUserShare(HashMap<String, Object> map);

        Observable<BaseResponse> shareActivity(HashMap<String, Object> map);

        Observable<BaseResponse> getCancelCollectCourse(HashMap<String, Object> map);

        /**
         * Only this call has a typed result, giving an ActivityBindBean in the response data.
         */
        Observable<BaseResponse<ActivityBindBean>> getChallengeEntranceAddress(String challengeId);


    }

}
