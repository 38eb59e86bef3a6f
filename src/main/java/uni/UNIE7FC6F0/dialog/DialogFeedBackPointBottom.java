/*
 * Bottom-sheet dialog that collects three star ratings: coach, course style and difficulty. Each
 * bar updates its label as it changes. Tapping the submit view hands the three integer scores to
 * the caller's listener. The constructor does all the wiring: it inflates the layout, clears the
 * sheet background and attaches every listener. Touching outside does not dismiss the dialog, and
 * submitting does not either; only the close icon calls dismiss.
 */
package uni.UNIE7FC6F0.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telnelor.ratingbar.DtRatingBar;

import uni.UNIE7FC6F0.R;

/**
 * Description: 反馈点
 */
public class DialogFeedBackPointBottom extends BottomSheetDialog {
   private final IAffirmOnclickListener dialogOnclickListener;
   /**
    * Five labels, indexed by rating minus one, from 0 to 4. Both the coach bar and the style bar
    * use these.
    */
   private final String[] coachStyleStrings = {"不喜欢","一般","还可以","挺不错","太棒了"};
   /**
    * Difficulty labels, indexed the same way as the coach and style labels.
    */
   private final String[] difficultStrings = {"无感觉","强度弱","刚刚好","有点累","超级累" }; // 无感觉、强度弱、刚刚好、有点累、超级累

    private TextView tv_coach_feeling; // 教练风格
    private TextView tv_style_feeling; // 课程风格
    private TextView tv_difficult_feeling; // 课程难度
    private DtRatingBar rb_coach; // 星级评分框
    private DtRatingBar rb_style; // 星级评分框
    private DtRatingBar rb_difficult; // 星级评分框
    private TextView commit_tv;
    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public DialogFeedBackPointBottom(@NonNull Context context, IAffirmOnclickListener dialogOnclickListener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_bottom_feedback_point);
        this.dialogOnclickListener = dialogOnclickListener;
        setCanceledOnTouchOutside(false);
        // design_bottom_sheet is the Material container around the inflated content. Making it
        // transparent leaves only the layout's own background visible.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        //背景透明
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
        ImageView iv_close = findViewById(R.id.iv_close);

        //教练风格
        tv_coach_feeling = findViewById(R.id.tv_coach_feeling);
        //课程风格
        tv_style_feeling = findViewById(R.id.tv_style_feeling);
        //课程难度
        tv_difficult_feeling = findViewById(R.id.tv_difficult_feeling);

        rb_coach = findViewById(R.id.rb_coach);
        rb_style = findViewById(R.id.rb_style);
        rb_difficult = findViewById(R.id.rb_difficult);
        commit_tv = findViewById(R.id.commit_tv);

        // 设置是否可以进行交互
        rb_coach.setEnabled(true);
        rb_style.setEnabled(true);
        rb_difficult.setEnabled(true);
        // Rating to label index: 3 stars gives index 2. 0 stars gives 5, which Math.min caps at 4,
        // so an unrated bar shows the last label. Fractions are truncated first, so 2.5 gives
        // index 1.
        rb_coach.setOnRatingChangeListener((ratingCount, position) -> tv_coach_feeling.setText(coachStyleStrings[Math.min((int)ratingCount == 0 ? 5 : (int)ratingCount - 1, 4)]));
        rb_style.setOnRatingChangeListener((ratingCount, position) -> tv_style_feeling.setText(coachStyleStrings[Math.min((int)ratingCount == 0 ? 5 : (int)ratingCount - 1, 4)]));
        rb_difficult.setOnRatingChangeListener((ratingCount, position) -> tv_difficult_feeling.setText(difficultStrings[Math.min((int)ratingCount == 0 ? 5 : (int)ratingCount - 1, 4)]));
        // 关闭
        iv_close.setOnClickListener(v -> dismiss());
        //确认
        commit_tv.setOnClickListener(v->
                dialogOnclickListener.click((int)rb_coach.getRating() <= 5 && (int)rb_coach.getRating() > 0 ? (int)rb_coach.getRating() : 5,
                        (int)rb_style.getRating() <= 5 && (int)rb_style.getRating() > 0 ? (int)rb_style.getRating() : 5,
                        (int)rb_difficult.getRating() <= 5 && (int)rb_difficult.getRating() > 0 ? (int)rb_difficult.getRating() : 5));

    }


    /****************   以下为回调接口   *************************/

    public interface IAffirmOnclickListener {
        /**
         * Receives the coach, style and difficulty bar scores in that order, each between 1 and 5.
         */
        void click(int courseOverall, int personalizedTraining, int trainingEffect);
    }

}
