/*
 * Sends course, training, plan, bullet-message, advert and device-config requests and hands each
 * result to a single BaseView. Every method builds or forwards parameters, subscribes a
 * BaseObserver to an Rx source, and registers that subscription through addDisposable. The source
 * comes either from the CourseModel created in the constructor or straight from the ApiEngine
 * service; the ApiEngine calls compose RxSchedulers.switchThread() themselves. On success most
 * methods stamp the BaseResponse with an integer model code through setModel before calling
 * mView.onSucceed. On failure most pass the error text to mView.onFail, while a few replace it
 * with a fixed label or stay silent. Calls return at once, and replies arrive in whatever order
 * the network delivers them.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import android.text.TextUtils;

import com.cc.control.bean.DeviceNotifyBean;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CheapestBean;
import com.evvevik.common.bean.CoursePlanMainBean;
import com.evvevik.common.bean.CourseTrainBean;
import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.common.bean.TrainingFinishEvent;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseView;
import com.evvevik.common.bean.AdvertBean;
import uni.UNIE7FC6F0.bean.BannerBean;
import uni.UNIE7FC6F0.bean.CoachBarrageDataBean;
import uni.UNIE7FC6F0.bean.CourseFilterBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.bean.EquipmentName;
import uni.UNIE7FC6F0.bean.DrillBean;
import uni.UNIE7FC6F0.bean.CoursePlanListBean;
import uni.UNIE7FC6F0.bean.CourseRecommendForUBean;
import uni.UNIE7FC6F0.bean.LiveEquipmentIconBean;
import uni.UNIE7FC6F0.bean.PlanCalendarBean;
import uni.UNIE7FC6F0.bean.ScuffleDataBean;
import uni.UNIE7FC6F0.mvp.contract.CourseContract;
import uni.UNIE7FC6F0.mvp.model.CourseModel;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.BaseObserverFormat;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * Extends the contract's Presenter, from which the mModel and mView fields and the addDisposable
 * method used throughout come, as none of them is declared here.
 */
public class CoursePresenter extends CourseContract.Presenter {

    /**
     * A new CourseModel is created for each presenter. The view has to be given here because every
     * callback calls mView without a null check.
     */
    public CoursePresenter(BaseView<BaseResponse> mView) {
        mModel = new CourseModel();
        this.mView = mView;
    }

    @Override
    public void getCourseList(HashMap<String, Object> map, int type) {
        // The environment flag is read from shared preferences on every call and defaults to 0
        // when unset. When EnvUtil says it should be marked, isTra=1 is written into the caller's
        // own map, so a map that is reused later keeps the flag.
        int env = SPUtils.getIntValue("sp_judge_env", 0);
        if (EnvUtil.INSTANCE.shouldMarkPreview(env)) {
            map.put("isTra", 1);
        }
        // The Rx chain comes from the model unchanged, and the subscription is handed to
        // addDisposable.
        addDisposable(mModel.getCourseList(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The caller chooses the tag: a call with type 3 reaches onSucceed tagged 3.
                baseResponse.setModel(type);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void getCoachCourseList(HashMap<String, Object> map, int type) {
        addDisposable(mModel.getCoachCourseList(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // As in getCourseList, the caller's type becomes the model code, but no isTra flag
                // is added here.
                baseResponse.setModel(type);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void getAppointmentList(HashMap<String, Object> map) {
        addDisposable(mModel.getAppointmentList(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Appointment lists always carry tag 5, whatever the map contains.
                baseResponse.setModel(5);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void getSubscribeCourse(HashMap<String, Object> map) {
        addDisposable(mModel.getSubscribeCourse(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Subscribed-course replies are tagged 8.
                baseResponse.setModel(8);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void getCoachInfo(String coachId) {
        addDisposable(mModel.getCoachInfo(coachId).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The coach id goes to the model as a plain string, and the reply is tagged 36.
                baseResponse.setModel(36);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void unBind(HashMap<String, Object> map) {
        addDisposable(mModel.unBind(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The tag 9 is fixed here, whereas EquipmentPresenter's unbind lets the caller
                // pass the tag in.
                baseResponse.setModel(9);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void getTrainData(HashMap<String, Object> map) {
        addDisposable(mModel.getTrainData(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Training data replies are tagged 10.
                baseResponse.setModel(10);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void getThemeCourseList(HashMap<String, Object> map) {
        // The model method is getCourseListTheme, and its reply is tagged 32.
        addDisposable(mModel.getCourseListTheme(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                baseResponse.setModel(32);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void getThemePlanList(HashMap<String, Object> map) {
        addDisposable(mModel.getThemePlanList(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Theme plan lists are tagged 81.
                baseResponse.setModel(81);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void shareDrill(HashMap<String, Object> map) {
        addDisposable(mModel.shareDrill(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Share replies are tagged 23.
                baseResponse.setModel(23);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void getFeedBackResultList(int model) {
        // The argument is only a request parameter, so the reply is always tagged 33 whatever
        // value was passed; for example, getFeedBackResultList(2) still arrives as 33.
        addDisposable(mModel.getFeedBackResultList(model).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                baseResponse.setModel(33);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    /***
     * start running api
     */
    @Override
    public void addTrainRecords(DeviceNotifyBean bean, int type) {
        // This goes directly to the ApiEngine service instead of the model, so the thread switch
        // is composed here, and the DeviceNotifyBean is passed to the service unchanged.
        addDisposable(ApiEngine.getInstance().getApiService().addTrainRecords(bean).compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // On success the caller's type is echoed as the tag, for example 104.
                        baseResponse.setModel(type);
                        mView.onSucceed(baseResponse);
                    }

                    @Override
                    protected void onFailure(String e) {
                        // The server's error text is dropped here. Type 104 reports
                        // BEFORE_TRAIN_RECORDS, and every other type reports TARGET_TRAIN.
                        if (type==104){
                            mView.onFail("BEFORE_TRAIN_RECORDS");
                        } else {
                            mView.onFail("TARGET_TRAIN");
                        }
                    }
                }));
    }

    /***
     * end running api
     */
    @Override
    public void endTrainRecords(HashMap<String, Object> hashMap, int model) {
        // The map goes straight to the ApiEngine service, with the thread switch composed here.
        addDisposable(ApiEngine.getInstance().getApiService().endTrainRecords(hashMap).compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The map must contain an equipmentId entry. Its toString value goes into
                        // a TrainingFinishEvent, which is posted on the default EventBus before
                        // the view is told, and a missing key would throw inside this success
                        // callback.
                        EventBus.getDefault().post(new TrainingFinishEvent(hashMap.get("equipmentId").toString(), true));
                        baseResponse.setModel(model);
                        mView.onSucceed(baseResponse);
                    }

                    @Override
                    protected void onFailure(String e) {
                        // Model 103 fails as endTrainRecords and any other model as
                        // unFinishTrainRecords. The original error text is not passed on.
                        if (model==103) {
                            mView.onFail("endTrainRecords");
                        } else {
                            mView.onFail("unFinishTrainRecords");
                        }
                    }
                }));
    }

    /***
     * 获取连接比例,仅在状态为200时回调
     */
    @Override
    public void getLinkRatio(HashMap<String, Object> hashMap) {
        addDisposable(ApiEngine.getInstance().getApiService().getLinkRatio(hashMap).compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The tag is set before the status test, so a non-200 reply is tagged 108
                        // but never delivered.
                        baseResponse.setModel(108);
                        if (baseResponse.getStatus() == 200) {
                            mView.onSucceed(baseResponse);
                        }
                    }

                    // Failures are swallowed, so the view hears nothing either when the request
                    // fails or when the status is not 200.
                    @Override
                    protected void onFailure(String e) {
                    }
                }));
    }

    @Override
    public void addTrainPlanRecords(String map) {
        // No model code is set and failures are ignored, so the view only ever sees successful
        // replies, and these go out untagged.
        addDisposable(mModel.addTrainPlanRecords(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {

            }
        }));
    }

    @Override
    public void getBulletMessage(HashMap<String, Object> map) {
        addDisposable(mModel.getBulletMessage(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Fetched bullet messages are tagged 72.
                baseResponse.setModel(72);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String errorMessage) {
                mView.onFail(errorMessage);
            }
        }));
    }

    @Override
    public void postBulletMessage(HashMap<String, Object> map) {
        // This is subscribed with BaseObserverFormat rather than BaseObserver, unlike the other
        // requests in this class, and the reply is tagged 702.
        addDisposable(mModel.postBulletMessage(map).subscribeWith(new BaseObserverFormat<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                baseResponse.setModel(702);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String errorMessage) {
                mView.onFail(errorMessage);
            }
        }));
    }

    @Override
    public void getMainTodayCourse(HashMap<String, Object> map) {
        // As in getCourseList, the caller's map gains isTra=1 when EnvUtil marks the stored
        // environment.
        int env = SPUtils.getIntValue("sp_judge_env", 0);
        if (EnvUtil.INSTANCE.shouldMarkPreview(env)) {
            map.put("isTra", 1);
        }
        addDisposable(mModel.getMainTodayCourse(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Today's course reply is tagged 1.
                baseResponse.setModel(1);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }


    @Override
    public void getCoursePlayInfo(String courseId, int type, String modelId) {
        // The second model argument is always 1, while type and modelId are passed through
        // unchanged.
        addDisposable(mModel.getCoursePlayInfo(courseId, 1, type,modelId).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // modelId must not be null, because isEmpty is called on it. An empty id tags the
                // reply 35 and any other id tags it 351; for example, "" gives 35 and "7" gives
                // 351.
                if (modelId.isEmpty()){
                    baseResponse.setModel(35);
                } else{
                    baseResponse.setModel(351);
                }
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                // Every failure is reported as the fixed label COURSE_TRAIN_INFO, and the error
                // text is dropped.
                mView.onFail("COURSE_TRAIN_INFO");
            }
        }));
    }

    /***
     * 关闭课程播放接口
     */
    @Override
    public void closeCoursePlayer(String courseId, int videoTimeLength, int type, int coursePlaySecond) {
        // Not registered through addDisposable, and errors are ignored. The view is never told the
        // outcome.
        mModel.closeCoursePlayer(courseId, videoTimeLength, type, coursePlaySecond).subscribe(response -> { }, throwable -> { });
    }

    /***
     * 课程评价接口
     */
    @Override
    public void getCurseFeedBack(HashMap<String, Object> hashMap) {
        addDisposable(mModel.getCurseFeedBack(hashMap).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Course feedback replies are tagged 30.
                baseResponse.setModel(30);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }


    /***
     * 获取设备直播图标
     */
    @Override
    public void getEquipmentLiveIcon(String equipId) {
        // The observer is typed with LiveEquipmentIconBean, and the reply is tagged 48.
        addDisposable(mModel.getEquipmentLiveIcon(equipId).subscribeWith(new BaseObserver<BaseResponse<LiveEquipmentIconBean>>() {
            @Override
            protected void onSuccess(BaseResponse<LiveEquipmentIconBean> baseResponse) {
                baseResponse.setModel(48);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                // The failure text is prefixed with EQUIPMENTINFO, so an error "timeout" becomes
                // "EQUIPMENTINFOtimeout". getVipPrice and getDeviceLiveConfig use the same prefix.
                mView.onFail("EQUIPMENTINFO" + e);
            }
        }));
    }

    @Override
    public void getVipPrice() {
        // The price lookup takes no parameters and goes directly through ApiEngine, and the
        // CheapestBean reply is tagged 1990.
        addDisposable(ApiEngine.getInstance().getApiService().getVipPrice()
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<CheapestBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CheapestBean> response) {
                        response.setModel(1990);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail("EQUIPMENTINFO" + e);
                    }
                }));
    }

    /**
     * 获取个人信息 vip状态
     */
    @Override
    public void getUserInfo() {
        addDisposable(mModel.getUserInfo().subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // User info replies are tagged 39.
                baseResponse.setModel(39);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    /***
     * 获取课程表日历视图
     */
    @Override
    public void getPlanCalendar() {
        addDisposable(mModel.getPlanCalendar().subscribeWith(new BaseObserver<BaseResponse<List<PlanCalendarBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<PlanCalendarBean>> listBaseResponse) {
                // Calendar replies are a list tagged 53.
                listBaseResponse.setModel(53);
                mView.onSucceed(listBaseResponse);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mView.onFail(errorMsg);
            }
        }));
    }

    /***
     * 获取真实课程表数据
     */
    @Override
    public void getCoursePlanInfoByDate(String selectedDate) {
        // The date string goes to the model as given, and the list reply is tagged 54.
        addDisposable(mModel.getCoursePlanInfoByDate(selectedDate).subscribeWith(new BaseObserver<BaseResponse<List<CoursePlanMainBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CoursePlanMainBean>> baseResponse) {
                baseResponse.setModel(54);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mView.onFail(errorMsg);
            }
        }));
    }

    @Override
    public void queryCourse(String search) {
        addDisposable(mModel.queryCourse(search).subscribeWith(new BaseObserver<BaseResponse<List<CourseFilterBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CourseFilterBean>> response) {
                // Search results are tagged 77, and the search text is passed unchanged.
                response.setModel(77);
                mView.onSucceed(response);
            }

            @Override
            protected void onFailure(String e) {
                mView.onFail(e);
            }
        }));
    }

    @Override
    public void mainCoursePlanUserAssociatedPage(int pageNum, int size, String type, String courseId) {
        // The paging and filter arguments go to the model unchanged, and the CoursePlanListBean
        // reply is tagged 50.
        addDisposable(mModel.mainCoursePlanUserAssociatedPage(pageNum, size, type, courseId).subscribeWith(new BaseObserver<BaseResponse<CoursePlanListBean>>() {

            @Override
            protected void onSuccess(BaseResponse<CoursePlanListBean> coursePlanListBean) {
                coursePlanListBean.setModel(50);
                mView.onSucceed(coursePlanListBean);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mView.onFail(errorMsg);
            }
        }));
    }

    @Override
    public void getCoachBarrageData(String recordId) {
        addDisposable(mModel.getCoachBarrageData(recordId).subscribeWith(new BaseObserver<BaseResponse<CoachBarrageDataBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CoachBarrageDataBean> baseResponse) {
                // Barrage data for a record is tagged 79.
                baseResponse.setModel(79);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mView.onFail(errorMsg);
            }
        }));
    }

    @Override
    public void sendCoachBarrage(String recordId, String userId, String content) {
        addDisposable(mModel.sendCoachBarrage(recordId, userId, content).subscribeWith(new BaseObserver<BaseResponse>() {
            // A successful send is not reported to the view; only failures reach it.
            @Override
            protected void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            protected void onFailure(String errorMsg) {
                mView.onFail(errorMsg);
            }
        }));
    }

    @Override
    public void getEquipNameList() {
        addDisposable(mModel.getEquipNameList().subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Equipment name lists are tagged 82.
                baseResponse.setModel(82);
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mView.onFail(errorMsg);
            }
        }));
    }

    @Override
    public void sendUserEquipSort(String equipNames) {
        addDisposable(mModel.sendUserEquipSort(equipNames).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // The sort result is forwarded without a model code being set.
                mView.onSucceed(baseResponse);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mView.onFail(errorMsg);
            }
        }));
    }

    @Override
    public void getDeviceLiveConfig(String oneLevelTypeId,String equipName) {
        // TextUtils.isEmpty treats null and "" alike. Only when both values are non-empty is a
        // device property request fired first, and its reply is tagged 9212357.
        if(!TextUtils.isEmpty(oneLevelTypeId)&&!TextUtils.isEmpty(equipName)){
            HashMap<String ,Object> map=new HashMap<>();
            map.put("equipName",equipName);
            map.put("oneLevelTypeId",oneLevelTypeId);
            getDeviceProperty(map);
        }
        // The live config request is sent even when one or both values are empty. It passes
        // equipName before oneLevelTypeId and a constant "1" as the third argument, and because
        // the two requests run independently, their replies can reach the view in either order.
        addDisposable(ApiEngine.getInstance().getApiService().getDeviceLiveConfig(equipName,oneLevelTypeId,"1")
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        response.setModel(19);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail("EQUIPMENTINFO" + e);
                    }
                }));
    }

    public void getAdvert(String position) {
        // The first argument is a fixed literal and position selects the slot. The reply is tagged
        // 1000, the same code EquipmentPresenter's getAdvert uses.
        addDisposable(ApiEngine.getInstance().getApiService().getAdvert("lanvoria_app",position)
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

    public void getScuffleData(String courseId) {
        addDisposable(ApiEngine.getInstance().getApiService().getScuffleData(courseId)
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<ScuffleDataBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ScuffleDataBean> response) {
                        // Scuffle data for a course is tagged 113.
                        response.setModel(113);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail(e);
                    }
                }));
    }

    public void getRecommendForU(HashMap<String, Object> map) {
        addDisposable(ApiEngine.getInstance().getApiService().getRecommendForUCourse(map)
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<List<CourseRecommendForUBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<CourseRecommendForUBean>> response) {
                        // Recommendation lists are tagged 315.
                        response.setModel(315);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail(e);
                    }
                }));
    }


    public void getDeviceProperty(HashMap<String, Object> map) {
        // This is also called from getDeviceLiveConfig, so a reply tagged 9212357 can arrive
        // without a direct call to this method.
        addDisposable(ApiEngine.getInstance().getApiService().getDeviceProperty(map)
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<DeviceDetailBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<DeviceDetailBean> response) {
                        response.setModel(9212357);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail(e);
                    }
                }));
    }
    public void getCoursePlanBean(String courseId,String planId) {
        /**
         * courseId: 课程id
         * modelId: 训练方案id
         * isNewVersion: 是否新版
         * */
        HashMap<String ,Object> map=new HashMap<>();
        // planId is sent under the key modelId, and isNewVersion and type are sent as the string
        // "1" rather than as numbers.
        map.put("courseId",courseId);
        map.put("modelId",planId);
        map.put("isNewVersion","1");
        map.put("type","1");
        addDisposable(ApiEngine.getInstance().getApiService().getCoursePlanBean(map)
                .compose(RxSchedulers.switchThread()).subscribeWith(new BaseObserver<BaseResponse<CourseTrainBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CourseTrainBean> response) {
                        // The CourseTrainBean reply is tagged 9257.
                        response.setModel(9257);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String e) {
                        mView.onFail(e);
                    }
                }));
    }

    /** One page of the courses the user has trained (training history of type 1); the view gets the DrillBean as model 4. */
    public void getTrianCourse(int current, String size) {
        // current is passed as an int page number and size as a String, both unchanged.
        addDisposable(ApiEngine.getInstance().getApiService().getTrianCourse(current, size, 1)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<DrillBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<DrillBean> response) {
                        response.setModel(4);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mView.onFail(errorMsg);
                    }
                }));
    }

    /** The banners of one page position for the equipment ("" for all); the view gets the list as model 12. */
    public void getBannerList(String equipmentId, String positionCode) {
        addDisposable(ApiEngine.getInstance().getApiService().getBannerList(equipmentId, positionCode)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<List<BannerBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<BannerBean>> response) {
                        response.setModel(12);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mView.onFail(errorMsg);
                    }
                }));
    }

    /** One page of the user's collected courses (favourites of type 1); the view gets the CourseListBean. */
    public void getCollectList(int current, int size) {
        addDisposable(ApiEngine.getInstance().getApiService().getCollectList(current, size, 1)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<CourseListBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CourseListBean> response) {
                        // Unlike most methods here, no model code is set before the reply is
                        // forwarded.
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mView.onFail(errorMsg);
                    }
                }));
    }

    /** Collects or cancels a course (courseId, operation); the view gets the raw answer. */
    public void getCancelOrCollectCourse(HashMap<String, Object> map) {
        addDisposable(ApiEngine.getInstance().getApiService().cancelOrCollectCourse(map)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // The collect or cancel answer goes out without a model code.
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mView.onFail(errorMsg);
                    }
                }));
    }

    /** One page of the merit courses filtered by equipment types and difficulties; the view gets the CourseListBean. */
    public void getMeritMoreCourse(HashMap<String, Object> map) {
        addDisposable(ApiEngine.getInstance().getApiService().getMeritMoreCourse(map)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<CourseListBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CourseListBean> response) {
                        // No model code is set on this reply either.
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mView.onFail(errorMsg);
                    }
                }));
    }

    /** The equipment types of the course filter, tagged 27. */
    public void getEquipmentType() {
        addDisposable(ApiEngine.getInstance().getApiService().getEquipmentType()
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<EquipmentName>>() {
                    @Override
                    protected void onSuccess(BaseResponse<EquipmentName> response) {
                        response.setModel(27);
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mView.onFail(errorMsg);
                    }
                }));
    }
}
