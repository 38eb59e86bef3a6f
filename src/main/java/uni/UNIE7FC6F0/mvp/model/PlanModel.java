/*
 * Implements PlanContract.Model with stateless wrappers around the plan, activity and pricing
 * endpoints of the shared API service. Each method obtains the service from
 * ApiEngine.getInstance(), passes its arguments straight through in the same order, and composes
 * the call with RxSchedulers.switchThread(). Most methods return a typed BaseResponse, so
 * presenters read data without casts. addCoursePlan, updateCoursePlan, getTrainList and exitPlan
 * return it raw. None checks ids, page numbers or map contents, so that is left to the caller.
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CheapestBean;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.bean.ActivityBindBean;
import uni.UNIE7FC6F0.bean.ActivityDetailRecordBean;
import uni.UNIE7FC6F0.bean.ActivityProgressDetailBean;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;
import uni.UNIE7FC6F0.bean.CoursePlanDetailBean;
import uni.UNIE7FC6F0.bean.PlanConsumptionBean;
import uni.UNIE7FC6F0.bean.PlanDateBean;
import uni.UNIE7FC6F0.bean.PlanSumBean;
import uni.UNIE7FC6F0.bean.SignUpSuccessBean;
import uni.UNIE7FC6F0.mvp.contract.PlanContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class PlanModel implements PlanContract.Model {

    /**
     * Calls the single-id courseTrainingPlan overload, not the four-argument one CourseModel uses.
     */
    @Override
    public Observable<BaseResponse<CoursePlanDetailBean>> courseTrainingPlan(String id) {
        return ApiEngine.getInstance().getApiService()
                .courseTrainingPlan(id)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Both addCoursePlan and updateCoursePlan forward a caller-built map untouched.
     */
    @Override
    public Observable<BaseResponse> addCoursePlan(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService()
                .addCoursePlan(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> updateCoursePlan(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService()
                .updateCoursePlan(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * The Boolean payload comes straight from the service; no default is supplied here if the data
     * is null.
     */
    @Override
    public Observable<BaseResponse<Boolean>> getCoursePlanMax() {
        return ApiEngine.getInstance().getApiService()
                .getCoursePlanMax()
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse<Boolean>> getPlanHasLive(String planId) {
        return ApiEngine.getInstance().getApiService()
                .getPlanHasLive(planId)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse<PlanDateBean>> getPlanCountDayAndMinDay(String id) {
        return ApiEngine.getInstance().getApiService()
                .getPlanCountDayAndMinDay(id)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Paging belongs to the caller: pageNum and pageSize pass through unchanged, so page 2 of size
     * 20 is sent as 2 and 20.
     */
    @Override
    public Observable<BaseResponse<PlanConsumptionBean>> getPlanConsumptionList(String planId, int pageNum, int pageSize) {
        return ApiEngine.getInstance().getApiService()
                .getPlanConsumptionList(planId,pageNum,pageSize)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Exposed as getPlanTrainSum but calls the getPlanSum endpoint.
     */
    @Override
    public Observable<BaseResponse<PlanSumBean>> getPlanTrainSum(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService()
                .getPlanSum(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Uses the same getTrainList endpoint as TrainRecordsModel.getTrainList.
     */
    @Override
    public Observable<BaseResponse> getTrainList(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService()
                .getTrainList(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * A sign-up response is typed to carry a SignUpSuccessBean.
     */
    @Override
    public Observable<BaseResponse<SignUpSuccessBean>> goSignUp(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService()
                .goSignUp(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * exitPlan takes only the plan id and returns an untyped response.
     */
    @Override
    public Observable<BaseResponse> exitPlan(String planId) {
        return ApiEngine.getInstance().getApiService()
                .exitPlan(planId)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Returns an ActivityBindBean for the activity id.
     */
    @Override
    public Observable<BaseResponse<ActivityBindBean>> signUpJudge(String id) {
        return ApiEngine.getInstance().getApiService()
                .signUpJudge(id)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Rank data is typed as ActivityProgressDetailBean and is keyed by a String id, as in
     * signUpJudge.
     */
    @Override
    public Observable<BaseResponse<ActivityProgressDetailBean>> getActivityRank(String id) {
        return ApiEngine.getInstance().getApiService()
                .getActivityRank(id)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * The argument order differs from getHistoryActivity: current and size come before the id and
     * must stay in that order.
     */
    @Override
    public Observable<BaseResponse<ActivityDetailRecordBean>> getActivityDetail(int current, int size, String id) {
        return ApiEngine.getInstance().getApiService()
                .getActivityDetail(current,size,id)
                .compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse<ActivityTrainBean>> getHistoryActivity(int current,int size) {
        return ApiEngine.getInstance().getApiService()
                .getHistoryActivity(current,size)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Calls getCheapestBean, a separate endpoint from CourseModel.getVipPrice, even though both
     * return CheapestBean.
     */
    @Override
    public Observable<BaseResponse<CheapestBean>> getCheapestOffer() {
        return ApiEngine.getInstance().getApiService()
                .getCheapestBean()
                .compose(RxSchedulers.switchThread());
    }

}
