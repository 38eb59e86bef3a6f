/*
 * Forwards each Aria download event to an EquipmentUpdateActivity: completion goes to
 * taskComplete, running to running, and failure to onTaskFail without the exception. setListener
 * must be called first, because every callback uses the stored activity.
 */
package uni.UNIE7FC6F0.view.equipment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class EquipmentUpdateActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask>  {
    private EquipmentUpdateActivity activity;
    @Override
    public void onTaskComplete(DownloadTask task) {
        this.activity.taskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        this.activity.running(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        this.activity.onTaskFail(task);
    }

    @Override
    public void setListener(Object obj) {
        // The cast throws ClassCastException when obj is not an EquipmentUpdateActivity.
        this.activity = (EquipmentUpdateActivity) obj;
    }
}
