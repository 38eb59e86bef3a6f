/*
 * Shows a dialog that explains the course calorie ranking terms, built through its nested Builder.
 * The body text is made of heading and explanation spans in two colours. Builder.setContent text,
 * if given, replaces that text entirely. The confirm button only calls the listener's Affirm and
 * leaves any dismissing to the listener.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.utils.SpanUtils;

import uni.UNIE7FC6F0.R;

/**
 * 卡路里积分 说明弹窗
 */
public class DialogVideoDesc extends Dialog implements View.OnClickListener {
    private DialogOnclickListener onclickListener;
    private TextView tv_continue,tv_content;

    public DialogVideoDesc(Builder builder, DialogOnclickListener onclickListener) {
        super(builder.context, R.style.DialogTheme);
        this.onclickListener = onclickListener;
        initData(builder);
    }
    private void initData(Builder builder) {
        setContentView(R.layout.dialog_video_desc);
        tv_continue = findViewById(R.id.affirm_tv);
        tv_content=findViewById(R.id.tv_content);
        //文案拼接
        SpanUtils spanUtils=SpanUtils.with(tv_content);
        // Headings and their explanations alternate, and each append gets its own foreground
        // colour.
        spanUtils.append("课程消耗榜：").setForegroundColor(Color.parseColor("#2D2D2D"));
        spanUtils.append("\n根据燃友在本节课程中运动消耗的卡路里进行排行；\n\n").setForegroundColor(Color.parseColor("#666666"));
        spanUtils.append("超燃脂率：").setForegroundColor(Color.parseColor("#2D2D2D"));
        spanUtils.append("\n运动状态与各小节目标匹配度越高，则超燃脂率越高；\n\n").setForegroundColor(Color.parseColor("#666666"));
        spanUtils.append("超燃力：").setForegroundColor(Color.parseColor("#2D2D2D"));
        spanUtils.append("\n达到各小节运动目标的80%以上，即可获得超燃力。").setForegroundColor(Color.parseColor("#666666"));
        // create() applies the built spans to tv_content, which SpanUtils.with bound above.
        spanUtils.create();

        tv_continue.setOnClickListener(this);
        if (builder.tv_content!=null){
            // This runs after create(), so custom content overwrites the built span text instead
            // of adding to it.
            tv_content.setText(builder.tv_content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.affirm_tv){
            if (onclickListener!=null) onclickListener.Affirm();
        }
    }

    public static class Builder{
        private Context context;
        private String tv_content;

        /**
         * The context is only supplied here, so Build must be the last call. setContent is
         * optional.
         */
        public DialogVideoDesc Build(Context context,DialogOnclickListener onclickListener){
            this.context=context;
            return new DialogVideoDesc(this,onclickListener);
        }

        public Builder setContent(String tv_content){
            this.tv_content=tv_content;
            return this;
        }
    }

}
