/*
 * Shows a two-option popup for choosing between the tvNew and tvConsume choices, and highlights
 * the one that matches the current selection's code. Picking an option sends the listener a new
 * CoachScreenBean carrying that option's label and its code (1 or 2), then closes the popup.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.CoachScreenBean;

public class CoachScreenDialog extends PopupWindow {
    private TextView tvNew;
    private TextView tvConsume;

    /**
     * menuBean must not be null, because its code is read to colour the options. Being focusable
     * and outside-touchable lets a tap outside close the popup, and the colour-0 drawable gives it
     * a transparent background.
     */
    public CoachScreenDialog(Activity activity, CoachScreenBean menuBean, CoachScreenDialogListener listener) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_coach_screen, null, false);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(view);
        tvNew = view.findViewById(R.id.tvNew);
        tvConsume = view.findViewById(R.id.tvConsume);
        checkView(menuBean.getCode());
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(new CoachScreenBean(tvNew.getText().toString(), 1));
                dismiss();
            }
        });
        tvConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(new CoachScreenBean(tvConsume.getText().toString(), 2));
                dismiss();
            }
        });
    }

    /**
     * Code 1 highlights tvNew in the accent colour and greys tvConsume. Any other code, including
     * 2 or 0, highlights tvConsume instead.
     */
    private void checkView(int code) {
        if (code == 1) {
            tvNew.setTextColor(Color.parseColor("#17D2E3"));
            tvConsume.setTextColor(Color.parseColor("#999999"));
        } else {
            tvConsume.setTextColor(Color.parseColor("#17D2E3"));
            tvNew.setTextColor(Color.parseColor("#999999"));
        }

    }

    public interface CoachScreenDialogListener {
        void onItem(CoachScreenBean menuBean);
    }
}
