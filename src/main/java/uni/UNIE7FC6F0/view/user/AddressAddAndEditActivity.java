/*
 * Lets the user enter a receiver, phone number, region and detailed address, then sends them to
 * the presenter as a new address or as an update to an address passed in. initUi parses the region
 * tree from the region.json asset into an AreaPickerView. The picker callback stores the chosen
 * indexes and the province, city and area labels in fields that the submit click later reads. When
 * the "bean" extra has a non-empty id, the screen switches to edit mode: it changes the title,
 * adds a delete action and pre-fills the fields. Each presenter success callback shows a toast and
 * closes the screen.
 */
package uni.UNIE7FC6F0.view.user;

import android.content.res.AssetManager;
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
import com.yd.lorlerel.view.XToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.List;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.AddressListBean;
import uni.UNIE7FC6F0.dialog.DialogNetWork;
import uni.UNIE7FC6F0.mvp.contract.AddressManageContract;
import uni.UNIE7FC6F0.mvp.persenter.AddressManagePresenter;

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
     * Region tree of provinces, whose children are cities, whose children are areas; the picker's
     * indexes address into it level by level.
     */
    private List<AddressBean> addressBeans;
    private AreaPickerView areaPickerView;
    /**
     * Indexes from the last pick, handed back to the picker through setSelect so that reopening it
     * shows that choice; unset until the first pick.
     */
    private int[] areaIndexes;
    /**
     * Labels sent on submit, filled either by the picker or from the edited address; area is an
     * empty string when only province and city were picked.
     */
    private String province,city,area;

    /**
     * The address passed in by the caller; a non-empty id means edit mode, and when adding it
     * still supplies the activity flag and activity id.
     */
    private AddressListBean.RecordsDTO addressListBean;

    @Override
    protected int setContentView() {
        return R.layout.activity_address_add_and_edit;
    }

    @Override
    protected void initUi(View rootView) {
        showBackArrow(R.string.string_address_add);
        llArea.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);


        addressBeans = new Gson().fromJson(getCityJson(), new TypeToken<List<AddressBean>>(){}.getType());
        areaPickerView = new AreaPickerView(this,R.style.Dialog,addressBeans);
        areaPickerView.setAreaPickerViewCallback(indexes -> {
            areaIndexes = indexes;
            // Three indexes mean province, city and area were all picked. Otherwise only province
            // and city are shown, and area is cleared.
            if(indexes.length==3)
            {
                // Example: indexes {2,0,5} take the sixth area of the first city of the third
                // province.
                area  = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getLabel();
                tvArea.setText(MessageFormat.format("{0}{1}{2}"
                        ,addressBeans.get(indexes[0]).getLabel()
                        ,addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getLabel()
                        ,addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getLabel()));
            }else
            {
                area = "";
                tvArea.setText(MessageFormat.format("{0}{1}"
                        ,addressBeans.get(indexes[0]).getLabel()
                        ,addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getLabel()));
            }
            province = addressBeans.get(indexes[0]).getLabel();
            city = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getLabel();
        });

        // The list screen passes the tapped record here under "bean"; only a record with a
        // non-empty id turns on edit mode.
        addressListBean = getIntent().getExtras().getParcelable("bean");
        if(addressListBean!=null&&!TextUtils.isEmpty(addressListBean.getId()))
        {
            showBackArrow(R.string.string_address_edit);
            showRight(0,R.string.string_address_delete);
            // The delete action is routed to onClick through its view id.
            findViewById(R.id.return_right_tv).setOnClickListener(this);

            if(addressListBean!=null)
            {

                etReceiver.setText(addressListBean.getName());
                etPhone.setText(addressListBean.getPhone());
                province = addressListBean.getProvince();
                city = addressListBean.getCity();
                area = addressListBean.getArea();
                // The region text is rebuilt from the stored labels, and areaIndexes stays unset,
                // so the picker is not told the stored region.
                tvArea.setText(province+city+area);
                etDetailed.setText(addressListBean.getDetailedAddress());
            }
        }

    }

    /**
     * Left empty; this screen overrides onClick and handles all its clicks there.
     */
    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected AddressManagePresenter onCreatePresenter() {
        return new AddressManagePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.return_left_lin:
                finish();
                break;
            case R.id.return_right_tv:
                // Deletion needs confirmation: only dialog type 1 calls deleteAddress, and the
                // result arrives in onDeleteAddressSuccess.
                new DialogNetWork.Builder().setContent(getString(R.string.string_address_delete_hint))
                        .setReturn(getString(R.string.cancel))
                        .setContinue(getString(R.string.affirm))
                        .Build(this, (dialog, type) -> {
                            dialog.dismiss();
                            if (type == 1) presenter.deleteAddress(addressListBean.getId());
                        }).show();
                break;
            case R.id.ll_area:
                areaPickerView.setSelect(areaIndexes);
                areaPickerView.show();
                break;
            case R.id.tv_submit:
                // Checks run in order: receiver, phone, region, detail. The first failure shows
                // the field's hint or an error toast and stops, so nothing is sent.
                if(TextUtils.isEmpty(etReceiver.getText().toString()))
                {
                    XToast.normal(App.getContext(),etReceiver.getHint().toString()).show();
                    return;
                }
                // Only the length is checked: a 10-character entry is rejected, while 11 or more
                // characters pass.
                if(etPhone.getText().toString().length()<11)
                {
                    XToast.normal(App.getContext(),R.string.string_address_phone_hint_error).show();
                    return;
                }
                // The region is checked through the displayed text, which is set either by the
                // picker or by pre-filling.
                if(TextUtils.isEmpty(tvArea.getText().toString()))
                {
                    XToast.normal(App.getContext(),tvArea.getHint().toString()).show();
                    return;
                }
                if(TextUtils.isEmpty(etDetailed.getText().toString()))
                {
                    XToast.normal(App.getContext(),etDetailed.getHint().toString()).show();
                    return;
                }
                // Newlines are stripped from the detail, so "Room 1\nFloor 2" is sent as "Room
                // 1Floor 2". Edit mode updates by id; otherwise the new address is flagged as from
                // an activity only when a bean exists whose isFromActivity() is 1.
                if(addressListBean!=null&&!TextUtils.isEmpty(addressListBean.getId()))
                {
                    presenter.updateAddress(addressListBean.getId(),etReceiver.getText().toString()
                            ,etPhone.getText().toString(),province,city,area,etDetailed.getText().toString().replace("\n",""));
                }else {
                    presenter.addAddress(etReceiver.getText().toString(),etPhone.getText().toString(),province,city,area,etDetailed.getText().toString().replace("\n","")
                            ,addressListBean!=null&&addressListBean.isFromActivity()==1,addressListBean==null?null:addressListBean.getActivityId());
                }
                break;
        }
    }



    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(String failReason) {

    }

    /**
     * Each success callback finishes this screen; AddressManageActivity reloads its list in
     * onResume, so the change shows up there.
     */
    @Override
    public void onAddAddressSuccess() {
        XToast.normal(App.getContext(),R.string.string_address_add_success_hint).show();
        finish();
    }

    @Override
    public void onAddressList(List<AddressListBean.RecordsDTO> result) {

    }

    @Override
    public void onDeleteAddressSuccess() {
        XToast.normal(App.getContext(),R.string.string_address_delete_success_hint).show();
        finish();
    }

    @Override
    public void onUpdateAddressSuccess() {
        XToast.normal(App.getContext(),R.string.string_address_update_success_hint).show();
        finish();
    }


    /**
     * Reads the whole asset line by line and joins the lines without separators. On IOException it
     * prints the trace and returns whatever was read before the error.
     */
    private String getCityJson() {
        StringBuilder buf = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("region.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                buf.append(line);
            }
        }catch (IOException e)
        {
            e.printStackTrace();
        }

        return buf.toString();
    }
}
