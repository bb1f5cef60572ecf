/*
 * Handles clicks on the collage editor screen, choosing its behavior from an action code fixed at
 * construction. Code 0 goes back, 1 opens the sticker list, 2 selects the ratio tab and 3 shows
 * the blur background list. Any other code dispatches on the clicked view's id to close or confirm
 * an editing panel. Each branch works directly on fields and methods of the shared
 * CollageActivity, so the activity's views must exist before a click arrives. Most confirm buttons
 * break out of the inner switch to set editMode to 1 at the end; the sticker confirm sets it
 * itself.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.CollageActivity;
import adapters.BackgroundAdapter;
import collage.CollageGridItem;
import androidx.core.content.ContextCompat;

public final class CollageActionListener implements View.OnClickListener {
    /**
     * Values 0 to 3 select fixed behaviors in onClick; any other value makes onClick look at the
     * clicked view's id instead.
     */
    public final int action;
    public final CollageActivity activity;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                CollageActivity collageActivity = this.activity;
                collageActivity.onBackPressed();
                return;
            case 1:
                CollageActivity collageActivity2 = this.activity;
                // Swaps the add-sticker button for the sticker list wrapper, so only the list is
                // shown.
                collageActivity2.addStickerButton.setVisibility(View.GONE);
                collageActivity2.stickerListWrapper.setVisibility(View.VISIBLE);
                return;
            case 2:
                CollageActivity collageActivity3 = this.activity;
                collageActivity3.selectRatioTab();
                return;
            case 3:
                CollageActivity collageActivity4 = this.activity;
                ArrayList list = new ArrayList<>();
                // Gathers the bitmap of each current grid cell, so the blur list offers the
                // collage's own photos as background choices.
                for (CollageGridItem gridItem : collageActivity4.collageView.getQueShotGrids()) {
                    list.add(gridItem.bitmap);
                }
                collageActivity4.getApplicationContext();
                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(collageActivity4, list);
                // -1 matches no list row, so no blur item starts out marked as selected.
                backgroundAdapter.selectedPosition = -1;
                collageActivity4.blurRecycler.setAdapter(backgroundAdapter);
                // Only the blur list stays visible. The tab labels and indicators below are
                // restyled the same way: blur white and visible, the other two gray and hidden.
                collageActivity4.colorRecycler.setVisibility(View.GONE);
                collageActivity4.gradientRecycler.setVisibility(View.GONE);
                collageActivity4.blurRecycler.setVisibility(View.VISIBLE);
                collageActivity4.colorTabText.setTextColor(ContextCompat.getColor(collageActivity4, R.color.grayText));
                collageActivity4.gradientTabText.setTextColor(ContextCompat.getColor(collageActivity4, R.color.grayText));
                collageActivity4.blurTabText.setTextColor(ContextCompat.getColor(collageActivity4, R.color.white));
                collageActivity4.colorTabIndicator.setVisibility(View.INVISIBLE);
                collageActivity4.gradientTabIndicator.setVisibility(View.INVISIBLE);
                collageActivity4.blurTabIndicator.setVisibility(View.VISIBLE);
                return;
            default:
                CollageActivity collageActivity5 = this.activity;
                int id = view.getId();
                Drawable drawable = null;
                // Close buttons leave a panel through onBackPressed. Save buttons commit the
                // panel's state and bring back the main tool lists.
                switch (id) {
                    // All five close buttons share one path: show the save controls, then let
                    // onBackPressed close the panel. They return before editMode is changed.
                    case R.id.imageViewCloseFilter:
                    case R.id.imageViewCloseLayer:
                    case R.id.imageViewCloseText:
                    case R.id.imageViewClosebackground:
                    case R.id.image_view_close_sticker:
                        collageActivity5.showSaveControl();
                        collageActivity5.onBackPressed();
                        return;
                    // Confirming a filter only hides the filter panel and restores the tool lists;
                    // the break leads to editMode = 1.
                    case R.id.imageViewSaveFilter:
                        collageActivity5.applyToolsConstraints();
                        collageActivity5.toolsRecyclerView.setVisibility(View.VISIBLE);
                        collageActivity5.filterPanel.setVisibility(View.GONE);
                        collageActivity5.toolsCollageRecyclerView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.imageViewSaveLayer:
                        collageActivity5.applyToolsConstraints();
                        collageActivity5.toolsRecyclerView.setVisibility(View.VISIBLE);
                        collageActivity5.changeLayoutPanel.setVisibility(View.GONE);
                        collageActivity5.showSaveControl();
                        collageActivity5.toolsCollageRecyclerView.setVisibility(View.VISIBLE);
                        // Records the current layout, corner radian, padding and (below) aspect
                        // ratio into the activity's saved fields. Each is read from collageView
                        // after the panel's edits.
                        collageActivity5.defaultGrid = collageActivity5.collageView.getQueShotLayout();
                        collageActivity5.savedRadian = collageActivity5.collageView.getCollageRadian();
                        collageActivity5.savedPadding = collageActivity5.collageView.getCollagePadding();
                        // Grid editing and touch are turned back on once the layout panel closes.
                        collageActivity5.collageView.setGridEditable(true);
                        collageActivity5.collageView.setTouchEnable(true);
                        collageActivity5.currentRatio = collageActivity5.collageView.getAspectRatio();
                        break;
                    case R.id.imageViewSaveText:
                        collageActivity5.applyToolsConstraints();
                        collageActivity5.toolsRecyclerView.setVisibility(View.VISIBLE);
                        collageActivity5.addTextLayout.setVisibility(View.GONE);
                        collageActivity5.confirmTextLayout.setVisibility(View.GONE);
                        // Clearing the handling sticker deselects any sticker before the grid is
                        // made editable again.
                        collageActivity5.collageView.setHandlingSticker(null);
                        collageActivity5.collageView.setGridEditable(true);
                        collageActivity5.confirmSaveTextLayout.setVisibility(View.GONE);
                        collageActivity5.showSaveControl();
                        break;
                    // Copies the view's current background into the activity's shared
                    // backgroundOption, tagged by the view's background resource mode.
                    case R.id.imageViewSavebackground:
                        collageActivity5.applyToolsConstraints();
                        collageActivity5.toolsRecyclerView.setVisibility(View.VISIBLE);
                        collageActivity5.backgroundLayout.setVisibility(View.GONE);
                        collageActivity5.toolsCollageRecyclerView.setVisibility(View.VISIBLE);
                        collageActivity5.showSaveControl();
                        collageActivity5.collageView.setGridEditable(true);
                        collageActivity5.collageView.setTouchEnable(true);
                        BackgroundAdapter.BackgroundOption backgroundOption;
                        // Mode 0 is a plain color. The cast assumes the background is a
                        // ColorDrawable, and only its color value is kept, so drawable stays null.
                        if (collageActivity5.collageView.getBackgroundResourceMode() == 0) {
                            BackgroundAdapter.BackgroundOption colorOption = collageActivity5.backgroundOption;
                            colorOption.isColor = true;
                            colorOption.isGradient = false;
                            colorOption.colorValue = ((ColorDrawable) collageActivity5.collageView.getBackground()).getColor();
                            backgroundOption = collageActivity5.backgroundOption;
                        } else {
                            // Mode 1 stores the drawable with neither flag set; every other mode
                            // marks it as a gradient.
                            if (collageActivity5.collageView.getBackgroundResourceMode() == 1) {
                                backgroundOption = collageActivity5.backgroundOption;
                                backgroundOption.isColor = false;
                                backgroundOption.isGradient = false;
                            } else {
                                backgroundOption = collageActivity5.backgroundOption;
                                backgroundOption.isColor = false;
                                backgroundOption.isGradient = true;
                            }
                            // Both non-color modes keep the view's background drawable object
                            // itself.
                            drawable = collageActivity5.collageView.getBackground();
                        }
                        // In mode 0, drawable is still null here, so any drawable left from an
                        // earlier save is cleared.
                        backgroundOption.drawable = drawable;
                        break;
                    // The sticker confirm hides the sticker panel, shows the sticker list and sets
                    // editMode itself. It then returns, so it skips the shared assignment after
                    // the switch.
                    case R.id.image_view_save_sticker:
                        collageActivity5.applyToolsConstraints();
                        collageActivity5.toolsRecyclerView.setVisibility(View.VISIBLE);
                        collageActivity5.stickerLayout.setVisibility(View.GONE);
                        collageActivity5.confirmSaveStickerLayout.setVisibility(View.GONE);
                        collageActivity5.collageView.setHandlingSticker(null);
                        collageActivity5.stickerAlphaSeekBar.setVisibility(View.GONE);
                        collageActivity5.addStickerButton.setVisibility(View.GONE);
                        collageActivity5.stickerListWrapper.setVisibility(View.VISIBLE);
                        collageActivity5.showSaveControl();
                        collageActivity5.collageView.setGridEditable(true);
                        collageActivity5.collageView.setTouchEnable(true);
                        collageActivity5.editMode = 1;
                        collageActivity5.stickerListWrapper.setVisibility(View.VISIBLE);
                        collageActivity5.toolsCollageRecyclerView.setVisibility(View.VISIBLE);
                        collageActivity5.showSaveControl();
                        return;
                    // Unknown ids do nothing and leave editMode unchanged.
                    default:
                        return;
                }
                // Reached only through break, from the filter, layer, text and background save
                // buttons.
                collageActivity5.editMode = 1;
                return;
        }
    }

    /**
     * i becomes the action code that onClick switches on.
     */
    public CollageActionListener(CollageActivity collageActivity, int i) {
        this.action = i;
        this.activity = collageActivity;
    }
}
