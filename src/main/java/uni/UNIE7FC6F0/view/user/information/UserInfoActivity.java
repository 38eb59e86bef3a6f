/*
 * Shows the signed-in user's avatar, nickname, sex, region and birthday, and lets the user edit
 * each one through a dialog or a wheel picker. Each edit clears the shared hashMap and puts in the
 * one changed field. It also stores the text to display in content, sets type and sends the map to
 * UserInfoPresenter. onSucceed then uses type to decide which row to refresh with content.
 * Nickname edits take two round trips: verifyName first, then the update itself if the word check
 * passes. Avatar changes skip the presenter and go from PictureSelector through onPicResult to an
 * OSS upload that redraws the image when it finishes.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.evvevik.common.AddressPickTask;
import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.UserInfoBean;
import com.evvevik.common.dialog.AlterNameDialog;
import com.evvevik.common.dialog.DialogSelectImage;
import com.evvevik.common.dialog.HintDialog;
import com.evvevik.common.interfaces.AffirmParamOnclickListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.utils.FileUtils;
import com.evvevik.common.utils.PermissionUtils;
import com.evvevik.common.utils.SPUtils;
import com.evvevik.common.utils.Utils;
import com.evvevik.common.view.GlideEngine;
import com.evvevik.track.DataTagPushManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.mvp.persenter.UserInfoPresenter;
import uni.UNIE7FC6F0.utils.OssUtils;

/**
 * Acts as the presenter's view and as the AffirmParamOnclickListener for both the name dialog and
 * the image dialog, so all their confirmations arrive in Affirm.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements BaseView<BaseResponse>, AffirmParamOnclickListener {
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.set_name_tv)
    TextView set_name_tv;
    @BindView(R.id.set_sex_tv)
    TextView set_sex_tv;
    @BindView(R.id.user_address_tv)
    TextView user_address_tv;
    @BindView(R.id.birthday_tv)
    TextView birthday_tv;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.head_rl)
    RelativeLayout head_rl;
    @BindView(R.id.set_name_rl)
    RelativeLayout set_name_rl;
    @BindView(R.id.set_sex_rl)
    RelativeLayout set_sex_rl;
    @BindView(R.id.user_address_rl)
    RelativeLayout user_address_rl;
    @BindView(R.id.birthday_rl)
    RelativeLayout birthday_rl;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    private AlterNameDialog dialogAlterName;

    private UserInfoBean userInfoBean;

    /**
     * Tag of the pending request, read by onSucceed: 0 avatar, 1 nickname update, 2 sex, 3 region,
     * 4 birthday, 70 nickname word check. The response is routed by whatever this holds when it
     * arrives, so it must still hold the value set when the request was sent.
     */
    private int type = 0;//更新哪个那类型

    private DialogSelectImage selectImage;
    private HintDialog permissionsDialog;


    /**
     * Request parameters for the current edit. Each flow clears it first so that only one field is
     * sent, and the nickname flow reuses it unchanged for the second request after the word check.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Text to show in the edited row once the server accepts the change, for example "浙江 杭州" after
     * a region pick.
     */
    private String content = "";

    @Override
    protected int setContentView() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initUi(View view) {
        showBackArrow(R.string.user_info_title);

        // The cached user from the application object is the only source for the initial row
        // texts. Both the bean and its basic-data object are read directly, so they must be
        // present before this screen opens.
        userInfoBean = CommonApp.instance.getUserInfoBean();
        Glide.with(this).load(userInfoBean.getUserBasicDataDTO().getAvatar())
                .placeholder(R.mipmap.d_scale_default_genderless)
                .error(R.mipmap.d_scale_default_genderless)
                .fallback(R.mipmap.d_scale_default_genderless)
                .apply(Utils.getGlideCircleCropOptions())
                .into(head_iv);
        set_name_tv.setText(userInfoBean.getUserBasicDataDTO().getNickname());
        // Sex code 0 shows unknown, 1 shows male and any other value shows female.
        set_sex_tv.setText(userInfoBean.getUserBasicDataDTO().getSex() == 0 ? "未知"
                :userInfoBean.getUserBasicDataDTO().getSex() == 1 ? "男"
                : "女");
        // Region is written as province, one space, city, which is the form onAddress3Picker
        // splits. An empty province leaves the row blank.
        user_address_tv.setText(TextUtils.isEmpty(userInfoBean.getUserBasicDataDTO().getProvince()) ? ""
                : userInfoBean.getUserBasicDataDTO().getProvince() + " " + userInfoBean.getUserBasicDataDTO().getCity());
        birthday_tv.setText(userInfoBean.getUserBasicDataDTO().getBirthday());

        //存储权限弹窗
        permissionsDialog = new HintDialog(this)
                .setTitle("存储权限未开启")
                .setContent("请在系统设置中打开“存储权限”用于选择照片!")
                .setButtonText("暂不", "设置")
                .setClickListener((dialog, position) -> {
                    // Dismissing first closes the dialog whichever button was pressed; position 1
                    // is the settings button.
                    dialog.dismiss();
                    if (position == 1) {
                        CommonContextUtilsKt.goToAppSetting(this);
                    }
                    return null;
                });

        // All clickable rows share this activity as their listener, and setOnClick dispatches on
        // the view id.
        head_rl.setOnClickListener(this);
        set_name_rl.setOnClickListener(this);
        set_sex_rl.setOnClickListener(this);
        user_address_rl.setOnClickListener(this);
        birthday_rl.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        dialogAlterName = new AlterNameDialog(this, this);
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.head_rl:
                // Without storage permission, the first tap only explains and requests it; the
                // image source dialog opens on a later tap. If the request is not fully granted,
                // permissionsDialog offers a jump to the app settings.
                if (PermissionUtils.INSTANCE.lacksPermission(this, PermissionUtils.getPermissionsStorage())) {
                    PermissionUtils.INSTANCE.permissionsDialog(this, "我们需要获取您的相册和相机权限，以便您可以轻松更换头像。",
                            integer -> {
                        if (integer == 1) {
                            PermissionUtils.INSTANCE.requestPermissions(this,
                                    PermissionUtils.getPermissionsStorage(), false, "", "", "", (isAllGranted, grantedList, deniedList) -> {
                                        if (!isAllGranted) {
                                            permissionsDialog.show();
                                        }
                                        return null;
                                    });
                        }
                        return null;
                    });
                } else {
                    // The image dialog is created lazily and reused. type is reset to 0 so that an
                    // avatar response is routed to the image case.
                    if (selectImage == null) selectImage = new DialogSelectImage(this, this);
                    selectImage.show();
                    type = 0;
                }
                DataTagPushManager.Companion.getInstance().click("btn_personal_headportrait_edit");
                break;

            case R.id.set_name_rl:
                // 70 marks the word check, not the update; onSucceed switches type to 1 only after
                // the check passes.
                type = 70;
                dialogAlterName.setName(set_name_tv.getText().toString());
                dialogAlterName.show();
                DataTagPushManager.Companion.getInstance().click("btn_personal_nickname_edit");
                break;

            case R.id.set_sex_rl:
                type = 2;
                onConstellationPicker();
                DataTagPushManager.Companion.getInstance().click("btn_personal_sex_edit");
                break;

            case R.id.user_address_rl:
                type = 3;
                onAddress3Picker();
                DataTagPushManager.Companion.getInstance().click("btn_personal_city_edit");
                break;

            case R.id.birthday_rl:
                type = 4;
                onYearMonthDayPicker();
                DataTagPushManager.Companion.getInstance().click("btn_personal_birthday_edit");
                break;

            case R.id.rl_address:
                setIntent(AddressManageActivity.class);
                DataTagPushManager.Companion.getInstance().click("btn_personal_address");
                break;
        }

    }

    /**
     * Opens a province and city picker with the county column hidden. It preselects the region
     * shown in the row, or a fixed default when the row is empty.
     */
    public void onAddress3Picker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);

        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onCancel() {
                DataTagPushManager.Companion.getInstance().click("btn_personal_city_edit_cancel", hashMap);
            }

            @Override
            public void onAddressInitFailed() {

            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Only the province and city names are sent; the county argument is not used.
                hashMap.clear();
                hashMap.put("province", province.getAreaName());
                hashMap.put("city", city.getAreaName());

                content = province.getAreaName() + " " + city.getAreaName();
                // The row text changes only after onSucceed sees status 200, not here.
                presenter.getData(hashMap, null, type);

                DataTagPushManager.Companion.getInstance().click("btn_personal_city_edit_confirm", hashMap);
            }
        });

        String text;
        String province;
        String city;
        text = user_address_tv.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // Splits on the first space. For "浙江 杭州" the index is 2, so province is substring(0,
            // 3) = "浙江 " and city is substring(2) = " 杭州"; both are trimmed below. initUi and the
            // case-3 update both write the row with that space.
            province = text.substring(0, text.indexOf(" ") + 1);
            city = text.substring(text.indexOf(" "));
        } else {
            province = "浙江";
            city = "杭州";
        }

        task.execute(province.trim(), city.trim());

    }

    /**
     * Shows a two-item sex wheel that preselects the displayed value. Choosing 男 sends sex "1" and
     * the other item sends "2", matching the codes decoded in initUi.
     */
    public void onConstellationPicker() {
        String defTxt = "男";
        String[] items = new String[]{"男", "女"};

        OptionPicker picker = new OptionPicker(this, items);
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFffffff);
        picker.setTopHeight(59);
        picker.setTopLineColor(0xFFF6F6F8);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择性别");
        picker.setTitleTextColor(0xFF333333);
        picker.setTitleTextSize(16);
        picker.setCancelTextColor(0xFF666666);
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(0xFF16D2E3);
        picker.setSubmitTextSize(14);
        picker.setTextColor(0xFF4C5362, 0x804C5362);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(0xFFFFFFFF);
        config.setAlpha(140);//线颜色透明度
        picker.setDividerConfig(config);
        picker.setBackgroundColor(0xffffffff);
        String sex = set_sex_tv.getText().toString();
        // An empty row falls back to 男 as the preselected item.
        defTxt = !TextUtils.isEmpty(sex) ? sex : defTxt;
        picker.setSelectedItem(defTxt);
        picker.setCanceledOnTouchOutside(true);

        picker.setOnCancelListener(new SinglePicker.OnCancelListener() {
            @Override
            public void onCancel() {
                DataTagPushManager.Companion.getInstance().click("btn_personal_sex_edit_cancel");
            }
        });

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                hashMap.clear();
                content = item;
                hashMap.put("sex", item.equals("男") ? "1" : "2");
                presenter.getData(hashMap, null, type);
                // After a sex change, the stored preference keyed by the account id is removed;
                // both birthday flows do the same.
                SPUtils.RemoveValue("sp_rate_user_info" + userInfoBean.getUserBasicDataDTO().getAccountId());
                DataTagPushManager.Companion.getInstance().click("btn_personal_sex_edit_confirm");
            }
        });
        picker.show();

    }


    /**
     * Opens a date wheel limited to 1 January 1940 through today. It preselects the displayed
     * birthday, or 2000-1-1 when the row is empty.
     */
    public void onYearMonthDayPicker() {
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
        config.setRatio((float) (0.0 / 1.0));//分隔线比率
        picker.setDividerConfig(config);
        picker.setSubmitTextColor(0xFF16D2E3);
        picker.setSubmitTextSize(14);
        picker.setContentPadding(0, DisplayUtil.dp2px(15));
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so one is added to get the 1 to 12 month the picker
        // takes: in December MONTH is 11 and the end month becomes 12.
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        picker.setRangeStart(1940, 1, 1);

        Calendar ca = Calendar.getInstance();
        // The displayed birthday is parsed with DateUtil.DEL_FORMAT_DATE1, so the row text has to
        // match that pattern for the preselection to come out right.
        ca.setTime(DateUtil.stringToDate(TextUtils.isEmpty(birthday_tv.getText()) ? "2000-1-1" : birthday_tv.getText().toString(), DateUtil.DEL_FORMAT_DATE1));
        int day = ca.get(Calendar.DAY_OF_MONTH);
        int month = ca.get(Calendar.MONTH) + 1;
        int year = ca.get(Calendar.YEAR);

        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        picker.setOnCancelListener(new SinglePicker.OnCancelListener() {
            @Override
            public void onCancel() {
                DataTagPushManager.Companion.getInstance().click("btn_personal_birthday_edit_cancel");
            }
        });

        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
            hashMap.clear();

            // The values are joined without zero padding, so 7 March 1995 becomes "1995-3-7". The
            // same string is sent and later shown in the row.
            content = year1 + "-" + month1 + "-" + day1;
            hashMap.put("birthday", content);
            presenter.getData(hashMap, null, type);
            SPUtils.RemoveValue("sp_rate_user_info" + userInfoBean.getUserBasicDataDTO().getAccountId());

            DataTagPushManager.Companion.getInstance().click("btn_personal_birthday_edit_confirm");
        });
        picker.show();

    }


    /**
     * Alternative birthday picker built with TimePickerBuilder. Unlike onYearMonthDayPicker it
     * zero-pads month and day, so 7 March 1995 becomes "1995-03-07".
     */
    private void showYearMonthDayPicker() {
        //时间选择器

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar.set takes zero-based months, so 0 means January and the range runs from 1
        // January 1940 to 1 January 2020.
        startDate.set(1940, 0, 1);
        endDate.set(2020, 0, 1);

        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                int months = 0;
                int day = 0;
                months = (instance.get(Calendar.MONTH) + 1);
                String mont = "" + months;
                if (months < 10) {
                    mont = "0" + months;
                }
                day = instance.get(Calendar.DAY_OF_MONTH);
                String da = "" + day;
                if (day < 10) {
                    da = "0" + day;
                }
                hashMap.clear();
                content = instance.get(Calendar.YEAR) + "-" + mont + "-" + da;
                hashMap.put("birthday", content);
                presenter.getData(hashMap, null, type);
                SPUtils.RemoveValue("sp_rate_user_info" + userInfoBean.getUserBasicDataDTO().getAccountId());
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")    //取消按钮文字
                .setSubmitText("确定")    //确认按钮文字
                .setContentTextSize(14)    //滚轮文字大小
                .setTitleSize(16)    //标题文字大小
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleText("选择生日")    //标题文字
                .setOutSideCancelable(true)    //点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)    //是否循环滚动
                .setTitleColor(0xFF333333)    //标题文字颜色
                .setSubmitColor(0xFF51B7DC)    //确定按钮文字颜色
                .setCancelColor(0xFF666666)    //取消按钮文字颜色
                .setTitleBgColor(0xffffffff)    //标题背景颜色
                .setBgColor(0xffffffff)    //滚轮背景颜色
                .setRangDate(startDate, endDate)    //起始终止年月日设定
                .setDividerColor(0xFFFFFFFF)    //设置分割线的颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)    //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)    //是否显示为对话框样式
                .setLabel("年", "月", "日", "", "", "");    //设置空字符串以隐藏单位提示   hide label

        pvTime.build().show();
    }


    @Override
    protected void initData() {
        loadResult(true);
    }

    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        CommonContextUtilsKt.toast(msg);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSucceed(BaseResponse data) {
        // Only status 200 updates a row. Any other status shows the server message, and the rows
        // keep their old text.
        if (data.getStatus() == 200) {
            switch (type) {
                case 0:
                    // For type 0, the returned data is loaded as the avatar image.
                    Glide.with(this).load(data.getData()).fallback(R.mipmap.pic_default_avatar_man).apply(Utils.getGlideCircleCropOptions()).into(head_iv);
                    break;
                case 1:
                    set_name_tv.setText(content);
                    break;
                case 2:
                    set_sex_tv.setText(content);
                    break;

                case 3:
                    user_address_tv.setText(content);
                    break;
                case 4:
                    birthday_tv.setText(content);
                    break;

                case 70:
                    // For the word check, data is a Boolean where true means the nickname was
                    // rejected, so nothing is saved.
                    if ((Boolean) data.getData()) {
                        CommonContextUtilsKt.toast("昵称涉及敏感词汇，无法保存");
                    } else {
                        // Setting type to 1 before the second request makes its response update
                        // the name row with content. The same hashMap, still holding only the
                        // nickname, is sent with 2 as the presenter's third argument.
                        type = 1;
                        presenter.getData(hashMap, null, 2);
                    }

                    break;
            }
        } else {
            CommonContextUtilsKt.toast(data.getMessage());
        }
        // The loading dialog is closed after every response, whether it succeeded or not.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void Affirm(String content) {
        try {
            if (content.equals("1")) {
                DataTagPushManager.Companion.getInstance().click("btn_personal_headportrait_edit_photograph");
                openCamera();
            } else if (content.equals("2")) {
                DataTagPushManager.Companion.getInstance().click("btn_personal_headportrait_edit_album");
                makePicture();
            } else if (content.equals("3")) {
                DataTagPushManager.Companion.getInstance().click("btn_personal_headportrait_edit_cancel");
            } else if (content.equals("4")) {
                DataTagPushManager.Companion.getInstance().click("btn_personal_nickname_edit_cancel");
            } else {
                DataTagPushManager.Companion.getInstance().click("btn_personal_nickname_edit_confirm");
                hashMap.clear();
                // this.content is needed because the parameter shadows the field. The field
                // supplies the row text once the update succeeds.
                this.content = content;
                hashMap.put("nickname", content);
                presenter.verifyName(hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 图片选择回调
     */
    private void onPicResult(ArrayList<LocalMedia> images) {
        // Only the first picked item is used, and an empty list does nothing. When the real path
        // is empty, the media path is parsed as a Uri and converted to a file path.
        if (images.size() > 0) {
            String realPath = images.get(0).getRealPath();
            if (TextUtils.isEmpty(realPath)) {
                realPath = images.get(0).getPath();
                if (!TextUtils.isEmpty(realPath))
                    realPath = FileUtils.getUriToPath(this, Uri.parse(realPath));
            }
            // The image dialog must already exist here; setOnClick creates it before either picker
            // can be opened from it.
            selectImage.dismiss();

            //上传OSS
            if (!TextUtils.isEmpty(realPath)) {
                File file = FileUtils.FileExist(realPath);
                loadingDialog.show();
                // The upload is tagged with 1 and the account id. The first callback only closes
                // the loading dialog; the second closes it and loads the returned string into
                // head_iv, so onSucceed plays no part in avatar changes.
                OssUtils.INSTANCE.setFileUpLoad(file, file.getName(), 1, CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId(), s -> {
                    loadingDialog.dismiss();
                    return null;
                }, realPathString -> {

                    loadingDialog.dismiss();
                    Glide.with(this).load(realPathString)
                            .fallback(R.mipmap.pic_default_avatar_man)
                            .apply(Utils.getGlideCircleCropOptions()).into(head_iv);
                    return null;
                });
            }
        }
    }

    /**
     * 拍照
     */
    public void openCamera() {
        // Camera capture of one image. The result goes through onPicResult, and cancelling does
        // nothing.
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

    /**
     * 选择图片
     */
    public void makePicture() {
        // Gallery pick of images rendered through the Glide engine. The result goes through
        // onPicResult, and cancelling does nothing.
        PictureSelector.create(UserInfoActivity.this)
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
        // Each dialog that is still showing is dismissed before its reference is dropped, so it
        // does not outlive the activity's window.
        if (selectImage != null && selectImage.isShowing()) selectImage.dismiss();
        selectImage = null;
        if (permissionsDialog != null && permissionsDialog.isShowing()) permissionsDialog.dismiss();
        permissionsDialog = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The return click event is reported after the default back handling has run.
        DataTagPushManager.Companion.getInstance().click("btn_all_return");
    }
}
