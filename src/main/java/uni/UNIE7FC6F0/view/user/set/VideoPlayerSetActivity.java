/*
 * Shows two mutually exclusive radio buttons for the saved video play type, 1 for wifi_check and 2
 * for wifi_4g_check, and writes each change to the user preferences.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;

import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.PreferenceManager;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;

/**
 * 视频播放设置
 */
public class VideoPlayerSetActivity extends BaseActivity {
    @BindView(R.id.wifi_4g_check)
    RadioButton wifi_4g_check;
    @BindView(R.id.wifi_check)
    RadioButton wifi_check;

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }

    @Override
    protected void initUi(View rootView) {
        showBackArrow(R.string.player_title);

        IUserPreferences preferences = PreferenceManager.getInstance().getUserPreferences();


        // A stored value other than 1 or 2 leaves both buttons unchecked. The listeners are
        // attached after this, so the initial state is not saved again.
        wifi_check.setChecked(preferences.getPlayType() == 1);
        wifi_4g_check.setChecked(preferences.getPlayType() == 2);

        wifi_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flipping the other button fires that button's listener in turn. Setting a button
                // to a state it already has fires nothing, which stops the chain after one hop.
                wifi_4g_check.setChecked(!isChecked);
                preferences.savePlayType(1);
            }
        });
        wifi_4g_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wifi_check.setChecked(!isChecked);
                // Runs after the nested save. Checking wifi_4g_check calls setChecked(false) on
                // wifi_check, whose listener saves 1 first; control then returns here and saves 2,
                // so 2 is the last value written.
                preferences.savePlayType(2);
            }
        });

    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_video_player_set;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

}
