/*
 * Handles another group of editor buttons, where the int mode from the constructor chooses the
 * action in onClick. The actions are opening crop, resetting to defaults, switching the draw panel
 * to opacity, undo through the CustomView bitmap history, and selecting tab 3 or tab 2. Undo here
 * and redo in EditorModeClickListener move the same historyIndex in opposite directions over the
 * same history list.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.editor.CustomView;

// Editor tool click handler (opacity, undo, tab switching)
public final class EditorToolClickListener implements View.OnClickListener {

    /**
     * Holds the activity whose views and editor state each branch changes.
     */
    public final EditorActivity activity;
    /**
     * Picks the branch in onClick. 0 opens crop, 1 resets, 2 selects draw opacity, 3 undoes, 4
     * selects tab 3, and any other value selects tab 2.
     */
    public final int mode;

    public EditorToolClickListener(EditorActivity editorActivity, int i) {
        mode = i;
        activity = editorActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                EditorActivity activity = this.activity;
                activity.openCrop();
                return;

            case 1:
                EditorActivity activity2 = this.activity;
                activity2.resetToDefault();
                return;

            case 2:
                EditorActivity activity3 = this.activity;
                // The draw eraser panel is hidden, drawingView gets draw mode 3 and is enabled for
                // drawing, and opacity is reset to 100. Only the opacity seek bar and label stay
                // visible afterwards.
                activity3.drawEraserPanel.setVisibility(8);
                activity3.drawingView.setDrawMode(3);
                activity3.drawOpacitySeekBar.setProgress(100);
                activity3.drawingView.setDrawEnabled(true);

                activity3.drawEraserSeekBar.setVisibility(8);
                activity3.drawOpacitySeekBar.setVisibility(0);
                activity3.drawBrushSeekBar.setVisibility(8);
                activity3.drawEraserLabel.setVisibility(8);
                activity3.drawBrushLabel.setVisibility(8);
                activity3.drawOpacityLabel.setVisibility(0);

                // The title and icons are set so that only the opacity icon shows the selected
                // drawable.
                activity3.drawTitle.setText("Opacity");
                activity3.drawBrushIcon.setImageResource(R.drawable.ic_brush);
                activity3.drawOpacityIcon.setImageResource(R.drawable.ic_opacity_select);
                activity3.drawEraserIcon.setImageResource(R.drawable.ic_eraser);
                return;

            case 3:
                CustomView customView = this.activity.customView;
                int index = customView.historyIndex;
                // Undo moves only while historyIndex is above 0. For example, index 2 goes to 1
                // and bitmap 1 is shown, while at index 0 the click does nothing and the first
                // bitmap is the limit.
                if (index > 0) {
                    ArrayList<Bitmap> arrayList = customView.history;
                    int previous = index - 1;
                    customView.historyIndex = previous;
                    customView.setImageSourceUndoRedo(arrayList.get(previous));
                    return;
                }
                return;

            case 4:

                EditorActivity activity4 = this.activity;

                // Show only the selected tab's content
                activity4.tabContent1.setVisibility(8);
                // Mode 4 selects tab 3: its content, white title and indicator are shown, and the
                // other tabs are hidden or greyed.
                activity4.tabContent3.setVisibility(0);
                activity4.tabContent4.setVisibility(8);
                activity4.tabContent5.setVisibility(8);
                activity4.tabContent2.setVisibility(8);
                activity4.tabContent6.setVisibility(8);

                // Highlight the selected tab's title
                activity4.tabText1.setTextColor(ContextCompat.getColor(activity4, R.color.grayText));
                activity4.tabText2.setTextColor(ContextCompat.getColor(activity4, R.color.grayText));
                activity4.tabText3.setTextColor(ContextCompat.getColor(activity4, R.color.white));
                activity4.tabText4.setTextColor(ContextCompat.getColor(activity4, R.color.grayText));
                activity4.tabText5.setTextColor(ContextCompat.getColor(activity4, R.color.grayText));
                activity4.tabText6.setTextColor(ContextCompat.getColor(activity4, R.color.grayText));

                // Show only the selected tab's indicator
                activity4.tabIndicator1.setVisibility(View.INVISIBLE);
                activity4.tabIndicator2.setVisibility(View.INVISIBLE);
                activity4.tabIndicator3.setVisibility(View.VISIBLE);
                activity4.tabIndicator4.setVisibility(View.INVISIBLE);
                activity4.tabIndicator5.setVisibility(View.INVISIBLE);
                activity4.tabIndicator6.setVisibility(View.INVISIBLE);
                return;

            default:

                // Every mode not matched above selects tab 2 in the same way.
                EditorActivity activity5 = this.activity;

                // Show only the selected tab's content
                activity5.tabContent1.setVisibility(8);
                activity5.tabContent3.setVisibility(8);
                activity5.tabContent4.setVisibility(8);
                activity5.tabContent5.setVisibility(8);
                activity5.tabContent2.setVisibility(0);
                activity5.tabContent6.setVisibility(8);

                // Highlight the selected tab's title
                activity5.tabText1.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText2.setTextColor(ContextCompat.getColor(activity5, R.color.white));
                activity5.tabText3.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText4.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText5.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText6.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));

                // Show only the selected tab's indicator
                activity5.tabIndicator1.setVisibility(View.INVISIBLE);
                activity5.tabIndicator2.setVisibility(View.VISIBLE);
                activity5.tabIndicator3.setVisibility(View.INVISIBLE);
                activity5.tabIndicator4.setVisibility(View.INVISIBLE);
                activity5.tabIndicator5.setVisibility(View.INVISIBLE);
                activity5.tabIndicator6.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
