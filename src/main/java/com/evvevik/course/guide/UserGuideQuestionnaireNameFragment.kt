/*
 * Guide step where the user types a nickname and may choose an avatar. Each edit rebuilds a shared
 * map, posts it on the EventBus and toggles the host UserGuideActivity's next button. Tapping the
 * head area shows DialogSelectImage, whose Affirm callback opens the camera or gallery, asking for
 * storage permission first when needed. The first picked image is resolved to a path, uploaded
 * through the view model, and the result is shown as a circular avatar.
 */
package com.evvevik.course.guide

import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.evvevik.common.dialog.DialogSelectImage
import com.evvevik.common.interfaces.AffirmParamOnclickListener
import com.evvevik.common.utils.FileUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.Utils
import com.evvevik.common.view.GlideEngine
import com.evvevik.course.R
import com.evvevik.course.databinding.CFragmentUserGuideQuestionNameBinding
import com.evvevik.course.viewmodel.UserGuideQuestionnaireViewModel
import com.v.base.VBFragment
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.HashMap

class UserGuideQuestionnaireNameFragment : VBFragment<CFragmentUserGuideQuestionNameBinding, UserGuideQuestionnaireViewModel>(), View.OnClickListener, AffirmParamOnclickListener {

    /**
     * Created on the first head tap and reused after that; onPicResult dismisses it with !!, so it
     * assumes a head tap came first.
     */
    private var selectImage: DialogSelectImage? = null
    private var type = -1
    /**
     * One map instance is reused for every post: it is cleared and refilled, so subscribers
     * receive the same object each time.
     */
    private var paramMap = HashMap<String, String>()
    override fun createObserver() {
        mViewModel.uploadResult.observe(this) {
        }
    }

    override fun initData() {
        mDataBinding.v = this

        (activity as UserGuideActivity).canNext(false)

        // Each edit checks the whole text. For example, "  " trims to empty, so the map stays
        // empty, nothing is posted and next is disabled.
        mDataBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                paramMap.clear()
                val name = mDataBinding.etName.text.toString()
                if (TextUtils.isEmpty(name.trim())) {
                    (activity as UserGuideActivity).canNext(false)
                } else {
                    // Both keys get the untrimmed text, so " Ann" is posted with its leading
                    // space.
                    paramMap["nickName"] = name
                    paramMap["content"] = name
                    EventBus.getDefault().post(paramMap)
                    (activity as UserGuideActivity).canNext(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    /**
     * str picks the source: "1" is the camera, "2" is the gallery, and any other value does
     * nothing. Without read-storage permission, the choice runs only if the permission dialog
     * reports 1. Exceptions are printed and then swallowed.
     */
    override fun Affirm(str: String?) {
        try {
            if (!PermissionChecker.isCheckReadStorage(SelectMimeType.ofImage(), context)) {
                PermissionUtils.permissionsDialog(requireContext(), "我们需要获取您的相册和相机权限，以便您可以轻松更换头像。") {
                    if (it == 1) {
                        if (str == "1") {
                            openCamera()
                        } else if (str == "2") {
                            makePicture()
                        }
                    }
                }
            } else {
                if (str == "1") {
                    openCamera()
                } else if (str == "2") {
                    makePicture()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openCamera() {
        // The result goes to onPicResult. Cancelling does nothing here, so the select dialog is
        // not dismissed on that path.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Same flow as openCamera, but picks from the gallery and uses the Glide-backed image engine.
     */
    fun makePicture() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine() as ImageEngine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onPicResult(result)
                }

                override fun onCancel() {}
            })
    }

    /**
     * An empty list does nothing. Only the first item is used: realPath is preferred, and if it is
     * empty, path is parsed as a Uri and converted by FileUtils. The dialog is dismissed even when
     * no usable path results.
     */
    fun onPicResult(resultCamera: ArrayList<LocalMedia>) {
        if (resultCamera.size > 0) {
            var file: File? = null
            var path = resultCamera[0].realPath
            if (TextUtils.isEmpty(path)) {
                path = resultCamera[0].path
                if (!TextUtils.isEmpty(path)) {
                    path = FileUtils.getUriToPath(context, Uri.parse(path))
                }
            }
            selectImage!!.dismiss()
            if (!TextUtils.isEmpty(path)) {
                file = FileUtils.FileExist(path)
                // The upload callback's value is loaded into the head view, cropped to a circle.
                // If that value is null, Glide shows the default avatar.
                mViewModel.uploadFile(file) {
                    Glide.with(this)
                        .load(it)
                        .fallback(R.mipmap.pic_default_avatar_man)
                        .apply(Utils.getGlideCircleCropOptions())
                        .into(mDataBinding.ivHead)

                }

            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.flHead->{
                type = 0
                if (selectImage == null) {
                    selectImage = DialogSelectImage(context, this)
                }
                selectImage?.show()
            }



        }

    }


}
