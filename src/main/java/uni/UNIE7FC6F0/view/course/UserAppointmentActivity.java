/*
 * Shows the user's course appointments on two tabbed pages, each an AppointmentFragment, built
 * with the arguments 1 and 2. A TabLayoutMediator gives each tab a TextView holding its title. A
 * page change callback restyles those views so the current tab stands out. onDestroy detaches the
 * mediator and removes the callback that initUi registered.
 */
package uni.UNIE7FC6F0.view.course;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.TabPagerAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;

public class UserAppointmentActivity extends BaseActivity {
    @BindView(R.id.appointment_fragment_tl)
    TabLayout appointment_fragment_tl;
    @BindView(R.id.appointment_vp2)
    ViewPager2 appointment_vp2;
    private TabLayoutMediator mediator;

    @Override
    protected int setContentView() {
        return R.layout.activity_user_appointment;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    protected void initUi(View mRootView) {
        showBackArrow(R.string.subscribe_drill_title1);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AppointmentFragment(1));
        fragments.add(new AppointmentFragment(2));
        // The limit equals the two titles, so both pages stay created while off screen.
        appointment_vp2.setOffscreenPageLimit(title.length);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        appointment_vp2.setAdapter(adapter);
        appointment_vp2.registerOnPageChangeCallback(changeCallback);
        mediator = new TabLayoutMediator(appointment_fragment_tl, appointment_vp2,
                (TabLayout.Tab tab, int position) -> {
                    TextView textView = new TextView(this);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(title[position]);
                    textView.setTextSize(12);
                    tab.setCustomView(textView);
                });
        mediator.attach();
    }

    @Override
    protected void setOnClick(View v) {

    }

    @Override
    protected void initData() {
        super.initData();
        loadResult(true);
    }
    /**
     * Tab titles by page index. As a field initializer, it is set before initUi reads it.
     */
    String[] title = { "即将开始/直播中", "已结束" };

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // The selected tab gets 14sp dark medium text, and the other tabs get 12sp gray text
            // in the default typeface.
            Typeface boldFont = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            int tabCount = appointment_fragment_tl.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab currentTab = appointment_fragment_tl.getTabAt(i);
                TextView customView = ( TextView ) currentTab.getCustomView();
                if (currentTab.getPosition() == position) {
                    customView.setTextColor(getResources().getColor(R.color.black_333));
                    customView.setTextSize(14);
                    customView.setTypeface(boldFont);
                } else {
                    customView.setTextColor(getResources().getColor(R.color.gray_999));
                    customView.setTextSize(12);
                    customView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediator != null) {
            mediator.detach();
        }
        if (appointment_vp2 != null) {
            appointment_vp2.unregisterOnPageChangeCallback(changeCallback);
        }
    }
}
