/*
 * Shows the user's health figures handed over by the launching screen and lets the user edit them
 * one at a time. initUi fills six text rows from the UserHealthBean extra and registers five rows
 * for taps. setOnClick records the tapped row in key and type and opens a DialogAlter pre-filled
 * with the current number. The dialog's confirm callback, Affirm, passes the entered text to
 * getData, which sends it as a single field; on a 200 status it writes the value back into its row
 * and recomputes BMI after a height or weight change. onDestroy dismisses the dialog and disposes
 * the last request.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorlerel.interfaces.AffirmParamOnclickListener;
import cn.lorlerel.utils.Utils;

import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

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
    @Override
    protected int setContentView() {
        return R.layout.activity_health_data;
    }

    /**
     * Request body for AlterUserHealth. It is cleared before each request so that it carries only
     * the one field being changed.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    @BindView(R.id.height_tv)
    TextView height_tv;
    @BindView(R.id.weight_tv)
    TextView weight_tv;
    @BindView(R.id.bmi_tv)
    TextView bmi_tv;
    @BindView(R.id.bpm_tv)
    TextView bpm_tv;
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
    /**
     * A single dialog is reused for every row, and setOnClick reconfigures it before each show.
     */
    private DialogAlter dialogAlter;
    /**
     * Holds only the most recent request. Each getData call replaces it, so onDestroy can dispose
     * only that one.
     */
    Disposable disposable;

    @Override
    protected BasePresenter onCreatePresenter() {
        // There is no presenter here; the network call is made directly from getData.
        return null;
    }

    @Override
    protected void initUi(View view) {
        // The analytics event is sent only when the app is not a debug build.
        if (!App.isDebug(this))
            MobclickAgent.onEventObject(this, "healthdata_load_success", null);
        showBackArrow(R.string.health_data_title);
        // Without the data extra, the rows keep the text from the layout. A zero in the bean shows
        // the unset placeholder; a non-zero value shows the number followed by its unit, for
        // example height 175 shows with cm appended.
        UserHealthBean bean = (UserHealthBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            height_tv.setText(bean.getHeight() == 0f ? "未设置" : (bean.getHeight() + "cm"));
            weight_tv.setText(bean.getWeight() == 0f ? "未设置" : (bean.getWeight() + "kg"));
            bmi_tv.setText(bean.getBmi() == 0f ? "未设置" : bean.getBmi() + "");
            bpm_tv.setText(bean.getRestRat() == 0 ? "未设置" : (bean.getRestRat() + "bpm"));
            max_bpm_tv.setText(bean.getMaxRat() == 0 ? "未设置" : (bean.getMaxRat() + "bpm"));
            reserve_heart_tv.setText(bean.getReserveRat() == 0 ? "未设置" : (bean.getReserveRat() + "bpm"));
        }
        // Only these five rows open the editor. The BMI row gets no listener and changes only
        // through height and weight updates.
        height_rl.setOnClickListener(this);
        weight_rl.setOnClickListener(this);
        bpm_rl.setOnClickListener(this);
        max_bpm_rl.setOnClickListener(this);
        reserve_heart_rl.setOnClickListener(this);
        // The activity is the dialog's confirm listener, so the confirmed value arrives in Affirm.
        dialogAlter = new DialogAlter(this);
        dialogAlter.setOnClickListener(this);
    }

    /**
     * key and type describe the row tapped last. getData sends the value under key, and the
     * response handler switches on type as it stood when the request was sent.
     */
    private String key = "height";
    private int type = 0;

    @Override
    protected void setOnClick(View v) {
        if (v == null)
            return;
        // If the view matches no row, title, hint and unit stay 0 and number stays empty, while
        // key and type keep the previous row's values.
        String number = "";
        int title = 0, hint = 0, unit = 0;
        if (v.getId() == R.id.height_rl) {
            type = 0;
            // The current value is recovered by stripping the unit string from the shown text. An
            // unset row gives an empty string, so the dialog opens blank.
            number = !height_tv.getText().toString().equals("未设置") ? height_tv.getText().toString().replace(getString(R.string.height_unit), "") : "";
            key = "height";
            title = R.string.input_height;
            hint = R.string.float_1;
            unit = R.string.height_unit;
        } else if (v.getId() == R.id.weight_rl) {
            type = 1;
            key = "weight";
            number = !weight_tv.getText().toString().equals("未设置") ? weight_tv.getText().toString().replace(getString(R.string.weight_unit), "") : "";
            title = R.string.input_weight;
            hint = R.string.float_1;
            unit = R.string.weight_unit;
        } else if (v.getId() == R.id.bpm_rl) {
            type = 3;
            key = "restRat";
            number = !bpm_tv.getText().toString().equals("未设置") ? bpm_tv.getText().toString().replace(getString(R.string.bpm_unit), "") : "";
            title = R.string.input_bpm;
            hint = R.string.input_bpm;
            unit = R.string.bpm_unit;
        } else if (v.getId() == R.id.max_bpm_rl) {
            type = 4;
            key = "maxRat";
            number = !max_bpm_tv.getText().toString().equals("未设置") ? max_bpm_tv.getText().toString().replace(getString(R.string.bpm_unit), "") : "";
            title = R.string.input_max_bpm;
            hint = R.string.input_max_bpm;
            unit = R.string.bpm_unit;
        } else if (v.getId() == R.id.reserve_heart_rl) {
            type = 5;
            key = "reserveRat";
            number = !reserve_heart_tv.getText().toString().equals("未设置") ? reserve_heart_tv.getText().toString().replace(getString(R.string.bpm_unit), "") : "";
            title = R.string.reserve_bpm;
            hint = R.string.reserve_bpm;
            unit = R.string.bpm_unit;
        }
        dialogAlter.setEditText(type, title, hint, unit, number);
        dialogAlter.show();
    }

    @Override
    public void Affirm(String result) {
        // Called with the text confirmed in the dialog. The row it applies to comes from the key
        // and type left by the last tap.
        getData(result);
    }

    /**
     * Sends result under the current key. On a 200 status it updates the matching row; any other
     * status, or a failed call, only shows an error toast and leaves the rows unchanged.
     */
    public void getData(final String result) {
        hashMap.clear();
        hashMap.put(key, result);
        // type is copied now because the user may tap another row before the response arrives. The
        // switch below then still updates the row whose value was sent.
        final int reqType = type;
        disposable = ApiEngine.getInstance().getApiService().AlterUserHealth(hashMap)
                .compose(RxSchedulers.<BaseResponse>switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse userHealthBeanBaseResponse) {
                        if (userHealthBeanBaseResponse.getStatus() == 200) {
                            // Result code 901 goes back to the launching screen after any
                            // successful change.
                            setResult(901);
                            switch (reqType) {
                                case 0:
                                    height_tv.setText(result + "cm");
                                    // BMI is recomputed only when a weight is shown; the unit is
                                    // stripped and the unset placeholder is skipped. Height is
                                    // converted from cm to m before squaring, so 175 cm and 70 kg
                                    // give 70 / (1.75 × 1.75) ≈ 22.86 before Utils.getFloat
                                    // formats it. Float.parseFloat throws on text that is not a
                                    // number.
                                    String weight = weight_tv.getText().toString().replace("kg", "");
                                    if (!TextUtils.isEmpty(weight) && !weight.equals("未设置")) {
                                        float height_f = Float.parseFloat(result);
                                        height_f = height_f / 100;
                                        float weight_F = Float.parseFloat(weight);
                                        bmi_tv.setText(Utils.getFloat(weight_F / (height_f * height_f)));
                                    }
                                    break;
                                case 1:
                                    weight_tv.setText(result + "kg");
                                    // The same BMI formula with the sources swapped: the new
                                    // weight comes from result and the height from the shown text
                                    // in cm.
                                    String height = height_tv.getText().toString().replace("cm", "");
                                    if (!TextUtils.isEmpty(height) && !height.equals("未设置")) {
                                        float height_f = Float.parseFloat(height);
                                        height_f = height_f / 100;
                                        float weight_F = Float.parseFloat(result);
                                        bmi_tv.setText(Utils.getFloat(weight_F / (height_f * height_f)));
                                    }
                                    break;
                                case 3:
                                    bpm_tv.setText(result + "bpm");
                                    break;
                                case 4:
                                    max_bpm_tv.setText(result + "bpm");
                                    break;
                                case 5:
                                    reserve_heart_tv.setText(result + "bpm");
                                    break;
                                // Case 2 writes the text straight into the BMI row, with no unit.
                                case 2:
                                    bmi_tv.setText(result);
                                    break;
                            }
                            ToastUtils.show(R.string.alter_success);
                        } else {
                            ToastUtils.show(R.string.getData_error);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.show(R.string.getData_error);
                    }
                });
    }

    @Override
    protected void initData() {
        loadResult(true);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog keeps its window from outliving the activity. Disposing the
        // request stops the observer from writing to views of a destroyed activity.
        super.onDestroy();
        if (dialogAlter != null && dialogAlter.isShowing())
            dialogAlter.dismiss();
        dialogAlter = null;
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = null;
    }
}
