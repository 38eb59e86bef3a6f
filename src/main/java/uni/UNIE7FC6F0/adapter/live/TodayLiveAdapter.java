/*
 * Binds today's live course cards and drives one Aliyun player shared by all cards whose status is
 * live. Each bind sets the text, cover, icon and free badge, then a status badge: 35 or 40 shows
 * the live badge and starts the shared player in that card, 50 or 60 shows how long ago it ended,
 * and any other value shows the start time. The non-live branches detach the player from the card.
 * frameLayout and imageView track the most recently bound live card, while clickStartStatus and
 * the overlay keep the muted stream paused off wifi until the user taps.
 */
package uni.UNIE7FC6F0.adapter.live;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorlerel.utils.NetworkType;
import cn.lorlerel.utils.NetworkUtil;
import cn.lorlerel.utils.Utils;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import uni.UNIE7FC6F0.R;
import com.evvevik.common.bean.CourseDetailBean;

import yd.superplayer.widget.AliyunRenderView;

/**
 * 今日直播
 **/
public class TodayLiveAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {


    /**
     * One player for the whole list; it is created on the first live bind and reused until
     * releasePlayer sets it back to null.
     */
    private AliyunRenderView aliyunRenderView;
    /**
     * The player container of the last card bound as live; the prepared listener attaches the
     * player here.
     */
    private FrameLayout frameLayout;
    private ImageView imageView;

    //点击重新开始按钮 0没有 ，1 已经暂停未点击状态 ，2点击按钮可以播放后状态
    private int clickStartStatus = 0;
    /**
     * Only the latest overlay is kept, so addPauseImage can remove it before adding a new one.
     */
    private ImageView pauseOverlay;

    public TodayLiveAdapter(ArrayList<CourseDetailBean> data) {
        super(R.layout.item_today_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        int courseStatus = item.getCourseStatus();
        helper.setText(R.id.tv_plan_title, item.getName())
                .setText(R.id.tv_plan_difficulty, item.getCoachName() + " · "
                        + item.getGradeDesc() + " · "
                        + item.getCourseTime() + "分钟");
        TextView tvStatus = (TextView) helper.findView(R.id.tv_status);
        // The layout's original text colors are stored in the tag on first use, so non-live
        // statuses can restore them after the live branch has set the text to white.
        if (tvStatus.getTag() == null) {
            tvStatus.setTag(tvStatus.getTextColors());
        }
        Glide.with(getContext()).load(item.getCover()).
                apply(Utils.getGlideOptions(getContext())).into((ImageView) helper.findView(R.id.iv_plan_bg));
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.findView(R.id.iv_type));
        helper.setGone(R.id.tv_free, item.isFree() == 0);
        switch (courseStatus) {
            default:
                tvStatus.setTextColor((ColorStateList) tvStatus.getTag());
                tvStatus.setBackgroundResource(R.drawable.shape_today_live_status_living);
                tvStatus.setText(TextUtils.isEmpty(item.getLiveTime()) ? item.getTime() : item.getLiveTime() + "开播");
                tvStatus.setCompoundDrawables(null, null, null, null);
                //删除播放器
                FrameLayout flPlayer = (FrameLayout) helper.getView(R.id.fl_player);
                // Detaches the shared player in case this recycled card showed it while it was
                // live.
                flPlayer.removeView(aliyunRenderView);
                break;
            case 35:
            case 40:
                tvStatus.setTextColor(Color.WHITE);
                tvStatus.setBackgroundResource(R.drawable.shape_today_live_status_living);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // the intrinsic minimum size first or the icon would not show.
                Drawable drawLeft = getContext().getResources().getDrawable(R.mipmap.icon_item_play);
                drawLeft.setBounds(0, 0, drawLeft.getMinimumWidth(), drawLeft.getMinimumHeight());
                tvStatus.setCompoundDrawables(drawLeft, null, null, null);// 在左边添加图标
                tvStatus.setText("直播中");
                frameLayout = (FrameLayout) helper.getView(R.id.fl_player);
                imageView = (ImageView) helper.getView(R.id.iv_plan_bg);
                // The first live card creates the player; later live binds only swap its source,
                // which again ends in the prepared listener moving the player into this card.
                if (aliyunRenderView == null) {
                    initLiveView(item);
                } else {
                    reloadLiveView(item);
                }
                break;
            case 50:
            case 60:
                long start = item.getLiveTimestamp();
                long currentTime = System.currentTimeMillis();
                // Whole minutes since the live timestamp. Under 10 shows the just-ended text, 10
                // to 59 shows minutes, and longer shows whole hours rounded down: 150 minutes
                // gives "2小时前结束".
                int endTime = (int) ((currentTime - start) / 1000 / 60);
                String endDesc;
                if (endTime < 10) {
                    endDesc = "刚刚结束";
                } else if (endTime < 60) {
                    endDesc = endTime + "分钟前结束";
                } else {
                    endDesc = (endTime / 60) + "小时前结束";
                }
                tvStatus.setTextColor((ColorStateList) tvStatus.getTag());
                tvStatus.setBackgroundResource(R.drawable.shape_today_live_status);
                tvStatus.setText(endDesc);
                tvStatus.setCompoundDrawables(null, null, null, null);
                //删除播放器
                flPlayer = (FrameLayout) helper.getView(R.id.fl_player);
                flPlayer.removeView(aliyunRenderView);
                break;
        }
    }

    private void initLiveView(CourseDetailBean item) {
        aliyunRenderView = new AliyunRenderView(getContext());
        aliyunRenderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        UrlSource urlSource = new UrlSource();
        // Requires the course to have at least one video; only the first URL is played.
        urlSource.setUri(item.getVideos().get(0).getUrl());
        aliyunRenderView.setDataSource(urlSource);
        PlayerConfig config = aliyunRenderView.getPlayerConfig();
        config.mMaxDelayTime = 1000;
        config.mHighBufferDuration = 10;
        config.mStartBufferDuration = 10;
        config.mPositionTimerIntervalMs = 1000;
        config.mEnableSEI = true;
        config.mNetworkTimeout = 10000;
        config.mNetworkRetryCount = 2;
        aliyunRenderView.setPlayerConfig(config);
        // Starts muted, and autoplay goes through prepare and then the prepared listener.
        aliyunRenderView.setMute(true);
        aliyunRenderView.setOnRenderingStartListener(() -> {
            //不是点击播放的请求情况下，加载一个图片 阻止播放
            if (clickStartStatus != 2) {
                addPauseImage();
            }
        });
        // On every prepare, the player is taken from any previous parent and added full size (-1
        // is MATCH_PARENT) into the current frameLayout, so it follows the last card bound as
        // live.
        aliyunRenderView.setOnPreparedListener(() -> {
            ViewGroup parent = (ViewGroup) aliyunRenderView.getParent();
            if (parent != null) {
                parent.removeView(aliyunRenderView);
            }
            frameLayout.addView(aliyunRenderView);
            aliyunRenderView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            aliyunRenderView.start();
        });
        aliyunRenderView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // On a playback error the player is removed from the current container, leaving the cover
        // visible.
        aliyunRenderView.setOnErrorListener(errorInfo -> {
            if (frameLayout != null) {
                frameLayout.removeView(aliyunRenderView);
            }
        });
        aliyunRenderView.prepare();
    }

    /**
     * Keeps the existing player and its config and listeners, changing only the stream URL before
     * preparing again.
     */
    private void reloadLiveView(CourseDetailBean item) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(item.getVideos().get(0).getUrl());
        aliyunRenderView.setDataSource(urlSource);
        aliyunRenderView.prepare();
    }


    /**
     * 开始播放
     */
    public void startPlayer() {
        // Does nothing while status is 1, meaning the pause overlay is waiting for a tap; start is
        // followed by reload to resume the stream.
        if (aliyunRenderView != null && clickStartStatus != 1) {
            aliyunRenderView.start();
            aliyunRenderView.reload();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        if (aliyunRenderView != null) {
            aliyunRenderView.pause();
        }
    }

    /**
     * 视频结束直播
     */
    public void releasePlayer() {
        // Puts the cover image back into the last live container if it has been detached.
        if (frameLayout != null && imageView != null) {
            //展示播放图片
            if (imageView.getParent() == null) {
                frameLayout.addView(imageView);
            }
        }
        if (aliyunRenderView != null) {
            aliyunRenderView.pause();
            aliyunRenderView.stop();
            aliyunRenderView.release();
            // Setting the player to null makes the next live bind build a new one through
            // initLiveView.
            aliyunRenderView = null;
        }
    }

    /**
     * Called by the host, for example on a network change, to pause the stream behind the overlay
     * when not on wifi.
     */
    public void netWorkStatus() {
        addPauseImage();
    }

    private void addPauseImage() {
        // On wifi this returns at once, so playback goes on without an overlay.
        if (NetworkUtil.getNetworkType(getContext()).equals(NetworkType.NETWORK_WIFI)) {
            return;
        }
        if (imageView == null || frameLayout == null) {
            return;
        }
        // Status 1 blocks startPlayer until the tap. Each call replaces the previous overlay view,
        // and a view is only hidden when it is tapped.
        clickStartStatus = 1;
        if (pauseOverlay != null && pauseOverlay.getParent() != null) {
            ((ViewGroup) pauseOverlay.getParent()).removeView(pauseOverlay);
        }
        ImageView pauseImageView = new ImageView(getContext());
        pauseOverlay = pauseImageView;
        pauseImageView.setImageResource(R.mipmap.icon_live_stop);
        // The tap sets status 2, so later rendering starts add no overlay, then hides this overlay
        // and starts playback.
        pauseImageView.setOnClickListener(v -> {
            clickStartStatus = 2;
            pauseImageView.setVisibility(View.GONE);
            startPlayer();
        });
        frameLayout.addView(pauseImageView);
        // The overlay icon is wrap content (-2) and centered over the player.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        pauseImageView.setLayoutParams(params);
        if (aliyunRenderView != null) {
            aliyunRenderView.pause();
        }
    }
}
