/*
 * Rebuilds all rows from scratch whenever the list or the playing video changes, so the two
 * setters can come in any order. A row is highlighted when its definition text equals that of the
 * current video. A click only reports the chosen video; the highlight moves only when
 * setCurrentTrackInfo is called.
 */
package uni.UNIE7FC6F0.view.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevik.common.bean.CourseDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's definition picker: one row per video definition of the course, the one playing
 * highlighted; tapping a row hands its video to the listener.
 */
public class TrackInfoView extends LinearLayout {

    public interface OnDefinitionChangedListener {
        void onDefinitionChanged(CourseDetailBean.VideosDTO video);
    }

    /**
     * Never null, because setTrackInfoLists swaps a null list for an empty one.
     */
    private List<CourseDetailBean.VideosDTO> videos = new ArrayList<>();
    /**
     * May be null, and then no row is highlighted.
     */
    private CourseDetailBean.VideosDTO current;
    private OnDefinitionChangedListener listener;

    public TrackInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // #CC000000 is black with alpha 0xCC, about 80% opaque.
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    public void setTrackInfoLists(List<CourseDetailBean.VideosDTO> videos) {
        this.videos = videos != null ? videos : new ArrayList<>();
        showRows();
    }

    public void setCurrentTrackInfo(CourseDetailBean.VideosDTO current) {
        this.current = current;
        showRows();
    }

    public void setOnDefinitionChangedListener(OnDefinitionChangedListener listener) {
        this.listener = listener;
    }

    private void showRows() {
        removeAllViews();
        // 16dp in pixels: at density 3 this is 48 px, so rows get 48 px above and below and 96 px
        // on the sides.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (CourseDetailBean.VideosDTO video : videos) {
            TextView row = new TextView(getContext());
            row.setText(video.getDefinition());
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            // Compared by definition text rather than identity, so a current video taken from
            // another list still matches its row.
            boolean playing = current != null && video.getDefinition().equals(current.getDefinition());
            row.setTextColor(playing ? Color.parseColor("#16D2E3") : Color.WHITE);
            // Each lambda captures its own row's video, and the listener is read at click time, so
            // a listener set later still applies.
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDefinitionChanged(video);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
