/*
 * Shows a tip dialog that a tap outside cannot close, with custom content and two buttons, built
 * through a small Builder. The Builder collects the text. When Build is called, it stores the
 * context and constructs the dialog, which inflates its layout and wires the affirm and return
 * buttons to the supplied DialogOnclickListener.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvevik.common.interfaces.DialogOnclickListener;

import uni.UNIE7FC6F0.R;

public class DialogLanvoriaCourseTip extends Dialog implements View.OnClickListener {
    private TextView tv_continue;
    private TextView tv_content ;
    private TextView tv_return ;
    private DialogOnclickListener onclickListener ;

    public DialogLanvoriaCourseTip(Builder builder, DialogOnclickListener onclickListener) {
        super(builder.context , R.style.DialogTheme);
        this.onclickListener = onclickListener ;
        initData(builder);
    }
    private void initData(Builder builder) {
        setContentView(R.layout.dialog_lanvoria_course_tip);
        tv_continue = findViewById(R.id.affirm_tv) ;
        tv_return = findViewById(R.id.tv_return) ;
        tv_content = findViewById(R.id.tv_content) ;
        tv_continue.setOnClickListener(this);
        tv_return.setOnClickListener(this);
        // Without builder content, the layout's own text stays in place.
        if(builder.tv_content !=null){
            tv_content.setText(builder.tv_content);
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * Neither button dismisses the dialog here, so the listener's Affirm or Cancel must close it
     * if needed. A null listener makes both taps do nothing.
     */
    @Override
    public void onClick(View v) {
       if (v.getId() == R.id.affirm_tv ){
           if(onclickListener !=null){
               onclickListener.Affirm();
           }
       }
        if (v.getId() == R.id.tv_return ){
            if(onclickListener !=null){
                onclickListener.Cancel();
            }
        }
    }
    public static class Builder {
        private Context context ;
        private String tv_content ;

        public Builder setContent(String content){
            this.tv_content = content;
            return this;
        }
        /**
         * The context is only taken here, so Build must be the last call in the chain.
         */
        public DialogLanvoriaCourseTip Build(Context context , DialogOnclickListener onclickListener ){
            this.context = context ;
            return new DialogLanvoriaCourseTip(this, onclickListener );
        }


    }


}
