/*
 * Builds a collapsible race-rank panel by inflating view_scuffle_rank into this LinearLayout, with
 * a ViewPager2 that holds a single ScuffleRankViewFragment. The fragment fetches the ranking and
 * reports back through the RankViewListener methods here: the participant count, the user's own
 * rank, and one onNetNumb call per non-null result. Callers construct the view, then call
 * init(...) before getRankApiBean or stopTimer. The first init builds the pager. Later calls only
 * store the new arguments and forward modelId. The rank panel stays invisible until onNetNumb
 * decides enough results have arrived for the course type.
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
import com.evvevik.common.customview.BaseFragmentAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.bean.ScuffleRankApiBean;
import uni.UNIE7FC6F0.mvp.contract.RankViewListener;

public class ScuffleRankView extends LinearLayout implements LifecycleObserver, RankViewListener {
    String TAG = "ScuffleRankView";
    ViewPager2 viewPager;
    FrameLayout layoutRank;
    TextView tvRankTitle;
    TextView tvPeople;
    LinearLayout ll_video_live;
    LinearLayout ll_live_rank_hide;
    ImageView iv_live_rank_left;
    ImageView iv_live_rank_right;
    TextView tv_my_rank;
    TextView tv_total_rank;
    FragmentActivity fragmentActivity;
    private Unbinder unbinder;
    private CourseDetailBean course;
    private ScuffleRankViewFragment fragmentConsume;
    private String modelId;
    private String equipmentId;
    BaseFragmentAdapter pagerAdapter;
    ArrayList fragments= new ArrayList();
    /**
     * Stays false until the first init call builds the pager, so the fragment and adapter are
     * created only once per view.
     */
    private boolean fastInit = false;
    /**
     * Counts onNetNumb calls over the view's lifetime, including calls made while course is still
     * null.
     */
    private int netNumb=0;
    public boolean isFastInit() {
        return fastInit;
    }
    /**
     * On the first call, course must be non-null, because initRank reads its id and race target.
     * Later calls refresh the stored fields and pass modelId to the existing fragment.
     */
    public void init(FragmentActivity fragmentActivity, CourseDetailBean course, String equipmentId, String modelId) {
        this.course = course;
        this.equipmentId=equipmentId;
        this.modelId=modelId;
        this.fragmentActivity=fragmentActivity;
        if (fastInit) {
            if(fragmentConsume!=null)
                fragmentConsume.setModeId(modelId);
        } else {
            initRank();
            fastInit = true;
        }
    }
    public ScuffleRankView(Context context) {
        super(context);
        init();
    }

    public ScuffleRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScuffleRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // inflate attaches the layout to this view before binding. The fields below are not
        // annotated, so each one is looked up with findViewById.
        unbinder = ButterKnife.bind(this, inflate(getContext(), R.layout.view_scuffle_rank, this));
        layoutRank=findViewById(R.id.layoutRank);
        // INVISIBLE keeps the panel's space in the layout while hiding it until onNetNumb reveals
        // it.
        layoutRank.setVisibility(INVISIBLE);
        viewPager=findViewById(R.id.viewPager);
        tvRankTitle=findViewById(R.id.tvRankTitle);
        tvPeople=findViewById(R.id.tvPeople);
        ll_video_live=findViewById(R.id.ll_video_live);
        ll_live_rank_hide=findViewById(R.id.ll_live_rank_hide);
        tv_my_rank=findViewById(R.id.tv_my_rank);
        tv_total_rank=findViewById(R.id.tv_total_rank);

        iv_live_rank_left=findViewById(R.id.iv_live_rank_left);
        iv_live_rank_right=findViewById(R.id.iv_live_rank_right);
        // The two arrows toggle between the expanded list and the collapsed summary, and they
        // always swap visibility so that exactly one arrow shows.
        iv_live_rank_left.setOnClickListener(view -> {
            ll_video_live.setVisibility(View.GONE);
            ll_live_rank_hide.setVisibility(View.VISIBLE);
            iv_live_rank_left.setVisibility(View.GONE);
            iv_live_rank_right.setVisibility(View.VISIBLE);
        });
        iv_live_rank_right.setOnClickListener(view -> {
            ll_video_live.setVisibility(View.VISIBLE);
            ll_live_rank_hide.setVisibility(View.GONE);
            iv_live_rank_left.setVisibility(View.VISIBLE);
            iv_live_rank_right.setVisibility(View.GONE);
        });
    }
    private void initRank() {
        fragmentConsume = new ScuffleRankViewFragment(this, course.getId(),equipmentId,modelId);
        fragments.add(fragmentConsume);
        // The race target is divided by 1000 and formatted by MessageFormat, so 5000 gives
        // "5KM竞速赛" and 2500 gives "2.5KM竞速赛".
        tvRankTitle.setText(MessageFormat.format("{0}KM竞速赛", course.getRaceTarget() / 1000f));
        // 给 ViewPager 设置适配器
        pagerAdapter = new BaseFragmentAdapter(fragmentActivity, fragments);
        // The offscreen limit equals the fragment count (one here), so the only page stays alive
        // when it is off-screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
    }
    /**
     * Relies on init having run, because fragmentConsume is assigned only in initRank. The result
     * is null until the fragment receives its first non-null response.
     */
    public ScuffleRankApiBean getRankApiBean(){
        return fragmentConsume.getRankApiBean();
    }
    /**
     * Runs only if this view is registered as an observer of some lifecycle. It releases the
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
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @Override
    public void onPeopleNumb(int position, int numb) {
        // MessageFormat applies locale grouping to the count, so 1200 appears as "人数(1,200)" and
        // "/1,200".
        tvPeople.setText(MessageFormat.format("人数({0})", numb));
        tv_total_rank.setText(MessageFormat.format("/{0}", numb));
    }

    @Override
    public void onRank(int position, int numb) {
        // Ranks above 99 are capped, so 150 shows "99+" and 7 shows "7". The position argument is
        // ignored.
        if (numb>99)
            tv_my_rank.setText("99+");
        else
            tv_my_rank.setText(numb+"");
    }

    public void stopTimer() {
        // The raw list contains only what initRank added, so the cast holds. Before init the list
        // is empty and this does nothing.
        for (Object fragment :fragments){
            if(fragment!=null){
                ScuffleRankViewFragment fragment1= (ScuffleRankViewFragment) fragment;
                fragment1.stopTimer();
            }
        }
    }

    /**
     * Raced courses (type above zero) show the panel after the first result. For other types the
     * panel appears only from the second call on. For example, type 0 shows it when netNumb
     * reaches 2.
     */
    @Override
    public void onNetNumb() {
        netNumb++;
        if(course==null)
            return;
        if(course.getType()>0){
            if(layoutRank.getVisibility()!=View.VISIBLE)
                layoutRank.setVisibility(VISIBLE);
        }else {
            if(netNumb<2)
                return ;
            else if (layoutRank.getVisibility() != View.VISIBLE)
                layoutRank.setVisibility(VISIBLE);
        }
    }
}
