/*
 * Controls the photo editor's top bar. The constructor binds the back button, save button and bar
 * layout from the activity's window and registers clicks through AdHelper. onViewClick forwards
 * clicks to the activity, and back taps are throttled. setToolsVisibility fades the bar in or out
 * on the main thread, and only when its visibility actually changes.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import newyear.photo.frame.editor.R;

import app.core.AdHelper;
import app.core.ImageUtils;
import app.core.OnItemViewListener;
import app.core.StickerLibListener;
import app.core.UiTask;

public class ToolsTop implements OnItemViewListener {
    @BindView(R.id.btn_top_back)
    public ImageView btnBack;
    @BindView(R.id.btn_top_save)
    public ImageView btnSave;
    @BindView(R.id.layoutTopPhotoEditor)
    public RelativeLayout layoutTopPhotoEditor;

    public PhotoEditorActivity activity;
    public StickerLibListener host;

    /**
     * Time in milliseconds of the last back tap that was let through. It starts at 0, so the first
     * tap always passes.
     */
    public long lastBackPressTime = 0;

    public ToolsTop(PhotoEditorActivity activity) {
        this.activity = activity;
        this.host = activity;
        // Binding must run before the bar layout is used on the next line, because the fields are
        // null until then.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        layoutTopPhotoEditor.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener());
        // Clicks are wired through AdHelper and arrive in onViewClick, not through a plain
        // OnClickListener.
        AdHelper.getInstance().setClickListener(btnBack, this);
        AdHelper.getInstance().setClickListener(btnSave, this);
    }

    @Override
    public final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_back:
                if (host != null) {
                    // Back taps within 2000 ms of the last one let through are dropped. With an
                    // accepted tap at 10000, a tap at 11500 is ignored and one at 12100 passes.
                    // Dropped taps do not reset the timer.
                    if (System.currentTimeMillis() - lastBackPressTime < 2000L)
                        return;
                    lastBackPressTime = System.currentTimeMillis();
                    ((PhotoEditorActivity) host).onBackPressed();
                }
                break;

            case R.id.btn_top_save:
                // host is the activity passed to the constructor, so it is cast back to
                // PhotoEditorActivity.
                if (host != null)
                    ((PhotoEditorActivity) host).onSaveRequested();
                break;
        }
    }

    public final boolean isTopVisible() {
        return layoutTopPhotoEditor.isShown();
    }

    public final void setToolsVisibility(final int visibility) {
        // Doing nothing when the visibility is unchanged keeps the fade from replaying. The null
        // check covers calls made before the view is bound.
        if (layoutTopPhotoEditor != null && layoutTopPhotoEditor.getVisibility() != visibility) {
            AdHelper.getInstance().runOnMain(new UiTask() {
                @Override
                public final void run() {
                    layoutTopPhotoEditor.setVisibility(visibility);
                    // VISIBLE fades in. GONE and INVISIBLE both fade out.
                    if (visibility == View.VISIBLE)
                        layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    else
                        layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
                }
            });
        }
    }

    /**
     * Removes itself on the first global layout so it runs for only one layout pass.
     */
    public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
            layoutTopPhotoEditor.getHeight();
            ImageUtils.removeLayoutListener(layoutTopPhotoEditor, this);
        }
    }
}
