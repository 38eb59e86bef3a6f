/*
 * Shows a race stage panel: a seek bar that the user cannot drag, its thumb icon chosen by
 * equipment id and its range set from the race distance, plus a race time label. init runs in
 * every constructor, so the setters can style the bar at any time after construction.
 * setMaxDistance should come before setStageProgress, because each progress update copies
 * raceDistance into the bar's max at that moment.
 */
package uni.UNIE7FC6F0.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.view.FontTextView;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ScuffleDataBean;

public class VideoScuffleView extends ConstraintLayout {
    private FontTextView tv_stage_count;
    private SeekBar sb_stage;
    /**
     * Stays 0 until setMaxDistance is called; with a max of 0, SeekBar clamps every progress value
     * to 0.
     */
    private int raceDistance;
    private LinearLayout llStage;

    public void setMaxDistance(int raceDistance){
        this.raceDistance = raceDistance;
    }

    private String equipmentId;
    public void setEquipmentId(String equipmentId){
        this.equipmentId = equipmentId;

        Drawable drawable = null;
        // "1", "2" and "5" pick their own icons, and any other id, including null, falls to the
        // elliptical icon; calling equals on the literal avoids a null dereference.
        if("1".equals(equipmentId)){
            drawable =  ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.icon_scuffle_drive, getContext().getTheme());
        }else if("2".equals(equipmentId)){
            drawable =  ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.icon_scuffle_run, getContext().getTheme());
        }else if("5".equals(equipmentId)){
            drawable =  ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.icon_scuffle_rowing, getContext().getTheme());
        }else{
            drawable =  ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.icon_scuffle_elliptical, getContext().getTheme());
        }

        sb_stage.setThumb(drawable);
    }

    public VideoScuffleView(Context context) {
        super(context);
        init();
    }

    public VideoScuffleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoScuffleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the layout's children to this view, which lets the findViewById calls below
        // find them.
        View.inflate(getContext(), R.layout.view_scuffle, this);
        tv_stage_count = findViewById(R.id.tv_stage_count);
        sb_stage = findViewById(R.id.sb_stage);
        llStage = findViewById(R.id.llStage);

        // 拦截所有触摸事件，禁止用户拖动进度条
        sb_stage.setOnTouchListener((v, event) -> true);
    }

    public void setStageProgress(ScuffleDataBean data){
        // A race status of 0 hides the stage panel, and any other value shows and refreshes it.
        if(data.getRaceStatus() == 0){
            llStage.setVisibility(GONE);
        }else{
            llStage.setVisibility(VISIBLE);
            sb_stage.setMax(raceDistance);
            // SeekBar clamps progress to its range: with raceDistance 1000, a distance of 250 puts
            // the thumb at a quarter, and 1200 is shown as 1000.
            sb_stage.setProgress(data.getDistance());
            // Formats the user's race time with DateUtil.secondToMS.
            tv_stage_count.setText(DateUtil.secondToMS(data.getUserRaceTime()));
        }
    }

    /**
     * Runs the bar's progress from its current value to the target over 200 ms, driving the
     * "progress" property through its setter by name.
     */
    private void setProgressSmooth(SeekBar seekBar, int targetProgress) {
        // 创建属性动画
        ObjectAnimator animator = ObjectAnimator.ofInt(seekBar, "progress", targetProgress);
        // 设置动画持续时间
        animator.setDuration(200);
        // 设置插值器，使动画更平滑
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // 启动动画
        animator.start();
    }
}
