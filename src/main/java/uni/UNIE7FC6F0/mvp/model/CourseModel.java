/*
 * Implements CourseContract.Model as a stateless set of one-line network calls covering courses,
 * coach data, bullet messages, training plans and equipment lists. Every method looks up
 * ApiEngine.getInstance().getApiService() on each call, invokes one endpoint with its arguments
 * unchanged, and composes the result with RxSchedulers.switchThread() before handing the
 * Observable to the caller. Nothing is validated or cached here, so map keys, ids and time values
 * must already be in the form the service expects. Methods returning a raw BaseResponse leave the
 * payload untyped, while the generic ones fix its data type.
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CheapestBean;
import com.evvevik.common.bean.CoursePlanMainBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.bean.CoachBarrageDataBean;
import uni.UNIE7FC6F0.bean.CourseFilterBean;
import uni.UNIE7FC6F0.bean.CoursePlanListBean;
import uni.UNIE7FC6F0.bean.EquipmentNameBean;
import uni.UNIE7FC6F0.bean.LiveEquipmentIconBean;
import uni.UNIE7FC6F0.bean.PlanCalendarBean;
import uni.UNIE7FC6F0.mvp.contract.CourseContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class CourseModel implements CourseContract.Model {
    /**
     * Uses getVipPrice, a different endpoint from PlanModel.getCheapestOffer, although both yield
     * a CheapestBean response.
     */
    @Override
    public Observable<BaseResponse<CheapestBean>> getVipPrice() {
        return ApiEngine.getInstance().getApiService().getVipPrice()
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Delegates to getNewCourseList rather than to an endpoint named getCourseList.
     */
    @Override
    public Observable<BaseResponse> getCourseList(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getNewCourseList(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getCoachCourseList(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getCoachCourseList(hashMap).compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getAppointmentList(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getAppointmentList(hashMap).compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getBulletMessage(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getBulletMessage(hashMap).compose(RxSchedulers.switchThread());
    }

    /**
     * Sends through uploadBulletMessage; getBulletMessage above is the matching read.
     */
    @Override
    public Observable<BaseResponse> postBulletMessage(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().uploadBulletMessage(hashMap).compose(RxSchedulers.switchThread());
    }

    /**
     * Passes the four values by position, so their order must match the service signature: course
     * id, start time, current time, then uuid.
     */
    @Override
    public Observable<BaseResponse> getCoursePlayInfo(String courseId, int startTime, int currentTime, String uuid) {
        return ApiEngine.getInstance().getApiService().getCoursePlayInfo(courseId, startTime, currentTime, uuid)
                .compose(RxSchedulers.switchThread());
    }
    /**
     * Has the same shape as getCoursePlayInfo, except that the last argument is an int type
     * instead of a uuid; no conversion of the times happens here.
     */
    @Override
    public Observable<BaseResponse> closeCoursePlayer(String courseId, int startTime, int currentTime, int type) {
        return ApiEngine.getInstance().getApiService().closeCoursePlayer(courseId, startTime, currentTime,type)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getSubscribeCourse(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getSubscribeCourse(hashMap).compose(RxSchedulers.switchThread());

    }

    @Override
    public Observable<BaseResponse> getCoachInfo(String coachId) {
        return ApiEngine.getInstance().getApiService().getCoachInfo(coachId).compose(RxSchedulers.switchThread());

    }

    /**
     * Uses the same unBind endpoint as SubscribeCoachModel.unBind.
     */
    @Override
    public Observable<BaseResponse> unBind(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().unBind(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * TrainRecordsModel and UserModel also expose getTrainData with the same map argument.
     */
    @Override
    public Observable<BaseResponse> getTrainData(HashMap<String, Object> hashMap) {

        return ApiEngine.getInstance().getApiService().getTrainData(hashMap).compose(RxSchedulers.switchThread());
    }

    /**
     * Maps to getThemeCourseList; getThemePlanList below is the plan counterpart.
     */
    @Override
    public Observable<BaseResponse> getCourseListTheme(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getThemeCourseList(hashMap).compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> getThemePlanList(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getThemePlanList(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Uses the same shareDrill endpoint that TrainRecordsModel offers.
     */
    @Override
    public Observable<BaseResponse> shareDrill(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().shareDrill(hashMap).compose(RxSchedulers.switchThread());
    }

    /**
     * Takes the course id as an int, unlike every other id parameter in this class, which is a
     * String.
     */
    @Override
    public Observable<BaseResponse> getFeedBackResultList(int courseId) {
        return ApiEngine.getInstance().getApiService().getFeedBackResultList(courseId)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> addTrainPlanRecords(String planId) {
        return ApiEngine.getInstance().getApiService().addTrainPlanRecords(planId).compose(RxSchedulers.switchThread());
    }

    /**
     * Named getCurseFeedBack but calls curseFeedBack; the name must stay as the contract declares
     * it.
     */
    @Override
    public Observable<BaseResponse> getCurseFeedBack(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().curseFeedBack(hashMap).compose(RxSchedulers.switchThread());
    }

    /**
     * Delegates to getLiveCourse despite the method name.
     */
    @Override
    public Observable<BaseResponse> getMainTodayCourse(HashMap<String, Object> hashMap) {
        return ApiEngine.getInstance().getApiService().getLiveCourse(hashMap).compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse<LiveEquipmentIconBean>> getEquipmentLiveIcon(String livePlanId) {
        return ApiEngine.getInstance().getApiService().getEquipmentIcon(livePlanId).compose(RxSchedulers.switchThread());
    }

    /**
     * Uses the same getUserInfo endpoint that UserModel.getDataHeader calls.
     */
    @Override
    public Observable<BaseResponse> getUserInfo() {
        return ApiEngine.getInstance().getApiService().getUserInfo().compose(RxSchedulers.switchThread());

    }

    /**
     * Returns the CourseFilterBean list for the given category string, typed so callers need no
     * cast.
     */
    @Override
    public Observable<BaseResponse<List<CourseFilterBean>>> queryCourse(String category) {
        return ApiEngine.getInstance().getApiService().queryCourse(category)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Delegates to the four-argument courseTrainingPlan, an overload distinct from the single-id
     * version PlanModel uses. Arguments go through in the order status, chooseMonth, equipmentId,
     * courseTypeId.
     */
    @Override
    public Observable<BaseResponse<CoursePlanListBean>> mainCoursePlanUserAssociatedPage(int status, int chooseMonth, String equipmentId, String courseTypeId) {
        return ApiEngine.getInstance().getApiService().courseTrainingPlan(status, chooseMonth, equipmentId, courseTypeId)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * The trainDate string is passed as is, so its format is whatever the service accepts.
     */
    @Override
    public Observable<BaseResponse<List<CoursePlanMainBean>>> getCoursePlanInfoByDate(String trainDate) {
        return ApiEngine.getInstance().getApiService().getCoursePlanInfoByDate(trainDate)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse<List<PlanCalendarBean>>> getPlanCalendar() {
        return ApiEngine.getInstance().getApiService().getPlanCalendar()
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse<CoachBarrageDataBean>> getCoachBarrageData(String courseId) {
        return ApiEngine.getInstance().getApiService().getCoachBarrageData(courseId)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Sending a barrage takes offsetTime as a String, not as the ints the player calls above use.
     */
    @Override
    public Observable<BaseResponse> sendCoachBarrage(String courseId, String barrage, String offsetTime) {
        return ApiEngine.getInstance().getApiService().sendCoachBarrage(courseId,barrage,offsetTime)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse<List<EquipmentNameBean>>> getEquipNameList() {
        return ApiEngine.getInstance().getApiService().getEquipNameList()
                .compose(RxSchedulers.switchThread());
    }

    /**
     * The whole equipment order travels as one pre-built string, and building it is the caller's
     * job.
     */
    @Override
    public Observable<BaseResponse> sendUserEquipSort(String sortString) {
        return ApiEngine.getInstance().getApiService().sendUserEquipSort(sortString)
                .compose(RxSchedulers.switchThread());
    }

}
