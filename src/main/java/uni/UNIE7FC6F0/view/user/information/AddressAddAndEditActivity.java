/*
 * Shows a form to add or edit a shipping address, with a province, city and area picker fed by the
 * merit_city.json asset. initData parses that asset into a tree and reads the "bean" extra. A bean
 * with a non-empty id switches to edit mode, prefilling the fields and adding a delete action.
 * Picker selections and prefilled values are stored in the six province, city and area fields,
 * which submit sends to updateAddress or addAddress. Add, update and delete success callbacks each
 * show a message and close the screen.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrelin.areapickerview.AddressBean;
import com.talrelin.areapickerview.AreaPickerView;
import com.evvevik.common.bean.AddressListBean;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.track.DataTagPushManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.contract.AddressManageContract;
import uni.UNIE7FC6F0.mvp.persenter.AddressManagePresenter;

/**
 * 添加和编辑地址
 */
public class AddressAddAndEditActivity extends BaseActivity<AddressManagePresenter> implements AddressManageContract {

    @BindView(R.id.et_receiver)
    EditText etReceiver;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.ll_area)
    LinearLayout llArea;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.et_detailed)
    EditText etDetailed;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Null or without an id means add mode; in add mode it can still supply the from-activity flag
     * and activity id sent with addAddress.
     */
    private AddressListBean.RecordsDTO addressListBean;

    /**
     * Three-level tree of AddressBean: provinces, their children cities, and their children areas.
     */
    private List<AddressBean> addressBeans;

    /**
     * Last picker selection, fed back through setSelect so the picker reopens on it; null until
     * the user first picks.
     */
    private int[] selectedIndexes;

    /**
     * Created on the first getAreaDialog call and reused, so its callback keeps the list passed
     * that first time.
     */
    private AreaPickerView areaPickerView;

    /**
     * These six values are sent to the presenter as they stand; they come from the bean in edit
     * mode and are overwritten by each picker selection.
     */
    private String province;
    private String provinceNo;
    private String city;
    private String cityNo;
    private String area;
    private String areaNo;

    @Override
    protected int setContentView() {
        return R.layout.activity_address_add_and_edit;
    }

    @Override
    protected void initUi(View inflate) {
        showBackArrow(R.string.string_address_add);
        llArea.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected AddressManagePresenter onCreatePresenter() {
        return new AddressManagePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Gson gson = new Gson();
        //行政地址数据
        addressBeans = gson.fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
        }.getType());
        //获取传过来的参数
        Bundle extras = getIntent().getExtras();
        addressListBean = extras.getParcelable("bean");
        //为空，则是添加
        if (addressListBean != null && !TextUtils.isEmpty(addressListBean.getId())) {
            showBackArrow(R.string.string_address_edit);
            showRight(0, R.string.string_address_delete);
            findViewById(R.id.return_right_tv).setOnClickListener(this);
            if (addressListBean != null) {
                etReceiver.setText(addressListBean.getName());
                etPhone.setText(addressListBean.getMobile());
                province = addressListBean.getProvince();
                provinceNo = addressListBean.getProvinceNo();
                city = addressListBean.getCity();
                cityNo = addressListBean.getCityNo();
                area = addressListBean.getArea();
                areaNo = addressListBean.getAreaNo();
                tvArea.setText(province + city + area);
                etDetailed.setText(addressListBean.getAddress());
                // A saved address missing any of the three codes clears the area text and opens
                // the picker. Because submit rejects an empty area text, the user must pick again
                // before saving.
                if (TextUtils.isEmpty(provinceNo) || TextUtils.isEmpty(cityNo) || TextUtils.isEmpty(areaNo)) {
                    tvArea.setText("");
                    getAreaDialog(addressBeans);
                    areaPickerView.setSelect(selectedIndexes);
                    areaPickerView.show();
                    CommonContextUtilsKt.toast("已更新省市区数据，请重新选择");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_area:
                //省市区数据不为空时弹出选择框
                if (addressBeans != null && !addressBeans.isEmpty()) {
                    getAreaDialog(addressBeans);
                    areaPickerView.setSelect(selectedIndexes);
                    areaPickerView.show();
                }
                break;
            case R.id.return_left_lin:
                finish();
                break;
            case R.id.tv_submit:
                //收件人
                if (TextUtils.isEmpty(etReceiver.getText().toString())) {
                    // Each empty required field shows that field's own hint as the message.
                    CommonContextUtilsKt.toast(etReceiver.getHint().toString());
                    return;
                }
                //手机号
                if (etPhone.getText().toString().length() < 11) {
                    CommonContextUtilsKt.toast(getResources().getString(R.string.string_address_phone_hint_error));
                    return;
                }
                //省市区
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    CommonContextUtilsKt.toast(tvArea.getHint().toString());
                    return;
                }
                //详细地址
                if (TextUtils.isEmpty(etDetailed.getText().toString())) {
                    CommonContextUtilsKt.toast(etDetailed.getHint().toString());
                    return;
                }
                // The same id test as in initData picks update over add. The detailed address has
                // its line breaks removed before sending in both branches.
                if (addressListBean != null && !TextUtils.isEmpty(addressListBean.getId())) {
                    DataTagPushManager.Companion.getInstance().click("btn_personal_address_edit_save");
                    presenter.updateAddress(addressListBean.getId(), etReceiver.getText().toString(),
                            etPhone.getText().toString(), province, provinceNo, city, cityNo, area, areaNo, etDetailed.getText().toString().replace("\n", ""));
                } else {//新增

                    presenter.addAddress(etReceiver.getText().toString(), etPhone.getText().toString(),
                            province, provinceNo, city, cityNo, area, areaNo,
                            etDetailed.getText().toString().replace("\n", ""),addressListBean!=null&&addressListBean.isFromActivity()==1,
                            addressListBean==null?null:addressListBean.getActivityId());
                }
                break;
            case R.id.return_right_tv:
                DataTagPushManager.Companion.getInstance().click("btn_personal_address_edit_delete");
                new DialogNetWork.Builder().setContent(getString(R.string.string_address_delete_hint))
                        .setReturn(getString(R.string.cancel)).setContinue(getString(R.string.affirm))
                        .Build(this, (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            // Button 1 is the confirm choice and sends the delete; the success
                            // callback then closes the screen.
                            if (which == 1) {
                                // 请求删除
                                presenter.deleteAddress(addressListBean.getId());
                                DataTagPushManager.Companion.getInstance().click("btn_personal_address_popup_edit_delete_confirm");
                            } else {
                                DataTagPushManager.Companion.getInstance().click("btn_personal_address_popup_edit_delete_cancel");
                            }
                        }).show();
            default:
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        CommonContextUtilsKt.toast(msg);
    }

    /**
     * No generic result is used; the add, delete and update callbacks below carry the outcomes.
     */
    @Override
    public void onSucceed(Object o) {

    }

    @Override
    public void onAddAddressSuccess() {
        CommonContextUtilsKt.toast(getResources().getString(R.string.string_address_add_success_hint));
        finish();
    }

    @Override
    public void onDeleteAddressSuccess() {
        CommonContextUtilsKt.toast(getResources().getString(R.string.string_address_delete_success_hint));
        finish();
    }

    @Override
    public void onUpdateAddressSuccess() {
        CommonContextUtilsKt.toast(getResources().getString(R.string.string_address_update_success_hint));
        finish();
    }

    @Override
    public void onAddressList(List<AddressListBean.RecordsDTO> list) {

    }


    /**
     * 选择省市区
     *
     * @param areaBeans 数据对象
     */
    private AreaPickerView getAreaDialog(List<AddressBean> areaBeans) {
        if (areaPickerView == null) {
            areaPickerView = new AreaPickerView(this, R.style.Dialog, areaBeans);
            // Example: indexes {1,0,2} take province 1, its city 0 and that city's area 2. A
            // two-index selection sets area and areaNo to empty strings and shows only province
            // and city. Province and city are set in both cases.
            areaPickerView.setAreaPickerViewCallback(selectedIndexes -> {
                this.selectedIndexes = selectedIndexes;
                // 三级地址时
                if (selectedIndexes.length == 3) {
                    area = areaBeans.get(selectedIndexes[0])
                            .getChildren().get(selectedIndexes[1])
                            .getChildren().get(selectedIndexes[2]).getName();
                    areaNo = areaBeans.get(selectedIndexes[0])
                            .getChildren().get(selectedIndexes[1])
                            .getChildren().get(selectedIndexes[2]).getValue();
                    tvArea.setText(MessageFormat.format("{0}{1}{2}", areaBeans.get(selectedIndexes[0]).getName(),
                            areaBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getName(),
                            areaBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getChildren().get(selectedIndexes[2]).getName()));
                } else {
                    area = "";
                    areaNo = "";
                    tvArea.setText(MessageFormat.format("{0}{1}", areaBeans.get(selectedIndexes[0]).getName(),
                            areaBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getName()));
                }
                province = areaBeans.get(selectedIndexes[0]).getName();
                provinceNo = areaBeans.get(selectedIndexes[0]).getValue();
                city = areaBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getName();
                cityNo = areaBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getValue();
            });
        }
        return areaPickerView;
    }

    /**
     * 省市区数据
     */
    private String getCityJson() {
        // Lines are joined without line breaks, which leaves valid JSON unchanged. On an
        // IOException the text read so far, possibly empty, is returned.
        StringBuilder data = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open("merit_city.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                data.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This class overrides onClick without calling super, so all click handling for the screen
     * lives in onClick.
     */
    @Override
    protected void setOnClick(View view) {
    }
}
