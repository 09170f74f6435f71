/*
 * Drives scripted touch sequences at the pager and its first page. It checks that a zoomed page
 * takes horizontal drags until its image edge meets the view edge, and that the pager turns after
 * that. event builds finger events at given x positions, all at the page's mid height, on a clock
 * that moves 10 ms per call. pinch scripts a two-finger spread from those events, and drag scripts
 * a one-finger slide.
 */
package com.mivorio.dev230101.app312270;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomPagerTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	private final ViewPager pager = activity.findViewById(R.id.pager);
	private final ImageViewTouchViewPager page = (ImageViewTouchViewPager) pager.getChildAt(0);
	/**
	 * Event time in ms; it only grows, so events keep their order in time.
	 */
	private long time;

	@Test
	public void zoomedPageKeepsTheDragUntilItsEdgeThenThePagerTurns() {
		// Unzoomed, the page keeps no drag, so a 300 px drag left turns the pager to item 1.
		drag(pager, -300);
		assertEquals(1, pager.getCurrentItem());

		pager.setCurrentItem(0, false);
		// Spreading from 200 to 480 px lifts currentScale above 1, so the image overflows the
		// view.
		pinch(page, 200, 480);
		assertTrue(page.currentScale > 1);
		float left = page.getBitmapRect().left;

		drag(pager, -40);
		assertEquals(0, pager.getCurrentItem());
		// A short drag pans the image 40 px left, within 1 px, instead of turning.
		assertEquals(left - 40, page.getBitmapRect().left, 1);

		drag(pager, -300);
		// The long drag pans until the image's right edge meets the view's, then the pager turns
		// with the rest.
		assertEquals(page.getWidth(), page.getBitmapRect().right, 0.01);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void canScrollHorizontallyOnlyWhileZoomedAndShortOfTheEdge() {
		assertFalse(page.canScrollHorizontally(-1));
		assertFalse(page.canScrollHorizontally(1));
		// At scale 1 the image fits, so both directions, and 0, report false.
		assertFalse(page.canScrollHorizontally(0));

		pinch(page, 200, 480);
		assertTrue(page.canScrollHorizontally(-1));
		assertTrue(page.canScrollHorizontally(1));

		drag(page, -page.getWidth());
		// After a full-width drag left, the right edge sits on the view's, so only -1 still
		// scrolls, and 0 reports true.
		assertFalse(page.canScrollHorizontally(1));
		assertTrue(page.canScrollHorizontally(-1));
		assertTrue(page.canScrollHorizontally(0));

		drag(page, page.getWidth());
		assertFalse(page.canScrollHorizontally(-1));
		assertTrue(page.canScrollHorizontally(1));
	}

	private MotionEvent event(int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			// Every finger sits at the page's mid height, so only x varies, even when the events
			// go to the pager.
			coords[i].y = page.getHeight() / 2f;
			coords[i].pressure = 1;
		}
		time += 10;
		// After the pointers: metaState and buttonState 0, precision 1 on both axes, deviceId and
		// edgeFlags 0, a touchscreen source and no flags.
		return MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** Two fingers about the view's centre, from one span to another. */
	private void pinch(View view, float fromSpan, float toSpan) {
		float c = view.getWidth() / 2f;
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, c - fromSpan / 2));
		// The pointer index 1 in the action's index bits marks the second finger as the one going
		// down.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c - fromSpan / 2, c + fromSpan / 2));
		// The step is a quarter of the change: for 200 to 480 the spans are 200, 270, 340, 410 and
		// 480.
		for (float span = fromSpan; span <= toSpan; span += (toSpan - fromSpan) / 4)
			view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, c - span / 2, c + span / 2));
		// Lifts the second finger first, then the first finger with ACTION_UP.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c - toSpan / 2, c + toSpan / 2));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, c - toSpan / 2));
	}

	/** One finger from the view's centre, across by dx in steps of 10. */
	private void drag(View view, float dx) {
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x));
		// Moves go in 10 px steps, so dx -40 makes 4 moves down to x-40; the up event lands on
		// x+dx and covers any remainder when dx isn't a multiple of 10.
		for (int step = 1; step <= Math.abs(dx) / 10; step++)
			view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x + Math.signum(dx) * 10 * step));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x + dx));
	}
}
