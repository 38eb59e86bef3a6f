/*
 * Shows the end-of-race result dialog for a ScuffleDataBean. The whole view is built in the
 * constructor. data.isFinish() picks one of two styles: a gradient for the heading and a
 * background image for llStatus, and the finished style also hides the description. Both styles
 * then fill in the same race time, average speed and rank lines. The dialog closes from its close
 * icon, and it also dismisses itself whenever its window is detached.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.DisplayUtil;

import java.text.MessageFormat;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ScuffleDataBean;

public class DialogScuffleEnd extends Dialog {
    private TextView tv_end_status,tv_end_desc,tv_end_time,tv_end_speed,tv_end_rank;
    private LinearLayout llStatus;
    /**
     * Must be non-null before initData runs, because isFinish() and the getters are read there.
     */
    private ScuffleDataBean data;

    public DialogScuffleEnd(@NonNull Context context, ScuffleDataBean data) {
        super(context, R.style.DialogTheme);
        this.data=data;
        // The views are populated here, so the bean's values are fixed at construction time and
        // later changes to it are not shown.
        initData();
    }

    private void initData() {
        setContentView(R.layout.view_scuffle_end);
        llStatus=findViewById(R.id.llStatus);
        tv_end_status=findViewById(R.id.tv_end_status);
        tv_end_desc=findViewById(R.id.tv_end_desc);
        tv_end_time=findViewById(R.id.tv_end_time);
        tv_end_speed=findViewById(R.id.tv_end_speed);
        tv_end_rank=findViewById(R.id.tv_end_rank);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        if (data.isFinish()==0){//未完成

            tv_end_status.setText("比赛结束");

            // The gradient runs vertically over one text line height and REPEAT tiles it, so each
            // line of the heading gets the same fade.
            LinearGradient linearGradient =new LinearGradient(
                    0, 0, 0, tv_end_status.getLineHeight(),
                    Color.parseColor("#FFC9C9"),
                    Color.parseColor("#FDFEFE"),
                    Shader.TileMode.REPEAT);
            // The shader is set on the TextView's paint, so it replaces the plain text colour for
            // the whole heading.
            tv_end_status.getPaint().setShader(linearGradient);

            llStatus.setBackgroundResource(R.mipmap.pic_scuffle_undone);

        }else {//已完成

            tv_end_status.setText("恭喜完成训练");
            LinearGradient linearGradient =new LinearGradient(
                    0, 0, 0, tv_end_status.getLineHeight(),
                    Color.parseColor("#C9FCFF"),
                    Color.parseColor("#FDFEFE"),
                    Shader.TileMode.REPEAT);
            tv_end_status.getPaint().setShader(linearGradient);

            llStatus.setBackgroundResource(R.mipmap.pic_scuffle_finish);

            // With the description gone, the time line gets a 16dp top margin to keep some
            // spacing.
            tv_end_desc.setVisibility(View.GONE);
            // This fresh WRAP_CONTENT params object replaces whatever params tv_end_time had in
            // the layout.
            LinearLayout.LayoutParams llpa=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            llpa.topMargin = DisplayUtil.dp2px(16);
            tv_end_time.setLayoutParams(llpa);
        }
        // DateUtil.second2MS_format turns the user's race time into a minutes-and-seconds string.
        tv_end_time.setText(String.format("比赛用时:%s", DateUtil.second2MS_format(data.getUserRaceTime())));
        tv_end_speed.setText(MessageFormat.format("平均速度:{0}m/s", data.getAvgSpeed()));
        tv_end_rank.setText(MessageFormat.format("当前排名:{0}", data.getRank()));

    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing on detach means the dialog never outlives the window it was attached to.
        dismiss();
    }
}
