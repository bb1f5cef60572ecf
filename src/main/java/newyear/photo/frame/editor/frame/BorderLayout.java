/*
 * Drives the border panel of the photo editor. It binds its views from a given FrameLayout, and
 * its three seek bars write corner, size and spacing values into the activity's ManagerCollage,
 * onto its collage items and onto its ViewBorder when one exists, clearing the activity's saved
 * flag each time. Values take effect live while a bar moves, and Apply and Cancel both just hide
 * the panel and bring back the top toolbar. Showing and hiding go through setBorderVisibility,
 * which posts the change via AdHelper.runOnMain and fades the panel in only when it appears.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import newyear.photo.frame.editor.R;

import app.core.UiTask;
import app.core.EditorCallback;
import app.core.AdHelper;
import app.core.OnItemViewListener;

public class BorderLayout implements OnItemViewListener, SeekBar.OnSeekBarChangeListener {
    public PhotoEditorActivity activity;
    @BindView(R.id.borderApply)
    public ImageView borderApply;
    @BindView(R.id.borderCancel)
    public ImageView borderCancel;
    @BindView(R.id.layoutBorder)
    public RelativeLayout layoutBorder;
    @BindView(R.id.layoutBorderCorner)
    public LinearLayout layoutBorderCorner;
    /**
     * Holds the same object as activity. onProgressChanged casts it back to PhotoEditorActivity,
     * and it ignores every bar while this is null.
     */
    public EditorCallback listener;
    @BindView(R.id.seekBarCornerBorder)
    public SeekBar seekBarCornerBorder;
    @BindView(R.id.seekBarSizeBorder)
    public SeekBar seekBarSizeBorder;
    @BindView(R.id.seekBarSpaceBorder)
    public SeekBar seekBarSpaceBorder;

    /**
     * Registering even an empty click listener makes the panel background clickable, so taps on it
     * are consumed instead of reaching the views underneath.
     */
    public final class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    public BorderLayout(PhotoEditorActivity photoEditorActivity, FrameLayout frameLayout) {
        this.activity = photoEditorActivity;
        this.listener = photoEditorActivity;
        // Fills the @BindView fields from frameLayout. Every line after this reads those fields,
        // so it must come first.
        ButterKnife.bind(this, frameLayout);
        this.layoutBorder.setOnClickListener(new EmptyClickListener());
        // AdHelper receives this as the OnItemViewListener, and onViewClick tells the two buttons
        // apart by id.
        AdHelper.getInstance().setClickListener(this.borderCancel, this);
        AdHelper.getInstance().setClickListener(this.borderApply, this);
        // One listener serves all three bars, and onProgressChanged tells them apart by view id.
        this.seekBarSpaceBorder.setOnSeekBarChangeListener(this);
        this.seekBarCornerBorder.setOnSeekBarChangeListener(this);
        this.seekBarSizeBorder.setOnSeekBarChangeListener(this);
    }

    /**
     * Hiding this panel brings back the top toolbar.
     */
    public final void hideBorder() {
        setBorderVisibility(View.GONE);
        this.activity.toolsTop.setToolsVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewClick(View view) {
        // Apply and Cancel behave the same way. Neither restores earlier values, because each bar
        // has already written its value while it moved.
        switch (view.getId()) {
            case R.id.borderApply:
            case R.id.borderCancel:
                hideBorder();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        EditorCallback editorCallback;
        switch (seekBar.getId()) {
            case R.id.seekBarCornerBorder:
                editorCallback = this.listener;
                if (editorCallback != null) {
                    PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.listener;
                    // The fromUser flag z is not checked, so a progress set from code also counts
                    // as an edit.
                    photoEditorActivity.saved = false;
                    ManagerCollage managerCollage = photoEditorActivity.managerCollage;
                    // The corner value is stored in every mode, but the items and the ViewBorder
                    // are updated only when collageMode is not 1.
                    managerCollage.cornerBorder = i;
                    if (managerCollage.collageMode != 1) {
                        managerCollage.setCornerAllViewItemCollage(i);
                        ViewBorder viewBorder = managerCollage.viewBorder;
                        if (viewBorder != null) {
                            viewBorder.setCorner(managerCollage.cornerBorder);
                            managerCollage.viewBorder.refresh();
                        }
                    }
                    return;
                }
                return;
            case R.id.seekBarSizeBorder:
                editorCallback = this.listener;
                if (editorCallback != null) {
                    PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.listener;
                    photoEditorActivity.saved = false;
                    ManagerCollage managerCollage = photoEditorActivity.managerCollage;
                    managerCollage.sizeBorder = i;
                    // Scale the collage by the progress percentage, never below 10%
                    float scale = i / 100.0F;
                    // Example: progress 50 gives 0.5, while progress 5 gives 0.05, which is raised
                    // to 0.1, so the collage never shrinks to nothing.
                    if (scale < 0.1F) {
                        scale = 0.1F;
                    }
                    managerCollage.setScaleX(scale);
                    managerCollage.setScaleY(scale);
                    ViewBorder viewBorder = managerCollage.viewBorder;
                    if (viewBorder != null) {
                        // The ViewBorder receives the raw progress, not the clamped scale.
                        viewBorder.setSize(i);
                        managerCollage.viewBorder.refresh();
                    }
                    managerCollage.getWidth();
                    return;
                }
                return;
            case R.id.seekBarSpaceBorder:
                editorCallback = this.listener;
                if (editorCallback != null) {
                    PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.listener;
                    photoEditorActivity.saved = false;
                    ManagerCollage managerCollage = photoEditorActivity.managerCollage;
                    managerCollage.spaceBorder = i;
                    // Unlike the corner branch, the ViewBorder spacing below is updated even when
                    // collageMode is 1; only the per-item spacing is skipped.
                    if (managerCollage.collageMode != 1) {
                        managerCollage.setSpaceAllViewItemCollage(i);
                    }
                    ViewBorder viewBorder = managerCollage.viewBorder;
                    if (viewBorder != null) {
                        viewBorder.setSpace(managerCollage.spaceBorder);
                        managerCollage.viewBorder.refresh();
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void setBorderVisibility(final int i) {
        // The check runs before posting, so asking for the current state does nothing and the fade
        // does not replay.
        if (this.layoutBorder.getVisibility() != i) {
            AdHelper.getInstance().runOnMain(new UiTask() {

                @Override
                public final void run() {
                    BorderLayout.this.layoutBorder.setVisibility(i);
                    if (i == View.VISIBLE) {
                        // Only showing animates; hiding takes effect at once.
                        BorderLayout.this.layoutBorder.startAnimation(AnimationUtils.loadAnimation(BorderLayout.this.activity, R.anim.fade_in));
                    }
                }
            });
        }
    }
}
