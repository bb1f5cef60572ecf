/*
 * Handles one editor button per instance, where an int mode fixed at construction picks the action
 * in onClick. The actions cover gating a continue step behind an interstitial ad, switching the
 * effect panel to opacity, switching the draw panel to eraser, going back from a submenu to the
 * main menu, redo, and selecting tab 4 or tab 6. Every branch reaches straight into the public
 * fields and methods of EditorActivity and changes views or the CustomView history.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.ads.AdManager;
import app.core.AppConfig;
import util.PrefUtils;
import premium.PremiumChecker;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.editor.CustomView;

// Handles tool mode selection (eraser, opacity, redo, tabs)
public final class EditorModeClickListener implements View.OnClickListener {

    /**
     * Holds the activity whose views and editor state every branch changes.
     */
    public final EditorActivity activity;
    /**
     * Picks the branch in onClick. Mode 3, which hides the submenu and shows the main menu, is not
     * in the list below; any value above 5 takes the default branch.
     */
    public final int mode;


    
        // 0 - INTERSTITIAL AD CLICK (SKIPPED FOR PREMIUM)
        // 1 - SHOW OPACITY MODE CONTENT
        // 2 - SHOW ERASER MODE CONTENT
        // 4 - REDO EDITOR OPERATION
        // 5, DEFAULT - SWITCH TAB


    public EditorModeClickListener(EditorActivity editorActivity, int i) {
        mode = i;
        activity = editorActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                EditorActivity activity = this.activity;
                // Premium users skip the ad and continue at once. Other users get an interstitial
                // from the configured network, and the activity's AdCallback continues the flow
                // once the ad ends.
                if (PremiumChecker.isPremium()) {
                    activity.continueAfterAd();
                } else {
                    String str = AppConfig.adNetwork;
                    // The loader flag, loader time and full-screen flag come from preferences.
                    // When adsLoaderTime was never stored, the loader time falls back to 1500.
                    AdManager.showInterstitial(activity, str, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), activity.new AdCallback());
                }
                return;


            case 1:
                EditorActivity activity2 = this.activity;
                // The values 8 and 0 are View.GONE and View.VISIBLE. Only the opacity seek bar and
                // label stay visible, and the opacity icon alone gets the selected drawable.
                activity2.effectEraserPanel.setVisibility(8);

                // Opacity starts again at 100 each time this mode is chosen.
                activity2.effectOpacitySeekBar.setProgress(100);
                activity2.effectEraserSeekBar.setVisibility(8);
                activity2.effectOpacitySeekBar.setVisibility(0);
                activity2.effectBrushSeekBar.setVisibility(8);
                activity2.effectEraserLabel.setVisibility(8);
                activity2.effectBrushLabel.setVisibility(8);
                activity2.effectOpacityLabel.setVisibility(0);

                activity2.effectTitle.setText("Opacity");
                activity2.effectBrushIcon.setImageResource(R.drawable.ic_brush);
                activity2.effectOpacityIcon.setImageResource(R.drawable.ic_opacity_select);
                activity2.effectEraserIcon.setImageResource(R.drawable.ic_eraser);
                return;


            case 2:
                EditorActivity activity3 = this.activity;
                // Erasing is switched on in drawingView and the eraser size is reset to 20 before
                // the eraser controls are shown.
                activity3.drawEraserPanel.setVisibility(0);
                activity3.drawEraserLayout.setVisibility(0);
                activity3.drawingView.startErasing();
                activity3.drawEraserSeekBar.setProgress(20);

                activity3.drawEraserSeekBar.setVisibility(0);
                activity3.drawOpacitySeekBar.setVisibility(8);
                activity3.drawBrushSeekBar.setVisibility(8);
                activity3.drawEraserLabel.setVisibility(0);
                activity3.drawBrushLabel.setVisibility(8);
                activity3.drawOpacityLabel.setVisibility(8);

                activity3.drawTitle.setText("Eraser");

                activity3.drawBrushIcon.setImageResource(R.drawable.ic_brush);
                activity3.drawOpacityIcon.setImageResource(R.drawable.ic_opacity);
                activity3.drawEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                return;

            case 3:
                EditorActivity activity4 = this.activity;
                // Closes the submenu and returns to the main menu by swapping visibility alone; no
                // editor state changes.
                activity4.subMenuLayout.setVisibility(8);

                activity4.mainMenuLayout.setVisibility(0);
                return;

            case 4:

                CustomView customView = this.activity.customView;
                int index = customView.historyIndex;
                // Redo moves only when a later entry exists. For example, with 3 bitmaps in
                // history and historyIndex 1, the index becomes 2 and bitmap 2 is shown; at index
                // 2 nothing happens.
                if (index + 1 < customView.history.size()) {
                    ArrayList<Bitmap> arrayList = customView.history;
                    int next = index + 1;
                    customView.historyIndex = next;
                    // The index is updated before the bitmap is applied, so CustomView already
                    // holds the new position when it receives the image.
                    customView.setImageSourceUndoRedo(arrayList.get(next));
                    return;
                }
                return;


            case 5:

                EditorActivity activity5 = this.activity;

                // Show only the selected tab's content
                activity5.tabContent1.setVisibility(8);
                activity5.tabContent3.setVisibility(8);
                // Mode 5 selects tab 4: its content, white title and indicator are shown, and the
                // other five are hidden or greyed.
                activity5.tabContent4.setVisibility(View.VISIBLE);
                activity5.tabContent5.setVisibility(8);
                activity5.tabContent2.setVisibility(8);
                activity5.tabContent6.setVisibility(8);

                // Highlight the selected tab's title
                activity5.tabText1.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText2.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText3.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText4.setTextColor(ContextCompat.getColor(activity5, R.color.white));
                activity5.tabText5.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));
                activity5.tabText6.setTextColor(ContextCompat.getColor(activity5, R.color.grayText));

                // Show only the selected tab's indicator
                activity5.tabIndicator1.setVisibility(View.INVISIBLE);
                activity5.tabIndicator2.setVisibility(View.INVISIBLE);
                activity5.tabIndicator3.setVisibility(View.INVISIBLE);
                activity5.tabIndicator4.setVisibility(View.VISIBLE);
                activity5.tabIndicator5.setVisibility(View.INVISIBLE);
                activity5.tabIndicator6.setVisibility(View.INVISIBLE);

                return;


            default:

                // Every mode not matched above selects tab 6 in the same way.
                EditorActivity activity6 = this.activity;

                // Show only the selected tab's content
                activity6.tabContent1.setVisibility(8);
                activity6.tabContent3.setVisibility(8);
                activity6.tabContent4.setVisibility(8);
                activity6.tabContent5.setVisibility(8);
                activity6.tabContent2.setVisibility(8);
                activity6.tabContent6.setVisibility(View.VISIBLE);

                // Highlight the selected tab's title
                activity6.tabText1.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText2.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText3.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText4.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText5.setTextColor(ContextCompat.getColor(activity6, R.color.grayText));
                activity6.tabText6.setTextColor(ContextCompat.getColor(activity6, R.color.white));

                // Show only the selected tab's indicator
                activity6.tabIndicator1.setVisibility(View.INVISIBLE);
                activity6.tabIndicator2.setVisibility(View.INVISIBLE);
                activity6.tabIndicator3.setVisibility(View.INVISIBLE);
                activity6.tabIndicator4.setVisibility(View.INVISIBLE);
                activity6.tabIndicator5.setVisibility(View.INVISIBLE);
                activity6.tabIndicator6.setVisibility(View.VISIBLE);
        }
    }
}
