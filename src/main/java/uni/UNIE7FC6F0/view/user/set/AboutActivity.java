/*
 * Shows the About screen: the app version in two views, a service-phone row that starts a call to
 * the displayed number, a logo that opens ShakeActivity in debug builds, and a row that opens a
 * fixed web page in a browser. BaseActivity supplies the layout id from setContentView and calls
 * initUi to fill the views. Taps on the four registered views arrive in setOnClick, which branches
 * on view id. The screen has no presenter. A shake listener is registered through ShakeActivity in
 * onResume and removed in onPause, so it is only live while this screen is in the foreground.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvevik.common.utils.StatusBarUtil;
import com.evvevik.common.utils.Utils;
import com.evvevik.track.DataTagPushManager;

import uni.UNIE7FC6F0.MyApplication;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.head_right_fl)
    LinearLayout head_right_fl;
    @BindView(R.id.return_left_fl)
    FrameLayout return_left_fl;
    @BindView(R.id.return_title)
    TextView return_title;
    @BindView(R.id.version_name_tv)
    TextView version_name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.server_call_rl)
    RelativeLayout server_call_rl;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.ivLog)
    ImageView ivLog;
    @BindView(R.id.layoutIPC)
    LinearLayout layoutIPC;

    @Override
    protected int setContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initUi(View view) {

        StatusBarUtil.setAll(getWindow(), true);
        // Both version views show the name from Utils.getVerName. This one has a space after "V"
        // and tv_version_name below has none.
        version_name_tv.setText("V " + Utils.getVerName(this));
        head_right_fl.setVisibility(View.GONE);
        return_title.setTextColor(Color.WHITE);
        return_title.setText(R.string.about_title);
        // Only the four views registered here reach the id switch in setOnClick. A new clickable
        // row needs both a listener here and a case there.
        return_left_fl.setOnClickListener(this);
        server_call_rl.setOnClickListener(this);
        ivLog.setOnClickListener(this);
        layoutIPC.setOnClickListener(this);
        tv_version_name.setText("V" + Utils.getVerName(this));
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // Returning null means this screen has no presenter, so nothing here may use one.
        return null;
    }

    @Override
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.return_left_fl:
                finish();
                break;
            case R.id.server_call_rl:
                DataTagPushManager.Companion.getInstance().click("btn_profile_setting_about_help");
                // The number dialled is whatever text phone_tv currently shows, so changing the
                // number in the layout changes the call.
                Utils.callInput(this, phone_tv.getText().toString());
                break;
            case R.id.ivLog:
                // The logo opens ShakeActivity only when MyApplication.isDebug returns true. In
                // any other build the tap does nothing.
                if (MyApplication.isDebug(this)) {
                    setIntent(ShakeActivity.class);
                }
                break;
            case R.id.layoutIPC:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn"));
                // The BROWSABLE category limits the match to activities that can be opened from a
                // web link. NEW_TASK starts the browser in its own task.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registerShake in onResume, so the shake listener is never left registered
        // while this screen is paused.
        ShakeActivity.unRegisterShake();
    }

    @Override
    public void onResume() {
        super.onResume();
        ShakeActivity.registerShake(this);
    }
}
