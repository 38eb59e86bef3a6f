/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, region and birthday, filled
 * from a UserInfoBean passed in the launching intent. Each row click sets the field `type` to an
 * operation code and opens a picker or dialog. The pick callback fills the shared `hashMap` and
 * `content`, then calls the presenter. The presenter answers through onSucceed or onFail, where
 * `type` decides which view gets `content`, and each successful edit then refreshes the stored
 * token pair. A nickname change takes two round trips: a sensitive-word check (code 70) and, if it
 * passes, the save (code 1), while avatar images arrive through onActivityResult from the camera
 * or gallery picker.
 */
package uni.UNIE7FC6F0.view.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.umcrash.UMCrash;
import cn.lorlerel.Picker.AddressPickTask;
import cn.lorlerel.dialog.ClearDialog;
import cn.lorlerel.interfaces.AffirmOnclickListener;
import cn.lorlerel.interfaces.AffirmParamOnclickListener;
import cn.lorlerel.interfaces.IUserPreferences;
import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.FileUtils;
import cn.lorlerel.utils.PreferenceManager;
import cn.lorlerel.utils.Utils;
import com.evvevik.common.view.GlideEngine;
import com.yd.lorlerel.view.XToast;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.RefreshTokenBean;
import com.evvevik.common.bean.UserInfoBean;
import uni.UNIE7FC6F0.bean.VerifyNameBean;
import uni.UNIE7FC6F0.dialog.DialogAlterName;
import uni.UNIE7FC6F0.dialog.DialogSelectImage;
import uni.UNIE7FC6F0.mvp.persenter.UserInfoPresenter;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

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
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Created lazily on the first avatar click once storage permission is held; its choice comes
     * back through Affirm as "1" or "2".
     */
    private DialogSelectImage selectImage;
    //需要申请的所有权限
    private final String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Explains a denied storage permission; its confirm button opens the app's system settings
     * page and closes the dialog.
     */
    private ClearDialog clearDialog;
    /**
     * Code of the edit in flight, read by onSucceed to pick the view to update: 0 avatar, 70
     * nickname check, 1 nickname save, 2 sex, 3 region, 4 birthday. It must be set before the
     * request starts, because the callback has no other way to tell the edits apart.
     */
    private int type = 0;
    /**
     * Request parameters shared by every edit and cleared before each one, so keys from an earlier
     * edit never reach the next request.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private DialogAlterName dialogAlterName;
    /**
     * Display text for the pending edit, written when the request is sent and shown only after the
     * server reports status 200.
     */
    private String content = "";
    private UserInfoBean userInfoBean;

    @Override
    protected void initUi(View v) {
        showBackArrow(R.string.user_info_title);
        // May be null if the extra is missing; the rows then stay blank and the pickers start from
        // their defaults.
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("data");
        if (userInfoBean != null) {
            // Shows the default avatar when the URL is null or fails to load, and crops the image
            // to a circle.
            Glide.with(this).load(userInfoBean.getAvatar()).error(R.mipmap.pic_default_avatar_man).
                    fallback(R.mipmap.pic_default_avatar_man).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head_iv);
            set_name_tv.setText(userInfoBean.getNickName());
            set_sex_tv.setText(userInfoBean.getSexDesc());
            // Region is shown as "province city" with one space; onAddress3Picker splits on that
            // space to preselect the picker, so both places must keep this format.
            user_address_tv.setText(TextUtils.isEmpty(userInfoBean.getProvince()) ? "" : userInfoBean.getProvince() + " " + userInfoBean.getCity());
            birthday_tv.setText(userInfoBean.getBirthday());
        }
        clearDialog = new ClearDialog.Builder(this).setContent("请在系统设置中打开“存储权限”用于选择照片!")
                .setAffirm("设置").
                        setCanel("暂不").setTitle("存储权限未开启").build(new AffirmOnclickListener() {
            @Override
            public void Affirm() {
                goToAppSetting();
                clearDialog.dismiss();
            }
        });
        head_rl.setOnClickListener(this);
        set_name_rl.setOnClickListener(this);
        set_sex_rl.setOnClickListener(this);
        user_address_rl.setOnClickListener(this);
        birthday_rl.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        // This activity is also the dialog's confirm listener, so the typed name arrives in
        // Affirm.
        dialogAlterName = new DialogAlterName(this, this);
    }


    @Override
    protected void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.set_name_rl://设置昵称
                // 70 marks only the sensitive-word check; onSucceed switches to 1 when the name
                // passes.
                type = 70;
                dialogAlterName.setName(set_name_tv.getText().toString());
                dialogAlterName.show();
                break;
            case R.id.rl_address://前往地址管理
                setIntent(AddressManageActivity.class);
                break;
            case R.id.head_rl://设置头像
                // Without storage permission, asks for it with request code 100; the chooser is
                // not shown, and a denial is handled in PermissionResult.
                if (lacksPermission(mPermissions)) {
                    ActivityCompat.requestPermissions(this, mPermissions,
                            100);
                } else {
                    if (selectImage == null) {
                        selectImage = new DialogSelectImage(this, this);
                    }
                    selectImage.show();
                    // Set before any image returns, so onActivityResult uploads under code 0.
                    type = 0;
                }
                break;
            case R.id.set_sex_rl://设置性别
                type = 2;
                onConstellationPicker();
                break;
            case R.id.user_address_rl://设置地址
                type = 3;
                onAddress3Picker();
                break;
            case R.id.birthday_rl://设置生日
                type = 4;
                onYearMonthDayPicker();
                break;
        }
    }

    public void onAddress3Picker() {
        AddressPickTask task = new AddressPickTask(UserInfoActivity.this);
        // Only province and city are picked; the callback ignores the county.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                hashMap.clear();
                // The sent keys and `content` both use the area names, so the row later shows
                // exactly what was saved.
                hashMap.put("province", province.getAreaName());
                hashMap.put("city", city.getAreaName());
                content = province.getAreaName() + " " + city.getAreaName();
                presenter.getData(hashMap, null, type);
            }

            @Override
            public void onAddressInitFailed() {
            }
        });
        String content = user_address_tv.getText().toString();
        String province;
        String city;
        if (!TextUtils.isEmpty(content)) {
            // For "province city" the province part keeps a trailing space and the city part a
            // leading one; the trim calls below remove both.
            province = content.substring(0, content.indexOf(" ") + 1);
            city = content.substring(content.indexOf(" "));
        } else {
            // With no region shown yet, the picker opens on these default names.
            province = "浙江";
            city = "杭州";
        }
        task.execute(province.trim(), city.trim());
    }

    public void onConstellationPicker() {
        // Chooses Chinese or English option labels from the device display language.
        boolean isChinese = Locale.getDefault().getDisplayLanguage().contains("中文");
        String sex = "男";
        OptionPicker picker = new OptionPicker(this, isChinese ? new String[]{"男", "女"} : new String[]{
                "boy", "girl"});
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFFFFFFF);//#FFFFFFFF
        picker.setTopHeight(59);
        picker.setTopLineColor(0xFFF6F6F8);//#FFF6F6F8
        picker.setTopLineHeight(1);
        picker.setTitleText(isChinese ? "请选择性别" : "Please pick");
        picker.setTitleTextColor(0xFF333333);//#FF333333
        picker.setTitleTextSize(16);
        picker.setCancelTextColor(0xFF666666);//#FF666666
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(0xFF51B7DC);//#FF51B7DC
        picker.setSubmitTextSize(14);
        picker.setTextColor(0xFF4C5362, 0x804C5362);//#FF4C5362, #804C5362
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(0xFFFFFFFF);//线颜色
        config.setAlpha(140);//线透明度
        picker.setDividerConfig(config);
        picker.setBackgroundColor(0xFFFFFFFF);//弹窗背景颜色
        String currentSex = set_sex_tv.getText().toString();
        // Preselects the shown sex, or "男" when the row is empty.
        picker.setSelectedItem(TextUtils.isEmpty(currentSex) ? sex : currentSex);
        picker.setCanceledOnTouchOutside(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                hashMap.clear();
                content = option;
                // Either language's male label maps to 1 and any other pick to 0; for example
                // "girl" sends sex=0 while `content` keeps "girl" for the row.
                hashMap.put("sex", option.equals("男") || option.equals("boy") ? 1 : 0);
                presenter.getData(hashMap, null, type);
            }
        });
        picker.show();
    }

    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopLineColor(0xFFF6F6F8);//#FFF6F6F8
        picker.setTitleText("请选择日期");
        picker.setTopHeight(59);
        picker.setTitleTextColor(0xFF333333);//#FF333333
        picker.setTitleTextSize(16);
        picker.setCancelTextColor(0xFF666666);//#FF666666
        picker.setCancelTextSize(14);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setAlpha(140);//线透明度
        config.setRatio(0);//线比率
        picker.setDividerConfig(config);
        picker.setSubmitTextColor(0xFF51B7DC);//#FF51B7DC
        picker.setSubmitTextSize(14);
        picker.setContentPadding(0, ConvertUtils.toPx(this, 10));
        // Birthdays can be picked only between 1950-01-01 and 2020-01-01.
        picker.setRangeEnd(2020, 1, 1);
        picker.setRangeStart(1950, 1, 1);
        Calendar calendar = Calendar.getInstance();
        // Parses the shown birthday, or "2000-1-1" when the row is empty, with
        // DateUtil.DEL_FORMAT_DATE1 to preselect the wheels.
        calendar.setTime(DateUtil.stringToDate(
                TextUtils.isEmpty(birthday_tv.getText()) ? "2000-1-1" :
                        birthday_tv.getText().toString(), DateUtil.DEL_FORMAT_DATE1));
        // Calendar months start at 0, so 1 is added: a January date gives MONTH 0 and the picker
        // gets 1.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                hashMap.clear();
                // The same "year-month-day" text built from the picker's strings is both sent and
                // later shown.
                content = year + "-" + month + "-" + day;
                hashMap.put("birthday", year + "-" + month + "-" + day);
                presenter.getData(hashMap, null, type);
            }
        });
        picker.show();
    }

    @Override
    protected void initData() {
        loadResult(true);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onFail(String msg) {
        // Shows the message and hides the loading dialog if an upload opened it; `type` is left
        // unchanged.
        XToast.normal(App.getContext(), msg).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSucceed(BaseResponse response) {
        // A non-200 status only shows the server message: no view changes and no token refresh.
        if (response.getStatus() == 200) {
            switch (type) {
                case 0://更换头像
                    // For an avatar upload the response data is used directly as the new image
                    // URL.
                    Glide.with(this).load(response.getData()).fallback(R.mipmap.pic_default_avatar_man).
                            apply(Utils.getGlideCircleCropOptions()).into(head_iv);
                    freshToken();
                    break;
                case 70://昵称
                    // For code 70 the response data holds the check result, and any sensitive word
                    // blocks the save.
                    VerifyNameBean bean = (VerifyNameBean) response.getData();
                    if (bean.getSensitive_words().size() > 0) {
                        XToast.normal(App.getContext(), "昵称涉及敏感词汇，无法保存").show();
                    } else {
                        // Switches to code 1 before resending the same `hashMap` (nickName and
                        // content), so the next success updates the name row.
                        type = 1;
                        presenter.getData(hashMap, null, 2);
                    }
                    break;
                case 1://修改昵称
                    set_name_tv.setText(content);
                    freshToken();
                    break;
                case 2://修改性别
                    set_sex_tv.setText(content);
                    freshToken();
                    break;
                case 3://修改地址
                    user_address_tv.setText(content);
                    freshToken();
                    break;
                case 4://生日
                    birthday_tv.setText(content);
                    freshToken();
                    break;
            }
        } else {
            XToast.normal(App.getContext(), response.getMessage()).show();
        }
        // Runs in both branches, so the dialog opened for an upload always closes.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 刷新token值
     */
    private void freshToken() {
        // Sends the stored refresh token and, on success, replaces both the access token and the
        // refresh token; a failure is ignored and the old pair stays.
        IUserPreferences iUserPreferences = PreferenceManager.getInstance().getUserPreferences();
        HashMap<String, Object> map = new HashMap<>();
        map.put("refreshToken", iUserPreferences.getRefreshToken());
        ApiEngine.getInstance().getApiService().refreshToken(map)
                .compose(RxSchedulers.switchThread())
                .subscribeWith(new BaseObserver<BaseResponse<RefreshTokenBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<RefreshTokenBean> response) {
                        iUserPreferences.saveUserToken(response.getData().getToken());
                        iUserPreferences.saveRefreshToken(response.getData().getRefreshToken());
                    }

                    @Override
                    protected void onFailure(String message) {
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the camera request and 188 the gallery request, started in openCamera and
        // makePicture.
        if (requestCode == 909 || requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // 图片选择结果回调
                String path = selectList.get(0).getRealPath();
                if (TextUtils.isEmpty(path)) {
                    path = selectList.get(0).getAndroidQToPath();
                    if (TextUtils.isEmpty(path)) {
                        path = selectList.get(0).getPath();
                        if (!TextUtils.isEmpty(path)) {
                            path = FileUtils.getUriToPath(this, Uri.parse(path));
                        }
                    }
                }
                selectImage.dismiss();
                if (!TextUtils.isEmpty(path)) {
                    File image = FileUtils.FileExist(path);
                    // The loading dialog is shown only for uploads; onSucceed or onFail closes it.
                    loadingDialog.show();
                    presenter.getData(null, image, type);
                }
            }
        }
    }

    @Override
    public void Affirm(String str) {
        try {
            if (str.equals("1")) {
                openCamera();
            } else if (str.equals("2")) {
                makePicture();
            } else {
                hashMap.clear();
                content = str;
                // The name goes under both keys for the sensitive-word check, and onSucceed reuses
                // this map for the save.
                hashMap.put("nickName", str);
                hashMap.put("content", str);
                presenter.verifyName(hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from opening a picker or starting the check are printed and sent to the
            // UMeng crash log rather than thrown.
            UMCrash.generateCustomLog(e, "UmengException");
        }
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.AppTheme)
                .compress(false)// 是否压缩 true or false
                .selectionMode(1)// 单选
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .synOrAsy(true)//同步true或异步false 压缩
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .forResult(909);//结果回调onActivityResult code
    }

    /**
     * 打开相册
     */
    public void makePicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isSingleDirectReturn(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .scaleEnabled(false)
                .forResult(188);
    }

    @Override
    protected void PermissionResult(int requestCode, boolean status) {
        super.PermissionResult(requestCode, status);
        // Only a denial of the avatar request (code 100) shows the settings dialog; a grant does
        // not reopen the chooser, so the user taps the row again.
        if (requestCode == 100 && !status) {
            clearDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so it does not outlive the activity window, then
        // drops the references.
        if (selectImage != null && selectImage.isShowing()) {
            selectImage.dismiss();
        }
        selectImage = null;
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
        }
        clearDialog = null;
    }
}
