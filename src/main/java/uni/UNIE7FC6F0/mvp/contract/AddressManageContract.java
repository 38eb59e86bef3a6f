/*
 * View callbacks for address management: the address records arrive in onAddressList, and delete,
 * add and update each report success on their own.
 */
package uni.UNIE7FC6F0.mvp.contract;

import com.evvevik.common.bean.AddressListBean;

import java.util.List;

import uni.UNIE7FC6F0.base.BaseView;

public interface AddressManageContract  extends BaseView {
    void onAddressList(List<AddressListBean.RecordsDTO> list);
    void onDeleteAddressSuccess();
    void onAddAddressSuccess();
    void onUpdateAddressSuccess();
}
