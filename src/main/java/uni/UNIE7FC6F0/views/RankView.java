/*
 * Shows a leaderboard panel that pages between up to two RankViewFragment lists in a ViewPager2: a
 * list tagged 1, built only when the course type is not 1 and status is 1, and a list tagged 2,
 * which is always built. init(...) must run before page callbacks, since they read course; the
 * first call builds the pages and later calls only pass on a new model id. currentRank holds the
 * tag of the list on screen and decides which list's counts reach the header, which fragment gets
 * pause and resume flags, and whether the connection hint shows. The panel stays invisible until
 * onNetNumb reveals it.
 */
package uni.UNIE7FC6F0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvevik.common.bean.CourseDetailBean;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.fragment.RankFragmentAdapter;
import uni.UNIE7FC6F0.mvp.contract.RankViewListener;

public class RankView extends LinearLayout implements LifecycleObserver, RankViewListener {
    /**
     * 排行容器
     **/
    FrameLayout layoutRank;
    LinearLayout layoutRankMerit;
    ViewPager2 viewPager;
    ImageView ivRankMerit;
    /**
     * 蓝牙提示
     **/
    private TextView tvConnectHit;

    TextView tvPeople;
    TextView tv_my_rank;
    TextView tv_total_rank;
    ImageView iv_live_rank;
    LinearLayout ll_video_live;
    LinearLayout ll_live_rank_hide;
    ImageView ivRankConsume;

    FragmentActivity fragmentActivity;
    private CourseDetailBean course;
    private Unbinder unbinder;
    String TAG = "RankView";
    /**
     * Pages shared with the adapter: one or two RankViewFragment objects; with two, index
     * currentRank - 1 is the list on screen.
     */
    ArrayList fragments = new ArrayList();
    private RankViewFragment fragmentMerit, fragmentConsume;
    RankFragmentAdapter pagerAdapter;
    private String equipmentId, modelId;
    private boolean isBlueConnect = false;
    /**
     * Unboxed when fragments are built: true gives them status 0, false gives status 1.
     */
    private Boolean isVideo;
    private String deviceName = "";
    /**
     * Set from status by init (only 1 counts as on) and by connect (any value but 0 counts as on).
     */
    private boolean isElectromagneticControl = true;
    /**
     * Turns true after the first init, so later init calls never rebuild the pages.
     */
    private boolean fastInit = false;
    /**
     * Counts onNetNumb calls; courses of type 0 or below need two calls before the panel is shown.
     */
    private int netNumb = 0;

    public RankView(Context context) {
        super(context);
        init();
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Later calls keep the fragments built on the first call and pass them only the new model id;
     * the course and equipment ids they hold stay as they were.
     */
    public void init(FragmentActivity fragmentActivity, CourseDetailBean course, boolean isVideo, String equipmentId, String modelId, int status) {
        this.course = course;
        this.isVideo = isVideo;
        this.equipmentId = equipmentId;
        this.modelId = modelId;
        this.fragmentActivity = fragmentActivity;
        this.isElectromagneticControl = status == 1;
        if (fastInit) {
            if (fragmentMerit != null) {
                fragmentMerit.setModeId(modelId);
            }
            if (fragmentConsume != null) {
                fragmentConsume.setModeId(modelId);
            }
        } else {
            initRank();
            fastInit = true;
        }
    }

    /**
     * Here status 2 counts as on, while init treats it as off; the hint is then recomputed from
     * the new state.
     */
    public void connect(boolean isBlueConnect, String deviceName, int status) {
        this.isBlueConnect = isBlueConnect;
        this.deviceName = deviceName;
        this.isElectromagneticControl = status != 0;
        connectHintDispose();
    }

    /**
     * Inflates view_rank into this layout and looks up its views; the rank container starts
     * INVISIBLE so nothing shows before onNetNumb.
     */
    private void init() {
        unbinder = ButterKnife.bind(this, View.inflate(getContext(), R.layout.view_rank, this));
        layoutRank = (FrameLayout) findViewById(R.id.layoutRank);
        layoutRank.setVisibility(INVISIBLE);
        layoutRankMerit = (LinearLayout) findViewById(R.id.layoutRankMerit);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        ivRankMerit = (ImageView) findViewById(R.id.ivRankMerit);
        tvConnectHit = (TextView) findViewById(R.id.tvConnectHit);
        tvPeople = (TextView) findViewById(R.id.tvPeople);
        ivRankConsume = (ImageView) findViewById(R.id.ivRankConsume);
        ll_video_live = (LinearLayout) findViewById(R.id.ll_video_live);
        ll_live_rank_hide = (LinearLayout) findViewById(R.id.ll_live_rank_hide);
        tv_my_rank = (TextView) findViewById(R.id.tv_my_rank);
        tv_total_rank = (TextView) findViewById(R.id.tv_total_rank);
        iv_live_rank = (ImageView) findViewById(R.id.iv_live_rank);
        findViewById(R.id.layoutRankMerit).setOnClickListener(view -> {
            viewPager.setCurrentItem(0);
        });
        findViewById(R.id.layoutRankConsume).setOnClickListener(view -> {
            // The consume tab switches only with two pages, because with a single page there is no
            // position 1.
            if (fragments.size() == 2) {
                viewPager.setCurrentItem(1);
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A type 1 course has only the consume list, so currentRank is forced to 2
                // whatever the position.
                if (course.getType() == 1) {
                    ivRankConsume.setImageResource(R.mipmap.icon_rank_consume_on);
                    ivRankMerit.setImageResource(R.mipmap.icon_rank_merit_off);
                    currentRank = 2;
                } else {
                    // With two pages, position 0 gives currentRank 1 and position 1 gives 2; with
                    // one page, currentRank keeps its value.
                    if (fragments.size() == 2) {
                        currentRank = position + 1;
                    }
                    if (fragments.size() == 2 && currentRank == 1) {
                        ivRankConsume.setImageResource(R.mipmap.icon_rank_consume_off);
                        ivRankMerit.setImageResource(R.mipmap.icon_rank_merit_on);
                    } else {
                        ivRankConsume.setImageResource(R.mipmap.icon_rank_consume_on);
                        ivRankMerit.setImageResource(R.mipmap.icon_rank_merit_off);
                    }
                }
                // The connection hint depends on currentRank, so it is recomputed after every page
                // change.
                connectHintDispose();
            }
        });
        // Toggles the live panel: when it is visible, it is hidden, the collapsed strip is shown
        // and the arrow icon is swapped; otherwise the reverse happens.
        iv_live_rank.setOnClickListener(v -> {
            int visibility = ll_video_live.getVisibility();
            iv_live_rank.setImageResource(visibility == VISIBLE ? R.mipmap.icon_video_back_right : R.mipmap.icon_video_back_left_);
            ll_video_live.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
            ll_live_rank_hide.setVisibility(visibility == VISIBLE ? VISIBLE : GONE);
        });
    }

    /**
     * Inserts the merit list at the front only after initRank has built the adapter and while a
     * single page exists, then selects it.
     */
    public void setMeritVisible() {
        if (pagerAdapter != null) {
            if (fragments.size() == 2) {
                return;
            }
            ivRankConsume.setImageResource(R.mipmap.icon_rank_consume_off);
            ivRankMerit.setImageResource(R.mipmap.icon_rank_merit_on);
            if (fragments.size() == 2) {
                return;
            }
            layoutRankMerit.setVisibility(VISIBLE);
            fragmentMerit = new RankViewFragment(this, course.getId(), equipmentId, modelId, isVideo ? 0 : 1, 1);
            fragments.add(0, fragmentMerit);
            pagerAdapter.notifyItemChanged(0);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 1 means the merit list and 2 the consume list, matching the type given to each fragment and
     * the type argument of onPeopleNumb and onRank.
     */
    private int currentRank = 1;

    /**
     * Goes consume-only when the course type is 1 or control is off, with currentRank set to 2;
     * otherwise the merit page goes first and the consume page second.
     */
    private void initRank() {
        if (course.getType() == 1 || !isElectromagneticControl) {
            ivRankConsume.setImageResource(R.mipmap.icon_rank_consume_on);
            ivRankMerit.setImageResource(R.mipmap.icon_rank_merit_off);
            currentRank = 2;
        } else {
            layoutRankMerit.setVisibility(VISIBLE);
            fragmentMerit = new RankViewFragment(this, course.getId(), equipmentId, modelId, isVideo ? 0 : 1, 1);
            fragments.add(fragmentMerit);
        }
        fragmentConsume = new RankViewFragment(this, course.getId(), equipmentId, modelId, isVideo ? 0 : 1, 2);
        fragments.add(fragmentConsume);
        pagerAdapter = new RankFragmentAdapter(fragmentActivity, fragments);
        // The offscreen limit equals the page count, so every list stays created while another is
        // on screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Runs only if the host registers this view as a lifecycle observer; it releases the
     * ButterKnife binding made in init().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Only with two pages: the fragment at index currentRank - 1 gets its isChanged flag set
        // to false here and to true on resume.
        if (fragments.size() > 1) {
            ((RankViewFragment) fragments.get(currentRank - 1)).isChanged(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (fragments.size() > 1) {
            ((RankViewFragment) fragments.get(currentRank - 1)).isChanged(true);
        }
    }

    @Override
    public void onPeopleNumb(int type, int size) {
        if (currentRank == type) {
            tvPeople.setText(size + "");
            tv_total_rank.setText("/" + size);
        }
    }

    @Override
    public void onRank(int type, int ranking) {
        if (currentRank == type) {
            // Rank 0 or anything above 99 shows "99+"; for example 120 gives "99+" and 5 gives
            // "5".
            if (ranking == 0 || ranking > 99) {
                tv_my_rank.setText("99+");
            } else {
                tv_my_rank.setText(ranking + "");
            }
        }
    }

    /**
     * Stops each page's interval subscription; null entries are skipped.
     */
    public void stopTimer() {
        for (Object obj : fragments) {
            if (obj != null) {
                ((RankViewFragment) obj).stopTimer();
            }
        }
    }

    @Override
    public void onNetNumb() {
        // The count rises even while course is null; a course with type above 0 shows the panel on
        // the first call, any other type on the second.
        netNumb++;
        if (course == null) {
            return;
        }
        if (course.getType() > 0 && layoutRank.getVisibility() != VISIBLE) {
            layoutRank.setVisibility(VISIBLE);
        } else if (netNumb >= 2) {
            if (layoutRank.getVisibility() != VISIBLE) {
                layoutRank.setVisibility(VISIBLE);
            }
        }
        connectHintDispose();
    }

    /**
     * The hint shows only for a type 2 course that has a merit page, has control off and has the
     * merit list on screen; connect_hit is formatted with deviceName.
     */
    private void connectHintDispose() {
        if (course == null) {
            return;
        }
        if (course.getType() == 2 && fragmentMerit != null && !isElectromagneticControl && currentRank == 1) {
            tvConnectHit.setText(String.format(getContext().getResources().getString(R.string.connect_hit), deviceName));
            tvConnectHit.setVisibility(VISIBLE);
        } else {
            tvConnectHit.setVisibility(GONE);
        }
    }
}
