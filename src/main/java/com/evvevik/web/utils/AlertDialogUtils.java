/*
 * Builds and immediately shows the app's popups (award results, no-award scores, sign-up
 * confirmation and success, and resume playback) as AlertDialogs with custom inflated layouts.
 * Each public method inflates a layout, fills its views, and wires clicks that dismiss the dialog
 * and, in most methods, then pass BUTTON_POSITIVE to a caller listener. Every method except
 * showDialogTurn hands the dialog to setDialogStyle, which shows it and styles the window once on
 * first show. The content view is set only after show(), and the returned dialog is already
 * visible. All methods are static synchronized, so building is serialized on the class lock.
 */
package com.evvevik.web.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.utils.DateUtil;
import com.evvevik.common.utils.DisplayUtil;
import com.evvevik.common.view.FontTextView;
import com.evvevik.web.R;
import com.evvevik.web.adapter.ActivityAwardAdapter;
import com.evvevik.web.adapter.ActivityTrainAwardAdapter;
import com.evvevik.web.bean.ActivityBindBean;
import com.evvevik.web.bean.TrainDialogBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AlertDialogUtils {
    /**
     * Shows the plain score for a result with no award. The listener must be non-null because the
     * report button calls it unconditionally. The close icon dismisses the dialog without
     * notifying the listener.
     */
    public synchronized static AlertDialog showDialogNotAward(Context context, int score, DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.w_dialog_rank, null);
        TextView tvGoSeeReport = view.findViewById(R.id.tv_go_see_report);
        FontTextView ftvScore = view.findViewById(R.id.ftv_score);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        ftvScore.setText(String.valueOf(score));
        // The dialog is dismissed before the listener runs, so the callback sees a dialog that is
        // already closing.
        tvGoSeeReport.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        });

        ivClose.setOnClickListener(v -> dialog.dismiss());
        setDialogStyle(context, dialog);
        // setContentView comes after setDialogStyle has called show(), so the inflated view
        // replaces the AlertDialog's default content and is not overwritten by it.
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 展示奖励弹窗
     *
     * @param context context
     * @param realAwards 奖品数据
     * @param handRaise 是否显示查看报告按钮
     * @param listener listener
     * @return AlertDialog
     */
    public synchronized static AlertDialog showActivityAwardDialog(Context context, List<ActivityBindBean.ActivityAwardsListBean> realAwards,
                                                                   boolean handRaise, DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.w_dialog_rank_award, null);
        TextView tvMyRank = view.findViewById(R.id.tv_my_rank);
        RecyclerView recyclerView = view.findViewById(R.id.rv_award);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        TextView tvGoSeeReport = view.findViewById(R.id.tv_go_see_report);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ActivityAwardAdapter activityAwardAdapter = new ActivityAwardAdapter(realAwards);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(activityAwardAdapter);
        // The rank line and the address line are hidden. The address line is only shown and filled
        // in when a reception name is present.
        tvMyRank.setVisibility(View.GONE);
        tvAddress.setVisibility(View.GONE);
        // realAwards must be non-empty, or get(0) throws. Only the first award supplies the
        // shipping details, although the adapter lists all of them.
        ActivityBindBean.ActivityAwardsListBean activityAwardsListBean = realAwards.get(0);

        if (activityAwardsListBean != null && !TextUtils.isEmpty(activityAwardsListBean.getReceptionName())) {
            tvAddress.setVisibility(View.VISIBLE);
            // The phone follows the name after a colon, and province, city, area and address are
            // joined with no separators. For example, receptionName "A", phone "1", province "P",
            // city "C", area "R" and address "X" give "A:1" on one line and "PCRX" on the next.
            tvAddress.setText(MessageFormat.format("收货信息：\n{0}:{1}\n{2}{3}{4}{5}",
                    activityAwardsListBean.getReceptionName(), activityAwardsListBean.getPhone(),
                    activityAwardsListBean.getProvince(), activityAwardsListBean.getCity(),
                    activityAwardsListBean.getArea(), activityAwardsListBean.getAddress()));
        }
        // handRaise only controls whether the report button is visible. The click handler is
        // attached either way.
        tvGoSeeReport.setVisibility(handRaise ? View.VISIBLE : View.GONE);
        tvGoSeeReport.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        });

        ivClose.setOnClickListener(v -> dialog.dismiss());
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Reuses the award layout for a training result with exactly one award. The title shows the
     * rank and award name, the rank line shows the score, and the button text is replaced. No
     * listener is taken, so every exit only dismisses.
     */
    public synchronized static AlertDialog showTrainReportAwardDialog(Context context, String rank, String score,
                                                                      TrainDialogBean.ActivityAwardsListBean realAwards) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The adapter takes a list, so the single award is wrapped in a one-element list.
        List<TrainDialogBean.ActivityAwardsListBean> list = new ArrayList<>();
        list.add(realAwards);
        View view = View.inflate(context, R.layout.w_dialog_rank_award, null);
        TextView tvMyRank = view.findViewById(R.id.tv_my_rank);
        RecyclerView recyclerView = view.findViewById(R.id.rv_award);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        TextView tvGoSeeReport = view.findViewById(R.id.tv_go_see_report);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ActivityTrainAwardAdapter activityAwardAdapter = new ActivityTrainAwardAdapter();
        activityAwardAdapter.setList(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(activityAwardAdapter);
        tvAddress.setVisibility(View.GONE);
        tvMyRank.setVisibility(View.VISIBLE);

        // realAwards must be non-null, or getName() throws here.
        tvTitle.setText(MessageFormat.format("排名第{0}\n恭喜获得{1}", rank, realAwards.getName()));
        tvMyRank.setText(MessageFormat.format("本次训练获得 {0}分", score));
        tvGoSeeReport.setText("开心收下");
        tvGoSeeReport.setOnClickListener(v -> dialog.dismiss());

        // With the close icon hidden, the relabelled button is the only visible way to dismiss.
        ivClose.setVisibility(View.GONE);
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * score is shown exactly as passed, unlike showDialogNotAward, which converts an int.
     */
    public synchronized static AlertDialog showTrainDialogNotAward(Context context, String score) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.w_dialog_train_rank, null);
        TextView tvGoSeeRank = view.findViewById(R.id.tv_go_see_report);
        FontTextView ftvRank = view.findViewById(R.id.ftv_score);

        ftvRank.setText(score);
        tvGoSeeRank.setOnClickListener(v -> dialog.dismiss());
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    public synchronized static AlertDialog showDialogSignUpConfirm(Context context, String signName,
                                                                   DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.w_dialog_sign_up_confirm, null);
        TextView tvGoSeeCourse = view.findViewById(R.id.tv_go_see_course);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        String text = MessageFormat.format("请确认你报名的是{0}的活动\n确认后无法更换设备类型！", signName);
        SpannableString sps = new SpannableString(text);

        // signName must be non-null, or indexOf throws. indexOf returns the first match, so the
        // red span covers the first place signName's text occurs. After the fixed eight-character
        // prefix, a name such as "跑步机" starts at index 8, and the span covers 8 to 11.
        int index = text.indexOf(signName);
        sps.setSpan(new ForegroundColorSpan(Color.RED), index, index + signName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDate.setText(sps);
        tvGoSeeCourse.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        });

        // The second button only dismisses the dialog and never reaches the listener.
        tvSelect.setOnClickListener(v -> dialog.dismiss());
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * listener is required for the main button. listener1 is optional and is null-checked, because
     * it runs only when the close icon is tapped.
     */
    public synchronized static AlertDialog showDialogSignUpSuccess(Context context, String date, DialogInterface.OnClickListener listener,
                                                                   DialogInterface.OnClickListener listener1) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.w_dialog_sign_up, null);
        TextView tvGoSeeCourse = view.findViewById(R.id.tv_go_see_course);
        TextView tvDate = view.findViewById(R.id.tv_date);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        tvDate.setText(MessageFormat.format("活动将在{0}正式开始，\n别忘了打卡哦～", date));
        tvGoSeeCourse.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        });

        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener1 != null) {
                // The close icon also reports BUTTON_POSITIVE, so a caller can tell the two exits
                // apart only by which listener was called.
                listener1.onClick(dialog, Dialog.BUTTON_POSITIVE);
            }
        });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Offers to resume playback from seek seconds, formatted by DateUtil.secondToMS. Unlike the
     * other methods it skips setDialogStyle: the window sizes to its content in both directions
     * rather than taking a fixed 290dp width.
     */
    public synchronized static Dialog showDialogTurn(Context context, int seek, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.w_toast_text_layout, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvTurn = view.findViewById(R.id.tv_turn);
        tvTime.setText(MessageFormat.format("上次播放至{0}", DateUtil.secondToMS(seek)));

        ivClose.setOnClickListener(v -> alertDialog.dismiss());

        tvTurn.setOnClickListener(v -> {
            alertDialog.dismiss();
            listener.onClick(alertDialog, Dialog.BUTTON_POSITIVE);
        });

        // The show listener clears itself after the first run, so the window settings are applied
        // once and not repeated if the dialog is shown again.
        alertDialog.setOnShowListener(dialog -> {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.setOnShowListener(null);
        });

        // show() comes before setContentView for the same reason as in the other methods: the
        // custom view replaces the default content instead of being replaced by it.
        alertDialog.show();
        alertDialog.setContentView(view);
        return alertDialog;
    }

    /**
     * Must be called before setContentView, because it is the step that shows the dialog. The
     * window attributes can only be adjusted once the window exists, which is why they are set in
     * the show listener.
     */
    private static void setDialogStyle(Context context, AlertDialog dialog) {
        dialog.setOnShowListener(dialogInterface -> {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();

            // The full-screen width and height set here are overridden by setLayout below, which
            // leaves a 290dp-wide window with a height that wraps its content.
            attributes.width = DisplayUtil.getScreenWidth(context);
            attributes.height = DisplayUtil.getScreenHeight(context);
            dialog.getWindow().setAttributes(attributes);
            // The transparent background lets only the inflated layout's own background show
            // around the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(DisplayUtil.dp2px(290.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The listener removes itself, so a later show() of the same dialog does not reapply
            // the sizing.
            dialog.setOnShowListener(null);
        });
        dialog.show();
    }
}
