/*
 * A ViewPager whose page can change only through code, because it handles and intercepts no touch
 * events. Its constructor swaps in a scroller that gives every page change the same duration.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {

	public NonSwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			Field mScroller;
			// Reflection replaces the pager's private scroller; if lookup or assignment fails, the
			// trace is printed and the default scroller stays.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
			mScroller.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Never allow swiping to switch between pages
		return false;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// Never allow swiping to switch between pages
		return false;
	}

	public final class FixedSpeedScroller extends Scroller {
		public FixedSpeedScroller(Context context) {
			super(context, new DecelerateInterpolator());
		}

		@Override
		public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// Fixed scroll duration, the requested one is ignored
			int k = 350;
			// Example: jumping one page or five pages both take 350 ms, easing out through the
			// decelerate interpolator.
			super.startScroll(startX, startY, dx, dy, k);
		}
	}
}
