/*
 * Static factories for reward, sign-up and resume-playback popups. Each one builds an AlertDialog,
 * inflates a layout, fills its texts and wires its buttons so that every button dismisses the
 * dialog, and some buttons then call a caller-supplied listener with BUTTON_POSITIVE. Five of them
 * share setDialogStyle, which registers a one-time show listener that sizes the window and then
 * shows the dialog. showDialogNotAward and showDialogTurn do this inline. In every case the custom
 * view is set after show, and the dialog is returned already visible.
 */
package uni.UNIE7FC6F0.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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

import cn.lorlerel.utils.DateUtil;
import cn.lorlerel.utils.DisplayUtil;
import cn.lorlerel.view.FontTextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.activity.ActivityAwardAdapter;
import uni.UNIE7FC6F0.adapter.activity.ActivityTrainAwardAdapter;
import uni.UNIE7FC6F0.bean.ActivityBindBean;
import com.evvevik.web.bean.TrainDialogBean;

public class AlertDialogUtils {

    /**
     * 无达标提示框
     */
    public synchronized static AlertDialog showDialogNotAward(Context context, int score, DialogInterface.OnClickListener listener) {
        // Uses the same one-time sizing and show-then-setContentView order as setDialogStyle,
        // written out inline.
        final AlertDialog alterDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_rank, null);
        TextView tvGoSeeReport = view.findViewById(R.id.tv_go_see_report);
        FontTextView ftvScore = view.findViewById(R.id.ftv_score);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ftvScore.setText(String.valueOf(score));
        // Dismisses before calling listener, so the listener runs with the dialog already closed;
        // listener must be non-null.
        tvGoSeeReport.setOnClickListener(view12 -> {
            alterDialog.dismiss();
            listener.onClick(alterDialog, DialogInterface.BUTTON_POSITIVE);
        });
        // Close only dismisses and never calls listener, so the caller can tell the two exits
        // apart.
        ivClose.setOnClickListener(view1 -> {
            alterDialog.dismiss();
        });
        alterDialog.setOnShowListener(dialog -> {
            WindowManager.LayoutParams layoutParams = alterDialog.getWindow().getAttributes();
            layoutParams.width = DisplayUtil.getScreenWidth(context);
            layoutParams.height = DisplayUtil.getScreenHeight(context);
            alterDialog.getWindow().setAttributes(layoutParams);
            alterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // This overrides the full-screen width and height set just above, leaving the window
            // 290 dp wide (through DisplayUtil.dp2px) and as tall as its content.
            alterDialog.getWindow().setLayout(DisplayUtil.dp2px(290), WindowManager.LayoutParams.WRAP_CONTENT);
            alterDialog.setOnShowListener(null);
        });
        alterDialog.show();
        alterDialog.setContentView(view);
        return alterDialog;
    }

    /**
     * 达标提示框
     */
    public synchronized static AlertDialog showActivityAwardDialog(Context context, List<ActivityBindBean.ActivityAwardsListBean> activityAwardsList, boolean isGoSeeReport, DialogInterface.OnClickListener listener) {
        final AlertDialog alterDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_rank_award, null);
        TextView tvMyRank = view.findViewById(R.id.tv_my_rank);
        RecyclerView rvAward = view.findViewById(R.id.rv_award);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        TextView tvGoSeeReport = view.findViewById(R.id.tv_go_see_report);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ActivityAwardAdapter awardAdapter = new ActivityAwardAdapter(activityAwardsList);
        rvAward.setLayoutManager(new LinearLayoutManager(context));
        rvAward.setAdapter(awardAdapter);
        // Hides the rank line and shows the address area; the training-report variant does the
        // opposite with the same layout.
        tvMyRank.setVisibility(View.GONE);
        tvAddress.setVisibility(View.VISIBLE);
        // Only the first award is read, so the list must hold at least one entry. A null first
        // entry or an empty receiver name leaves the address view visible with its layout text.
        ActivityBindBean.ActivityAwardsListBean activityAwards = activityAwardsList.get(0);
        if (activityAwards != null && !TextUtils.isEmpty(activityAwards.getReceptionName())) {
            tvAddress.setVisibility(View.VISIBLE);
            // Name and phone share the first line, then province, city, area and address are
            // joined with no separators, e.g. A, B, C and D give "ABCD".
            tvAddress.setText(MessageFormat.format("收货信息：\n{0}:{1}\n{2}{3}{4}{5}", activityAwards.getReceptionName(), activityAwards.getPhone(), activityAwards.getProvince(), activityAwards.getCity(), activityAwards.getArea(), activityAwards.getAddress()));
        }
        // When isGoSeeReport is false the report button is hidden, leaving the close icon as the
        // only in-dialog exit.
        tvGoSeeReport.setVisibility(isGoSeeReport ? View.VISIBLE : View.GONE);
        tvGoSeeReport.setOnClickListener(view12 -> {
            alterDialog.dismiss();
            listener.onClick(alterDialog, DialogInterface.BUTTON_POSITIVE);
        });
        ivClose.setOnClickListener(view1 -> {
            alterDialog.dismiss();
        });
        setDialogStyle(context, alterDialog);
        alterDialog.setContentView(view);
        return alterDialog;
    }

    /**
     * 达标提示框 训练报告
     */
    public synchronized static AlertDialog showTrainReportAwardDialog(Context context, String rank, String total, TrainDialogBean.ActivityAwardsListBean activityAwardsListBean) {
        final AlertDialog alterDialog = new AlertDialog.Builder(context).create();
        // The single award is wrapped in a one-item list because the adapter takes a list.
        List<TrainDialogBean.ActivityAwardsListBean> activityAwardsList = new ArrayList<>();
        activityAwardsList.add(activityAwardsListBean);
        View view = View.inflate(context, R.layout.dialog_rank_award, null);
        TextView tvMyRank = view.findViewById(R.id.tv_my_rank);
        RecyclerView rvAward = view.findViewById(R.id.rv_award);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        TextView tvGoSeeReport = view.findViewById(R.id.tv_go_see_report);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ActivityTrainAwardAdapter activityTrainAwardAdapter = new ActivityTrainAwardAdapter(activityAwardsList);
        rvAward.setLayoutManager(new LinearLayoutManager(context));
        rvAward.setAdapter(activityTrainAwardAdapter);
        tvAddress.setVisibility(View.GONE);
        tvMyRank.setVisibility(View.VISIBLE);
        // rank and total are Strings, so MessageFormat inserts them unformatted; rank "3" with
        // award name "T" gives 排名第3 on the first line and 恭喜获得T on the second.
        tv_title.setText(MessageFormat.format("排名第{0}\n恭喜获得{1}", rank, activityAwardsListBean.getName()));
        tvMyRank.setText(MessageFormat.format("本次训练获得 {0}分", total));
        tvGoSeeReport.setText("开心收下");
        // The button only dismisses, because this dialog takes no listener.
        tvGoSeeReport.setOnClickListener(view12 -> {
            alterDialog.dismiss();

        });
        // With the close icon hidden, the button is the only in-dialog way out.
        ivClose.setVisibility(View.GONE);

        setDialogStyle(context, alterDialog);
        alterDialog.setContentView(view);
        return alterDialog;
    }

    /**
     * 无达标训练提示框
     */
    public synchronized static AlertDialog showTrainDialogNotAward(Context context, String total) {
        final AlertDialog alterDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_train_rank, null);
        TextView tvGoSeeReport = view.findViewById(R.id.tv_go_see_report);
        FontTextView ftvScore = view.findViewById(R.id.ftv_score);
        // total is shown exactly as passed, and the button only dismisses.
        ftvScore.setText(total);
        tvGoSeeReport.setOnClickListener(view12 -> {
            alterDialog.dismiss();
        });
        setDialogStyle(context, alterDialog);
        alterDialog.setContentView(view);
        return alterDialog;
    }

    /**
     * 报名确定提示框
     */
    public synchronized static AlertDialog showDialogSignUpConfirm(Context context, String activityName, DialogInterface.OnClickListener listener) {
        final AlertDialog alterDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_sign_up_confirm, null);
        TextView tvGoSeeCourse = view.findViewById(R.id.tv_go_see_course);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tv_select = view.findViewById(R.id.tv_select);
        String types = MessageFormat.format("请确认你报名的是{0}的活动\n确认后无法更换设备类型！", activityName);
        SpannableString spannable = new SpannableString(types);
        // Colours the name red by finding its first occurrence in the formatted text. The fixed
        // prefix is 8 characters, so a 4-character name is spanned from 8 to 12, unless the name
        // also appears inside the prefix. activityName must be non-null.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), types.indexOf(activityName), types.indexOf(activityName) + activityName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDate.setText(spannable);
        // Confirm dismisses and then reports BUTTON_POSITIVE, while tv_select only dismisses and
        // acts as the cancel choice.
        tvGoSeeCourse.setOnClickListener(view12 -> {
            alterDialog.dismiss();
            listener.onClick(alterDialog, DialogInterface.BUTTON_POSITIVE);
        });
        tv_select.setOnClickListener(view12 -> {
            alterDialog.dismiss();
        });
        setDialogStyle(context, alterDialog);
        alterDialog.setContentView(view);
        return alterDialog;
    }


    /**
     * 报名成功提示框
     */
    public synchronized static AlertDialog showDialogSignUpSuccess(Context context, String time, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listeners) {
        final AlertDialog alterDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_sign_up, null);
        TextView tvGoSeeCourse = view.findViewById(R.id.tv_go_see_course);
        TextView tvDate = view.findViewById(R.id.tv_date);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        tvDate.setText(MessageFormat.format("活动将在{0}正式开始，\n别忘了打卡哦～", time));
        // listener is called unconditionally and must be non-null, while listeners, for the close
        // icon, may be null.
        tvGoSeeCourse.setOnClickListener(view12 -> {
            alterDialog.dismiss();
            listener.onClick(alterDialog, DialogInterface.BUTTON_POSITIVE);
        });
        // Both exits report BUTTON_POSITIVE, so callers can tell them apart only by which listener
        // fires.
        ivClose.setOnClickListener(view12 -> {
            alterDialog.dismiss();
            if (listeners != null) {
                listeners.onClick(alterDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        setDialogStyle(context, alterDialog);
        alterDialog.setContentView(view);
        return alterDialog;
    }

    /**
     * 继续播放提示框
     */
    public synchronized static Dialog showDialogTurn(Context context, int time, DialogInterface.OnClickListener listeners) {
        // Unlike the others, this window keeps wrap-content width and height instead of 290 dp,
        // and no full-screen attributes are applied.
        final AlertDialog mDialogFull = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_text_layout, null);
        ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
        TextView tvTime = (TextView) layout.findViewById(R.id.tv_time);
        TextView tvTurn = (TextView) layout.findViewById(R.id.tv_turn);
        // time is in seconds and is converted for display by DateUtil.secondToMS.
        tvTime.setText(MessageFormat.format("上次播放至{0}", DateUtil.secondToMS(time)));
        ivClose.setOnClickListener(view -> {
            mDialogFull.dismiss();
        });
        // Resume dismisses and then calls listeners, which must be non-null, while close only
        // dismisses.
        tvTurn.setOnClickListener(view -> {
            mDialogFull.dismiss();
            listeners.onClick(mDialogFull, DialogInterface.BUTTON_POSITIVE);
        });
        mDialogFull.setOnShowListener(dialog -> {
            mDialogFull.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialogFull.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialogFull.setOnShowListener(null);
        });
        mDialogFull.show();
        mDialogFull.setContentView(layout);
        return mDialogFull;
    }

    /**
     * 设置弹窗样式
     */
    private static void setDialogStyle(Context context, AlertDialog alterDialog) {
        // Runs when the window first appears. It applies full-screen attributes and a transparent
        // background, then setLayout narrows the window to 290 dp wide with wrap-content height,
        // which is the final size. It removes itself so the sizing runs once per dialog.
        alterDialog.setOnShowListener(dialog -> {
            WindowManager.LayoutParams layoutParams = alterDialog.getWindow().getAttributes();
            layoutParams.width = DisplayUtil.getScreenWidth(context);
            layoutParams.height = DisplayUtil.getScreenHeight(context);
            alterDialog.getWindow().setAttributes(layoutParams);
            alterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alterDialog.getWindow().setLayout(DisplayUtil.dp2px(290), WindowManager.LayoutParams.WRAP_CONTENT);
            alterDialog.setOnShowListener(null);
        });
        // Because the dialog is shown here, callers set their view afterwards, and that view
        // replaces the layout AlertDialog installs on its first show.
        alterDialog.show();
    }
}
