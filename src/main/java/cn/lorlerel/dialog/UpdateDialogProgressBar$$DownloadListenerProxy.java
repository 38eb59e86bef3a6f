/*
 * Forwards Aria download events (running, complete, fail) to the UpdateDialogProgressBar given to
 * setListener, which must be called before any event since obj starts null; onTaskFail drops the
 * exception.
 */
package cn.lorlerel.dialog;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Automatically generate framework, do not modify!
 */
public final class UpdateDialogProgressBar$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private UpdateDialogProgressBar obj;

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onTaskFail(task);
  }

  @Override
  public void setListener(Object o) {
    obj = (UpdateDialogProgressBar) o;
  }
}
