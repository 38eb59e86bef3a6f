/*
 * Wires CoachAlbumActivity's album_rv field to its view and clears it again. The one-argument
 * constructor searches the activity's decor view, and the lookup fails if the id is missing.
 */
package uni.UNIE7FC6F0.view.user.coach;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.UNIE7FC6F0.R;

public class CoachAlbumActivity_ViewBinding implements Unbinder {
    private CoachAlbumActivity target;

    public CoachAlbumActivity_ViewBinding(CoachAlbumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoachAlbumActivity_ViewBinding(CoachAlbumActivity target, View source) {
        this.target = target;

        target.album_rv = Utils.findRequiredViewAsType(source, R.id.album_rv, "field 'album_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CoachAlbumActivity target = this.target;
        // A second unbind throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.album_rv = null;
    }
}
