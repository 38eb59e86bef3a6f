/*
 * Dialog that downloads an APK from a URL with Aria, shows its progress and installs it. The
 * constructor registers the dialog with Aria, then initData binds the views and calls startLoad.
 * startLoad either creates a new task saving to a fresh .apk file, or reuses the stored entity for
 * the URL: it shows the saved progress, then installs at once when the state is 1 or resumes
 * otherwise. After that, Aria drives running, taskComplete and onTaskFail. The dialog unregisters
 * when it is detached from the window, so those callbacks stop.
 */
package cn.lorlerel.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorlerel.R;
import cn.lorlerel.utils.FileUtils;
import cn.lorlerel.utils.InstallApkUtil;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.hjq.toast.ToastUtils;

public class UpdateDialogProgressBar extends BaseAppCompatDialog {
    /**
     * Stays -1 until startLoad sets it from create() or from the existing entity's id; only the
     * resume branch reads it.
     */
    private long mTaskId = -1;
    private ProgressBar progressBar;
    private TextView tv_complete_loading, tv_speed, tv_downing;
    /**
     * Null when no earlier task exists for url. setLoadState dereferences it, so it may only be
     * called after startLoad found an existing entity.
     */
    private DownloadEntity entity;
    private String url;
    private Context context;

    /**
     * state is passed straight to setCancelable; touching outside never cancels, because initData
     * turns that off.
     */
    public UpdateDialogProgressBar(Context context, String url,boolean state) {
        super(context, R.layout.dialog_update_progress);
        // Registers before initData so that the task startLoad creates or resumes already has this
        // dialog as its listener.
        Aria.download(this).register();
        this.context = context;
        this.url=url;
        setCancelable(state);
        initData();
    }

    public void initData() {
        setCanceledOnTouchOutside(false);
        tv_complete_loading = mContentView.findViewById(R.id.tv_complete_loading);
        tv_speed = mContentView.findViewById(R.id.tv_speed);
        tv_downing = mContentView.findViewById(R.id.tv_downing);
        progressBar = mContentView.findViewById(R.id.progressBar);
        // The button starts with the stop label; setLoadState can relabel it later from the entity
        // state.
        tv_complete_loading.setText(getString(R.string.stop));
        startLoad();
    }

    public void startLoad() {
        // Looks up an earlier task by URL, so opening the dialog again for the same URL reuses
        // that download instead of starting a second one.
        entity = Aria.download(this).getFirstDownloadEntity(url);
        if (entity == null) {
            // Each new task gets its own file, named by the current millisecond time plus .apk,
            // under the directory FileUtils.getFilePath gives for "yd".
            mTaskId = Aria.download(this)
                    .load(url)     //读取下载地址
                    .setFilePath(FileUtils.getFilePath(context, "yd",
                            System.currentTimeMillis() + ".apk").getAbsolutePath()) //设置文件保存的完整路径
                    .create();   //创建并启动下载
        } else {
            mTaskId = entity.getId();
            // Fills in the stored byte counts before any running callback arrives, so a resumed
            // download shows where it stopped.
            tv_downing.setText(context.getString(R.string.string_down_progress, CommonUtil.formatFileSize(entity.getCurrentProgress()), CommonUtil.formatFileSize(entity.getFileSize())));
            int progress = 0;
            if (entity.getFileSize() != 0) {
                // Multiplies before dividing in long arithmetic, so 3,000,000 of 12,000,000 bytes
                // gives 300,000,000 / 12,000,000 = 25; dividing first would give 0. The size check
                // above avoids division by zero when the size is still 0.
                progress = (int) (entity.getCurrentProgress() * 100 / entity.getFileSize());
            }
            progressBar.setProgress(progress);
            // The button is disabled only when the stored state is 4.
            tv_complete_loading.setEnabled(entity.getState() != 4);
            // For state 1 the stored file is installed directly and no resume is issued.
            if (entity.getState() == 1) {
                dismiss();
                InstallApkUtil.Install(context, entity.getFilePath());
            } else {
                Aria.download(this)      //Aria下载管理器
                        .load(mTaskId)    //获取任务id
                        .resume();          //回复下载
            }
        }
    }

    /**
     * Called for each progress update; it takes the percent from the task rather than computing it
     * like startLoad does.
     */
    protected void running(DownloadTask task) {
        progressBar.setProgress(task.getPercent());
        String speed = task.getConvertSpeed();
        if (TextUtils.isEmpty(speed)) {
            // Fallback when Aria gives no formatted speed; integer division turns 51200 into
            // "50kb/s".
            speed = (task.getSpeed() / 1024) + "kb/s";
        }
        tv_speed.setText(speed);
        tv_downing.setText(context.getString(R.string.string_down_progress, task.getConvertCurrentProgress(), task.getConvertFileSize()));
    }

    /**
     * Starts installing the downloaded file, then closes the dialog.
     */
    protected void taskComplete(DownloadTask task) {
        InstallApkUtil.Install(context, task.getFilePath());
        dismiss();
    }

    /**
     * Shows a toast asking the user to check storage permission and closes the dialog without
     * retrying; the task stays known to Aria, so the next startLoad for this URL resumes it.
     */
    protected void onTaskFail(DownloadTask task) {
        ToastUtils.show("更新失败，请检查手机文件存储权限是否打开");
        dismiss();
    }

    /**
     * Maps the entity state to the button label; 4, 5 and 6 share the stop label, and any unlisted
     * state falls back to start.
     */
    public void setLoadState() {
        String text;
        switch (entity.getState()) {
            case -1:
            case 0:
                text = context.getResources().getString(R.string.start);
                context.getResources().getString(R.string.load_fail_hint);
                break;
            case 1:
                text = context.getResources().getString(R.string.re_start);
                context.getResources().getString(R.string.completed);
                break;
            case 2:
                text = context.getResources().getString(R.string.recover);
                context.getResources().getString(R.string.stop);
                break;
            case 3:
                text = context.getResources().getString(R.string.start);
                context.getResources().getString(R.string.waiting);
                break;
            case 4:
            case 5:
            case 6:
                text = context.getResources().getString(R.string.stop);
                entity.getConvertSpeed();
                break;
            case 7:
                text = context.getResources().getString(R.string.close);
                break;
            default:
                text = context.getResources().getString(R.string.start);
                break;
        }
        tv_complete_loading.setText(text);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so Aria stops calling back into a dialog that is no longer shown.
        Aria.download(this).unRegister();
    }
}
