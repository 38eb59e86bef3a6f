/*
 * Shows a tabbed pager of movement-data pages: page 0 covers all records and each later page
 * covers one equipment entry from the list that presenter.getEquipmentList returns. The fragments,
 * adapter and tab mediator are built together in onSucceed, and each fragment gets the intent's
 * "param" extra as its date range. The page-change callback restyles the tab titles and sends
 * tracking events for equipment pages. deleteSuccess receives deletions from any fragment and
 * passes them to one other page so the same record disappears there too.
 */
package uni.UNIE7FC6F0.view.drill;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.WebBean;
import com.evvevik.track.DataTagPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.device.TabPagerAdapter;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.MovementDataBean;
import uni.UNIE7FC6F0.listener.OnDeleteListener;
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;

/**
 * 描述：运动数据
 */
public class MovementDataActivity extends BaseActivity<TrainRecordsPresenter> implements BaseView<BaseResponse>, OnDeleteListener {


    @BindView(R.id.tab_health_detail)
    TabLayout movement_fragment_tl;
    @BindView(R.id.movement_fragment_vp2)
    ViewPager2 movement_fragment_vp2;

    private final List<Fragment> fragments = new ArrayList<>();

    private TabLayoutMediator mediator;

    private final List<MovementDataBean> beanList = new ArrayList<>();

    @Override
    protected void initUi(View view) {
        // The right header button opens the data description page in the in-app web view.
        head_right_ll.setVisibility(View.VISIBLE);
        return_right_image.setImageResource(R.mipmap.help_icon);
        return_right_image.setOnClickListener(v -> {

            WebBean bean = new WebBean(AppConstant.INSTANCE.getURL_DATA_DESC());
            new RouterConstant.AWebViewActivity().go(this, bean);

        });

        showBackArrow(R.string.empty_content);
        // The equipment list arrives in onSucceed, which builds every page. No page exists until
        // then.
        presenter.getEquipmentList();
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
    protected int setContentView() {
        return R.layout.activity_movement_data;
    }

    @Override
    protected TrainRecordsPresenter onCreatePresenter() {
        return new TrainRecordsPresenter(this);
    }

    @Override
    public void deleteSuccess(String id, String recordId) {

        // Nothing is built until onSucceed has seen a non-empty list, so a deletion reported
        // before that is ignored.
        if(fragments.isEmpty() || beanList.isEmpty()) return;

        // Page 0 holds all records; equipment pages follow in beanList order
        int position = 0;
        // The id "-1" targets page 0. Otherwise the page index is the bean's index plus one; for
        // equipment values ["3","9"] and id "9" the position is 2. An unmatched id falls back to
        // page 0.
        if (!id.equals("-1")) {
            for (int i = 0; i < beanList.size(); i++) {
                MovementDataBean bean = beanList.get(i);
                if (id.equals(bean.getValue())) {
                    position = i + 1;
                    break;
                }
            }
        }

        // Checks both the bounds and the type before casting.
        if (position < fragments.size() && fragments.get(position) instanceof MovementFragment) {
            MovementFragment fragment = (MovementFragment) fragments.get(position);
            fragment.refresh(recordId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the mediator and unregisters the callback before the views go away. The
        // mediator is null when onSucceed never built the pages.
        if (mediator != null) mediator.detach();

        if (movement_fragment_vp2 != null)
            movement_fragment_vp2.unregisterOnPageChangeCallback(changeCallback);
    }

    @Override
    public void onSucceed(BaseResponse data) {
        // The response data is expected to be a non-null list of MovementDataBean. An empty list
        // leaves the pager without pages.
        List<MovementDataBean> list = (List<MovementDataBean>) data.getData();
        if (!list.isEmpty()) {
            beanList.addAll(list);
            // Page 0 uses the id "-1", which the fragment reads as all equipment. The fragments
            // that follow match beanList one-to-one, and deleteSuccess depends on that alignment.
            fragments.add(new MovementFragment("-1", getIntent().getStringExtra("param"), this));
            for (int i = 0; i < list.size(); i++) {
                fragments.add(new MovementFragment(list.get(i).getValue(), getIntent().getStringExtra("param"), this));
            }
            // Sets the offscreen limit to the page count so pages other than the visible one stay
            // created, and a refresh from deleteSuccess reaches a built list.
            movement_fragment_vp2.setOffscreenPageLimit(fragments.size());
            movement_fragment_vp2.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
            movement_fragment_vp2.registerOnPageChangeCallback(changeCallback);
            // Tab 0 gets a fixed title. Tab n gets the name of list entry n-1. Every title starts
            // at 16sp until the first page selection restyles it.
            mediator = new TabLayoutMediator(movement_fragment_tl, movement_fragment_vp2, (tab, position) -> {

                TextView textView = new TextView(MovementDataActivity.this);
                String title = (position == 0) ? "全部运动" : list.get(position - 1).getName();
                textView.setGravity(Gravity.CENTER);
                textView.setText(title);
                textView.setTextSize(16);
                tab.setCustomView(textView);
            });
            mediator.attach();
        }
    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Makes the selected tab bold at 16sp and every other tab regular at 14sp. Selecting an
     * equipment page (position > 0) sends the matching product id as a tracking event; position 2
     * needs at least two beans and uses index 1.
     */
    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {

            int count = movement_fragment_tl.getTabCount();
            for (int i = 0; i < count; i++) {

                TabLayout.Tab tab = movement_fragment_tl.getTabAt(i);
                if (tab == null) continue;

                TextView text = (TextView) tab.getCustomView();
                if (text != null) {
                    if (tab.getPosition() == position) {
                        text.setTextSize(16);
                        text.setTextColor(getResources().getColor(R.color.black_333));
                        text.setTypeface(Typeface.DEFAULT_BOLD);


                        if (position > 0 && beanList.size() >= position) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("product_id", beanList.get(position - 1).getValue());
                            DataTagPushManager.Companion.getInstance().click("btn_profile_workout_equipment", map);
                            DataTagPushManager.Companion.getInstance().exposure("page_my_sport_record_action", 0);
                        }

                    } else {
                        text.setTextSize(14);
                        text.setTypeface(Typeface.DEFAULT);
                        text.setTextColor(getResources().getColor(R.color.black_6));
                    }
                }
            }
        }
    };
}
