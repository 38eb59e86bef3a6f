/*
 * Shows the user's health figures passed in through the launching intent, lets the user edit
 * height, weight and the three heart-rate values in one shared input dialog, and saves each edit
 * to the server. A row click in setOnClick records which field is being edited in key and type,
 * then opens the dialog. The dialog calls back Affirm, which sends one request through getData. On
 * success the matching label is rewritten, BMI is recomputed after a height or weight change, and
 * result code 901 is set for the launching screen.
 */
package uni.UNIE7FC6F0.view.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import cn.lorlerel.interfaces.AffirmParamOnclickListener;
import cn.lorlerel.utils.Utils;
import com.yd.lorlerel.view.XToast;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.bean.UserHealthBean;
import uni.UNIE7FC6F0.dialog.DialogAlter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class HealthDataActivity extends BaseActivity implements AffirmParamOnclickListener {

    @BindView(R.id.max_bpm_tv)
    TextView max_bpm_tv;

    @BindView(R.id.reserve_heart_tv)
    TextView reserve_heart_tv;

    @BindView(R.id.height_rl)
    RelativeLayout height_rl;
    @BindView(R.id.weight_rl)
    RelativeLayout weight_rl;
    @BindView(R.id.bmi_rl)
    RelativeLayout bmi_rl;
    @BindView(R.id.bpm_rl)
    RelativeLayout bpm_rl;

    @BindView(R.id.max_bpm_rl)
    RelativeLayout max_bpm_rl;
    @BindView(R.id.reserve_heart_rl)
    RelativeLayout reserve_heart_rl;

    @BindView(R.id.height_tv)
    TextView height_tv;
    @BindView(R.id.weight_tv)
    TextView weight_tv;
    @BindView(R.id.bmi_tv)
    TextView bmi_tv;
    @BindView(R.id.bpm_tv)
    TextView bpm_tv;

    private DialogAlter dialogAlter;
    /**
     * Reused for every save and cleared first, so each request carries exactly one field, named by
     * key.
     */
    private HashMap<String,Object> hashMap = new HashMap<>();
    /**
     * key and type are both set by the last row clicked and read when a request is sent,
     * so they must change together. The defaults match the height row.
     */
    private String key = "height";
    private int type = 0;
    /**
     * Holds only the most recent save request, so onDestroy can cancel it if it is still running.
     */
    Disposable disposable;

    @Override
    protected int setContentView() {
        return R.layout.activity_health_data;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initUi(View view){
        // The analytics event is sent only outside debug builds.
        if (!App.isDebug(this))
            MobclickAgent.onEventObject(this,"healthdata_load_success",null);
        showBackArrow(R.string.health_data_title);
        // When no bean is passed, the labels keep whatever text the layout gives them.
        UserHealthBean bean = (UserHealthBean) getIntent().getSerializableExtra("data");
        if (bean != null){
            // A value of 0 means the field is not set and shows the placeholder text; otherwise
            // the unit is appended, so a height of 175 shows as "175cm".
            height_tv.setText(bean.getHeight() == 0 ? "未设置" : bean.getHeight()+"cm");
            weight_tv.setText(bean.getWeight() == 0 ? "未设置" : bean.getWeight()+"kg");
            bmi_tv.setText(bean.getBmi() == 0 ? "未设置" : bean.getBmi()+"");
            bpm_tv.setText(bean.getRestRat() == 0 ? "未设置" : bean.getRestRat()+"bpm");
            max_bpm_tv.setText(bean.getMaxRat() == 0 ? "未设置" : bean.getMaxRat()+"bpm");
            reserve_heart_tv.setText(bean.getReserveRat() == 0 ? "未设置" : bean.getReserveRat()+"bpm");
        }
        // The BMI row gets no click listener, so its label changes only when it is recomputed
        // after a height or weight save.
        height_rl.setOnClickListener(this);
        weight_rl.setOnClickListener(this);
        bpm_rl.setOnClickListener(this);
        max_bpm_rl.setOnClickListener(this);
        reserve_heart_rl.setOnClickListener(this);
        // One dialog instance serves every row; this activity receives the confirmed value through
        // Affirm.
        dialogAlter = new DialogAlter(this);
        dialogAlter.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadResult(true);
    }

    @Override
    protected void setOnClick(View v) {
        if (v == null)
            return;
        // Stays empty when the label shows the placeholder, so the dialog opens blank instead of
        // showing the placeholder as a value.
        String getData = "";
        int editId = 0,hintId = 0,unitId = 0;
        switch (v.getId()){
            case R.id.height_rl:
                // The type codes 0, 1, 3, 4 and 5 select which label getData updates; code 2 is
                // BMI, which no row here sets.
                type = 0;
                if (!height_tv.getText().toString().equals("未设置"))
                    getData = height_tv.getText().toString().replace(getString(R.string.height_unit),"");
                key = "height";
                editId = R.string.input_height;
                hintId = R.string.float_1;
                unitId = R.string.height_unit;
                break;
            case R.id.weight_rl:
                type = 1;
                key = "weight";
                if (!weight_tv.getText().toString().equals("未设置"))
                    getData = weight_tv.getText().toString().replace(getString(R.string.weight_unit),"");
                editId = R.string.input_weight;
                hintId = R.string.float_1;
                unitId = R.string.weight_unit;
                break;
            case R.id.bpm_rl:
                type = 3;
                key = "restRat";
                if (!bpm_tv.getText().toString().equals("未设置"))
                    getData = bpm_tv.getText().toString().replace(getString(R.string.bpm_unit), "");
                editId = R.string.input_bpm;
                hintId = R.string.input_bpm;
                unitId = R.string.bpm_unit;
                break;
            case R.id.max_bpm_rl:
                type = 4;
                key = "maxRat";
                if (!max_bpm_tv.getText().toString().equals("未设置"))
                    getData = max_bpm_tv.getText().toString().replace(getString(R.string.bpm_unit), "");
                editId = R.string.input_max_bpm;
                hintId = R.string.input_max_bpm;
                unitId = R.string.bpm_unit;
                break;
            case R.id.reserve_heart_rl:
                type = 5;
                key = "reserveRat";
                if (!reserve_heart_tv.getText().toString().equals("未设置"))
                    getData = reserve_heart_tv.getText().toString().replace(getString(R.string.bpm_unit), "");
                editId = R.string.reserve_bpm;
                hintId = R.string.reserve_bpm;
                unitId = R.string.bpm_unit;
                break;

        }
        // The dialog receives the type code, the title, hint and unit resource ids, and the
        // current value; any id left at 0 means no row matched.
        dialogAlter.setEditText(type, editId, hintId, unitId, getData);
        dialogAlter.show();
    }

    @Override
    public void Affirm(String param) {
        getData(param);
    }

    public void getData(final String param){
        hashMap.clear();
        hashMap.put(key,param);
        // Copied now so the response updates the row that was edited, even if another row click
        // changes type before the server answers.
        final int reqType = type;
        disposable = ApiEngine.getInstance().getApiService().AlterUserHealth(hashMap)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        if (response.getStatus()==200){
                            // Set on every successful save, even if a later save fails.
                            setResult(901);
                            switch (reqType){
                                case 0:
                                    height_tv.setText(param+"cm");
                                    // BMI is recomputed only when weight already has a value; with
                                    // height "170" and weight "65", 65 / (1.7 × 1.7) gives about
                                    // 22.49.
                                    String getData = weight_tv.getText().toString().replace("kg","");
                                    if (!TextUtils.isEmpty(getData) && !getData.equals("未设置")){
                                        // Height is stored in centimetres, so dividing by 100
                                        // gives metres for the BMI formula.
                                        float height = Float.parseFloat(param)/100;
                                        float weight = Float.parseFloat(getData);
                                        float bmi = weight/(height*height);

                                        bmi_tv.setText(Utils.getFloat(bmi));
                                    }
                                    break;
                                case 1:
                                    weight_tv.setText(param+"kg");
                                    // Mirror of the height case: the new weight is combined with
                                    // the current height label, and BMI is skipped while height
                                    // shows the placeholder.
                                    String get = height_tv.getText().toString().replace("cm","");
                                    if (!TextUtils.isEmpty(get) && !get.equals("未设置")){
                                        float height = Float.parseFloat(get)/100;
                                        float weight = Float.parseFloat(param);
                                        float bmi = weight/(height*height);

                                        bmi_tv.setText(Utils.getFloat(bmi));
                                    }
                                    break;
                                case 2:
                                    bmi_tv.setText(param);
                                    break;
                                case 3:
                                    bpm_tv.setText(param + "bpm");
                                    break;
                                case 4:
                                    max_bpm_tv.setText(param+"bpm");
                                    break;
                                case 5:
                                    reserve_heart_tv.setText(param + "bpm");
                                    break;
                            }
                            XToast.normal(App.getContext(),R.string.alter_success).show();
                        }else {
                            XToast.normal(App.getContext(),R.string.getData_error).show();
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        XToast.normal(App.getContext(),R.string.getData_error).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps the window from outliving its activity.
        if (dialogAlter != null && dialogAlter.isShowing())
            dialogAlter.dismiss();
        dialogAlter = null;

        // Disposing the pending save stops its callback from touching views after the activity is
        // gone.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = null;
    }
}
