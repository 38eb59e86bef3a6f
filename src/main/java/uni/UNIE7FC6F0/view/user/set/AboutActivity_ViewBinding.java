/*
 * Binds nine views of AboutActivity's layout to its fields by resource id, and nulls them again in
 * unbind. One constructor searches the activity window's decor view and the other searches a given
 * root. An instance is single-use: unbind clears target, and a second call throws.
 */
package uni.UNIE7FC6F0.view.user.set;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null here means the bindings are already
     * gone.
     */
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the decor view, so the layout must already be set on the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Throws with a message naming head_right_fl if the id is absent or not a LinearLayout.
        // AboutActivity.initUi dereferences every one of these fields without a null check.
        target.head_right_fl = Utils.findRequiredViewAsType(source, R.id.head_right_fl, "field 'head_right_fl'", LinearLayout.class);
        target.return_left_fl = Utils.findRequiredViewAsType(source, R.id.return_left_fl, "field 'return_left_fl'", FrameLayout.class);
        target.return_title = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'return_title'", TextView.class);
        target.version_name_tv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'version_name_tv'", TextView.class);
        target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
        target.server_call_rl = Utils.findRequiredViewAsType(source, R.id.server_call_rl, "field 'server_call_rl'", RelativeLayout.class);
        target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
        target.ivLog = Utils.findRequiredViewAsType(source, R.id.ivLog, "field 'ivLog'", ImageView.class);
        target.layoutIPC = Utils.findRequiredViewAsType(source, R.id.layoutIPC, "field 'layoutIPC'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws here rather than nulling fields on an already-cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on the view tree.
        target.head_right_fl = null;
        target.return_left_fl = null;
        target.return_title = null;
        target.version_name_tv = null;
        target.phone_tv = null;
        target.server_call_rl = null;
        target.tv_version_name = null;
        target.ivLog = null;
        target.layoutIPC = null;
    }
}
