/*
 * A bottom-sheet feedback dialog with a close icon and three rating options. Tapping an option
 * first resets all three icons to their unselected images, then shows the selected image on the
 * tapped one. It then sends that option's fixed label string to the listener given in the
 * constructor. Choosing an option leaves the sheet open; only the close icon calls dismiss here.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import uni.UNIE7FC6F0.R;

public class DialogFeedBackBottom extends BottomSheetDialog {
    private IAffirmOnclickListener dialogOnclickListener;
    private ImageView iv_easy;
    private ImageView iv_happy;
    private ImageView iv_difficult;
    public DialogFeedBackBottom(Context context, IAffirmOnclickListener dialogOnclickListener) {
        super(context,R.style.DialogTheme);
        setContentView(R.layout.dialog_bottom_feedback);
        this.dialogOnclickListener = dialogOnclickListener;
        // Tapping outside the sheet no longer closes it.
        this.setCanceledOnTouchOutside(false);
        // Clears the background of the material library's sheet container so only the layout's own
        // background shows; skipped when that id is not found.
        FrameLayout bottomSheet = (FrameLayout)this.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_easy = findViewById(R.id.iv_easy);
        iv_happy = findViewById(R.id.iv_happy);
        iv_difficult = findViewById(R.id.iv_difficult);
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.ll_easy).setOnClickListener(view -> {
            afterClick(R.id.ll_easy);
            // Must come after afterClick, which would otherwise overwrite this selected icon with
            // the unselected one.
            iv_easy.setImageResource(R.mipmap.icon_easy);
            this.dialogOnclickListener.click("太简单了");
        });
        findViewById(R.id.ll_happy).setOnClickListener(view -> {
            afterClick(R.id.ll_happy);
            iv_happy.setImageResource(R.mipmap.icon_happy);
            this.dialogOnclickListener.click("还不错");
        });
        findViewById(R.id.ll_difficult).setOnClickListener(view -> {
            afterClick(R.id.ll_difficult);
            iv_difficult.setImageResource(R.mipmap.icon_difficult);
            this.dialogOnclickListener.click("太难了");
        });

    }

    /**
     * Resets all three icons to their unselected images; each option's click handler calls it
     * before marking its own icon.
     */
    private void afterClick(int id){
        iv_easy.setImageResource(R.mipmap.icon_uneasy);
        iv_happy.setImageResource(R.mipmap.icon_unhappy);
        iv_difficult.setImageResource(R.mipmap.icon_undifficult);
    }
    public interface IAffirmOnclickListener{
        void click(String str);
    }

}
