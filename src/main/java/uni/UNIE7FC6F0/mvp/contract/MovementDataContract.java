/*
 * Delivers a list of MovementDataBean to the view; BaseResponse is written out in full because the
 * type parameter reuses that name.
 */
package uni.UNIE7FC6F0.mvp.contract;

import java.util.List;

import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.MovementDataBean;

public interface MovementDataContract<BaseResponse> extends BaseView<com.evvevik.common.bean.BaseResponse> {
    void onMovementDataSuccess(List<MovementDataBean> listBean);
}
