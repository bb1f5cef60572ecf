package lifecycle;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

import provider.HeightProvider;

/**
 * Watches the window's visible frame while resumed and tells callbacks the keyboard height
 * whenever it changes (see HeightProvider.HeightObserver for the sign).
 */
public class AdLifecycleHelper implements HeightProvider, ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final List<HeightProvider.HeightObserver> callbacks = new ArrayList<>();
    private int lastHeight = Integer.MIN_VALUE;

    public AdLifecycleHelper(Activity activity) {
        this.activity = activity;
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    public void resume() {
        root().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void pause() {
        root().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root().getWindowVisibleDisplayFrame(visible);
        int covered = root().getRootView().getHeight() - visible.bottom;
        // Less than a sixth of the screen is only the bottom bar, reported negated.
        int height = covered > root().getRootView().getHeight() / 6 ? covered : -covered;
        if (height != lastHeight) {
            lastHeight = height;
            for (HeightProvider.HeightObserver observer : callbacks) {
                observer.onHeightChanged(height);
            }
        }
    }
}
