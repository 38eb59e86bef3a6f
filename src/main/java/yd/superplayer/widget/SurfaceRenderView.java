/*
 * Connects SurfaceView's holder events to IRenderView's callback. Each constructor registers this
 * view with its own SurfaceHolder. Created, changed and destroyed events are then passed to the
 * single stored IRenderCallback. Events that arrive before any callback is set are dropped. On
 * destruction the callback is told before the surface is released.
 */
package yd.superplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {

	/**
	 * Holds one listener only; each call to addRenderCallback replaces the one before.
	 */
	private IRenderCallback mRenderCallback;

	public SurfaceRenderView(Context context) {
		super(context);
		init(context);
	}

	public SurfaceRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		getHolder().addCallback(this);
	}

	@Override
	public void addRenderCallback(IRenderCallback callback) {
		// A callback set after surfaceCreated has already fired does not receive that creation
		// event.
		mRenderCallback = callback;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mRenderCallback != null) {
			mRenderCallback.onSurfaceCreate(holder.getSurface());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mRenderCallback != null) {
			// The pixel format is dropped; only the new width and height in pixels are passed on.
			mRenderCallback.onSurfaceChanged(width, height);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The listener is told first, so it can detach from the surface while it is still valid;
		// the surface is released after that.
		if (mRenderCallback != null) {
			mRenderCallback.onSurfaceDestroyed();
		}
		Surface surface = holder.getSurface();
		if (surface != null) {
			surface.release();
		}
	}

	@Override
	public View getView() {
		// Returns this view, so callers can place it in a layout through the interface.
		return this;
	}
}
