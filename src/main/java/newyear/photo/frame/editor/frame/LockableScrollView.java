package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Hack to allow scrollview to be locked
 */
public class LockableScrollView extends ScrollView {

	// true if we can scroll (not locked)
	// false if we cannot scroll (locked)
	public boolean scrollingEnabled = true;

	public LockableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * While locked, touches are never intercepted, so child views still receive them.
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is refused while locked, so the view gets none of that gesture. A
		// gesture already under way keeps scrolling.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return scrollingEnabled && super.onTouchEvent(ev);
			default:
				return super.onTouchEvent(ev);
		}
	}

	public void setScrollingEnabled(boolean enabled) {
		scrollingEnabled = enabled;
	}
}
