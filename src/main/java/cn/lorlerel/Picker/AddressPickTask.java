/*
 * Loads province, city and county data from the "city.json" asset on a background thread, then
 * shows a styled address wheel picker preselected with up to three names passed to execute.
 * onPreExecute shows a cancelable progress dialog. doInBackground records the preselection and
 * parses the JSON. onPostExecute dismisses the dialog and either builds the picker or reports
 * failure through the callback. The activity is held weakly, so each phase checks it and skips its
 * work when it is gone. The hide flags and the callback must be set before execute, because
 * onPostExecute reads them.
 */
package cn.lorlerel.Picker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.lorlerel.utils.ConvertUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    /**
     * A weak reference, so the running task does not keep a finished activity in memory.
     */
    private WeakReference<Activity> activityReference;
    private ProgressDialog dialog;
    private Callback callback;
    /**
     * Names not passed to execute stay empty, so the picker gets an empty string for those levels.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        Activity activity = activityReference.get();
        if (activity == null) {
            return;
        }
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // The number of names decides how much is preselected. A call with two names fills
        // province and city and leaves county empty. Zero names, or four or more, leave all three
        // empty.
        if (params != null) {
            switch (params.length) {
                case 1:
                    selectedProvince = params[0];
                    break;
                case 2:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    break;
                case 3:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    selectedCounty = params[2];
                    break;
                default:
                    break;
            }
        }
        // The list stays empty when the activity is gone or the asset cannot be read, and
        // onPostExecute treats an empty list as failure.
        ArrayList<Province> data = new ArrayList<>();
        try {
            Activity activity = activityReference.get();
            if (activity != null) {
                String json = ConvertUtils.toString(activity.getAssets().open("city.json"));
                data.addAll(JSON.parseArray(json, Province.class));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // The dialog is null when the activity was already gone in onPreExecute.
        if (dialog != null) {
            dialog.dismiss();
        }
        // A callback must have been set before execute, since the empty branch calls it directly.
        if (result.size() > 0) {
            Activity activity = activityReference.get();
            if (activity == null) {
                return;
            }
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);
            picker.setTopBackgroundColor(0xFFFFFFFF);
            picker.setTopHeight(59);
            picker.setTopLineColor(0xFFF6F6F8);
            picker.setTopLineHeight(1);
            picker.setTitleText("所在城市");
            picker.setTitleTextColor(0xFF333333);
            picker.setTitleTextSize(16);
            picker.setCancelTextColor(0xFF666666);
            picker.setCancelTextSize(14);
            picker.setSubmitTextColor(0xFF51B7DC);
            picker.setSubmitTextSize(14);
            picker.setContentPadding(0, ConvertUtils.toPx(activity, 10.0f));
            picker.setTextColor(0xFF4C5362, 0x804C5362);
            // The weights sum to 1 in both cases: two equal columns without county, or one quarter
            // for province and three eighths each for city and county.
            if (hideCounty) {
                picker.setColumnWeight(0.5f, 0.5f);
            } else {
                picker.setColumnWeight(0.25f, 0.375f, 0.375f);
            }
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            picker.setOnAddressPickListener(callback);
            // A callback that also listens for cancel hears when the picker is dismissed.
            if (callback instanceof WheelPicker.OnCancelListener) {
                picker.setOnCancelListener((WheelPicker.OnCancelListener) callback);
            }
            picker.show();
        } else {
            callback.onAddressInitFailed();
        }
    }

    /**
     * The pick listener plus a notice for when the address data produced no entries.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}
