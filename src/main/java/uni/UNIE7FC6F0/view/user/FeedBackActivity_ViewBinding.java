/*
 * Attaches the six view fields of FeedBackActivity to their views by id and sets them back to null
 * on unbind, following ButterKnife's binding pattern.
 */
package uni.UNIE7FC6F0.view.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Looks views up from the window's decor view, so the content view must already be set when
     * this runs.
     */
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view has a different type, and the error
     * message names the field.
     */
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.edit = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'edit'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
        target.tv_img_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_media, "field 'mRecyclerView'", RecyclerView.class);
        target.cb_upload_file = Utils.findRequiredViewAsType(source, R.id.cb_upload_file, "field 'cb_upload_file'", CheckBox.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // target is cleared before the fields, so a second unbind is detected and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit = null;
        target.et_phone = null;
        target.tv_text_num = null;
        target.tv_img_num = null;
        target.mRecyclerView = null;
        target.cb_upload_file = null;
    }
}
