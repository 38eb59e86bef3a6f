/*
 * Declares a presenter and a model with no members of their own, so anything they offer comes only
 * from BasePresenter and BaseModel.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.BaseResponse;

import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.base.BaseView;

public interface MainContract {
    abstract class Presenter extends BasePresenter<BaseView<BaseResponse>, Model> {

    }

    interface Model extends BaseModel {

    }
}
