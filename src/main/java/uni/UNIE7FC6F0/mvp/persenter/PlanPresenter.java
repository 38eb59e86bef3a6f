/*
 * Presenter for training plans, activities, the area list and the cheapest offer. Each public
 * method starts one request, registers the subscription with addDisposable and hands the reply or
 * error text to the one view. Most methods go through the PlanModel built in the constructor.
 * getAreaList and getUserTrainPlan call the ApiEngine API service directly and switch threads with
 * RxSchedulers.switchThread() themselves. Every success reaches the same onSucceed(BaseResponse)
 * callback, so many handlers first stamp the response with a fixed model number, and that number
 * is what tells the replies apart.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import android.util.Log;

import com.talrelin.areapickerview.AddressBean;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.CheapestBean;

import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.ActivityBindBean;
import uni.UNIE7FC6F0.bean.ActivityDetailRecordBean;
import uni.UNIE7FC6F0.bean.ActivityProgressDetailBean;
import uni.UNIE7FC6F0.bean.ActivityTrainBean;
import uni.UNIE7FC6F0.bean.CoursePlanDetailBean;
import uni.UNIE7FC6F0.bean.PlanConsumptionBean;
import uni.UNIE7FC6F0.bean.PlanBean;
import uni.UNIE7FC6F0.bean.PlanDateBean;
import uni.UNIE7FC6F0.bean.SignUpSuccessBean;
import uni.UNIE7FC6F0.mvp.contract.PlanContract;
import uni.UNIE7FC6F0.mvp.model.PlanModel;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * mModel, mView and addDisposable are not declared here, so they come from PlanContract.Presenter;
 * every method below relies on all three.
 */
public class PlanPresenter extends PlanContract.Presenter {

    /**
     * Sets both the model and the view, because each request method calls mModel and each callback
     * calls mView. A presenter built here is ready for any request.
     */
    public PlanPresenter(BaseView<BaseResponse> mView) {
        mModel = new PlanModel();
        this.mView = mView;
    }

    @Override
    public void courseTrainingPlan(String planId) {
        // A plan-detail reply is tagged 49 before it reaches the view. On error only the message
        // string is passed on.
        addDisposable(mModel.courseTrainingPlan(planId).subscribeWith(new BaseObserver<BaseResponse<CoursePlanDetailBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CoursePlanDetailBean> resp) {
                resp.setModel(49);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }


    @Override
    public void addCoursePlan(HashMap<String, Object> map) {
        // Adding and updating a plan both take a parameter map, but their replies are tagged 51
        // and 52, which keeps the two apart in onSucceed.
        addDisposable(mModel.addCoursePlan(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                resp.setModel(51);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void updateCoursePlan(HashMap<String, Object> map) {
        addDisposable(mModel.updateCoursePlan(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                resp.setModel(52);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getCoursePlanMax() {
        // Takes no arguments. The Boolean reply is tagged 55.
        addDisposable(mModel.getCoursePlanMax().subscribeWith(new BaseObserver<BaseResponse<Boolean>>() {
            @Override
            protected void onSuccess(BaseResponse<Boolean> resp) {
                resp.setModel(55);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }


    @Override
    public void getPlanHasLive(String planId) {
        // This reply is also a Boolean, tagged 56. Only the tag separates it from the
        // getCoursePlanMax reply, so changing either number needs the view changed too.
        addDisposable(mModel.getPlanHasLive(planId).subscribeWith(new BaseObserver<BaseResponse<Boolean>>() {
            @Override
            protected void onSuccess(BaseResponse<Boolean> resp) {
                resp.setModel(56);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getPlanCountDayAndMinDay(String planId) {
        // No model number is set here, so the PlanDateBean reply reaches onSucceed carrying
        // whatever model value it already had.
        addDisposable(mModel.getPlanCountDayAndMinDay(planId).subscribeWith(new BaseObserver<BaseResponse<PlanDateBean>>() {
            @Override
            protected void onSuccess(BaseResponse<PlanDateBean> resp) {
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getPlanConsumptionList(String planId, int type,int page) {
        // planId, type and page go to the model unchanged. The reply is not tagged.
        addDisposable(mModel.getPlanConsumptionList(planId,type,page).subscribeWith(new BaseObserver<BaseResponse<PlanConsumptionBean>>() {
            @Override
            protected void onSuccess(BaseResponse<PlanConsumptionBean> resp) {
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getPlanTrainSum(HashMap<String, Object> map) {
        // The reply for this parameter map is tagged 67 before it is handed on.
        addDisposable(mModel.getPlanTrainSum(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                resp.setModel(67);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));

    }

    @Override
    public void getTrainList(HashMap<String, Object> map) {
        // The training-list reply is tagged 50.
        addDisposable(mModel.getTrainList(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                resp.setModel(50);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));

    }

    @Override
    public void goSignUp(HashMap<String, Object> map) {
        // The SignUpSuccessBean reply is passed on without a model number.
        addDisposable(mModel.goSignUp(map).subscribeWith(new BaseObserver<BaseResponse<SignUpSuccessBean>>() {
            @Override
            protected void onSuccess(BaseResponse<SignUpSuccessBean> resp) {
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void exitPlan(String planId) {
        // Leaving a plan is tagged 57. The reply type is a raw BaseResponse, so the tag is the
        // main way to recognise it.
        addDisposable(mModel.exitPlan(planId).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                resp.setModel(57);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void signUpJudge(String id) {
        // The ActivityBindBean reply for this id is tagged 67.
        addDisposable(mModel.signUpJudge(id).subscribeWith(new BaseObserver<BaseResponse<ActivityBindBean>>() {
            @Override
            protected void onSuccess(BaseResponse<ActivityBindBean> resp) {
                resp.setModel(67);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getActivityRank(String activityId) {
        // The ActivityProgressDetailBean reply for the activity is tagged 69.
        addDisposable(mModel.getActivityRank(activityId).subscribeWith(new BaseObserver<BaseResponse<ActivityProgressDetailBean>>() {
            @Override
            protected void onSuccess(BaseResponse<ActivityProgressDetailBean> resp) {
                resp.setModel(69);
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }


    @Override
    public void getActivityDetail(int pageNum, int pageSize, String tokenId) {
        // The paging values and tokenId are forwarded as given. The reply is untagged.
        addDisposable(mModel.getActivityDetail(pageNum, pageSize, tokenId).subscribeWith(new BaseObserver<BaseResponse<ActivityDetailRecordBean>>() {
            @Override
            protected void onSuccess(BaseResponse<ActivityDetailRecordBean> resp) {
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getHistoryActivity(int pageNum, int pageSize) {
        // Paged history request. The ActivityTrainBean reply is untagged.
        addDisposable(mModel.getHistoryActivity(pageNum, pageSize).subscribeWith(new BaseObserver<BaseResponse<ActivityTrainBean>>() {
            @Override
            protected void onSuccess(BaseResponse<ActivityTrainBean> resp) {
                mView.onSucceed(resp);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    public void getAreaList() {

        // This call skips mModel and goes straight to the API service, so it applies
        // RxSchedulers.switchThread() itself before subscribing.
        addDisposable(ApiEngine.getInstance().getApiService().getAreaList().compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<List<AddressBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<AddressBean>> resp) {
                        // The area list is tagged 115.
                        resp.setModel(115);
                        mView.onSucceed(resp);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);

                    }
                }));


    }



    @Override
    public void getCheapestOffer() {
        // The CheapestBean reply is tagged 1800 before it goes to the view.
        addDisposable(mModel.getCheapestOffer().subscribeWith(new BaseObserver<BaseResponse<CheapestBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CheapestBean> t) {
                Log.i("20240313", "请求成功");
                t.setModel(1800);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                Log.i("20240313", "请求成功" + msg);

            }
        }));
    }

    /** One page of the plans the user has trained (useType 1); the view gets the PlanBean. */
    public void getUserTrainPlan(int current, int size, int useType) {
        // Like getAreaList, this call skips mModel and applies RxSchedulers.switchThread() inline.
        // The PlanBean reply is not tagged.
        addDisposable(ApiEngine.getInstance().getApiService().getUserTrainPlan(current, size, useType)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<PlanBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PlanBean> response) {
                        mView.onSucceed(response);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        mView.onFail(errorMsg);
                    }
                }));
    }
}
