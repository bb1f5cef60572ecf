/*
 * Animation listener whose three callbacks do nothing, for places that need a listener but react
 * to no animation event.
 */
package newyear.photo.frame.editor.activities;

import android.view.animation.Animation;

public final class EditorEmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationEnd(Animation animation) { }

    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationStart(Animation animation) { }
}
