/*
 * Drives the address screens: each public method builds a request through ApiEngine's API service,
 * composes it with RxSchedulers.switchThread(), subscribes a BaseObserverFormat and registers the
 * subscription with addDisposable. Results flow back through the AddressManageContract view that
 * the constructor stores in mView. Success goes to the list-records, add, delete or update
 * callbacks, and every failure goes to onFail with its message. Add and update send a HashMap of
 * form fields, while list needs no arguments and delete needs only an id.
 */
package uni.UNIE7FC6F0.mvp.persenter;

import com.evvevik.common.bean.AddressListBean;
import com.evvevik.common.bean.BaseResponse;

import java.util.HashMap;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseModel;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.mvp.contract.AddressManageContract;
import uni.UNIE7FC6F0.net.BaseObserverFormat;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class AddressManagePresenter extends BasePresenter<AddressManageContract, BaseModel> {
  /**
   * The view must be set here because every callback dereferences mView.
   */
  public AddressManagePresenter(AddressManageContract mView) { this.mView = mView; }

  /** 获取地址列表 */
  public void getAddressList() {
    addDisposable(
        ApiEngine.getInstance()
            .getApiService()
            .getAddressListBean()
            .compose(RxSchedulers.switchThread())
            .subscribeWith(
                new BaseObserverFormat<BaseResponse<AddressListBean>>() {
                  @Override
                  protected void onSuccess(BaseResponse<AddressListBean> t) {

                    // Unwraps the response twice, data and then its records, so the view receives
                    // only the records list.
                    mView.onAddressList(t.getData().getRecords());
                  }

                  @Override
                  protected void onFailure(String errorMsg) {
                    mView.onFail(errorMsg);
                  }
                }));
  }

  /** 添加地址 isActivity true:活动type;false:普通地址type */
  public void addAddress(
      String name,
      String phone,
      String province,
      String provinceNo,
      String city,
      String cityNo,
      String area,
      String areaNo,
      String detailedAddress,
      boolean isActivity,
      String activityId) {
    // The same field map serves both add endpoints, and several values go under two keys so each
    // form finds its own name.
    HashMap<String, Object> map = new HashMap<>();
    map.put("name", name);
    map.put("phone", phone);
    // The phone number is sent under both the phone and mobile keys.
    map.put("mobile", phone);
    map.put("province", province);
    map.put("provinceNo", provinceNo);
    map.put("city", city);
    map.put("cityNo", cityNo);
    map.put("area", area);
    map.put("areaNo", areaNo);
    map.put("detailedAddress", detailedAddress); // 地址管理
    map.put("address", detailedAddress); // 兑换功能地址
    // New addresses are always sent as non-default (0), whatever the caller wants.
    map.put("isDefault", 0);

    // isActivity picks the endpoint: true adds activityId and calls addActivityAddress, while
    // false calls addAddress without activityId; both report success through the same
    // onAddAddressSuccess.
    if (isActivity) {
      map.put("activityId", activityId);
      addDisposable(
          ApiEngine.getInstance()
              .getApiService()
              .addActivityAddress(map)
              .compose(RxSchedulers.switchThread())
              .subscribeWith(
                  new BaseObserverFormat<BaseResponse>() {

                    @Override
                    protected void onSuccess(BaseResponse t) {
                      mView.onAddAddressSuccess();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                      mView.onFail(errorMsg);
                    }
                  }));
    } else {
      addDisposable(
          ApiEngine.getInstance()
              .getApiService()
              .addAddress(map)
              .compose(RxSchedulers.switchThread())
              .subscribeWith(
                  new BaseObserverFormat<BaseResponse>() {

                    @Override
                    protected void onSuccess(BaseResponse t) {
                      mView.onAddAddressSuccess();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                      mView.onFail(errorMsg);
                    }
                  }));
    }
  }

    /** 删除地址 */
    public void deleteAddress(String id){
      // The id goes straight to the API, and success carries no payload to the view.
      addDisposable(ApiEngine.getInstance().getApiService().deleteAddress(id)
          .compose(RxSchedulers.switchThread())
          .subscribeWith(new BaseObserverFormat<BaseResponse>() {
              @Override
              protected void onSuccess(BaseResponse t) {
                  mView.onDeleteAddressSuccess();
              }

              @Override
              protected void onFailure(String errorMsg) {
                  mView.onFail(errorMsg);
              }
          }));
    }


    /** 更新地址 */
    public void updateAddress(String id,
        String name,
        String mobile,
        String province,
        String provinceNo,
        String city,
        String cityNo,
        String area,
        String areaNo,
        String detailedAddress){
      // Unlike addAddress, the update map uses only the mobile and address keys, not phone or
      // detailedAddress, plus id to select the stored record; isDefault is set to 0 on every
      // update.
      HashMap<String, Object> map = new HashMap<>();
      map.put("id",id);
      map.put("name", name);
      map.put("mobile", mobile);
      map.put("province", province);
      map.put("provinceNo", provinceNo);
      map.put("city", city);
      map.put("cityNo", cityNo);
      map.put("area", area);
      map.put("areaNo", areaNo);
      map.put("address", detailedAddress);
      map.put("isDefault", 0);
      addDisposable(ApiEngine.getInstance().getApiService().updateAddress(map)
          .compose(RxSchedulers.switchThread())
          .subscribeWith(new BaseObserverFormat<BaseResponse>() {
              @Override
              protected void onSuccess(BaseResponse t) {
                  mView.onUpdateAddressSuccess();
              }

              @Override
              protected void onFailure(String errorMsg) {
              mView.onFail(errorMsg);
              }
          }));
    }

}
