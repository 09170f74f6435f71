package com.mivorio.dev230101.app312270;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Custom implementation of ImageViewTouch to take ViewPager into account
 */

public class ImageViewTouchViewPager extends ImageViewTouch {
	public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// At or below scale 1 the image is not zoomed in, so horizontal scroll is never reported.
		if (currentScale <= 1.0)
			return false;
		
		final int viewWidth = getWidth();

		RectF r = getBitmapRect();

		if(r.width() < viewWidth){
			//bitmap smaller than view
			return false;
		}
		
		RectF deltaRect = new RectF(direction, 0, 0, 0);
		// Negative direction maps to RIGHT, positive to LEFT; zero gives NONE, which always
		// returns true when reached.
		final ScrollDirection panDir = direction < 0 ? ScrollDirection.RIGHT : direction > 0 ? ScrollDirection.LEFT : ScrollDirection.NONE;

		clampScrollDelta(r, deltaRect);
		
		// the image can't move any further in the requested direction
		if(deltaRect.left == 0 && panDir != ScrollDirection.NONE){
			return false;
		} else {
			return true;
		}
	}

}
