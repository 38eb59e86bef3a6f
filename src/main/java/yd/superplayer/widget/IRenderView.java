/*
 * Describes a view that supplies a drawing Surface and reports that surface's creation, resizing
 * and destruction to a callback.
 */
package yd.superplayer.widget;

import android.view.Surface;
import android.view.View;

public interface IRenderView  {

	void addRenderCallback(IRenderCallback callback);
	View getView();

	interface IRenderCallback {
		void onSurfaceCreate(Surface surface);
		void onSurfaceChanged(int width, int height);
		void onSurfaceDestroyed();
	}

}
