/*
 * An MVP contract for training records. Model declares the network calls, each returning an
 * Observable of BaseResponse. Presenter declares the matching actions a view triggers, with
 * results going to a BaseView typed on BaseResponse. Four presenter methods take an extra position
 * int that their model counterparts lack, so it stays on the presenter side.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.yd.lorlerel.bean.ReportDrill;

import io.reactivex.Observable;

import java.util.HashMap;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;

public interface DrillContract {

    //M：定义了一系列需要数据操作的业务
    interface Model extends BaseModel {
        //获取课程详情数据
        Observable<BaseResponse> getTrainData(HashMap<String,Object> params);
        //获取打卡数据;
        Observable<BaseResponse> getTrainList(HashMap<String,Object> params);
        //根据月份获取打卡的数据
        Observable<BaseResponse> getTrainMonth(HashMap<String,Object> params);
        /**
         * Sends a whole ReportDrill object rather than a parameter map.
         */
        Observable<BaseResponse> addTrainRecords(ReportDrill reportDrill);

        Observable<BaseResponse> shareDrill(HashMap<String, Object> params);

        //获取器械信息
        Observable<BaseResponse> getEquipmentInfo(String serviceType, String type);

        /**
         * Keyed by a single trainCode string.
         */
        Observable<BaseResponse> deleteCourseRecords(String trainCode);
    }

    //P
    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>,Model>{
        /**
         * position is not part of the request; it travels only through the presenter.
         */
        public abstract void getTrainData(HashMap<String,Object> params, int position);

        public abstract void getTrainList(HashMap<String,Object> params, int position);

        public abstract void getTrainMonth(HashMap<String,Object> params, int position);

        public abstract void addTrainRecords(ReportDrill reportDrill, int position);

        public abstract void shareDrill(HashMap<String, Object> params);

        public abstract void getEquipmentInfo(String serviceType, String type);

        public abstract void deleteCourseRecords(String trainCode);
    }
}
