/*
 * Requests training rankings and consumption rankings straight through the ApiEngine API service
 * instead of through a model, and reports results on a TrainingRankListener. Each call builds a
 * parameter map, switches threads with RxSchedulers.switchThread, and registers its subscription
 * with addDisposable. The type argument of getTrainingRank chooses both the endpoint and the
 * listener method that receives the data.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.TrainingRankBean;
import uni.UNIE7FC6F0.bean.TrainingRankConsumeBean;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class RankPresenter extends BasePresenter<RankPresenter.TrainingRankListener, BaseModel> {

    public RankPresenter(TrainingRankListener view) {
        mView = view;
    }

    /**
     * The type argument only selects the endpoint, while the map's "type" key carries cLive. Null
     * ids still go into the map, since HashMap accepts null values.
     */
    public void getTrainingRank(int type, String courseId, int cLive, String eId, String mId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("courseId", courseId);
        param.put("type", cLive);
        param.put("equipmentId", eId);
        param.put("modelId", mId);


        // Type 0 goes to the recorded-broadcast rank and onTrainingRank; any other value, such as
        // 1 or -1, goes to the live rank and onTrainingRankLive.
        if (type == 0) {
            addDisposable(ApiEngine.getInstance().getApiService().getEcordedBroadcastTrainingRank(param)
                    .compose(RxSchedulers.<BaseResponse<TrainingRankBean>>switchThread())
                    .subscribeWith(new BaseObserver<BaseResponse<TrainingRankBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse<TrainingRankBean> data) {
                            mView.onTrainingRank(data.getData());
                        }

                        // A failed recorded-rank request is dropped here, so the view gets no
                        // onFail.
                        @Override
                        protected void onFailure(String message) {
                        }
                    }));

        } else {
            addDisposable(ApiEngine.getInstance().getApiService().getTrainingRank(param)
                    .compose(RxSchedulers.<BaseResponse<TrainingRankBean>>switchThread())
                    .subscribeWith(new BaseObserver<BaseResponse<TrainingRankBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse<TrainingRankBean> data) {
                            mView.onTrainingRankLive(data.getData());
                        }

                        // Unlike the recorded branch, a live-rank failure is reported to the view
                        // through onFail.
                        @Override
                        protected void onFailure(String message) {
                            mView.onFail(message);
                        }
                    }));
        }

    }

    /**
     * Here type goes straight into the map's "type" key, and a failed request calls nothing on the
     * view.
     */
    public void getTrainingRankConsume(String courseId, int type, String equipmentId, String modelId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("courseId", courseId);
        param.put("type", type);
        param.put("equipmentId", equipmentId);
        param.put("modelId", modelId);

        addDisposable(ApiEngine.getInstance().getApiService().getTrainingRankConsume(param)
                .compose(RxSchedulers.<BaseResponse<TrainingRankConsumeBean>>switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<TrainingRankConsumeBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<TrainingRankConsumeBean> baseResponse) {
                        mView.onTrainingRankConsume(baseResponse.getData());
                    }

                    @Override
                    protected void onFailure(String message) {
                    }
                }));
    }


    /**
     * Callbacks that the rank requests report to; onFail, used for live-rank failures, comes from
     * BaseView.
     */
    public interface TrainingRankListener extends BaseView {
        //录播课程的排行回调
        void onTrainingRank(TrainingRankBean data);

        /**
         * Receives the live rank, chosen whenever getTrainingRank is called with a type other than
         * 0.
         */
        void onTrainingRankLive(TrainingRankBean data);

        void onTrainingRankConsume(TrainingRankConsumeBean data);
    }

    public void getTestData() {
    }

}
