/*
 * Inflates a network-error layout and reports any click on the whole view to one
 * AffirmOnclickListener.
 */
package uni.UNIE7FC6F0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evvevik.common.interfaces.AffirmOnclickListener;

import uni.UNIE7FC6F0.R;

public class NetErrorView extends LinearLayout implements View.OnClickListener{
    LinearLayout ll_network;
    private AffirmOnclickListener affirmOnclickListener;

    /**
     * An overload, not View's setter: it only stores the callback that onClick invokes, and a null
     * callback makes clicks do nothing.
     */
    public void setOnClickListener(AffirmOnclickListener affirmOnclickListener) {
        this.affirmOnclickListener = affirmOnclickListener;
    }

    public NetErrorView(Context context) {
        super(context);
        init();
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.net_error, this);
        ll_network = findViewById(R.id.ll_network);
        // this is a View.OnClickListener, so this call resolves to View's own setOnClickListener.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (affirmOnclickListener != null) {
            affirmOnclickListener.Affirm();
        }
    }

}
