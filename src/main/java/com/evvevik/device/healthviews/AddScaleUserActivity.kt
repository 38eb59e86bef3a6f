/*
 * Lets the user fill in or edit a body-fat scale member's nickname, avatar, sex, birthday and
 * height, then submits them through FatScaleViewModel. initData reads the launch extras to pick a
 * mode, held in type, and prefills the fields from the app's main user profile or from a passed
 * ScaleUserBean. It then adds text watchers so that checkBt enables the commit button once the
 * required fields are filled. onClick opens lazily built pickers and dialogs that write back into
 * the bound fields. The picture dialog also keeps the uploaded avatar URL and the member id that
 * the submit reads. After an add succeeds, createObserver stores the new id and, depending on
 * type, opens a measurement screen, returns a result code or just closes.
 */
package com.evvevik.device.healthviews

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.OptionPicker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cc.control.MrkScaleManager
import com.cc.control.bean.ScaleUserBean
import com.evvevik.common.ActivityConstant
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.evvevik.common.CommonApp
import com.evvevik.common.dialog.AlterNameDialog
import com.evvevik.common.dialog.DialogSelectImage
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.interfaces.AffirmParamOnclickListener
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.FileUtils
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.loadAvatar
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.vbGetCalendar
import com.evvevik.common.utils.vbOnConstellationPicker
import com.evvevik.common.utils.vbOnYearMonthDayPicker
import com.evvevik.common.view.GlideEngine
import com.evvevik.device.R
import com.evvevik.device.databinding.DActivityScaleAddUserBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import com.v.base.utils.goActivity
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDrawable
import com.v.base.utils.vbInvisible
import java.util.Calendar

/**
 *    desc   : 添加体脂称用户
 */
class AddScaleUserActivity : VBActivity<DActivityScaleAddUserBinding, FatScaleViewModel>(),
    View.OnClickListener {

    /**
     * Keys and values for the launch extras: ACTIVITY_TYPE carries one of the mode constants and
     * falls back to SCALE_ADD_USER when absent.
     */
    companion object {
        const val SCALE_COMPLETE_INFO = "SCALE_COMPLETE_INFO"
        const val SCALE_ADD_USER = "SCALE_ADD_USER"
        const val ALTER_ACCOUNT_INFO = "ALTER_ACCOUNT_INFO"

        /**
         * Read as a boolean that defaults to true, so the main-profile prefill in initData runs
         * only when a caller explicitly passes false.
         */
        const val HAS_ACCOUNT = "HAS_ACCOUNT"

        const val SCALE_WEIGHT_DIFFERENCE = "SCALE_WEIGHT_DIFFERENCE"

        //页面类型
        const val ACTIVITY_TYPE = "ACTIVITY_TYPE"

        //user bean
        const val SCALE_USER_BEAN = "USER_BEAN"
    }

    /**
     * Assigned only in initData when extras exist; the title switch, the commit branch and the add
     * observer all read it.
     */
    private lateinit var type: String
    /**
     * Lazy so the intent is read after the activity exists; when null, initData skips all setup,
     * including the watchers and the back listener.
     */
    private val bundle: Bundle? by lazy {
        intent.extras
    }

    /**
     * A result of "4" is handled as cancel; any other string is taken as the new nickname.
     * etNickName has no text watcher, so checkBt must be called here for the commit button to
     * follow the change.
     */
    private val nickNameDialog: AlterNameDialog by lazy {
        val listener = AffirmParamOnclickListener { params ->
            if (params == "4") {
                tagClick("btn_equipment_health_scale_add_nickname_edit_cancel")
            } else {
                val map = mapOf("nickName" to params, "content" to params)
                mDataBinding.etNickName.setText(params)
                checkBt()
                tagClick("btn_equipment_health_scale_add_nickname_edit_confirm")
            }
        }
        AlterNameDialog(this, listener)
    }

    /**
     * Offers the two sex options, with the first preselected; the pick is written to etSex, whose
     * watcher then reruns checkBt.
     */
    private val pickerSex: OptionPicker by lazy {
        vbOnConstellationPicker(
            arrayListOf("男", "女"),
            "请选择性别",
            "男",
            object : OptionPicker.OnOptionPickListener() {
                override fun onOptionPicked(index: Int, item: String) {
                    mDataBinding.etSex.setText(item)
                }
            }
        )
    }

    /**
     * Builds 201 entries from "100" to "300": i = 0 gives "100", and i = 200 gives "300". A pick
     * also sets the unit label that initUserInfo clears for missing heights.
     */
    private val pickerHeight: OptionPicker by lazy {
        val data = ArrayList<String>()
        var i = 0
        while (i < 201) {
            data.add((i + 100).toString() + "")
            i++
        }
        vbOnConstellationPicker(
            data,
            "请选择身高",
            "厘米",
            object : OptionPicker.OnOptionPickListener() {
                override fun onOptionPicked(index: Int, item: String) {
                    mDataBinding.etHeight.setText(item)
                    mDataBinding.tvUnit.text = "厘米"
                }
            }
        )
    }

    /**
     * Writes the date as year-month-day without zero padding, for example 2000-1-5. This is the
     * same shape as the "2000-1-1" default that onClick parses back into a Calendar.
     */
    private val pickerDate: DatePicker by lazy {
        vbOnYearMonthDayPicker { year, month, day ->
            mDataBinding.etBirthDay.setText("$year-$month-$day")
        }
    }

    /**
     * Shown only after a storage permission request is denied. A confirm value of 1 opens this
     * app's system details page so the permission can be granted there.
     */
    private val goSettingDialog: HintDialog by lazy {
        HintDialog(mContext)
            .setTitle("存储权限未开启")
            .setContent("请在系统设置中打开“存储权限”用于选择照片!")
            .setButtonText("暂不", "设置")
            .setClickListener { _, isConfirm ->
                if (isConfirm == 1) {
                    //打开应用设置页
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
            }
    }

    /**
     * Besides routing the camera, album and cancel choices, this dialog keeps picUrl and
     * scaleAccountId, which the commit reads. It is therefore used as shared state even when it is
     * never shown.
     */
    private val selectPictureDialog: DialogSelectImage by lazy {
        val listener = AffirmParamOnclickListener { params ->
            when (params) {
                "1" -> {
                    //拍照
                    tagClick("btn_equipment_health_scale_add_headportrait_edit_photograph")
                    openCamera();
                }
                "2" -> {
                    //相册
                    tagClick("btn_equipment_health_scale_add_headportrait_edit_album")
                    makePicture();
                }
                "3" -> {
                    //取消
                    tagClick("btn_equipment_health_scale_add_headportrait_edit_cancel")
                }
            }
        }
        DialogSelectImage(this, listener)
    }

    /**
     * 调用摄像头拍照
     */
    private fun openCamera() {
        // Camera capture goes through the same result path as the gallery; onCancel does nothing,
        // so the current avatar stays.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 选择图片
     */
    private fun makePicture() {
        // Opens the image gallery with a Glide-based engine for loading previews.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result);
                }

                override fun onCancel() {
                }

            });
    }

    /**
     * 选择完图片之后进行上传
     * @param resultCamera ArrayList<LocalMedia>
     */
    fun onPicResult(resultCamera: ArrayList<LocalMedia>) {
        // Only the first selected item is used. Its realPath is preferred; if that is empty, path
        // is turned from a URI string into a file path. When both are empty nothing is uploaded.
        if (resultCamera.size > 0) {
            var realPath = resultCamera[0].realPath
            if (TextUtils.isEmpty(realPath)) {
                realPath = resultCamera[0].path
                if (!TextUtils.isEmpty(realPath)) {
                    realPath = FileUtils.getUriToPath(this, Uri.parse(realPath))
                }
            }
            if (!TextUtils.isEmpty(realPath)) {
                val file =
                    FileUtils.FileExist(realPath)

                // The upload callback stores the returned URL in the picture dialog, which the
                // submit sends as avatar, and shows it in ivHead with the genderless default
                // image.
                mViewModel.uploadFile(file) {
                    selectPictureDialog.setPicUrl(it)
                    mDataBinding.ivHead.loadAvatar(it, -1, R.mipmap.d_scale_default_genderless)
                }

            }
        }

    }

    /**
     * Exposes this activity to the layout as v. flLeft is the only view this file registers with a
     * listener directly, near the end of this method.
     */
    override fun initData() {
        mDataBinding.v = this

        when (this.bundle) {
            null -> {

            }
            else -> {

                type = bundle!!.getString(ACTIVITY_TYPE, SCALE_ADD_USER)

                // Prefills from the app's main user profile. Height comes from the health DTO and
                // the other fields from the basic DTO.
                if (!bundle!!.getBoolean(HAS_ACCOUNT, true)) {
                    val mainUserBean = CommonApp.instance.userInfoBean

                    val userBasicDataDTO = mainUserBean.userHealthDataDTO

                    val picUrl = mainUserBean.userBasicDataDTO.avatar

                    val birthDay = mainUserBean.userBasicDataDTO.birthday
                    val height = (userBasicDataDTO.height)
                    val mainUserName = mainUserBean.userBasicDataDTO.nickname
                    val male = mainUserBean.userBasicDataDTO.sex

                    // Runs before the type switch, so in ALTER_ACCOUNT_INFO mode the passed bean
                    // overwrites these values.
                    initUserInfo(
                        ScaleUserBean(
                            avatar = picUrl,
                            birthday = birthDay,
                            height = height.toDouble(),
                            nickName = mainUserName,
                            sex = male
                        )
                    )
                }

                //根据类型设置标题
                mDataBinding.ccTitleBar.tvTitle.text = when (type) {
                    // These modes change only the title; the commit button keeps the label from
                    // the layout.
                    SCALE_COMPLETE_INFO, SCALE_WEIGHT_DIFFERENCE -> {
                        getString(R.string.d_string_scale_userinfo_title)
                    }
                    ALTER_ACCOUNT_INFO -> {
                        mDataBinding.tvCommit.text = "保存"
                        val userBean: ScaleUserBean? =
                            bundle!!.getParcelable(SCALE_USER_BEAN)

                        // A null bean leaves the fields as they are, because initUserInfo does
                        // nothing without a bean.
                        initUserInfo(userBean)

                        "编辑成员"
                    }
                    else -> {
                        mDataBinding.tvCommit.text = "保存"
                        mDataBinding.ccTitleBar.ivLeft.setImageResource(R.mipmap.d_icon_close)
                        getString(R.string.d_string_scale_adduser_title)
                    }
                }

                // The watchers are attached after any prefill, so the setText calls above do not
                // fire them. That is why checkBt is called once more at the end of this block.
                mDataBinding.etHeight.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val height = s.toString()
                        checkBt()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                    }

                })

                mDataBinding.etSex.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val sex = s.toString()
                        checkBt()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                    }

                })

                mDataBinding.etBirthDay.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val birthday = s.toString()
                        checkBt()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                    }

                })

                // The back area is registered here directly and goes through onBackPressed in
                // onClick.
                mDataBinding.ccTitleBar.flLeft.setOnClickListener(this)

                checkBt()
            }

        }
    }

    /**
     * Copies a member bean into the picture dialog (avatar URL and id, which the alter request
     * uses) and into the form fields.
     */
    private fun initUserInfo(userBean: ScaleUserBean?) {
        userBean?.let {
            selectPictureDialog.setPicUrl(it.avatar)

            selectPictureDialog.setScaleAccountId(it.id)

            Glide.with(mContext)
                .load(userBean.avatar) //设置图片路径
                .error(R.mipmap.d_scale_default_genderless)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(mDataBinding.ivHead)

            mDataBinding.etNickName.setText(userBean.nickName)
            mDataBinding.etBirthDay.setText(userBean.birthday)

            // Maps 1 to "男", 2 to "女" and any other value to "未知". The third label is not empty,
            // so checkBt counts it as filled, and the submit turns it back into 0.
            val sex = when {
                (userBean.sex == 1) -> "男"
                (userBean.sex == 2) -> "女"
                else -> "未知"
            }

            mDataBinding.etSex.setText(sex)
            // A height of zero or less leaves the field and the unit blank, so the commit button
            // stays disabled until a height is picked. A height of 172.0 shows as "172.0".
            mDataBinding.etHeight.setText(if (userBean.height <= 0) "" else userBean.height.toString())
            mDataBinding.tvUnit.text = if (userBean.height <= 0) "" else "厘米"

            // 设置主账号不能编辑
            if (userBean.isMain == 1) {
                mDataBinding.img5.vbInvisible()
                mDataBinding.etNickName.isEnabled = false
                mDataBinding.etNickName.vbDrawable(null, null)
                mDataBinding.ivHead.isEnabled = false
            }
        }
    }

    /**
     * Enables commit only when nickname, sex, birthday and height are all non-empty; the avatar is
     * not required. The background is rebuilt on each call, with the same color at full alpha (FF)
     * when enabled and at alpha 80 when disabled.
     */
    private fun checkBt() {
        mDataBinding.tvCommit.isEnabled =
            mDataBinding.etNickName.text.toString().isNotEmpty() && mDataBinding.etSex.text.toString().isNotEmpty() && mDataBinding.etBirthDay.text.toString()
                .isNotEmpty() && mDataBinding.etHeight.text.toString()
                .isNotEmpty()

        mDataBinding.tvCommit.background = DrawableCreator.Builder()
            .setCornersRadius(25.vbDp2px2Float())
            .setEnabledSolidColor(Color.parseColor("#FF17D2E3"), Color.parseColor("#8017D2E3"))
            .setSolidColor(if (mDataBinding.tvCommit.isEnabled) Color.parseColor("#FF17D2E3") else Color.parseColor(
                "#8017D2E3"
            )).build()
    }

    /**
     * Only the add flow reports through this LiveData; the alter flow finishes in its own
     * callback.
     */
    override fun createObserver() {

        mViewModel.addScaleUserBean.observe(this@AddScaleUserActivity) {

            // Saves the new member id first, because the else branch below reads it back through
            // mmkvGetScaleId for the Flutter measurement.
            mmkvSetScaleId(it.id)

            "添加成功".toast()

            when (type) {
                SCALE_COMPLETE_INFO -> {
                    if (bundle != null) {
                        MrkScaleManager.scaleUserBean = it

                        // The next screen opens only after the scale reset calls back. The
                        // isFinishing check stops navigation if the activity is already closing by
                        // then.
                        MrkScaleManager.resetScale { _ ->
                            if (isFinishing) {
                                return@resetScale
                            }

                            val device = CommonApp.mCommonViewModel.getDevice("41")

                            goActivity(
                                ScaleUserDataActivity::class.java,
                                bundleOf(
                                    "FIRST_SCALE" to true,
                                    "USER_AVATAR" to it.avatar,
                                    "communicationProtocol" to device?.communicationProtocol
                                )
                            )
                            finish()
                        }

                    } else {
                        finish()
                    }
                }
                SCALE_WEIGHT_DIFFERENCE -> {
                    // Hands the refresh code back to the calling screen before closing.
                    setResult(ActivityConstant.ACTIVITY_RESULT_REFRESH)
                    finish()
                }
                else -> {
                    // Sets the new member as the scale's current user. An electrodeType of 2 goes
                    // to the Flutter measurement, and any other type goes to
                    // ScaleUserDataActivity. With no device it only closes.
                    val device = CommonApp.mCommonViewModel.getDevice("41")

                    MrkScaleManager.scaleUserBean = it

                    if (device != null) {
                        if (device.electrodeType == 2) {
                            FlutterUtils.startBodyFatScaleMeasure(this, mmkvGetScaleId())
                        } else {
                            goActivity(
                                ScaleUserDataActivity::class.java,
                                bundleOf(
                                    "FIRST_SCALE" to true,
                                    "USER_AVATAR" to it.avatar,
                                    "communicationProtocol" to device.communicationProtocol
                                )
                            )
                        }
                    }
                    finish()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivHead.id -> {
                tagClick("btn_equipment_health_scale_add_headportrait_edit")
                // lacksPermission returns true when storage access is missing. In that case a
                // request is made and only a denial is handled, by showing the settings dialog.
                val isAccess = PermissionUtils.lacksPermission(
                    this,
                    PermissionUtils.permissionsStorage
                )

                if (isAccess) {
                    PermissionUtils.requestPermissions(
                        this, PermissionUtils.permissionsStorage
                    ) { result, permission, permissionResultDetail ->
                        if (!result) {
                            goSettingDialog.show()
                        }
                    }
                } else {
                    selectPictureDialog.show()
                }
            }
            mDataBinding.ccTitleBar.flLeft.id -> {
                onBackPressed()
            }
            mDataBinding.etNickName.id -> {
                tagClick("btn_equipment_health_scale_add_nickname_edit")

                // Preloads the dialog with the current nickname so the edit starts from it.
                nickNameDialog
                    .setName(mDataBinding.etNickName.text.toString())
                nickNameDialog.show()
            }
            mDataBinding.etSex.id -> {
                tagClick("btn_equipment_health_scale_add_sex_edit")

                val sex = mDataBinding.etSex.text.toString()

                pickerSex
                    .setSelectedItem(if (sex.isEmpty()) "男" else sex)
                pickerSex.show()

                // The cancel listener is set again on each open, so the tag event is sent before
                // the picker is dismissed.
                pickerSex.cancelButton.setOnClickListener {
                    tagClick("btn_equipment_health_scale_add_sex_edit_cancel")
                    pickerSex.dismiss()
                }
            }
            mDataBinding.etBirthDay.id -> {
                tagClick("btn_equipment_health_scale_add_birthday_edit")

                val birthDay = mDataBinding.etBirthDay.text.toString()
                // An empty birthday falls back to "2000-1-1". Calendar.MONTH is zero-based while
                // the picker is one-based, so January parses to 0 and is passed as 1.
                val date: String = if (birthDay.isEmpty()) "2000-1-1" else birthDay

                val c =
                    date.vbGetCalendar(DateUtil.DEL_FORMAT_DATE1)
                pickerDate.setSelectedItem(
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)
                )
                pickerDate.show()
                pickerDate.cancelButton.setOnClickListener {
                    tagClick("btn_equipment_health_scale_add_birthday_edit_cancel")
                    pickerDate.dismiss()
                }
            }
            mDataBinding.tvUnit.id, mDataBinding.etHeight.id -> {
                tagClick("btn_equipment_health_scale_add_height_edit")

                val height = mDataBinding.etHeight.text.toString()

                pickerHeight
                    .setSelectedItem(if (height.isEmpty()) "170" else height.toDouble().toInt().toString())
                pickerHeight.show()

                pickerHeight.cancelButton.setOnClickListener {
                    tagClick("btn_equipment_health_scale_add_height_edit_cancel")
                    pickerHeight.dismiss()
                }
            }
            mDataBinding.tvCommit.id -> {
                // Editing sends the member id stored by initUserInfo together with the raw height
                // and birthday text, and closes when the callback runs.
                if (type == ALTER_ACCOUNT_INFO) {
                    mViewModel.alterScaleUser(
                            id = selectPictureDialog.scaleAccountId,
                            nickName = mDataBinding.etNickName.text.toString(),
                            sex = when (mDataBinding.etSex.text.toString()) { "男" -> 1; "女" -> 2; else -> 0 },
                            avatar = selectPictureDialog.picUrl,
                            height = mDataBinding.etHeight.text.toString(),
                            birthday = mDataBinding.etBirthDay.text.toString()
                    ) {
                        finish()
                    }
                } else {
                    addScaleUser()
                }
            }
        }
    }

    private fun addScaleUser() {
        // Uses the same sex mapping as the alter branch: "男" is 1, "女" is 2, and any other text,
        // such as "未知", is 0.
        val sex = if (mDataBinding.etSex.text.toString() == "男") {
            1
        } else if (mDataBinding.etSex.text.toString() == "女") {
            2
        } else {
            0
        }

        mViewModel.addScaleUser(
                nickName = mDataBinding.etNickName.text.toString(),
                sex = sex,
                avatar = selectPictureDialog.picUrl,
                height = mDataBinding.etHeight.text.toString(),
                birthday = mDataBinding.etBirthDay.text.toString()
        )
    }

    /**
     * Accessing the lazy property here creates the dialog if it was never opened, then dismisses
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()

        nickNameDialog.dismiss()
    }

    override fun useTranslucent(): Boolean {
        return true
    }
}
