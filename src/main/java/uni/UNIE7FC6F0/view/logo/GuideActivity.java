/*
 * First-run profile screen that collects sex, birthday, an optional nickname and an avatar. Clicks
 * are handled by view id in setOnClick. Pressing next checks the form and passes hashMap to
 * UserInfoPresenter.verifyName. The reply arrives in onSucceed: model 70 either blocks a sensitive
 * nickname or sends the same map for saving with mode 2. The avatar path runs from
 * DialogSelectImage through Affirm and the camera or gallery to onPicResult, which uploads with
 * type 0 so that onSucceed shows the new image. The shared type field tells onSucceed and onFail
 * which request answered. Apart from the avatar and a rejected name, the outcomes end by opening
 * GuideHeightActivity with code 510.
 */
package uni.UNIE7FC6F0.view.logo;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.dialog.DialogSelectImage;
import com.evvevik.common.interfaces.AffirmParamOnclickListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.FileUtils;
import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.GlideEngine;
import com.umeng.umcrash.UMCrash;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.persenter.UserInfoPresenter;
import uni.UNIE7FC6F0.view.main.MainActivity;

public class GuideActivity extends BaseActivity<UserInfoPresenter> implements BaseView<BaseResponse>, AffirmParamOnclickListener {

    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    @BindView(R.id.return_right_image)
    ImageView return_right_image;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;


    @BindView(R.id.rb_woman)
    RadioButton rb_woman;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.birthday_tv)
    EditText birthday_tv;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;//名称
    @BindView(R.id.next_tv)
    TextView next_tv;


    /**
     * Request fields. They are filled on next and reused unchanged by the save call in onSucceed
     * after the name check, so nothing may clear the map between those two calls.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    private DialogSelectImage selectImage;
    /**
     * Set to 0 from a head-image tap until the next onSucceed or onFail, and -1 otherwise. It
     * makes those callbacks treat a reply as the avatar upload rather than the profile save.
     */
    private int type = -1;
    /**
     * Birthday text written by the date picker; next refuses to continue while it is empty.
     */
    private String content;
    private String nowYear;


    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow());
        // The shared header's back frame, right image and collect icon are hidden on this step.
        return_left_fl.setVisibility(View.GONE);
        return_right_image.setVisibility(View.GONE);
        iv_collect.setVisibility(View.GONE);
        // These three views use this activity as their click listener, and setOnClick branches on
        // the same ids.
        birthday_tv.setOnClickListener(this);
        head_iv.setOnClickListener(this);
        next_tv.setOnClickListener(this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.birthday_tv:
                onYearMonthDayPicker();
                break;
            case R.id.head_iv:
                // Marks the coming request as an avatar upload before the picker opens. The dialog
                // is built on the first tap and reused after that.
                type = 0;
                if (selectImage == null) {
                    selectImage = new DialogSelectImage(this, this);
                }
                selectImage.show();
                break;
            case R.id.next_tv:
                // Starting from an empty map means a nickname from an earlier attempt is not sent
                // after the field has been emptied.
                hashMap.clear();
                // -1 means that button is unchecked. If both were checked, rb_man's code would win
                // because it is applied last.
                int woman = rb_woman.isChecked() ? 2 : -1;
                int man = rb_man.isChecked() ? 1 : -1;
                int sex = -1;
                if (woman != -1) {
                    sex = woman;
                }
                if (man != -1) {
                    sex = man;
                }

                // Example: with only rb_woman checked, sex is 2; with neither checked, sex stays
                // -1 and the flow stops here with a toast.
                if (sex == -1) {
                    CommonContextUtilsKt.toast("请选择你的性别!");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    CommonContextUtilsKt.toast("请选择你的出生年月日!");
                    return;
                }

                // Sex and birthday are always sent. The nickname goes under both "nickname" and
                // "content" only when the name field has text.
                hashMap.put("sex", "" + sex);

                if (!TextUtils.isEmpty(name_tv.getText())) {
                    hashMap.put("nickname", name_tv.getText().toString());
                    hashMap.put("content", name_tv.getText().toString());
                }
                hashMap.put("birthday", content);
                if (hashMap.size() > 0) {
                    // The name check runs first, and its reply in onSucceed decides whether the
                    // save goes ahead.
                    presenter.verifyName(hashMap);
                } else {
                    setIntentReult(GuideHeightActivity.class, 510);
                }
                break;
            case R.id.return_right_iv:
                setIntentR(MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    /**
     * 日期选择
     */
    public void onYearMonthDayPicker() {
        // Builds a wheel picker limited to 1 Jan 1940 through 1 Jan 2020 that opens on 1 Jan 2000.
        // The chosen date is only stored and shown; it is sent when next is pressed.
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setLabelMarginEnd(DisplayUtil.dp2px(51));
        picker.setTopLineColor(0xFFF6F6F8);
        picker.setTitleText("选择生日");
        picker.setTopHeight(59);
        picker.setTitleTextColor(0xFF333333);
        picker.setTitleTextSize(16);
        picker.setCancelTextColor(0xFF666666);
        picker.setCancelTextSize(14);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(0xFFFFFFFF);
        config.setRatio(0f);
        picker.setDividerConfig(config);
        picker.setSubmitTextColor(0xFF51B7DC);
        picker.setSubmitTextSize(14);
        picker.setContentPadding(0, DisplayUtil.dp2px(15));
        picker.setRangeEnd(2020, 1, 1);
        picker.setRangeStart(1940, 1, 1);
        picker.setSelectedItem(2000, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Joins the picked year, month and day with hyphens into the birthday string and shows
            // it in the field; nowYear keeps the year on its own.
            content = year + "-" + month + "-" + day;
            nowYear = year;
            birthday_tv.setText(content);
        });
        picker.show();
    }

    /**
     * 显示日期
     */
    private void showYearMonthDayPicker() {

        // Calendar months count from 0, so these calls set the range to 1 Jan 2013 through 31 Dec
        // 2020.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        endDate.set(2020, 11, 31);
        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                String year = "" + instance.get(Calendar.YEAR);
                // Adds 1 to the 0-based month and pads month and day to two digits. For example, 5
                // March gives MONTH 2, so "03" and "05", and content "2013-03-05".
                String month = (instance.get(Calendar.MONTH) + 1) >= 10 ? "" + (instance.get(Calendar.MONTH) + 1) : "0" + (instance.get(Calendar.MONTH) + 1);
                String day = instance.get(Calendar.DAY_OF_MONTH) >= 10 ? "" + instance.get(Calendar.DAY_OF_MONTH) : "0" + (instance.get(Calendar.DAY_OF_MONTH));
                content = year + "-" + month + "-" + day;
                nowYear = year;
                birthday_tv.setText(content);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) //年月日时分秒显示
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(14)
                .setTitleSize(16)
                .setSubCalSize(14)
                .setTitleText("选择生日")
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)// 是否循环滚动
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF51B7DC)
                .setCancelColor(0xFF666666)
                .setTitleBgColor(0xffffffff)
                .setBgColor(0xffffffff)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDividerColor(0xFFFFFFFF)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setLabel("年", "月", "日", "", "", "")
                .build()
                .show();


    }

    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        // A failed avatar upload leaves the user on this screen. Any other failed request still
        // moves on to the height step, and type is reset either way.
        if (type != 0) {
            setIntentReult(GuideHeightActivity.class, 510);
        }
        type = -1;
        // The loading dialog is shown in onPicResult before an upload, so it is dismissed only
        // when it is actually showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSucceed(BaseResponse response) {
        if (response.getStatus() == 200) {
            // Model 70 marks the name-check reply. A data value of true means the nickname was
            // rejected as sensitive; false sends the same hashMap to be saved with mode 2.
            if (response.getModel() == 70) {
                boolean data = (boolean) response.getData();
                if (data) {
                    CommonContextUtilsKt.toast("昵称涉及敏感词汇，无法保存");
                } else {
                    presenter.getData(hashMap, null, 2);
                }
            } else {
                // For other replies, type 0 means this answered the avatar upload. Glide crops the
                // returned image into a circle in head_iv and uses the default avatar when the
                // data is null.
                if (type == 0) {
                    Glide.with(this)
                            .load(response.getData())
                            .fallback(R.mipmap.pic_default_avatar_man)
                            .apply(Utils.getGlideCircleCropOptions())
                            .into(head_iv);
                } else {
                    // A successful save, or any status other than 200, moves on to
                    // GuideHeightActivity with code 510.
                    setIntentReult(GuideHeightActivity.class, 510);
                }
            }
        } else {
            setIntentReult(GuideHeightActivity.class, 510);
        }
        // Cleared after every reply so that the next request is taken as a profile save unless a
        // new head-image tap sets it to 0 again.
        type = -1;

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }


    @Override
    public void Affirm(String which) {
        // Any exception while opening the camera or gallery is caught and sent to UMCrash as a
        // custom log, so the screen stays open.
        try {
            if (which.equals("1")) {//相机
                openCamera();
            } else if (which.equals("2")) {//相册
                makePicture();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UMCrash.generateCustomLog(e, "UmengException");
        }
    }

    /**
     * Uses only the first picked item. getRealPath is preferred; if it is empty, getPath is parsed
     * as a Uri and resolved through FileUtils.getUriToPath. An empty list does nothing and leaves
     * type at 0.
     */
    private void onPicResult(ArrayList<LocalMedia> result) {
        // 结果回调
        if (result.size() > 0) {
            String path = result.get(0).getRealPath();
            if (TextUtils.isEmpty(path)) {
                path = result.get(0).getPath();
                if (!TextUtils.isEmpty(path)) {
                    path = FileUtils.getUriToPath(this, Uri.parse(path));
                }
            }
            // The selection dialog closes once a result arrives, even when no usable path was
            // found; in that case no upload is made.
            selectImage.dismiss();
            if (!TextUtils.isEmpty(path)) {
                File file = FileUtils.FileExist(path);
                loadingDialog.show();
                // Uploads with type 0, so onSucceed treats the reply as the new avatar image.
                presenter.getData(null, file, type);
            }
        }
    }

    public void openCamera() {
        // Opens the camera for images only. Cancelling does nothing, which leaves type at 0 and
        // the selection dialog still open.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        onPicResult(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void makePicture() {
        // Opens the gallery for images only, with GlideEngine loading the thumbnails. Results go
        // through the same onPicResult as the camera.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        onPicResult(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before the window goes away, which avoids a leaked-window error,
        // then drops the reference to it.
        if (selectImage != null && selectImage.isShowing()) {
            selectImage.dismiss();
        }
        selectImage = null;
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_guide;
    }

}
