/*
 * Describes, as Retrofit annotations, the HTTP calls the app makes to its backend. These cover
 * sign-in and account, equipment binding and firmware checks, training records and statistics,
 * courses, plans, events, membership orders, messages, file uploads, and three WeChat OAuth calls.
 * Retrofit generates the implementation, and each method turns its arguments into one request. The
 * parsed reply arrives through an RxJava Observable, usually wrapped in BaseResponse. With
 * Retrofit's RxJava adapter nothing is sent until the Observable is subscribed, and each new
 * subscription sends the request again. The interface keeps no state, so any order between calls,
 * such as feeding an id returned by one into another, is up to callers.
 */
package uni.UNIE7FC6F0.api;

import com.cc.control.bean.DeviceNotifyBean;
import com.talrelin.areapickerview.AddressBean;
import com.evvevik.common.bean.AddressListBean;
import com.evvevik.common.bean.AppLinkBean;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.LiveActionBean;
import com.evvevik.common.bean.CheapestBean;
import com.evvevik.common.bean.CoursePlanMainBean;
import com.evvevik.common.bean.CourseTrainBean;
import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.common.bean.HealthBean;
import com.evvevik.common.bean.HeartRateWarningBean;
import cn.lorlerel.movement.TrainMonthBean;
import com.evvevik.common.bean.UserInfoBean;
import com.evvevik.device.bean.DeviceHeartDetailBean;
import com.evvevik.device.bean.DeviceListCountBean;
import com.evvevik.device.bean.DeviceTrainEndBean;
import com.evvevik.device.bean.DeviceTrainRecordsBean;
import com.evvevik.device.bean.DeviceTrainRecordsNewBean;
import com.evvevik.device.bean.OtherSportsBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import uni.UNIE7FC6F0.bean.ActivityBindBean;
import uni.UNIE7FC6F0.bean.ActivityDetailRecordBean;
import uni.UNIE7FC6F0.bean.ActivityProgressDetailBean;
import uni.UNIE7FC6F0.bean.ActivityShareBean;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;
import com.evvevik.common.bean.AdvertBean;
import uni.UNIE7FC6F0.bean.AutoBean;
import uni.UNIE7FC6F0.bean.BannerNoviceTaskBean;
import uni.UNIE7FC6F0.bean.CoachBarrageDataBean;
import uni.UNIE7FC6F0.bean.CoachInfoBean;
import uni.UNIE7FC6F0.bean.CoachPhotoBean;
import uni.UNIE7FC6F0.bean.CourseFilterBean;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.bean.CoursePlanDetailBean;
import uni.UNIE7FC6F0.bean.CoursePlanListBean;
import uni.UNIE7FC6F0.bean.CourseRecommendForUBean;
import uni.UNIE7FC6F0.bean.CourseStoreTabBean;
import uni.UNIE7FC6F0.bean.EquipmentNameBean;
import uni.UNIE7FC6F0.bean.EventsBean;
import uni.UNIE7FC6F0.bean.FamilyListBean;
import uni.UNIE7FC6F0.bean.FindCoachBean;
import uni.UNIE7FC6F0.bean.LiveEquipmentIconBean;
import uni.UNIE7FC6F0.bean.MessageBean;
import uni.UNIE7FC6F0.bean.MovementDataBean;
import uni.UNIE7FC6F0.bean.NewWxEntityBean;
import uni.UNIE7FC6F0.bean.PathBean;
import uni.UNIE7FC6F0.bean.PlanCalendarBean;
import uni.UNIE7FC6F0.bean.PlanConsumptionBean;
import uni.UNIE7FC6F0.bean.PlanDateBean;
import uni.UNIE7FC6F0.bean.PlanSumBean;
import uni.UNIE7FC6F0.bean.ScuffleDataBean;
import uni.UNIE7FC6F0.bean.ScuffleRankApiBean;
import uni.UNIE7FC6F0.bean.SignUpSuccessBean;
import uni.UNIE7FC6F0.bean.SubscribeCoachBean;
import uni.UNIE7FC6F0.bean.ThemeCourseListBean;
import uni.UNIE7FC6F0.bean.ThemePlanListBean;
import uni.UNIE7FC6F0.bean.TrainBean;
import uni.UNIE7FC6F0.bean.UpLoadSignatureBean;
import uni.UNIE7FC6F0.bean.UserBindBean;
import uni.UNIE7FC6F0.bean.UserMemberBean;
import uni.UNIE7FC6F0.bean.WxAccessTokenEntryBean;
import uni.UNIE7FC6F0.bean.course.FatBurnBean;
import uni.UNIE7FC6F0.bean.course.LiveCourseConfigBean;
import uni.UNIE7FC6F0.view.webscoket.BarrageBean;

public interface ApiService {


    @GET("/user/clause")
    Observable<BaseResponse<Boolean>> getAgreeDisclaimer(
            @Query("type") int type
    );

    //获取用户绑定的器材（按一级类型、蓝牙地址）
    @GET("/equip/equipment/equipmentInfoController/userEquipment")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.UserEquipmentBean>> getUserEquipment(
            @Query("oneLevelTypeId") String oneLevelTypeId,
            @Query("code") String code
    );

    //获取器材一级类型列表
    @GET("/equip/equipment/equipmentTypeController/mainEquipment")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.MainEquipmentBean>> getMainEquipment(
            @Query("status") int status
    );

    //根据蓝牙名称获取器材信息
    @GET("/equip/equipment/equipmentInfoController/getBinding/")
    Observable<BaseResponse<List<uni.UNIE7FC6F0.bean.BluetoothBean.EquipmentInfo>>> getBluetoothInfo(
            @Query("equipName") String equipName,
            @Query("oneLevelTypeId") String oneLevelTypeId
    );

    //绑定蓝牙器材
    @POST("/equip/equipment/equipmentInfoController/addBluetoothEquipment")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.BindEquipmentBean>> addBluetoothEquipment(
            @Body HashMap<String, Object> params
    );

    //解绑蓝牙器材
    @POST("/equip/equipment/equipmentInfoController/unBindBluetoothEquipment")
    Observable<BaseResponse> unBindBluetoothEquipment(
            @Body HashMap<String, Object> params
    );

    //搜索心率带
    @GET("/equip/equipment/equipmentInfoController/searchHeartEquipment")
    Observable<BaseResponse<List<uni.UNIE7FC6F0.bean.BluetoothBean.EquipmentInfo>>> searchHeartEquipment(
            @QueryMap HashMap<String, Object> params
    );

    //绑定心率带
    @POST("/equip/equipment/equipmentInfoController/bindHeartEquipment")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.HeartEquipmentBean>> bindHeartEquipment(
            @Body HashMap<String, Object> params
    );

    //获取器材固件升级信息
    @GET("/equip/equipment/equipmentInfoController/getEquipmentOTA")
    Observable<BaseResponse<uni.UNIE7FC6F0.view.equipment.protocol.EquipmentUpdateBean>> getEquipmentOTA(
            @Query("mac") String mac,
            @Query("deviceName") String deviceName,
            @Query("deviceCode") String deviceCode,
            @Query("salt") String salt,
            @Query("equipmentType") int equipmentType
    );

    //设备搜索说明
    @GET("/equip/equipDictController/bindingWarn")
    Observable<BaseResponse<com.evvevik.device.bean.DeviceConnectExplainBean>> getDeviceConnectExplain(
            @Query("equipTypeId") String equipTypeId
    );

    //获取训练心率详情
    @GET("/user/train-rate")
    Observable<BaseResponse<com.evvevik.device.bean.HeartRateInfoBean>> getHeartRatInfo(
            @Query("trainId") String trainId
    );

    //心率带训练记录
    @GET("/user/train")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.DrillRecordBean>> getHeartTrainList(
            @QueryMap HashMap<String, Object> params
    );

    //保存自由训练记录信息
    @POST("/user/training/detail-upload")
    Observable<BaseResponse> addTrainRecords(@Body cn.lorlerel.bean.TrainRecordsBean p);

    //结束自由训练
    @POST("/user/training/settlement")
    Observable<BaseResponse<cn.lorlerel.bean.EndTrainRecordsBean>> endFreeTrainRecords(@Body java.util.Map<String, Object> params);

    //广告点击上报
    @POST("/app/AppAdvertisingController/advertisingClick")
    Observable<BaseResponse> advertisingClick(@Body HashMap<String, Object> params);

    @POST("/user/clause")
    Observable<BaseResponse> uploadAgreeDisclaimer(
            @Body HashMap<String, Object> params
    );

    /**
     * Reads one user setting, chosen by the int type, as a Boolean, so each call yields a single
     * flag and reading several settings needs one request per type. The write side is
     * userSettting, which posts to /user/user-setting without the /get suffix. It answers with a
     * String rather than a Boolean, so the two replies are not interchangeable. A caller cannot
     * treat the writer's reply as the new value of the flag this method returns.
     */
    @GET("/user/user-setting/get")
    Observable<BaseResponse<Boolean>> getUserSetting(
            @Query("type") int type
    );

    /**
     * Sends every map entry as its own query parameter to the sensitive-word filter and gets a
     * Boolean back. Retrofit percent-encodes keys and values because encoded is not set, so
     * non-ASCII names travel as UTF-8 escapes without caller work. Encoding them beforehand would
     * encode them twice. A null key or null value makes Retrofit throw IllegalArgumentException
     * when the call is built. An empty map sends the bare path with no query string. Parameter
     * order follows HashMap iteration, not the order the entries were put in.
     */
    @GET("/user/sensitive-filter")
    Observable<BaseResponse<Boolean>> verifyName(
            @QueryMap HashMap<String, String> params
    );

    @POST("/user/user-setting")
    Observable<BaseResponse<String>> userSettting(
            @Body HashMap<String, Object> params
    );

    /**
     * Posts the map to the push-token refresh path of the message service. It is a separate
     * endpoint from setDeviceToken, which sends one deviceToken as a GET query under /user.
     * Nothing in this interface links the two, so calling one does not send the other. The reply
     * is a raw BaseResponse, so success can only be judged from the wrapper. Because the request
     * carries a body, a null map fails inside Retrofit before sending.
     */
    @POST("/message/push-token/refresh")
    Observable<BaseResponse> postRefreshToken(
            @Body HashMap<String, Object> params
    );

    //课程反馈提交
    @POST("/course/feedback")
    Observable<BaseResponse> curseFeedBack(
            @Body HashMap<String, Object> params
    );
    //课程评分提交
    @POST("/course/score")
    Observable<BaseResponse> curseFeedBackPoint(
            @Body HashMap<String, Object> params
    );

    //发送弹幕
    @POST("/course/training-rank/barrage")
    Observable<BaseResponse> uploadBulletMessage(
            @Body HashMap<String, Object> params
    );

    //添加收货地址
    @POST("/user/user-address/v1")
    Observable<BaseResponse> addAddress(
            @Body HashMap<String, Object> params
    );

    //接收弹幕
    @GET("/course/training-rank/barrage")
    Observable<BaseResponse<List<BarrageBean.BulletMessage>>> getBulletMessage(
            @QueryMap HashMap<String, Object> params
    );

    //通过短信登陆
    @POST("/user/signIn/v1/sms")
    Observable<BaseResponse<AutoBean>> getCodeLogin(
            @Body HashMap<String, Object> params
    );

    //发验证码
    @POST("/user/signIn/v1/sms/send-code")
    Observable<BaseResponse> getCode(
            @Body HashMap<String, Object> params
    );

    //自动登录
    @POST("/user/signIn/v1/aurora")
    Observable<BaseResponse<AutoBean>> AutoLogin(
            @Body HashMap<String, Object> params
    );
    //微信登录
    @POST("/user/signIn/v1/oauth")
    Observable<BaseResponse<AutoBean>> WechatLogin(
            @Body HashMap<String, Object> params
    );


    //绑定手机号
    @POST("/user/signIn/v1/oauth/binding")
    Observable<BaseResponse<AutoBean>> BindPhone(
            @Body HashMap<String, Object> params
    );

    //登出
    @POST("/user/signIn/v1/out")
    Observable<BaseResponse<Boolean>> LoginOut(@Query("type") int type);


    //删除用户
    @HTTP(method = "DELETE", path = "/user/user-info/v1/del", hasBody = true)
    Observable<BaseResponse<Boolean>> delUser(
            @Body HashMap<String, Object> params
    );

    /**
     * 获取用户信息接口
     *
     * @return 返回
     */
    @GET("/user/user-info/v1/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    //修改手机号
    @PUT("/user/user-info/v1/update-mobile")
    Observable<BaseResponse> AlterPhone(
            @Body HashMap<String, Object> params
    );
    // 修改个人信息
    @PUT("/user/user-info/v1/info")
    Observable<BaseResponse> AlterUserInfo(
            @Body HashMap<String, String> params
    );
    // 修改身体数据（身高、体重）
    @POST("/user/user-info/v1/user-health")
    Observable<BaseResponse> AlterUserHealth(
            @Body HashMap<String, Object> params
    );
    //设置推送DeviceToken
    @GET("/user/deviceToken")
    Observable<BaseResponse> setDeviceToken(
            @Query("deviceToken") String deviceToken
    );
    //反馈意见
    @POST("/user/feedback/v1")
    Observable<BaseResponse> feedBack(@Body HashMap<String, Object> params);

    //获取反馈意见结果
    @GET("/course/feedback")
    Observable<BaseResponse<List<String>>> getFeedBackResultList(@Query("type") int type);

    /**
     * Posts a sign-in log entry under the same /user/signIn/v1 prefix as the SMS, auto and OAuth
     * logins, and receives a String in the data field. It takes no token or reply from those login
     * calls as a parameter. Any link to a particular login therefore exists only in the values the
     * caller puts into the map. Sending it before or after a login is left entirely to the caller.
     */
    @POST("/user/signIn/v1/log")
    Observable<BaseResponse<String>> LoginRecord(@Body HashMap<String, Object> params);

    @POST("/user/share")
    Observable<BaseResponse<String>> getUserShare(@Body HashMap<String, Object> params);

    //批量上传
    @Multipart
    @POST("/user/feedback/upload-file")
    Observable<BaseResponse> uploadFeedBackFile(@Part MultipartBody.Part file);

    //批量上传回调
    @POST("/user/feedback/direct-upload-file")
    Observable<BaseResponse<String>> uploadFeedFile(
            @Body HashMap<String, String> params
    );

    //上传回调
    @POST("/external/resource/direct_upload_callback")
    Observable<BaseResponse<String>> upLoadCallBack(
            @Body HashMap<String, Object> params
    );

    //上传头像
    @Multipart
    @POST("/user/user-info/v1/upload-avatar")
    Observable<BaseResponse> uploadFile(@Part MultipartBody.Part file);

    //上传头像
    @POST("/user/user-info/v1/direct-upload-avatar")
    Observable<BaseResponse<String>> upLoadHead(
            @Body HashMap<String, String> params
    );
    //获取上传信息
    @GET("/app/resource/direct_upload_signature")
    Observable<BaseResponse<UpLoadSignatureBean>> getUploadSignature();

    /**
     * Asks for an upload path for one file, by name and business resource type, and parses the
     * reply into PathBean. A null fileName is dropped from the query rather than sent empty.
     * businessResourceType is a primitive, so it is always present; passing 0 sends
     * businessResourceType=0. The method sits beside getUploadSignature and the direct-upload
     * callbacks, but no parameter links them. Callers must carry any value from one reply into the
     * next request themselves.
     */
    @GET("/app/resource/direct_upload_path")
    Observable<BaseResponse<PathBean>> getUploadPath(@Query("fileName") String fileName,
                                                     @Query("businessResourceType") int businessResourceType);

    //绑定账号
    @POST("/user/user-info/v1/oauth/bind")
    Observable<BaseResponse> bingAccount(
            @Body HashMap<String, Object> params
    );
    //根据类型解绑账号
    @GET("/user/user-info/v1/oauth/un-bind")
    Observable<BaseResponse> unBind(@Query("oauthType") int type);

    //获取绑定的账号信息
    @GET("/user/user-info/v1/oauth/bind-info")
    Observable<BaseResponse<List<UserBindBean>>> getBindInfo();



    //获取直播数据
    @POST("/course/live")
    Observable<BaseResponse<CourseListBean>> getLiveCourse(
            @Body HashMap<String, Object> params
    );

    //获取推荐数据
    @GET("/course/queryChange")
    Observable<BaseResponse<CourseListBean>> getNewCourseList(
            @QueryMap HashMap<String, Object> params
    );


    //获取推荐课程标签
    @GET("/course/recommendCourseTagList")
    Observable<BaseResponse<List<CourseFilterBean>>> queryCourse(@Query("equipTypeId") String id);

    //获取教练互动数据
    @GET("/course/query/coach-interact")
    Observable<BaseResponse<CoachBarrageDataBean>> getCoachBarrageData(@Query("coachId") String id);

    //获取教练信息
    @GET("/user/coach/info")
    Observable<BaseResponse<CoachInfoBean>> getCoachInfo(@Query("coachId") String id);

    //获取教练照片列表
    @GET("/user/coach/images")
    Observable<BaseResponse<CoachPhotoBean>> getCoachPhotoList(@Query("coachId") String id, @Query("size") String size);



    //发课数据
    @GET("/course/make/query")
    Observable<BaseResponse<CourseListBean>> getAppointmentList(
            @QueryMap HashMap<String, Object> params
    );

    //获取热门课程数据
    @GET("/course/recommend/courses")
    Observable<BaseResponse<List<CourseRecommendForUBean>>> getRecommendForUCourse(
            @QueryMap HashMap<String, Object> params
    );

    //获取商城顶部tab
    @GET("/course/topEquipment")
    Observable<BaseResponse<List<CourseStoreTabBean>>> getCourseStoreTabList();

    //发送教练互动信息
    @GET("/course/send/interact")
    Observable<BaseResponse> sendCoachBarrage(
            @Query("interactId") String interactId,
            @Query("operation") String operation,
            @Query("id") String liveId
    );

    //发送用户觉得器材优先级
    @GET("/course/courseUserEquipSort")
    Observable<BaseResponse> sendUserEquipSort(@Query("sortJson") String data);

    //订阅教练
    @POST("/user/follow")
    Observable<BaseResponse> unBind(
            @Body HashMap<String, Object> params
    );

    //获取订阅教练
    @GET("/user/follow")
    Observable<BaseResponse<SubscribeCoachBean>> getSubscribeCoach(
            @Query("current") int current,
            @Query("size") int size
    );

    //根据器材名称 获取器材的信息 如档杠等
    @GET("equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2")
    Observable<BaseResponse<DeviceDetailBean>> getDeviceProperty(
            @QueryMap HashMap<String, Object> params
    );

    //获取用户所有器材
    @GET("/equip/equipment/equipmentInfoController/myEquipmentList")
    Observable<BaseResponse<DeviceListCountBean>> getDeviceList();

    //获取用户器材运动数据
    @GET("/user/train-detail/v1/user-bind-equipment")
    Observable<BaseResponse<List<MovementDataBean>>> getEquipmentList();


    //直播引导配置接口
    @GET("/course/courseShowConfig/v2")
    Observable<BaseResponse<LiveCourseConfigBean>> getDeviceLiveConfig(@Query("equipInfoName") String equipInfoName,
                                                                        @Query("equipTypeId") String equipTypeId,
                                                                        @Query("hiddenResistanceSwitch") String hiddenResistanceSwitch);

    //获取运动数据统计
    @GET("/user/train/count")
    Observable<BaseResponse<TrainBean>> getTrainData(
            @QueryMap HashMap<String, Object> params
    );

    //获取按月运动数据统计
    @GET("/user/train/count")
    Observable<BaseResponse<List<TrainMonthBean>>> getTrainMonth(
            @QueryMap HashMap<String, Object> params
    );

    //获取训练信息详情
    @GET("/user/train")
    Observable<BaseResponse<DeviceTrainRecordsBean>> getTrainList(
            @QueryMap HashMap<String, Object> params
    );
    //获取训练信息详情(新)
    @GET("sport/training-record/page")
    Observable<BaseResponse<DeviceTrainRecordsNewBean>> getTrainRecordList(
            @QueryMap HashMap<String, Object> params
    );

    //保存训练记录信息
    @POST("/user/training/detail-upload")
    Observable<BaseResponse> addTrainRecords(@Body DeviceNotifyBean p);

    //结束训练
    @POST("/user/training/settlement")
    Observable<BaseResponse<DeviceTrainEndBean>> endTrainRecords(@Body HashMap<String, Object> params);

    //删除训练信息
    @DELETE("/user/train")
    Observable<BaseResponse> deleteCourseRecords(@Query("id") String id);

    //删除地址
    @DELETE("/user/user-address/v1")
    Observable<BaseResponse> deleteAddress(@Query("id") String id);

    //更新编辑地址
    @PUT("/user/user-address/v1")
    Observable<BaseResponse> updateAddress(
            @Body HashMap<String, Object> params
    );

    //保存训练记录信息(自由训练上报)
    @POST("/user/training/detail-upload")
    Observable<BaseResponse> addTrainRecords(@Body com.yd.lorlerel.bean.ReportDrill p);

    //获取器材信息(按器材名称和器材id)
    @GET("/equip/equipment/equipmentInfoController/getEquipmentInfo")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.EquipmentInfoBean>> getEquipmentInfo(
            @Query("serviceType") String serviceType,
            @Query("type") String type
    );

    //赛事课程训练结束的成绩弹窗
    @GET("course/activity-score/showTrainDialog")
    Observable<BaseResponse<com.evvevik.web.bean.TrainDialogBean>> showTrainDialog(
            @QueryMap HashMap<String, Object> params
    );

    //练过的课程(训练历史, type 1: 课程)
    @GET("user/training/training-history/page")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.DrillBean>> getTrianCourse(
            @Query("current") int current,
            @Query("size") String size,
            @Query("type") int type
    );

    //广告图(按器材和页面位置)
    @GET("/app/AppAdvertisingController/getBannerList")
    Observable<BaseResponse<List<uni.UNIE7FC6F0.bean.BannerBean>>> getBannerList(
            @Query("equipmentId") String equipmentId,
            @Query("positionCode") String positionCode
    );

    //练过的计划
    @GET("course/coursePlanUserAssociatedController/coursePlanUserAssociatedPage")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.PlanBean>> getUserTrainPlan(
            @Query("current") int current,
            @Query("size") int size,
            @Query("useType") int useType
    );

    //更新培养计划
    @GET("course/coursePlanUserAssociatedController/plan")
    Observable<BaseResponse> updateCoursePlan(
            @QueryMap HashMap<String, Object> params
    );

    //自由锻炼的汇总数据
    @GET("course/coursePlanUserAssociatedController/plan/sum")
    Observable<BaseResponse<PlanSumBean>> getPlanSum(
            @QueryMap HashMap<String, Object> params
    );

    //获取第三方运动授权列表
    @GET("/user/external-sport/license")
    Observable<BaseResponse<List<OtherSportsBean>>> getOtherSportsList();

    //获取消息列表
    @GET("/message/message/userMessageAssociated/getUserMessagePage")
    Observable<BaseResponse<List<MessageBean>>> getMessageList(@Query("current") int current,
                                                               @Query("size") int size);

    //获取广告
    @GET("/app/AppAdvertisingController/getAdvert")
    Observable<BaseResponse<AdvertBean>> getAdvert(
            @Query("channel") String channel,
            @Query("positionCode") String positionCode
    );

    //获取未读消息数
    @GET("/message/message/userMessageAssociated/getUnReadNum")
    Observable<BaseResponse<Integer>> getMessageNum();

    //获取链接配置
    @GET("/app/link/section/findAll")
    Observable<BaseResponse<ArrayList<AppLinkBean>>> getLink(
            @QueryMap HashMap<String, Object> params
    );

    //分享结果
    @POST("/app/log-share/share")
    Observable<BaseResponse> getShareUrl(@Body HashMap<String, Object> p);

    //分享链接
    @POST("/app/log-share/generateShareLink")
    Observable<BaseResponse<String>> getShareLink(@Body HashMap<String, Object> p);

    //分享课程训练
    @POST("/course/share")
    Observable<BaseResponse<String>> shareDrill(@Body HashMap<String, Object> p);

    //获取会员在售价格信息
    @GET("/user/member-product/get-cheapest-offer")
    Observable<BaseResponse<CheapestBean>> getCheapestBean();

    /**
     *发课+订阅课程
     */
    @GET("/course/make")
    Observable<BaseResponse> getSubscribeCourse(
            @QueryMap HashMap<String, Object> params
    );

    /**
     * 获取临时会员相关信息
     */
    @GET("/user/member-product/get-cheapest-offer")
    Observable<BaseResponse<CheapestBean>> getVipPrice();

    //////////////////培养计划/////////////////////
    /**
     * 获取推荐培养计划
     */
    @GET("course/coursePlanUserAssociatedController/allCoursePlanUserAssociatedPage")
    Observable<BaseResponse<CoursePlanListBean>> courseTrainingPlan(
            @Query("current") int current,
            @Query("size") int size,
            @Query("equipTypeIds") String equipTypeIds,
            @Query("isVip") String isVip
    );

    /**
     * 当前所处的培养计划
     */
    @GET("course/coursePlanUserAssociatedController/courseTrainingPlan")
    Observable<BaseResponse<CoursePlanDetailBean>> courseTrainingPlan(@Query("id") String id);

    /**
     * 获取计划日历
     */
    @GET("course/coursePlanUserAssociatedController/planCalendar")
    Observable<BaseResponse<List<PlanCalendarBean>>> getPlanCalendar();

    /**
     * 培养计划数量是否超出上限
     */
    @GET("course/coursePlanUserAssociatedController/isExcess")
    Observable<BaseResponse<Boolean>> getCoursePlanMax();

    /**
     * 是否存在直播课程
     */
    @GET("course/coursePlanUserAssociatedController/isLive")
    Observable<BaseResponse<Boolean>> getPlanHasLive(@Query("planId") String planId);

    /**
     * 课程明细分页列表
     */
    @GET("course/coursePlanUserAssociatedController/planConsumptionList")
    Observable<BaseResponse<PlanConsumptionBean>> getPlanConsumptionList(@Query("planId") String planId,
                                                                         @Query("current") int current,
                                                                         @Query("size") int size);

    /**
     * 按日期获取计划课程信息
     */
    @GET("course/coursePlanUserAssociatedController/coursePlanInfo")
    Observable<BaseResponse<List<CoursePlanMainBean>>> getCoursePlanInfoByDate(@Query("date") String date);

    /**
     * 计划天数概况
     */
    @GET("course/coursePlanUserAssociatedController/countDayAndMinDay")
    Observable<BaseResponse<PlanDateBean>> getPlanCountDayAndMinDay(@Query("planId") String planId);

    /**
     * 添加到c端培养计划
     */
    @POST("course/coursePlanUserAssociatedController/coursePlanUserAssociated")
    Observable<BaseResponse> addCoursePlan(@Body HashMap<String, Object> p);

    /**
     * 用户调课获取课程数据
     */
    @GET("/course/play/convert/Resistance")
    Observable<BaseResponse<CourseTrainBean>> getCoursePlanBean(
            @QueryMap HashMap<String, Object> params
    );

    /**
     * 获取训练计划数据
     */
    @GET("/course/coursePlanUserAssociatedController/trainInfo")
    Observable<BaseResponse> addTrainPlanRecords(@Query("courseId") String id);


    /**
     * 培养计划排行榜-燃烧脂肪量
     */
    @POST("/user/training/fat-burning")
    Observable<BaseResponse<FatBurnBean>> getLinkRatio(@Body HashMap<String, Object> p);

    //退出计划
    @GET("course/coursePlanUserAssociatedController/exitPlan")
    Observable<BaseResponse> exitPlan(@Query("planId") String id);


    //主页结束训练
    @GET("/user/training/home-settlement")
    Observable<BaseResponse> getAutoStoreRecord();

    //会员专属课程数据 + 我的课程数据
    @GET("/course/coach/course")
    Observable<BaseResponse<CourseListBean>> getCoachCourseList(
            @QueryMap HashMap<String, Object> params
    );

    /**
     * 获取用户收货地址
     */
    @GET("/user/user-address/v1")
    Observable<BaseResponse<AddressListBean>> getAddressListBean();

    /**
     * 获取地区列表
     */
    @GET("/user/area/tree")
    Observable<BaseResponse<List<AddressBean>>> getAreaList();

    /**
     * 获取发布的赛事
     */
    @GET("/course/activity/activityInfoPage")
    Observable<BaseResponse<EventsBean>> getEvents(
            @QueryMap HashMap<String, Object> params
    );

    /**
     * 我参加的赛事
     */
    @GET("course/activityUserAssociatedController/historyActivity")
    Observable<BaseResponse<ActivityTrainBean>> getHistoryActivity(
            @Query("current") int current,
            @Query("size") int size

    );

    /**
     * 判断赛事报名状态
     */
    @GET("course/activityUserAssociatedController/signUpJudge")
    Observable<BaseResponse<ActivityBindBean>> signUpJudge(
            @Query("activityId") String activityId

    );

    /**
     * 赛事报名
     */
    @POST("course/activityUserAssociatedController/signUp")
    Observable<BaseResponse<SignUpSuccessBean>> goSignUp(
            @Body HashMap<String, Object> params
    );

    /**
     * 填写赛事收货地址
     */
    @PUT("course/activityUserAssociatedController/userAddress")
    Observable<BaseResponse> addActivityAddress(
            @Body HashMap<String, Object> params
    );

    /**
     * 赛事分享
     */
    @POST("/course/activityShareController/share")
    Observable<BaseResponse<ActivityShareBean>> shareActivity(
            @Body HashMap<String, Object> params
    );

    /**
     * 获取活动详情
     */
    @GET("course/activity-score/scoreDetail")
    Observable<BaseResponse<ActivityDetailRecordBean>> getActivityDetail(
            @Query("current") int current,
            @Query("size") int size,
            @Query("activityId") String activityId
    );

    /**
     * 获取活动排行
     */
    @GET("course/activity-score/rank")
    Observable<BaseResponse<ActivityProgressDetailBean>> getActivityRank(
            @Query("activityId") String activityId
    );



    /**
     * 获取主题列表
     */
    @GET("/course/theme/plan")
    Observable<BaseResponse<ThemePlanListBean>> getThemePlanList(
            @QueryMap HashMap<String, Object> p
    );

    /**
     * 获取主题课程列表
     */
    @GET("/course/theme/course")
    Observable<BaseResponse<ThemeCourseListBean>> getThemeCourseList(
            @QueryMap HashMap<String, Object> p
    );
    /**
     * 取消家庭成员
     */
    @DELETE("/user/user-family/v1")
    Observable<BaseResponse> cancelFamily(@Query("accountId") String accountId);

    //获取家庭成员列表
    @GET("/user/user-family/v1")
    Observable<BaseResponse<FamilyListBean>> getFamilyList(@Query("type") int type);

    //获取家庭邀请分享
    @GET("/user/user-family/v1/invite-share")
    Observable<BaseResponse<String>> getFamilyInvite();

    //获取用户会员状态
    @GET("/user/user-member")
    Observable<BaseResponse<UserMemberBean>> getUserMemberBean();

    //查找教练
    @GET("/user/coach/coachPage")
    Observable<BaseResponse<FindCoachBean>> getFindCoach(
            @QueryMap HashMap<String, Object> params
    );

    //获取器材名称列表
    @GET("/course/courseTrainingPlanController/equipNameList")
    Observable<BaseResponse<List<EquipmentNameBean>>> getEquipNameList();

    //获取器材图标
    @GET("/equip/equipment/equipmentTypeController/equipTypeIcon")
    Observable<BaseResponse<LiveEquipmentIconBean>> getEquipmentIcon(@Query("equipmentId") String equipmentId);


    
    /**
     * Fetches heart-device details for one product. The Java parameter is named type, but Retrofit
     * sends it under the annotation's key. For example, getHeartDeviceDetail(5) requests
     * getDeviceDetail?productId=5, so the key, not the parameter name, is what the server reads.
     * Being an int, the value can never be omitted. The leading slash makes this path resolve from
     * the host root like the other equipment controller calls.
     */
    @GET("/equip/equipment/equipmentInfoController/getDeviceDetail")
    Observable<BaseResponse<DeviceHeartDetailBean>> getHeartDeviceDetail(@Query("productId") int type);

    /**
     * Takes no arguments, so every call produces the same URL, and the reply is parsed into
     * HeartRateWarningBean inside BaseResponse. Like getUserInfo and getDeviceList, it passes
     * nothing that selects a user or device. The method signature alone offers no way to ask for
     * the warning of a particular heart-rate strap.
     */
    @GET("/equip/equipment/heart-rate-warning/getHeartRateWarning")
    Observable<BaseResponse<HeartRateWarningBean>> getHeartRateWarning();


    //获取课程播放信息
    @GET("/course/play")
    Observable<BaseResponse<CourseTrainBean>> getCoursePlayInfo(@Query("courseId") String courseId,
                                                                @Query("isNewVersion") int isNewVersion,
                                                                @Query("type") int type,
                                                                @Query("modelId")String modelId
                                                                );

    //关闭课程播放数据
    @GET("/course/play/close")
    Observable<BaseResponse> closeCoursePlayer(@Query("courseId")String courseId,
                                               @Query("playTime")int playTime,
                                               @Query("playStatus")int playStatus,
                                               @Query("type")int type
                                                   );

    //获取健康数据
    @GET("/app/scale/listHealthData")
    Observable<BaseResponse<HealthBean>> getHealthData();

    /**======================================微信相关接口==========================================**/

    //微信登录获取access_token
    @Headers({"Domain-Name: douban"})
    @GET("oauth2/access_token")
    Observable<WxAccessTokenEntryBean> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                                      @Query("grant_type") String grant_type, @Query("code") String code);

    //微信登录值换取用户信息
    @Headers({"Domain-Name: douban"})
    @GET("userinfo")
    Observable<NewWxEntityBean> getWxEntry(@Query("access_token") String access_token, @Query("openid") String openid);

    //微信登录刷新Access_token
    @Headers({"Domain-Name: douban"})
    @GET("oauth2/refresh_token")
    Observable<WxAccessTokenEntryBean> getRefreshToken(@Query("appid") String appid, @Query("refresh_token") String refresh_token,
                                                       @Query("grant_type") String grant_type);


    //混战对手训练数据查询
    @GET("/user/training/race-data")
    Observable<BaseResponse<ScuffleDataBean>> getScuffleData(@Query("courseId") String courseId);

    //混战查询训练排行榜
    @GET("/user/training/race-rank")
    Observable<BaseResponse<ScuffleRankApiBean>> getScuffleTrainingRank(@Query("courseId") String courseId);

    //新手引导横幅
    @GET("/user/user-guide/banner")
    Observable<BaseResponse<BannerNoviceTaskBean>> userGuideBanner();

    //关闭新手引导横幅
    @POST("/user/user-guide/close-banner")
    Observable<BaseResponse> closeUserGuideBanner();

    //收藏或取消收藏课程 (courseId, operation)
    @GET("/course/collect")
    Observable<BaseResponse> cancelOrCollectCourse(@QueryMap HashMap<String, Object> params);

    //实景视频列表
    @GET("course/LiveVideoController/getLiveVideoList")
    Observable<BaseResponse<LiveActionBean>> getLiveAction(@Query("current") int current, @Query("equipTypeId") String equipTypeId, @Query("size") int size);

    //收藏的课程 (type 1: 课程)
    @GET("/user/user-favorite/collect/page")
    Observable<BaseResponse<CourseListBean>> getCollectList(@Query("current") int current, @Query("size") int size, @Query("type") int type);

    ////////////////// 会员、兑换码、排行、心率带、功勋课程 (VIPModel, CDKeyActivity, RankPresenter, UserModel, MeritCourseActivity) //////////////////

    //会员套餐列表 (按终端)
    @GET("/user/member-product/vip-product")
    Observable<BaseResponse<List<uni.UNIE7FC6F0.bean.VIPBean>>> getVIPList(@Query("terminal") int terminal);

    //下单: 按套餐id生成订单号
    @POST("/user/member-product/{productId}")
    Observable<BaseResponse<String>> getPayNumber(@retrofit2.http.Path("productId") String productId);

    //获取支付参数 (orderId, payType, terminal)
    @POST("/user/member-product/pay")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.VIPPay>> getPay(@Body HashMap<String, Object> params);

    //查询订单支付结果
    @GET("/user/member-product/pay-result/{orderId}")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.VipResultBean>> getPayResult(@retrofit2.http.Path("orderId") String orderId);

    //会员自动续费信息
    @GET("/user/member-product/query/member-order/sign")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.VIPRenewBean>> getVipInfo();

    //会员开通记录
    @GET("/user/member-product/query/member-order/record")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.VipRecordsBean>> getVipRecordsList(@QueryMap HashMap<String, Object> params);

    //兑换码兑换会员 (code, terminal)
    @POST("/user/member-product/exchange")
    Observable<BaseResponse> getExchangeVip(@Body HashMap<String, Object> params);

    //录播课程训练排行 (courseId, type, equipmentId, modelId)
    @GET("/course/training-rank")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.TrainingRankBean>> getEcordedBroadcastTrainingRank(@QueryMap HashMap<String, Object> params);

    //直播课程训练排行
    @GET("/user/training/rank")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.TrainingRankBean>> getTrainingRank(@QueryMap HashMap<String, Object> params);

    //训练消耗排行
    @GET("/course/training-rank/consume")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.TrainingRankConsumeBean>> getTrainingRankConsume(@QueryMap HashMap<String, Object> params);

    //用户绑定的心率带 (type: 器材类型, 100 心率带)
    @GET("/equip/equipment/equipmentInfoController/getHeartEquipment")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.HeartEquipmentBean>> getHeartEquipment(@Query("type") int type);

    //功勋课程 (current, equEquipmentTypeIdList, difficultyTypeList)
    @GET("/course/merit/page")
    Observable<BaseResponse<CourseListBean>> getMeritMoreCourse(@QueryMap HashMap<String, Object> params);

    //课程筛选的器材类型
    @GET("/equip/equipment/equipmentTypeController/equipmentType")
    Observable<BaseResponse<uni.UNIE7FC6F0.bean.EquipmentName>> getEquipmentType();
}
