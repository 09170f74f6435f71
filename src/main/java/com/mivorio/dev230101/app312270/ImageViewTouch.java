package com.mivorio.dev230101.app312270;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView fitted to its view, that the user zooms with two fingers and pans with one.
 */
public class ImageViewTouch extends ImageView {

	public enum ScrollDirection { LEFT, RIGHT, NONE }

	/** The zoom over the image as first shown, fitted to the view: 1 there, never below 1. */
	protected float currentScale = 1f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = Math.max(1f, currentScale * detector.getScaleFactor()) / currentScale;
				currentScale *= factor;
				zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				RectF r = getBitmapRect();
				zoomMatrix.postTranslate(keepEdgesOutside(r.left, r.right, getWidth()), keepEdgesOutside(r.top, r.bottom, getHeight()));
				updateImageMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				RectF delta = new RectF(distanceX, distanceY, 0, 0);
				clampScrollDelta(getBitmapRect(), delta);
				zoomMatrix.postTranslate(-delta.left, -delta.top);
				updateImageMatrix();
				return true;
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable d = getDrawable();
		if (d != null) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			updateImageMatrix();
		}
	}

	private void updateImageMatrix() {
		Matrix m = new Matrix(baseMatrix);
		m.postConcat(zoomMatrix);
		setImageMatrix(m);
	}

	/** The image's rectangle on screen. */
	public RectF getBitmapRect() {
		RectF r = new RectF(getDrawable().getBounds());
		getImageMatrix().mapRect(r);
		return r;
	}

	/**
	 * Cuts a scroll distance (delta.left across, delta.top down; positive moves the content left
	 * or up) so that the image's edges stay outside the view's: 0 where it can't move that way.
	 */
	protected void clampScrollDelta(RectF bitmapRect, RectF delta) {
		delta.left = clamp(delta.left, bitmapRect.left, bitmapRect.right - getWidth());
		delta.top = clamp(delta.top, bitmapRect.top, bitmapRect.bottom - getHeight());
	}

	private static float clamp(float distance, float min, float max) {
		return max < min ? 0 : Math.max(min, Math.min(max, distance));
	}

	/** The shift that centres an image smaller than the view, or brings an edge back to it. */
	private static float keepEdgesOutside(float start, float end, int size) {
		if (end - start < size)
			return (size - end - start) / 2;
		if (start > 0)
			return -start;
		return end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress())
			gestureDetector.onTouchEvent(event);
		return true;
	}
}
