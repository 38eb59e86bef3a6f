/*
 * Shows a course page with a looping live video header, a live-course list and a history list, all
 * filled through CoursePresenter callbacks. initUi wires the views and asks for the stream url,
 * onResume asks for both lists, and pull-to-refresh asks for them again. Every result arrives in
 * onSucceed, which dispatches on the response type: list types replace adapter data, a reservation
 * result updates the row saved in position, and a url starts the player. The play flag is kept in
 * step with merit_video by the video tap, onPause and the auto-start in initLiveView.
 */
package uni.UNIE7FC6F0.view.merit;

import com.evvevik.common.bean.CourseDetailBean;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import cn.lorlerel.utils.CodeUtil;
import com.yd.lorlerel.view.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.CourseHistoryAdapter;
import uni.UNIE7FC6F0.adapter.CourseTodayAdapter;
import uni.UNIE7FC6F0.base.BaseFragment;
import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;
import uni.UNIE7FC6F0.view.course.AppointmentSuccessActivity;
import uni.UNIE7FC6F0.view.course.CourseDateActivity;
import uni.UNIE7FC6F0.view.logo.LoginAutoActivity;
import uni.UNIE7FC6F0.view.video.LiveActivity;
import uni.UNIE7FC6F0.view.webview.WebViewActivity;
import uni.UNIE7FC6F0.view.webview.WebBean;

import widget.AliyunRenderView;

public class MeritFragment extends BaseFragment<CoursePresenter> implements BaseView<BaseResponse> {
    @BindView(R.id.merit_live_rv)
    RecyclerView merit_live_rv;
    @BindView(R.id.merit1_history_rv)
    RecyclerView merit1_history_rv;
    @BindView(R.id.merit_live_tv)
    TextView merit_live_tv;
    @BindView(R.id.merit_all_tv)
    TextView merit_all_tv;
    @BindView(R.id.merit_history_tv)
    TextView merit_history_tv;

    /**
     * Holds the rows that both row taps and child taps read by index; a type 7 response replaces
     * its data wholesale.
     */
    private CourseTodayAdapter meritLiveAdapter;
    private CourseHistoryAdapter historyAdapter;

    @BindView(R.id.play_iv)
    ImageView play_iv;

    @BindView(R.id.merit_sl)
    NestedScrollView merit_sl;

    @BindView(R.id.title_iv)
    ImageView title_iv;

    @BindView(R.id.video_ll)
    FrameLayout video_ll;

    @BindView(R.id.merit_video)
    AliyunRenderView merit_video;

    @BindView(R.id.srl_merit)
    SmartRefreshLayout srl_merit;
    @BindView(R.id.iv_merit_live)
    ImageView iv_merit_live;
    @BindView(R.id.iv_merit_end)
    ImageView iv_merit_end;
    @BindView(R.id.rl_merit_live)
    RelativeLayout rl_merit_live;

    /**
     * Index of the row whose child view was last tapped, -1 until then. The type 8 branch of
     * onSucceed reads it, so a reservation response must follow such a tap.
     */
    private int position = -1;
    @Override
    protected CoursePresenter onCreatePresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initUi() {
        // fadeDistance is a float, so the alpha below uses float division: with fadeDistance 200,
        // scrollY 100 gives 0.5, and scrolling past 200 yields values above 1.
        float fadeDistance = getResources().getDimensionPixelOffset(R.dimen.x68);
        presenter.getMeritUrl();
        merit_sl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                title_iv.setAlpha(scrollY / fadeDistance);
            }
        });
        merit_live_rv.setLayoutManager(new LinearLayoutManager(context));
        meritLiveAdapter = new CourseTodayAdapter(R.layout.item_today_rv, new ArrayList<>());
        merit_live_rv.setNestedScrollingEnabled(false);
        merit_live_rv.setAdapter(meritLiveAdapter);
        // A row tap opens the course info page for that row's id.
        meritLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            setIntent(WebViewActivity.class, new WebBean(meritLiveAdapter.getData().get(position).getId(), CodeUtil.CourseInfo));
        });

        // One map is reused across taps; put overwrites courseId, so each request carries only the
        // most recently tapped course.
        HashMap param = new HashMap<>();
        meritLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MeritFragment.this.position = position;
            CourseDetailBean item = meritLiveAdapter.getData().get(MeritFragment.this.position);
            // Status 0 sends a reservation request unless the user has already reserved, in which
            // case it only shows a toast; statuses 1 and 2 open the live screen by courseId; any
            // other status does nothing.
            switch (item.getLiveStatus()) {
                case 0://未开播
                    if (item.getUserReservationStatus() == 0) {
                        //预约
                        param.put("courseId", item.getId());
                        presenter.getSubscribeCourse(param);
                    } else {
                        XToast.normal(context, "您已预约该课程，去看看其他适合你的课程吧！").show();
                    }
                    break;
                case 1:
                case 2:
                    setIntent(LiveActivity.class, item.getCourseId());
                    break;
            }
        });

        historyAdapter = new CourseHistoryAdapter(R.layout.history_rv_item, new ArrayList<>());
        merit1_history_rv.setLayoutManager(new LinearLayoutManager(context));
        merit1_history_rv.setNestedScrollingEnabled(false);
        historyAdapter.setShowGradient(true);
        merit1_history_rv.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            setIntent(WebViewActivity.class, new WebBean(historyAdapter.getData().get(position).getId(), CodeUtil.CourseInfo));
        });

        // Both lists are requested again; the refresh spinner stops when onSucceed or onFail runs.
        srl_merit.setOnRefreshListener(refreshLayout -> {
            presenter.getMeritCourseList();
            presenter.getMeritLiveCourseList();
        });

        merit_live_tv.setOnClickListener(this);
        merit_all_tv.setOnClickListener(this);
        merit_history_tv.setOnClickListener(this);
        video_ll.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setOnClick(View v) {
        // Each id maps to one action; taps on any other view are ignored.
        switch (v.getId()) {
            case R.id.merit_live_tv:
                setIntent(CourseDateActivity.class, "", "1");
                break;
            case R.id.merit_all_tv:
            case R.id.merit_history_tv:
                setIntent(MeritCourseActivity.class);
                break;
            // With play true the video is running: the tap pauses it, shows play_iv and flips play
            // to false. The next tap starts it, hides the icon and flips play back to true.
            case R.id.video_ll:
                if (play) {
                    merit_video.pause();
                } else {
                    merit_video.start();
                }
                play_iv.setVisibility(play ? View.VISIBLE : View.GONE);
                play = !play;
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses and clears play, so the next tap takes the start branch.
        merit_video.pause();
        play_iv.setVisibility(View.VISIBLE);
        play = false;
    }

    /**
     * Starts true to match initLiveView, which starts playback without any tap.
     */
    private boolean play = true;

    @Override
    public void onResume() {
        super.onResume();
        // The lists reload only when the shared CodeUtil.position is not 2. Setting it to 2 makes
        // later resumes skip the reload until some other code changes the value.
        if (CodeUtil.position != 2) {
            CodeUtil.position = 2;
            // Each header image is chosen by whether ClientManager reports bound equipment.
            iv_merit_live.setImageResource(ClientManager.getInstance().bindEquipment() ? R.mipmap.bg_course_1 : R.mipmap.bg_course_empty1);
            iv_merit_end.setImageResource(ClientManager.getInstance().bindEquipment() ? R.mipmap.bg_course_2 : R.mipmap.bg_course_empty2);
            presenter.getMeritCourseList();
            presenter.getMeritLiveCourseList();

        }
    }

    /**
     * The looping stream's player lives in merit_video, which ButterKnife clears with the view, so it
     * is released here.
     */
    @Override
    public void onDestroyView() {
        merit_video.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFail(String msg) {
        XToast.normal(context, msg).show();
        srl_merit.finishRefresh();
    }

    @Override
    public void onSucceed(BaseResponse data) {
        // Status 200 is dispatched by response type, 401 and 403 send the user to login, and any
        // other status shows the server message. finishRefresh runs after every branch.
        if (data.getStatus() == 200) {
            switch (data.getType()) {
                case 6://历史
                    List<CourseDetailBean> records = ((CourseListBean) data.getData()).getRecords();
                    // setList replaces the list instead of appending to it.
                    historyAdapter.setList(records);
                    break;
                case 7:
                    List<CourseDetailBean> todayArray = ((CourseListBean) data.getData()).getRecords();
                    // The live section is hidden when the list is empty, for example when zero
                    // records come back.
                    rl_merit_live.setVisibility(todayArray.size()>0?View.VISIBLE:View.GONE);
                    meritLiveAdapter.setList(todayArray);
                    break;
                case 8:
                    // The row is updated in place, so a later child tap on it shows the
                    // already-reserved toast instead of sending another request.
                    CourseDetailBean item = meritLiveAdapter.getData().get(position);
                    item.setUserReservationStatus(1);
                    meritLiveAdapter.notifyItemChanged(position);
                    //跳转到预约成功
                    Intent intent = new Intent(context, AppointmentSuccessActivity.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                    break;
                case 24:
                    String url = (String) data.getData();
                    // A url of "0" means there is no stream, and the video frame is left as it
                    // was.
                    if (!url.equals("0")) {
                        initLiveView(url);
                    }
                    break;
            }
        } else if (data.getStatus() == 401 || data.getStatus() == 403) {
            setIntent(LoginAutoActivity.class);
        } else {
            XToast.normal(context, data.getMessage()).show();
        }
        srl_merit.finishRefresh();
    }

    /**
     * Order matters here: the surface type and source are set first, the config is read, changed
     * and written back, and prepare runs before start. video_ll becomes visible and clickable only
     * after a url arrives, so taps on it cannot reach the player earlier.
     */
    private void initLiveView(String url) {
        //直播local source，请使用UrlSource。
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        merit_video.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        merit_video.setDataSource(urlSource);
//直播配置
        PlayerConfig playerConfig = merit_video.getPlayerConfig();
        playerConfig.mMaxDelayTime = 1000;

        playerConfig.mHighBufferDuration = 10;
        playerConfig.mStartBufferDuration = 10;
//播放SEI信息
        playerConfig.mEnableSEI = true;
        merit_video.setPlayerConfig(playerConfig);

//开启循环播放
        merit_video.setLoop(true);
        merit_video.prepare();
        merit_video.start();
        video_ll.setClickable(true);
        video_ll.setVisibility(View.VISIBLE);
        merit_video.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
    }

    /**
     * BaseFragment inflates this layout, and the bound view ids must exist in it.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_merit;
    }
}
