/*
 * Declares the training-records model and presenter: training data, the record list, the training
 * list, month data, deleting by record id, and sharing. Apart from deleteCourseRecords and
 * shareDrill, the presenter methods add an int type that the Model requests do not take. Results
 * go to a BaseView of BaseResponse.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface TrainRecordsContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getTrainData(HashMap<String, Object> map);

        Observable<BaseResponse> getTrainRecordsList(HashMap<String, Object> map);

        Observable<BaseResponse> deleteCourseRecords(String recordId);

        Observable<BaseResponse> getTrainList(HashMap<String, Object> map);

        Observable<BaseResponse> getTrainMonth(HashMap<String, Object> map);

        Observable<BaseResponse> shareDrill(HashMap<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {
        public abstract void getTrainData(HashMap<String, Object> map, int type);

        /**
         * Named in the singular here; the Model request is getTrainRecordsList.
         */
        public abstract void getTrainRecordList(HashMap<String, Object> map, int type);

        public abstract void deleteCourseRecords(String recordId);

        public abstract void getTrainList(HashMap<String, Object> map, int type);

        public abstract void getTrainMonth(HashMap<String, Object> map, int type);
        public abstract void shareDrill(HashMap<String, Object> map);
    }
}
