/*
 * A bottom sheet offering three difficulty choices, which report index 0, 1 or 2 to the listener;
 * hideEasy removes the first choice.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import uni.UNIE7FC6F0.R;

public class DialogPlanBottom extends BottomSheetDialog {

    private IAffirmOnclickListener dialogOnclickListener;

    public DialogPlanBottom(Context context, IAffirmOnclickListener dialogOnclickListener, boolean hideEasy) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_plan_bottom);
        this.dialogOnclickListener = dialogOnclickListener;
        setCanceledOnTouchOutside(true);
        // When hidden, the easy option is GONE, so it takes no space and cannot be tapped.
        findViewById(R.id.ll_easy).setVisibility(hideEasy ? View.GONE : View.VISIBLE);
        // design_bottom_sheet is the Material container around the content. Making it transparent
        // lets the layout's own background show, and the null check covers the container being
        // absent.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }

        // Taps do not dismiss the sheet; the listener must close it if needed.
        findViewById(R.id.ll_easy).setOnClickListener(v -> dialogOnclickListener.click(0));
        findViewById(R.id.ll_happy).setOnClickListener(v -> dialogOnclickListener.click(1));
        findViewById(R.id.ll_difficult).setOnClickListener(v -> dialogOnclickListener.click(2));

    }

    public interface IAffirmOnclickListener {
        void click(int index);
    }

}
