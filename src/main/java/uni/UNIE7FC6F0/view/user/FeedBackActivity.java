/*
 * Screen where the user writes a problem description, adds a contact and up to four pictures or
 * videos, then submits them as feedback. On submit, the chosen media and then a log archive (or
 * today's log file) are queued in uploadFileList. uploadFile sends them one at a time through
 * OssUtils, and each upload callback records the returned path in uploadedPathList before starting
 * the next. The last callback sends the feedback map with those attachments through the presenter;
 * if nothing was queued, the map goes out at once without attachments. The presenter answers
 * through onSucceed or onFail, which both close the loading dialog.
 */
package uni.UNIE7FC6F0.view.user;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.utils.DeviceInfoUtils;
import com.github.mikephil.charting.utils.Utils;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.log.MeritLogInitializer;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DialogManageUtils;
import com.evvevik.common.utils.FileUtils;
import com.evvevik.common.utils.PermissionUtils;
import com.evvevik.common.view.ExoPlayerEngine;
import com.evvevik.common.view.GlideEngine;
import com.evvevik.track.DataTagPushManager;
import com.v.log.VLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.activity.FullyGridLayoutManager;
import uni.UNIE7FC6F0.adapter.activity.GridImageAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.UploadTypeBean;
import uni.UNIE7FC6F0.mvp.persenter.UserInfoPresenter;
import uni.UNIE7FC6F0.utils.OssUtils;

public class FeedBackActivity extends BaseActivity<UserInfoPresenter> implements BaseView<BaseResponse> {
    private static final String TAG = "FeedBackActivity";

    @BindView(R.id.et_problem)
    EditText edit;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    @BindView(R.id.tv_img_num)
    TextView tv_img_num;
    @BindView(R.id.rv_select_media)
    RecyclerView mRecyclerView;   //上传图片recyclerView

    @BindView(R.id.cb_upload_file)
    CheckBox cb_upload_file;

    private GridImageAdapter mAdapter;
    private ImageEngine imageEngine;
    private VideoPlayerEngine videoPlayerEngine;
    /**
     * Text put in front of the user's description in the "remark" field. It comes from the
     * "remark" intent extra and falls back to "" so the concatenation never yields "null".
     */
    String remark = "";

    @Override
    protected void initUi(View view) {
        Boolean isFrom = getIntent().getBooleanExtra("isFrom", false);
        remark = getIntent().getStringExtra("remark");
        if (remark == null) remark = "";
        VLog.flush();
        // The "isFrom" extra only switches the title between the report and the feedback wording;
        // the rest of the screen is the same.
        if (isFrom) {
            showBackArrow("举报与反馈");
        } else {
            showBackArrow("问题与反馈");
        }

        // The header's right button acts as the submit button; its clicks reach setOnClick through
        // this activity.
        showRight(0, R.string.commit, Color.parseColor("#4C5362"));
        head_right_ll.setOnClickListener(this);

        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 240 characters is cut to its first 240 and the cursor is put at the
                // end. For example, pasting 250 characters keeps 240. The setText call fires this
                // listener again with length 240, which then takes the else branch.
                if (s.length() > 240) {
                    String editable = s.toString();
                    //截取新字符串
                    String newStr = editable.substring(0, 240);
                    edit.setText(newStr);
                    edit.setSelection(240);
                    //提示字数
                    CommonContextUtilsKt.toast("最多输入240个字符");
                    tv_text_num.setText("240/240");
                } else {
                    tv_text_num.setText(MessageFormat.format("{0}/240", s.length()));
                }
            }
        });


        imageEngine = GlideEngine.createGlideEngine();
        videoPlayerEngine = new ExoPlayerEngine();
        // Four columns, matching the limit of four attachments shown in the "{0}/4" counter.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(FeedBackActivity.this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, (int) Utils.convertDpToPixel(8.0F), false));
        mAdapter = new GridImageAdapter(this,onDelPicClickListener);
        mRecyclerView.setAdapter(mAdapter);
        // onChanged fires for whole-list notifications such as notifyDataSetChanged in
        // MyResultCallback. Deletions refresh the counter through onDelPicClickListener instead.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                tv_img_num.setText(MessageFormat.format("{0}/4", mAdapter.getItemNum()));
            }
        });

        // The add tile opens the gallery (selectType 1); tapping an existing item previews the
        // list from that position (selectType 0).
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                checkPermission(1, 0);
            }

            @Override
            public void onItemClick(View v, int position) {
                checkPermission(0, position);
            }
        });

    }

    /**
     * This field is set when the activity is constructed, before initUi runs, so the adapter
     * receives a non-null listener.
     */
    private final GridImageAdapter.onDelPicClickListener onDelPicClickListener = new GridImageAdapter.onDelPicClickListener() {
        @Override
        public void onDelPicClick() {
            tv_img_num.setText(MessageFormat.format("{0}/4", mAdapter.getItemNum()));
        }
    };

    /**
     * When storage permission is missing, a dialog is shown whose confirm action only requests the
     * permission. The picker is not opened afterwards, so the user must tap again once it is
     * granted.
     */
    private void checkPermission(int selectType, int previewPosition) {
        if (PermissionUtils.INSTANCE.lacksPermission(this, PermissionUtils.getPermissionsStorage())) {
            DialogManageUtils.INSTANCE.showAlbum(this, () -> {
                PermissionUtils.INSTANCE.requestPermissions(FeedBackActivity.this, PermissionUtils.getPermissionsStorage(),
                        false, "", "", "",
                        null);
                return null;
            });
        } else {
            open(selectType, previewPosition);
        }
    }


    private void open(int selectType, int previewPosition) {
        // Preview mode shows the adapter's current list starting at previewPosition, without
        // changing the selection.
        if (selectType == 0) {
            PictureSelector.create(this)
                    .openPreview()
                    .setImageEngine(imageEngine)
                    .setVideoPlayerEngine(videoPlayerEngine)
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setLanguage(-1)
                    .isAutoVideoPlay(false)
                    .isLoopAutoVideoPlay(false)
                    .isPreviewFullScreenMode(true)
                    .isVideoPauseResumePlay(true)
                    .isUseSystemVideoPlayer(false)
                    .isPreviewZoomEffect(false, mRecyclerView)
                    .startActivityPreview(previewPosition, false, mAdapter.getData());
        } else {
            // 进入相册
            PictureSelectionModel model = PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofAll())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(imageEngine)
                    .setVideoPlayerEngine(videoPlayerEngine)
                    .setRecyclerAnimationMode(-1)
                    .setLanguage(-1)
                    .isPageStrategy(true)
                    .setRecyclerAnimationMode(-1)
                    .isMaxSelectEnabledMask(true)
                    .isWithSelectVideoImage(true)
                    .setMaxSelectNum(4)
                    .setMaxVideoSelectNum(1) // 视频最大选择数量
                    .setImageSpanCount(4)
                    .isEmptyResultReturn(false)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalControl(false)
                    .setSelectionMode(2)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewAudio(false)
                    .isDisplayCamera(false)
                    .isPreviewZoomEffect(true)
                    .setCameraImageFormat(".jpeg")
                    .setCameraVideoFormat(".mp4")
                    .isGif(false)
                    .isOpenClickSound(false)
                    .setSelectedData(mAdapter.getData());
            // The callback holds the adapter only weakly, so a picker result that arrives late
            // does not keep it alive.
            model.forResult(new MyResultCallback(mAdapter));
        }

    }



    @Override
    protected void setOnClick(View v) {
        if (v.getId() == R.id.head_right_ll) {
            // Submission stops if the description is empty; the contact field is optional.
            if (TextUtils.isEmpty(edit.getText().toString())) {
                CommonContextUtilsKt.toast("请输入问题描述！");
                return;
            }
            DataTagPushManager.Companion.getInstance().click("btn_profile_feedback_submit");
            // Both lists are cleared first so that a repeated submit does not resend files from an
            // earlier attempt.
            uploadFileList.clear();
            uploadedPathList.clear();
            for (LocalMedia media : mAdapter.getData()) {
                if (media.getMimeType().contains("video")) {
                    // A video longer than 15000 ms or larger than 20480000 bytes aborts the whole
                    // submit. For example, a 16 s clip is rejected even if it is small. Files
                    // already queued stay in the list until the next submit clears it.
                    if (media.getDuration() > 15000 || media.getSize() > 20480000) {
                        CommonContextUtilsKt.toast("视频需要控制在15s以内，且小于20M!");
                        return;
                    }
                }
                addFile(media, media.getRealPath());
            }

            // The checkbox only starts a separate asynchronous log upload; the log file attached
            // below is added either way.
            if (cb_upload_file.isChecked()){
                MeritLogInitializer.INSTANCE.uploadNowAsync();
            }

            // The callback receives a zipped log path. When that path is empty, today's VLog file
            // is used instead.
            CommonContextUtilsKt.getLogZipFilePath(this, logPath-> {
                String path = VLog.getTodayFilePath();
                if (logPath.isEmpty()){
                    logPath=path;
                }

                if (!TextUtils.isEmpty(logPath)) {
                    // The log file is queued after the media, so it is uploaded last.
                    uploadFileList.add(FileUtils.FileExist(logPath));  //添加log_zip文件
                }
                if (!uploadFileList.isEmpty()) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    // Taking the head of the list starts the chain; uploadFile's callback pulls
                    // the remaining files.
                    uploadFile(uploadFileList.remove(0));
                } else {
                    // With nothing to upload, the map carries no "attachments" key.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("remark", remark + edit.getText().toString());
                    hashMap.put("contact", et_phone.getText().toString());
                    hashMap.put("versionNumber", com.evvevik.common.utils.Utils.getVerName(MyApplication.instance));
                    // terminal is 1 when the device type is "phone" and 3 otherwise.
                    hashMap.put("terminal", DeviceInfoUtils.getTerminalType().equals("phone") ? 1 : 3);
                    presenter.feedBack(hashMap);
                }
                return null;
            });
        }
    }


    //文件列表
    private final List<File> uploadFileList = new ArrayList<>();
    //已上传附件集合
    private final List<UploadTypeBean> uploadedPathList = new ArrayList<>();


    /**
     * realPath is used when present. Otherwise the media's path is parsed as a Uri and turned into
     * a file path. Media that yields no path is silently left out of the upload.
     */
    private void addFile(LocalMedia localMedia, String realPath) {
        String path = "";
        if (TextUtils.isEmpty(realPath)) {
            path = localMedia.getPath();
            if (!TextUtils.isEmpty(path)) {
                path = FileUtils.getUriToPath(this, Uri.parse(path));
            }
        } else {
            path = realPath;
        }
        if (!TextUtils.isEmpty(path)) {
            File file = FileUtils.FileExist(path);
            uploadFileList.add(file);
        }

    }


    @Override
    protected int setContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onSucceed(BaseResponse s) {
        // Only status 200 counts as success: the dialog closes, the screen finishes and a long
        // toast confirms. Any other status shows the server's message and keeps the form open.
        if (s.getStatus() == 200) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            finish();
            CommonContextUtilsKt.toastLong("反馈提交成功！我们将在3个工作日内回复您，请留意微信消息或来电。");
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            CommonContextUtilsKt.toast(s.getMessage());
        }
    }

    @Override
    public void onFail(String s) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CommonContextUtilsKt.toast(s);
    }


    @Override
    protected void onDestroy() {
        // Pending OSS work is disposed when the screen closes, before the base class tears down.
        OssUtils.INSTANCE.onDispose();
        super.onDestroy();
    }


    /**
     * Static, so the pending picker callback keeps no reference to the activity.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                // A width or height of 0 means the picker did not report dimensions. These are
                // then read from the file, using the image or video reader by mime type.
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                        media.setWidth(imageExtraInfo.getWidth());
                        media.setHeight(imageExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath());
                        media.setWidth(videoExtraInfo.getWidth());
                        media.setHeight(videoExtraInfo.getHeight());
                    }
                }
            }
            if (mAdapterWeakReference.get() != null) {
                // setList replaces the whole list, which fits because the previous selection was
                // preselected in the gallery.
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * Copies each picked source into the app sandbox and returns a pair of srcPath and the sandbox
     * copy's path.
     */
    private static class MeSandboxFileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }


    private void uploadFile(File file) {
        String fileName = "";
        try {
            // Java guarantees UTF-8 support, so the catch is not reached in practice; if it were,
            // fileName would stay "" and get fileType 3.
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The upload type is 2 for .zip and 3 otherwise, while the attachment type below is 2 for
        // .zip or .log and 1 otherwise. For example, "app.log" is uploaded as 3 but recorded as
        // attachment type 2.
        int fileType = fileName.endsWith(".zip") ? 2 : 3;
        String finalFileName = fileName;

        OssUtils.INSTANCE.setFileUpLoad(file, fileName, fileType,
                MyApplication.instance.getUserInfoBean().getUserBasicDataDTO().getAccountId(),
                null, path -> {
                    // 日志文件为2，其余为1
                    int type = (finalFileName.endsWith(".zip") || finalFileName.endsWith(".log")) ? 2 : 1;
                    uploadedPathList.add(new UploadTypeBean(type, path));

                    // Each completed upload starts the next one, so the files go up one after
                    // another. Only the final callback disposes OSS and sends the feedback with
                    // every collected path.
                    if (!uploadFileList.isEmpty()) {
                        uploadFile(uploadFileList.remove(0));
                    } else {
                        OssUtils.INSTANCE.onDispose();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("remark", remark + edit.getText().toString());
                        hashMap.put("contact", et_phone.getText().toString());
                        hashMap.put("versionNumber", com.evvevik.common.utils.Utils.getVerName(MyApplication.instance));
                        hashMap.put("attachments", uploadedPathList);
                        hashMap.put("terminal", DeviceInfoUtils.getTerminalType().equals("phone") ? 1 : 3);
                        presenter.feedBack(hashMap);
                    }
                    return null;
                });
    }


}
