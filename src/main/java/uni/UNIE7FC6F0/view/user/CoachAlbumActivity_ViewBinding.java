/*
 * Binds CoachAlbumActivity's grid RecyclerView by id and fails at once if it is missing or of
 * another type; unbind clears it and may run only once.
 */
package uni.UNIE7FC6F0.view.user;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind hits the guard above.
    this.target = null;

    target.album_rv = null;
  }
}
