/*
 * Plays a video from the app's own package resources on a loop and, once its first size is known,
 * shrinks itself inside that size to the video's aspect ratio and centres itself with margins.
 * setVideoPath reads width, height and rotation before handing the path to VideoView.
 * onSizeChanged then passes those dimensions to getMeasuredRect and rewrites the LinearLayout
 * parameters from the result.
 */
package uni.UNIE7FC6F0.views;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

public class LoginVideoView extends VideoView {

    private int videoWidth = 0;

    private int videoHeight = 0;

    /**
     * Folded into 0..359 and used only to decide whether width and height are swapped.
     */
    private int videoRotation = 0;

    /**
     * The first positive container size seen by onSizeChanged; once both are set, later size
     * changes leave the layout alone.
     */
    private int contentWidth = 0;

    private int contentHeight = 0;

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public LoginVideoView(Context context) {
        this(context.getApplicationContext(), null);
    }

    public LoginVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
        initUi();
    }

    private void initUi() {
        // The URI names a resource by numeric id inside this app's package. setVideoPath runs
        // first so that the video dimensions are read before any layout pass.
        String uri = "android.resource://" + getContext().getPackageName() + "/2131886084";

        setVideoPath(uri);

        setVideoURI(Uri.parse(uri));

        // start playback and loop once prepared
        setOnPreparedListener(mp -> {
            mp.start();
            mp.setLooping(true);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the current size only
        // for UNSPECIFIED. The view therefore fills whatever it is given, and the aspect ratio is
        // applied through layout params in onSizeChanged instead.
        setMeasuredDimension(getDefaultSize(getWidth(), widthMeasureSpec), getDefaultSize(getHeight(), heightMeasureSpec));
    }


    @Override
    public void setVideoPath(String path) {

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(getContext(), Uri.parse(path));
            String w = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String r = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            videoWidth = Integer.parseInt(w);
            videoHeight = Integer.parseInt(h);
            // Folding makes negative rotations match too, e.g. -90 becomes (-90 + 360) % 360 =
            // 270.
            videoRotation = (Integer.parseInt(r) % 360 + 360) % 360;
            // At 90 or 270 degrees the frame is shown turned, so metadata of 1080 wide by 1920
            // high is stored as 1920 by 1080.
            if (videoRotation == 90 || videoRotation == 270) {
                int temp = videoWidth;
                videoWidth = videoHeight;
                videoHeight = temp;
            }
        } catch (Exception e) {
            // A missing key makes parseInt throw. Fields assigned before the failure keep their
            // new values and the rest keep their old ones, which start at zero, and zero makes
            // onSizeChanged skip resizing.
            e.printStackTrace();
        } finally {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after a metadata failure too, so playback is still set up.
        super.setVideoPath(path);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.contentHeight > 0 && contentWidth > 0) {
            return;
        }
        this.contentHeight = h;
        this.contentWidth = w;
        int width = this.getVideoWidth();
        int height = this.getVideoHeight();
        if (width > 0 && height > 0) {
            Rect rect = getMeasuredRect(width, height, contentWidth, contentHeight);
            float rw = rect.width();
            float rh = rect.height();

            // Assumes the parent is a LinearLayout; params of any other type throw
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            layoutParams.height = (int) rh;
            layoutParams.width = (int) rw;
            // Example: a 1920x1080 video in a 1080x2340 area gives a 1080x607 rect, so leftMargin
            // is 0 and topMargin is (2340 - 607) / 2 = 866.
            layoutParams.leftMargin = Math.max(0, (contentWidth - layoutParams.width) / 2);
            layoutParams.topMargin = Math.max(0, (contentHeight - layoutParams.height) / 2);
            this.setLayoutParams(layoutParams);
            requestLayout();
        }
    }

    /**
     * Fits a width x height box inside outerWidth x outerHeight, keeping its aspect ratio and
     * never enlarging it. The result is anchored at 0,0, and only its size is used.
     */
    private Rect getMeasuredRect(int width, int height, int outerWidth, int outerHeight) {
        float w = 0f, h = 0f;
        if (width <= outerWidth && height <= outerHeight) {
            w = width;
            h = height;
        }
        if (width > outerWidth && height <= outerHeight) {
            w = outerWidth;
            h = w * ((float) height / width);
        }
        if (height > outerHeight && width <= outerWidth) {
            h = outerHeight;
            w = h * ((float) width / height);
        }
        // Scaling to the outer width can still leave the height too big, so the recursion handles
        // that. For example, 4000x3000 in 1000x500 gives 1000x750, then 666x500.
        if (height > outerHeight && width > outerWidth) {
            w = outerWidth;
            h = height * w / width;
            return this.getMeasuredRect((int) w, (int) h, outerWidth, outerHeight);
        }
        Rect rect = new Rect();
        rect.right = (int) w;
        rect.bottom = (int) h;
        return rect;
    }

    /**
     * Expects viewGroup to be this view's parent; suspend releases the player before the view is
     * removed.
     */
    public void clearVideoView(ViewGroup viewGroup) {
        this.suspend();
        this.clearFocus();
        viewGroup.removeView(this);
    }

}
