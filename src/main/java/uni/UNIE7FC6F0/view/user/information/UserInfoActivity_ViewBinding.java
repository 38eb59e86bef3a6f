/*
 * Looks up twelve views in UserInfoActivity's layout by resource id and stores each one in the
 * matching field of the activity, then sets those same fields back to null in unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor searches any root view it is given. Construction has to happen after the activity's
 * layout is in place. Each instance can be unbound only once, because unbind clears target to mark
 * the binding as spent.
 */
package uni.UNIE7FC6F0.view.user.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in. It is set to null by unbind, and that null is how a
     * second unbind is detected.
     */
    private UserInfoActivity target;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Delegates with the window's decor view, so every lookup searches the whole window
        // content. If this runs before the layout is set, the required lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the tree or the view is not the
        // given class. The quoted text names the field in that error.
        target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
        target.set_name_tv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'set_name_tv'", TextView.class);
        target.set_sex_tv = Utils.findRequiredViewAsType(source, R.id.set_sex_tv, "field 'set_sex_tv'", TextView.class);
        target.user_address_tv = Utils.findRequiredViewAsType(source, R.id.user_address_tv, "field 'user_address_tv'", TextView.class);
        target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
        target.head_rl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'head_rl'", RelativeLayout.class);
        target.set_name_rl = Utils.findRequiredViewAsType(source, R.id.set_name_rl, "field 'set_name_rl'", RelativeLayout.class);
        target.set_sex_rl = Utils.findRequiredViewAsType(source, R.id.set_sex_rl, "field 'set_sex_rl'", RelativeLayout.class);
        target.user_address_rl = Utils.findRequiredViewAsType(source, R.id.user_address_rl, "field 'user_address_rl'", RelativeLayout.class);
        target.birthday_rl = Utils.findRequiredViewAsType(source, R.id.birthday_rl, "field 'birthday_rl'", RelativeLayout.class);
        target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A repeated unbind fails here instead of quietly nulling fields on an activity that was
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views. The activity then
        // holds no view from this tree.
        target.head_iv = null;
        target.set_name_tv = null;
        target.set_sex_tv = null;
        target.user_address_tv = null;
        target.birthday_tv = null;
        target.head_rl = null;
        target.set_name_rl = null;
        target.set_sex_rl = null;
        target.user_address_rl = null;
        target.birthday_rl = null;
        target.rl_address = null;
        target.rg = null;
    }
}
