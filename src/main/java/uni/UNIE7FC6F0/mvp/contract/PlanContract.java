/*
 * Declares the training-plan and activity model and its presenter. Most Model requests return an
 * Observable typed with a specific bean (plan detail, date range, sums, activity records, rank,
 * consumption, sign-up), and a few return a raw BaseResponse. Each request has a void presenter
 * method with the same name and argument types, so results go to the attached BaseView instead of
 * being returned.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CheapestBean;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityBindBean;
import uni.UNIE7FC6F0.bean.ActivityDetailRecordBean;
import uni.UNIE7FC6F0.bean.ActivityProgressDetailBean;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;
import uni.UNIE7FC6F0.bean.CoursePlanDetailBean;
import uni.UNIE7FC6F0.bean.PlanConsumptionBean;
import uni.UNIE7FC6F0.bean.PlanDateBean;
import uni.UNIE7FC6F0.bean.PlanSumBean;
import uni.UNIE7FC6F0.bean.SignUpSuccessBean;

public interface PlanContract {
    interface Model extends BaseModel {
        Observable<BaseResponse<CoursePlanDetailBean>> courseTrainingPlan(String id);

        Observable<BaseResponse> getTrainList(HashMap<String, Object> map);

        Observable<BaseResponse> addCoursePlan(HashMap<String, Object> map);

        Observable<BaseResponse<PlanDateBean>> getPlanCountDayAndMinDay(String id);

        Observable<BaseResponse<PlanSumBean>> getPlanTrainSum(HashMap<String, Object> map);

        Observable<BaseResponse> updateCoursePlan(HashMap<String, Object> map);

        /**
         * Takes page before pageSize, while getPlanConsumptionList takes size before page, so
         * check the order when calling either one.
         */
        Observable<BaseResponse<ActivityTrainBean>> getHistoryActivity(int page, int pageSize);

        Observable<BaseResponse<SignUpSuccessBean>> goSignUp(HashMap<String, Object> map);

        /**
         * isCheck is passed as a String, not a boolean, together with the activity id and the
         * page.
         */
        Observable<BaseResponse<ActivityDetailRecordBean>> getActivityDetail(int activityId, int page, String isCheck);

        Observable<BaseResponse<ActivityProgressDetailBean>> getActivityRank(String id);

        Observable<BaseResponse<CheapestBean>> getCheapestOffer();

        /**
         * getPlanHasLive and getCoursePlanMax carry a Boolean payload, so subscribers read a
         * yes-or-no answer from the response data.
         */
        Observable<BaseResponse<Boolean>> getPlanHasLive(String planId);

        Observable<BaseResponse<Boolean>> getCoursePlanMax();

        /**
         * The order is id, size, page: page 2 with 10 per page is (id, 10, 2), not (id, 2, 10).
         */
        Observable<BaseResponse<PlanConsumptionBean>> getPlanConsumptionList(String id, int size, int page);

        Observable<BaseResponse> exitPlan(String id);

        Observable<BaseResponse<ActivityBindBean>> signUpJudge(String id);

    }

    /**
     * Parameter names differ from the Model in places, such as activityId for getActivityRank and
     * signUpJudge, but the types match.
     */
    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void courseTrainingPlan(String id);

        public abstract void getTrainList(HashMap<String, Object> map);

        public abstract void addCoursePlan(HashMap<String, Object> map);

        public abstract void getPlanCountDayAndMinDay(String id);

        public abstract void getPlanTrainSum(HashMap<String, Object> map);

        public abstract void updateCoursePlan(HashMap<String, Object> map);

        public abstract void getHistoryActivity(int page, int pageSize);

        public abstract void goSignUp(HashMap<String, Object> map);

        public abstract void getActivityDetail(int activityId, int page, String isCheck);
        public abstract void getActivityRank(String activityId);

        public abstract void getCheapestOffer();

        public abstract void getPlanHasLive(String planId);

        public abstract void getCoursePlanMax();

        public abstract void getPlanConsumptionList(String planId, int size, int page);

        public abstract void exitPlan(String id);
        public abstract void  signUpJudge(String activityId);

    }
}
