/*
 * Runs each drill and training request from DrillModel and hands the reply to the one BaseView
 * given at construction. Before onSucceed, every successful response is stamped with a model code,
 * so a view that receives every reply through one callback can tell which request it answers.
 * Failures pass only the message to onFail. Each subscription goes through addDisposable, and the
 * constructor sets mModel and mView, which every request method uses.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.yd.lorlerel.bean.ReportDrill;

import java.util.HashMap;

import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.contract.DrillContract;
import uni.UNIE7FC6F0.mvp.model.DrillModel;
import uni.UNIE7FC6F0.net.BaseObserver;

public class DrillPresenter extends DrillContract.Presenter {

    /**
     * The view is the target of both the success and the failure callbacks of every request made
     * here.
     */
    public DrillPresenter(BaseView<BaseResponse> mView) {
        mModel = new DrillModel();
        this.mView = mView;
    }

    @Override
    public void getTrainData(HashMap<String, Object> hashMap,int Type) {
        // The caller picks the model code through Type, so one endpoint can serve several parts of
        // a screen; the code is set on the response before the view sees it.
        addDisposable(mModel.getTrainData(hashMap).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                t.setModel(Type);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }

        }));
    }

    @Override
    public void getTrainList(HashMap<String, Object> hashMap,int Type) {
        // Same flow as getTrainData, with the caller's Type becoming the response's model code.
        addDisposable(mModel.getTrainList(hashMap).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                t.setModel(Type);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }

        }));
    }

    @Override
    public void getTrainMonth(HashMap<String, Object> hashMap,int Type) {
        addDisposable(mModel.getTrainMonth(hashMap).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                t.setModel(Type);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }

        }));

    }
    /**
     *
     * 新增训练记录
     * @param reportDrill
     * @param type
     */
    @Override
    public void addTrainRecords(ReportDrill reportDrill, int type) {
        // Sends the record object itself rather than a parameter map; type tags the reply the same
        // way the query methods do.
        addDisposable(mModel.addTrainRecords(reportDrill).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                t.setModel(type);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));

    }

    /**
     * 分享训练记录
     * @param hashMap
     */
    @Override
    public void shareDrill(HashMap<String, Object> hashMap) {
        addDisposable(mModel.shareDrill(hashMap).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                // Sharing has no caller-chosen tag: the reply is always tagged 23, and the view
                // has to branch on that value.
                t.setModel(23);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void getEquipmentInfo(String equipmentType, String day) {
        addDisposable(mModel.getEquipmentInfo(equipmentType,day).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                // Tagged with the fixed code 19 whatever equipmentType and day were asked for.
                t.setModel(19);
                mView.onSucceed(t);
            }
            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    @Override
    public void deleteCourseRecords(String id) {
        addDisposable(mModel.deleteCourseRecords(id).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                // Tagged with the fixed code 59; only the record id is sent.
                t.setModel(59);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));

    }
}
