/*
 * Declares the course model and its presenter. Each Model method returns an RxJava Observable of
 * BaseResponse, typed with a bean where the payload shape is fixed. The Presenter is bound to a
 * BaseView of BaseResponse and to this Model, and its entry points return void, so results go to
 * the view instead of being returned. Many presenter methods share a name with a Model request,
 * but several take different arguments or have no Model counterpart.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.cc.control.bean.DeviceNotifyBean;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CheapestBean;
import com.evvevik.common.bean.CoursePlanMainBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CoachBarrageDataBean;
import uni.UNIE7FC6F0.bean.CourseFilterBean;
import uni.UNIE7FC6F0.bean.CoursePlanListBean;
import uni.UNIE7FC6F0.bean.EquipmentNameBean;
import uni.UNIE7FC6F0.bean.LiveEquipmentIconBean;
import uni.UNIE7FC6F0.bean.PlanCalendarBean;

public interface CourseContract {
    /**
     * In map-taking requests the caller chooses the parameter names; typed observables, such as
     * the plan calendar and the filter lists, let subscribers read the payload without a cast.
     */
    interface Model extends BaseModel {
        Observable<BaseResponse> getCourseList(HashMap<String, Object> map);

        Observable<BaseResponse> getCourseListTheme(HashMap<String, Object> map);

        Observable<BaseResponse<List<CoursePlanMainBean>>> getCoursePlanInfoByDate(String param);

        Observable<BaseResponse<List<PlanCalendarBean>>> getPlanCalendar();

        Observable<BaseResponse<List<CourseFilterBean>>> queryCourse(String param);

        /**
         * Takes page and pageSize as separate ints, with dataPick and courseCustomerType as
         * strings; the presenter method of the same name has exactly this signature.
         */
        Observable<BaseResponse<CoursePlanListBean>> mainCoursePlanUserAssociatedPage(int page, int pageSize, String dataPick, String courseCustomerType);

        Observable<BaseResponse> getSubscribeCourse(HashMap<String, Object> map);

        Observable<BaseResponse> getAppointmentList(HashMap<String, Object> map);

        Observable<BaseResponse> getTrainData(HashMap<String, Object> map);

        Observable<BaseResponse> getThemePlanList(HashMap<String, Object> map);

        Observable<BaseResponse> unBind(HashMap<String, Object> map);

        /**
         * Takes courseId, playFrom, type and equipmentId, while the presenter's getCoursePlayInfo
         * takes course_id, is_purchase and plan_id, so its implementation has to map one set of
         * arguments onto the other.
         */
        Observable<BaseResponse> getCoursePlayInfo(String courseId, int playFrom, int type, String equipmentId);

        /**
         * The presenter's closeCoursePlayer takes its arguments in the same order: course id,
         * training time, time-out flag, type.
         */
        Observable<BaseResponse> closeCoursePlayer(String courseId, int trainingTime, int isTimeOut, int type);

        Observable<BaseResponse<CoachBarrageDataBean>> getCoachBarrageData(String coachId);

        Observable<BaseResponse> sendCoachBarrage(String coachId, String word, String currTime);

        Observable<BaseResponse> getBulletMessage(HashMap<String, Object> map);

        Observable<BaseResponse> postBulletMessage(HashMap<String, Object> map);

        Observable<BaseResponse> getCoachInfo(String coachId);

        Observable<BaseResponse> getCoachCourseList(HashMap<String, Object> map);

        Observable<BaseResponse> getFeedBackResultList(int drillRecordsId);

        Observable<BaseResponse<CheapestBean>> getVipPrice();

        Observable<BaseResponse> addTrainPlanRecords(String planId);

        Observable<BaseResponse<LiveEquipmentIconBean>> getEquipmentLiveIcon(String deviceId);

        Observable<BaseResponse<List<EquipmentNameBean>>> getEquipNameList();

        Observable<BaseResponse> sendUserEquipSort(String padId);

        Observable<BaseResponse> getCurseFeedBack(HashMap<String, Object> map);

        Observable<BaseResponse> shareDrill(HashMap<String, Object> map);

        Observable<BaseResponse> getUserInfo();

        Observable<BaseResponse> getMainTodayCourse(HashMap<String, Object> map);
    }

    /**
     * Every entry point returns void; each result has to reach the attached BaseView as a
     * BaseResponse.
     */
    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void mainCoursePlanUserAssociatedPage(int page, int pageSize, String dataPick, String courseCustomerType);

        public abstract void getMainTodayCourse(HashMap<String, Object> map);

        public abstract void getCurseFeedBack(HashMap<String, Object> map);

        public abstract void getCoursePlanInfoByDate(String dataPick);

        public abstract void getPlanCalendar();

        /**
         * getCourseList and getCoachCourseList add an int type that the Model requests of the same
         * name do not take.
         */
        public abstract void getCourseList(HashMap<String, Object> map, int type);

        public abstract void getCoachCourseList(HashMap<String, Object> map, int type);

        public abstract void queryCourse(String courseName);

        public abstract void getSubscribeCourse(HashMap<String, Object> map);

        public abstract void getCoachInfo(String coachId);

        public abstract void getAppointmentList(HashMap<String, Object> map);

        /**
         * The Model has no getThemeCourseList; the nearest name there is getCourseListTheme, and
         * both take a map.
         */
        public abstract void getThemeCourseList(HashMap<String, Object> map);

        public abstract void getTrainData(HashMap<String, Object> map);

        public abstract void getThemePlanList(HashMap<String, Object> map);

        public abstract void unBind(HashMap<String, Object> map);

        public abstract void getCoursePlayInfo(String course_id, int is_purchase, String plan_id);

        public abstract void closeCoursePlayer(String course_id, int time, int is_time_out, int type);
        /**
         * getDeviceLiveConfig, addTrainRecords and endTrainRecords have no counterpart in this
         * Model; addTrainRecords takes a DeviceNotifyBean and a playType instead of a map.
         */
        public abstract void getDeviceLiveConfig(String deviceId,String configKey);
        public abstract void addTrainRecords(DeviceNotifyBean bean,int playType);
        public abstract void endTrainRecords(HashMap<String,Object> map,int type);

        public abstract void getCoachBarrageData(String coachId);

        public abstract void sendCoachBarrage(String coachId, String content, String currTime);

        public abstract void getBulletMessage(HashMap<String, Object> map);

        /**
         * getLinkRatio also has no request in this Model.
         */
        public abstract void getLinkRatio(HashMap<String, Object> map);

        public abstract void postBulletMessage(HashMap<String, Object> map);

        public abstract void getFeedBackResultList(int drillRecordsId);


        public abstract void getVipPrice();

        public abstract void addTrainPlanRecords(String planId);


        public abstract void getEquipmentLiveIcon(String deviceId);

        public abstract void getEquipNameList();

        public abstract void sendUserEquipSort(String padId);
        public abstract void shareDrill(HashMap<String, Object> map);
        public abstract void getUserInfo();
    }
}
