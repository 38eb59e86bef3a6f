/*
 * Scrolls its content downward without stopping by re-posting a small runnable to itself every 20
 * ms while the view is visible. It ignores touch, so users cannot drag it. start and stop share
 * the running flag with the task, which checks that flag before each step and then schedules the
 * next one. Visibility changes and detachment from the window switch the loop on and off.
 */
package cn.lorlerel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自定义消息推送
 * 循环滚动 RecyclerView
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * At 2 pixels per tick, this comes to about 100 pixels per second.
     */
    private static final long TIME_AUTO_POLL = 20; // 自动滚动的时间间隔
    private boolean canRun=false; // 是否可以运行定时任务的标志
    private boolean running=false; // 是否正在运行定时任务的标志
    AutoPollTask autoPollTask = new AutoPollTask(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 启动自动滚动定时器
    public void start() {
        // Stopping first removes any queued task, so start leaves at most one loop pending.
        if (running) {
            stop(); // 如果定时任务已经在运行，先停止它
        }
        canRun = true; // 允许定时任务运行
        running=true;
        postDelayed(autoPollTask, TIME_AUTO_POLL); // 延时执行定时任务
    }

    // 停止自动滚动定时器
    public void stop() {
        running = false; // 标记定时任务为非运行状态
        removeCallbacks(autoPollTask); // 移除定时任务
    }

    // 不处理触摸事件，触摸不影响自动滚动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touch events unconsumed, so they pass on to parent views.
        return false;
    }

    // 视图从窗口解绑时停止定时器
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    // 视图可见性改变时处理定时器
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    // 自动滚动定时任务
    static class AutoPollTask implements Runnable {
        /**
         * The view is held weakly so that a queued task does not keep it reachable after it has
         * been released.
         */
        private final WeakReference<AutoPollRecyclerView> mReference;

        private AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.scrollBy(0, 2); // 每次滚动向下移动2个像素
                // Re-posting from inside run forms the loop. It ends when stop removes the
                // callback or clears running.
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL); // 发送延时任务，循环滚动
            }
        }
    }
}
