/*
 * Presenter for training records and equipment data. Requests for records, lists, months, sharing
 * and deletion go through the TrainRecordsModel. Equipment and free-training uploads call the
 * ApiEngine API service directly and apply RxSchedulers.switchThread() inline. All success replies
 * go to the single onSucceed, tagged either with a number the caller passes in or with a fixed
 * one. For free training, the caller's model number, or the end flag, also decides which fixed
 * text is reported on failure.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.BaseResponse;

import cn.lorlerel.bean.TrainRecordsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.MovementDataBean;
import uni.UNIE7FC6F0.mvp.contract.TrainRecordsContract;
import uni.UNIE7FC6F0.mvp.model.TrainRecordsModel;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.BaseObserverFormat;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * mModel, mView and addDisposable come from TrainRecordsContract.Presenter.
 */
public class TrainRecordsPresenter extends TrainRecordsContract.Presenter {

    /**
     * Sets up the model and the view that every request and callback below depends on.
     */
    public TrainRecordsPresenter(BaseView<BaseResponse> mView) {
        mModel = new TrainRecordsModel();
        this.mView = mView;
    }

    @Override
    public void getTrainData(HashMap<String, Object> map, int Type) {
        // The tag is whatever Type the caller passes. For example, getTrainData(map, 3) delivers a
        // response whose model is 3, so callers must pick numbers that do not clash with other
        // replies.
        addDisposable(mModel.getTrainData(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                // Type is read inside the anonymous class, which the language allows because the
                // parameter is never reassigned.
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
    public void getTrainList(HashMap<String, Object> map, int Type) {
        // Same pattern as getTrainData, with the caller's Type used as the tag.
        addDisposable(mModel.getTrainList(map).subscribeWith(new BaseObserver<BaseResponse>() {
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
    public void getTrainRecordList(HashMap<String, Object> map, int Type) {
        // Calls the model's getTrainRecordsList, whose name differs from this method's. The reply
        // is again tagged with the caller's Type.
        addDisposable(mModel.getTrainRecordsList(map).subscribeWith(new BaseObserver<BaseResponse>() {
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
    public void getTrainMonth(HashMap<String, Object> map,int Type) {
        // Month data is tagged with the caller's Type, like the three methods above.
        addDisposable(mModel.getTrainMonth(map).subscribeWith(new BaseObserver<BaseResponse>() {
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
    public void shareDrill(HashMap<String, Object> map) {
        // A share reply gets the fixed tag 23.
        addDisposable(mModel.shareDrill(map).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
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
    public void deleteCourseRecords(String courseId) {
        // Deleting course records is tagged 59.
        addDisposable(mModel.deleteCourseRecords(courseId).subscribeWith(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse t) {
                t.setModel(59);
                mView.onSucceed(t);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onFail(msg);
            }
        }));
    }

    public void getEquipmentList() {
          // This call uses BaseObserverFormat instead of BaseObserver, and the equipment list
          // reply is passed on without a model number.
          addDisposable(ApiEngine.getInstance().getApiService().getEquipmentList().compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserverFormat<BaseResponse<List<MovementDataBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<MovementDataBean>> resp) {
                        mView.onSucceed(resp);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);

                    }
                }));


    }


    /**
     * Equipment info (model 19): speed and slope limits, alias and the clear flag of the
     * connected model.
     */
    public void getEquipmentInfo(String equipName, String equipmentId) {
        // equipName and equipmentId go straight into the API call without being checked.
        addDisposable(ApiEngine.getInstance().getApiService().getEquipmentInfo(equipName, equipmentId).compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        t.setModel(19);
                        mView.onSucceed(t);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.onFail(msg);
                    }
                }));
    }

    /**
     * Uploads one free-training snapshot; the reply carries the caller's model (104 first upload,
     * 74 per second, 105 after the target). A failed 104 or 105 upload is reported under the
     * names the screens switch on.
     */
    public void addTrainRecords(TrainRecordsBean bean, int model) {
        // The upload goes through the API service, not the model, so the thread switch is composed
        // here. The model argument serves only as the reply tag and for choosing the failure text.
        addDisposable(ApiEngine.getInstance().getApiService().addTrainRecords(bean).compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        t.setModel(model);
                        mView.onSucceed(t);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // For example, a failed upload with model 74 matches neither branch, so
                        // the view receives the server message itself.
                        if (model == 104) {
                            mView.onFail("BEFORE_TRAIN_RECORDS");
                        } else if (model == 105) {
                            mView.onFail("TARGET_TRAIN");
                        } else {
                            mView.onFail(msg);
                        }
                    }
                }));
    }

    /**
     * Ends the free training (model 103, the saved trainId). end false reports a failure as
     * unFinishTrainRecords instead of endTrainRecords.
     */
    public void endTrainRecords(Map<String, Object> map, boolean end) {
        // The success tag is fixed at 103, whatever the end flag is.
        addDisposable(ApiEngine.getInstance().getApiService().endFreeTrainRecords(map).compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse t) {
                        t.setModel(103);
                        mView.onSucceed(t);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // The server message is dropped here. The view gets only one of the two
                        // fixed names.
                        mView.onFail(end ? "endTrainRecords" : "unFinishTrainRecords");
                    }
                }));
    }

}
