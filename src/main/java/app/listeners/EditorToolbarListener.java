/*
 * Handles editor toolbar and panel buttons, where the int mode set at construction picks the
 * action in onClick. The actions are switching the effect panel or the doodle panel to eraser,
 * opening the text panel, opening the editor dialog with no sticker selected, selecting tab 1 or
 * tab 5, and going back. Each branch works directly on EditorActivity's public views, drawingView
 * and customView.
 */
package app.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.editor.EditorDialogFactory;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;

// Handles main toolbar actions (back, navigation)
public final class EditorToolbarListener implements View.OnClickListener {

    /**
     * Holds the activity whose views each branch changes.
     */
    public final EditorActivity activity;
    /**
     * Picks the branch in onClick. Mode 2, which opens the text panel, is not in the list below.
     */
    public final int mode;


    
        // 0, 1 - SHOW ERASER MODE CONTENT
        // 3 - CLEAR STICKER SELECTION AND OPEN EDITOR DIALOG
        // 4, 5 - SWITCH TAB
        // DEFAULT - BACK



    public EditorToolbarListener(EditorActivity editorActivity, int i) {
        mode = i;
        activity = editorActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                EditorActivity activity = this.activity;
                // Erasing is started in drawingView and the eraser size is reset to 20 before the
                // effect panel's eraser controls are shown. The opacity and brush controls are
                // hidden, since 8 is View.GONE.
                activity.effectEraserPanel.setVisibility(0);
                activity.effectEraserLayout.setVisibility(0);
                activity.drawingView.startErasing();
                activity.effectEraserSeekBar.setProgress(20);

                activity.effectEraserSeekBar.setVisibility(0);
                activity.effectOpacitySeekBar.setVisibility(8);
                activity.effectBrushSeekBar.setVisibility(8);
                activity.effectEraserLabel.setVisibility(0);
                activity.effectBrushLabel.setVisibility(8);
                activity.effectOpacityLabel.setVisibility(8);

                activity.effectTitle.setText("Eraser");

                activity.effectBrushIcon.setImageResource(R.drawable.ic_brush);
                activity.effectOpacityIcon.setImageResource(R.drawable.ic_opacity);
                activity.effectEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                return;

            case 1:
                EditorActivity activity2 = this.activity;
                // This is the doodle version of the eraser switch. The doodle panel has only brush
                // and eraser controls, so there is no opacity control to hide.
                activity2.doodleEraserPanel.setVisibility(0);
                activity2.doodleEraserLayout.setVisibility(0);
                activity2.drawingView.startErasing();
                activity2.doodleEraserSeekBar.setProgress(20);

                activity2.doodleEraserSeekBar.setVisibility(0);
                activity2.doodleBrushSeekBar.setVisibility(8);
                activity2.doodleEraserLabel.setVisibility(0);
                activity2.doodleBrushLabel.setVisibility(8);

                activity2.doodleTitle.setText("Eraser");

                activity2.doodleBrushIcon.setImageResource(R.drawable.ic_brush);
                activity2.doodleEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                return;


            case 2:
                EditorActivity activity3 = this.activity;
                // The text panel is opened by the activity itself; this branch only forwards the
                // click.
                activity3.showTextPanel();
                return;


            case 3:
                EditorActivity activity4 = this.activity;
                // The current sticker is cleared first, so no sticker stays selected while the
                // dialog is open.
                activity4.customView.setHandlingSticker(null);
                (activity4.editorDialog = EditorDialogFactory.show(activity4)).callback = new EditorCallback(activity4);
                return;


            case 4:

                EditorActivity activity5 = this.activity;
                // Mode 4 selects tab 1: its content, white title and indicator are shown, and the
                // other five are hidden or greyed.
                activity5.tabContent1.setVisibility(0);
                activity5.tabContent3.setVisibility(8);
                activity5.tabContent4.setVisibility(8);
                activity5.tabContent5.setVisibility(8);
                activity5.tabContent2.setVisibility(8);
                activity5.tabContent6.setVisibility(8);
                activity5.tabText1.setTextColor(ContextCompat.getColor(activity5, R.color.white));
                activity5.tabText2.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText3.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText4.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText5.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText6.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));

                activity5.tabIndicator1.setVisibility(View.VISIBLE);
                activity5.tabIndicator2.setVisibility(View.INVISIBLE);
                activity5.tabIndicator3.setVisibility(View.INVISIBLE);
                activity5.tabIndicator4.setVisibility(View.INVISIBLE);
                activity5.tabIndicator5.setVisibility(View.INVISIBLE);
                activity5.tabIndicator6.setVisibility(View.INVISIBLE);

                return;


            case 5:

                EditorActivity activity6 = this.activity;
                // Mode 5 selects tab 5 in the same way.
                activity6.tabContent1.setVisibility(8);
                activity6.tabContent3.setVisibility(8);
                activity6.tabContent4.setVisibility(8);
                activity6.tabContent5.setVisibility(View.VISIBLE);
                activity6.tabContent2.setVisibility(8);
                activity6.tabContent6.setVisibility(8);
                activity6.tabText1.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText2.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText3.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText4.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText5.setTextColor(ContextCompat.getColor(activity6, R.color.white));
                activity6.tabText6.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));

                activity6.tabIndicator1.setVisibility(View.INVISIBLE);
                activity6.tabIndicator2.setVisibility(View.INVISIBLE);
                activity6.tabIndicator3.setVisibility(View.INVISIBLE);
                activity6.tabIndicator4.setVisibility(View.INVISIBLE);
                activity6.tabIndicator5.setVisibility(View.VISIBLE);
                activity6.tabIndicator6.setVisibility(View.INVISIBLE);
                return;

            default:
                EditorActivity activity7 = this.activity;
                // Every mode not matched above uses the activity's normal back handling.
                activity7.onBackPressed();
                return;
        }
    }
}
