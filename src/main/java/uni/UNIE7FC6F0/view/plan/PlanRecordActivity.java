/*
 * Screen with two tabs over a ViewPager2: a plan-record fragment and a course-record fragment,
 * titled from the title array. A TabLayoutMediator gives each tab a centred TextView. A
 * page-change callback recolours those views, making the selected tab dark and the others grey.
 * onDestroy detaches the mediator and unregisters the callback.
 */
package uni.UNIE7FC6F0.view.plan;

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

public class PlanRecordActivity extends BaseActivity {

    @BindView(R.id.appointment_fragment_tl)
    TabLayout appointment_fragment_tl;
    @BindView(R.id.appointment_vp2)
    ViewPager2 appointment_vp2;
    private TabLayoutMediator mediator;

    /**
     * Entry i titles the tab for page i. Its length also sets the offscreen page limit, so it must
     * stay in step with the fragment list.
     */
    String[] title = new String[]{
            "参与的计划", "练过的课程"
    };

    /**
     * Assumes every tab has a TextView as its custom view, which the mediator's configure callback
     * sets. The cast and setTextColor depend on that.
     */
    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = appointment_fragment_tl.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = appointment_fragment_tl.getTabAt(i);
                TextView customView = (TextView) tab.getCustomView();
                if (tab.getPosition() == position) {
                    customView.setTextColor(getResources().getColor(R.color.black_333));
                } else {
                    customView.setTextColor(getResources().getColor(R.color.gray_999));
                }
            }
        }
    };

    @Override
    protected BasePresenter onCreatePresenter() {
        // Returns null because this screen has no presenter; each page fragment creates its own.
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_user_appointment;
    }

    @Override
    protected void initUi(View view) {
        showBackArrow("训练记录");
        List<Fragment> list = new ArrayList<>();
        list.add(new PlanRecordFragment());
        list.add(new AllDrillCourseFragment());
        // The limit equals the number of tabs, 2, so both fragments stay alive when the user
        // switches tabs.
        appointment_vp2.setOffscreenPageLimit(title.length);
        appointment_vp2.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), list));
        appointment_vp2.registerOnPageChangeCallback(changeCallback);
        mediator = new TabLayoutMediator(appointment_fragment_tl, appointment_vp2, (tab, position) -> {
            // A new TextView is built for each tab whenever the mediator fills the TabLayout.
            // onPageSelected later sets its colour.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mediator is only assigned in initUi, so it can still be null here.
        if (mediator != null) {
            mediator.detach();
        }
        if(appointment_vp2!=null){
            appointment_vp2.unregisterOnPageChangeCallback(changeCallback);
        }

    }
}
