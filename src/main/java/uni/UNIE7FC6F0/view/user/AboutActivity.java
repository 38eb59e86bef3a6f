/*
 * Shows the app's about screen. initUi fills in the version labels and sends clicks from the back
 * button, the service-call row and the agreement row to setOnClick. setOnClick then finishes the
 * screen, opens the dialer input, or opens the agreement page in WebViewActivity. A shake listener
 * is registered only while the screen is in the foreground.
 */
package uni.UNIE7FC6F0.view.user;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorlerel.utils.StatusBarUtil;
import cn.lorlerel.utils.Utils;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;
import uni.UNIE7FC6F0.view.webview.WebBean;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.return_title)
    TextView return_title;
    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;
    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    @BindView(R.id.version_name_tv)
    TextView version_name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.server_call_rl)
    RelativeLayout server_call_rl;
    @BindView(R.id.user_agreement_rl)
    RelativeLayout user_agreement_rl;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;

    @Override
    protected int setContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initUi(View view) {
        StatusBarUtil.setAll(getWindow(), true);
        // The version name is written twice, as "V 1.2" here and "V1.2" in tv_version_name below,
        // so the two views show it with different spacing.
        version_name_tv.setText("V " + Utils.getVerName(this));
        head_right_fl.setVisibility(View.GONE);
        return_title.setTextColor(Color.WHITE);
        return_title.setText(R.string.about_title);
        // Each of the three rows sends its clicks to setOnClick, with this activity as the
        // listener.
        return_left_fl.setOnClickListener(this);
        server_call_rl.setOnClickListener(this);
        user_agreement_rl.setOnClickListener(this);
        tv_version_name.setText("V" + Utils.getVerName(this));
    }

    @Override
    protected void setOnClick(View view) {
        // Branches on the clicked view's id; a click on any other view does nothing.
        switch (view.getId()) {
            case R.id.return_left_fl:
                finish();
                break;
            case R.id.server_call_rl: {

                // The number dialled is whatever phone_tv currently shows, so it comes from the
                // layout text rather than from code.
                Utils.callInput(this, phone_tv.getText().toString());
                break;
            }
            case R.id.user_agreement_rl: {

                setIntent(WebViewActivity.class, new WebBean(ApiEngine.Agreement, true));
                break;
            }

        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the shake callback fires only while this
        // screen is resumed.
        ShakeActivity.registerShake(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShakeActivity.unRegisterShake();
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is created, and this screen makes no presenter calls.
        return null;
    }
}
