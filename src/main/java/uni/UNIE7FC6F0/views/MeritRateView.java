/*
 * Shows a ring progress with a percentage label and animates merit tips into it. addMerit writes a
 * tip on an external text view, colours it with a gradient by tip type and bounces it in. When the
 * bounce ends, a 500 ms timer fires: a type 4 tip zooms out, while any other tip is trimmed to its
 * "+N" part and flown toward this view while shrinking. When that flight ends, the tip is cleared,
 * setProgress animates the ring to the bean's total rate and the label pulses. As a lifecycle
 * observer, the view cancels the timer and the animation set on destroy.
 */
package uni.UNIE7FC6F0.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evvevik.common.interfaces.DialogOnclickListener;
import com.evvevik.common.view.CircleProgressView;
import com.evvevik.common.view.FontTextView;
import com.v.log.util.LogExtKt;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.course.FatBurnBean;
import uni.UNIE7FC6F0.dialog.DialogVideoDesc;

public class MeritRateView extends LinearLayout implements LifecycleObserver {

    private CircleProgressView circleProgressView;
    /**
     * Both this field and tvAddMerit are set by addMerit and later read by the timer, the
     * animation listener and setProgress, so addMerit must run before setProgress.
     */
    private FatBurnBean fatBurnBean;
    private FontTextView tvPercent;
    private FontTextView tvAddMerit;
    private Shader shaderPerfect;
    private Shader shaderGood;
    private Shader shaderCool;
    private Shader shaderMiss;
    /**
     * Built on the first setAnimation call and reused afterwards.
     */
    private AnimationSet mAnimationSet;
    private Animation mTranslateAnimation;
    private Animation mScaleAnimation;
    private ImageView iv_help;
    private DialogVideoDesc helpDialog;

    public MeritRateView(Context context) {
        super(context);
        init();
    }

    public MeritRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeritRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    private void init() {
        inflate(getContext(), R.layout.view_merit_rate, this);
        circleProgressView = findViewById(R.id.superview);
        tvPercent = findViewById(R.id.tv_percent);
        iv_help = findViewById(R.id.iv_help);
        SpannableString spannableString = new SpannableString("0%");
        // "0%" has no dot, so dot is length - 1 = 1 and only the "%" is drawn at 60% size.
        int dot = spannableString.toString().contains(".") ?
                spannableString.toString().lastIndexOf(".") : spannableString.length() - 1;
        RelativeSizeSpan span = new RelativeSizeSpan(0.6f);
        spannableString.setSpan(span, dot, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPercent.setText(spannableString);
        circleProgressView.setOnChangeListener((progress, totalProgress) -> {
            // Progress is held in hundredths of a percent. For example, 1234 becomes "12.34%" with
            // ".34%" shrunk, and 500 gives "5.0%" because float text always has a decimal point.
            String format = (progress / 100f) + "%";
            SpannableString span1 = new SpannableString(format);
            int dot1 = format.contains(".") ? format.lastIndexOf(".") : format.length() - 1;
            RelativeSizeSpan span2 = new RelativeSizeSpan(0.6f);
            span1.setSpan(span2, dot1, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPercent.setText(span1);
        });
        iv_help.setOnClickListener(view -> showDescDialog());
    }

    public void addMerit(FatBurnBean fatBurnBean, FontTextView tvAddMerit) {
        this.fatBurnBean = fatBurnBean;
        LogExtKt.logD("当前超燃脂率：" + fatBurnBean.getTotalMeritRate(), "LiveActivityD");
        this.tvAddMerit = tvAddMerit;
        // Type 4 shows only the tip text. Other types append " +" and the merit rate, and onFinish
        // later looks for that "+".
        tvAddMerit.setText(String.format("%s%s", fatBurnBean.getTipText(), fatBurnBean.getTipType() == 4 ? "" : " +" + fatBurnBean.getMeritRate()));
        switch (fatBurnBean.getTipType()) {
            case 1:
                // Vertical gradient from the top down to one line height, repeated on further
                // lines. Tip types outside 1..4 leave whatever shader the paint already had.
                shaderPerfect = new LinearGradient(0, 0, 0, tvAddMerit.getLineHeight(),
                        getResources().getColor(R.color.merit_perfect_start), getResources().getColor(R.color.merit_perfect_end), Shader.TileMode.REPEAT);
                tvAddMerit.getPaint().setShader(shaderPerfect);
                break;
            case 2:
                shaderGood = new LinearGradient(0, 0, 0, tvAddMerit.getLineHeight(),
                        getResources().getColor(R.color.merit_good_start), getResources().getColor(R.color.merit_good_end), Shader.TileMode.REPEAT);
                tvAddMerit.getPaint().setShader(shaderGood);
                break;
            case 3:
                shaderCool = new LinearGradient(0, 0, 0, tvAddMerit.getLineHeight(),
                        getResources().getColor(R.color.merit_cool_start), getResources().getColor(R.color.merit_cool_end), Shader.TileMode.REPEAT);
                tvAddMerit.getPaint().setShader(shaderCool);
                break;
            case 4:
                shaderMiss = new LinearGradient(0, 0, 0, tvAddMerit.getLineHeight(),
                        getResources().getColor(R.color.merit_miss_start), getResources().getColor(R.color.merit_miss_end), Shader.TileMode.REPEAT);
                tvAddMerit.getPaint().setShader(shaderMiss);
                break;
        }
        YoYo.with(Techniques.BounceIn).duration(1000).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 500 ms timer starts only once the bounce-in has finished.
                countDownTimer.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(tvAddMerit);
    }

    public void setProgress() {
        if (circleProgressView != null) {
            // Animates from the current ring value to the total rate in hundredths, truncated by
            // the cast, e.g. 12.345 becomes 1234.
            circleProgressView.showAnimation(circleProgressView.getProgress(), (int) (fatBurnBean.getTotalMeritRate() * 100), 200);
        }
    }

    /**
     * One-shot 500 ms delay whose onTick does nothing; the same instance is started for every
     * addMerit.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(500, 500) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (fatBurnBean.getTipType() == 4) {
                YoYo.with(Techniques.ZoomOut).duration(1000).playOn(tvAddMerit);
            } else {
                try {
                    if (tvAddMerit.getText().toString().contains("+")) {
                        // Keeps only the text from the last "+" onward, e.g. "Perfect +3" becomes
                        // "+3", before it flies off.
                        tvAddMerit.setText(tvAddMerit.getText().toString().substring(tvAddMerit.getText().toString().lastIndexOf("+")));
                        // Offsets come from getX and getY, which are relative to each view's own
                        // parent. They aim the tip at this view's left edge and vertical middle.
                        setAnimation(0.0f, -(tvAddMerit.getX() - getX()), 0.0f, -(tvAddMerit.getY() - getY() - getHeight() / 2), 1000, tvAddMerit);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The animations are cached, so the offsets and duration of the first call are reused on every
     * later call, and later arguments are ignored.
     */
    private void setAnimation(float x1, float x2, float y1, float y2, long time, View view) {
        if (mTranslateAnimation == null) {
            mTranslateAnimation = new TranslateAnimation(x1, x2, y1, y2);
            mTranslateAnimation.setDuration(time);
        }
        if (mScaleAnimation == null) {
            // Shrinks the tip from full size to nothing while it moves.
            mScaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    -1, 0.0f, -1, 0.0f);
            mScaleAnimation.setDuration(time);
        }
        if (mAnimationSet == null) {
            mAnimationSet = new AnimationSet(false);
            mAnimationSet.addAnimation(mScaleAnimation);
            // With fillAfter off, the view snaps back at the end; its text is cleared then, so
            // nothing stays visible.
            mAnimationSet.setFillAfter(false);
            mAnimationSet.addAnimation(mTranslateAnimation);
            mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (tvAddMerit != null) {
                        tvAddMerit.setText("");
                    }
                    // The ring moves only after the tip arrives, so the rate updates after the
                    // flight.
                    setProgress();
                    YoYo.with(Techniques.Pulse).duration(200).repeat(2).playOn(tvPercent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        view.startAnimation(mAnimationSet);
    }


    private void showDescDialog() {
        // Built once and reused; confirming just dismisses it.
        if (helpDialog == null) {
            helpDialog = new DialogVideoDesc.Builder().Build(getContext(), new DialogOnclickListener() {
                @Override
                public void Affirm() {
                    helpDialog.dismiss();
                }

                @Override
                public void Cancel() {

                }
            });
        }
        helpDialog.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // the animation set is created lazily, so it may not exist yet
        if (mAnimationSet != null) {
            mAnimationSet.cancel();
        }
        countDownTimer.cancel();
        LogExtKt.logD("超燃脂率" + tvPercent.getText().toString(), "LiveActivityD");
    }

}
