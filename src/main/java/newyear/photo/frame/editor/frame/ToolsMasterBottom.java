/*
 * Connects the editor's main bottom buttons to the editor activity. Button visibility is fixed
 * once, in the constructor, from the activity's editorType. Every click first hides the sticker
 * borders. The sticker, effects and text buttons then each hand off to the activity and return.
 * Each panel button opens its panel only when the activity holds that panel, and it hides the top
 * tools only after a panel has actually opened.
 */
package newyear.photo.frame.editor.frame;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import newyear.photo.frame.editor.R;

import app.core.EditorMode;
import util.PermissionUtil;

/**
 * Main bottom bar of the editor: one button per panel (frame, layout, background, border, filter,
 * overlay, scratch, filmy) plus effects, sticker and text. A panel opens in place of the top bar; the
 * frame button only shows for a frame, layout, background and border only for a collage, and effects
 * only for a single photo.
 */
public class ToolsMasterBottom implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Context context;
    public final View layoutMasterBottom;
    public final ImageView iconSticker;
    public final TextView txtSticker;

    public ToolsMasterBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        // The same activity object, kept as a Context.
        this.context = activity;
        View root = activity.getWindow().getDecorView();
        layoutMasterBottom = root.findViewById(R.id.layoutMasterBottom);
        iconSticker = root.findViewById(R.id.iconMasterSticker);
        txtSticker = root.findViewById(R.id.txtMasterSticker);
        // All eleven buttons get this listener, including the ones the mode checks below hide.
        int[] ids = {R.id.btnMasterFrame, R.id.btnMasterLayout, R.id.btnMasterBackground, R.id.btnMasterBorder,
                R.id.btnMasterFilter, R.id.btnMasterOverlay, R.id.btnMasterScratch, R.id.btnMasterFilmy,
                R.id.btnMasterSticker, R.id.btnMasterText, R.id.btnMasterEffects};
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(this);
        }
        // editorType is read only here, so a mode change after construction does not update these
        // buttons.
        boolean collage = activity.editorType == EditorMode.PHOTO_COLLAGE;
        root.findViewById(R.id.btnMasterFrame).setVisibility(activity.editorType == EditorMode.PHOTO_FRAME ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btnMasterLayout).setVisibility(collage ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btnMasterBackground).setVisibility(collage ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btnMasterBorder).setVisibility(collage ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btnMasterEffects).setVisibility(activity.editorType == EditorMode.PHOTO_EDITOR ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        PhotoEditorActivity a = activity;
        // This runs for every button, before the branch that picks an action.
        a.hideStickerBorders();
        if (id == R.id.btnMasterSticker) {
            a.openStickerLibrary();
            return;
        }
        if (id == R.id.btnMasterEffects) {
            // The effects screen opens on a saved copy of the photo (result 112); saving needs the
            // storage permission, whose answer (102) saves and opens it too.
            if (PermissionUtil.hasPermission(a)) {
                // Passes 2 and the temp file name exactly as the effects flow expects them.
                a.saveTempImage(2, ".tmp_photo.jpg");
            } else {
                // From API 33 onward, image access goes through READ_MEDIA_IMAGES; older releases
                // ask for WRITE_EXTERNAL_STORAGE.
                ActivityCompat.requestPermissions(a, new String[]{Build.VERSION.SDK_INT >= 33
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
            return;
        }
        if (id == R.id.btnMasterText) {
            // Clearing textEditing makes the dialog create a new text instead of editing an
            // existing sticker.
            a.textEditing = false;
            a.showTextDialog(null, null);
            return;
        }
        // Each branch also checks that its panel is non-null; a missing panel falls through to the
        // final else.
        if (id == R.id.btnMasterFrame && a.listFrame != null) {
            a.listFrame.setPanelVisibility(View.VISIBLE);
        } else if (id == R.id.btnMasterLayout && a.listLayout != null) {
            a.listLayout.setPanelVisibility(View.VISIBLE);
        } else if (id == R.id.btnMasterBackground && a.listBackground != null) {
            a.listBackground.setPanelVisibility(View.VISIBLE);
        } else if (id == R.id.btnMasterBorder && a.borderLayout != null) {
            a.borderLayout.setBorderVisibility(View.VISIBLE);
        } else if (id == R.id.btnMasterFilter && a.listFilter != null) {
            a.listFilter.setPanelVisibility(View.VISIBLE);
        } else if (id == R.id.btnMasterOverlay && a.listOverlay != null) {
            a.listOverlay.setPanelVisibility(View.VISIBLE);
        } else if (id == R.id.btnMasterScratch && a.listScratch != null) {
            a.listScratch.setPanelVisibility(View.VISIBLE);
        } else if (id == R.id.btnMasterFilmy && a.listFilmy != null) {
            a.listFilmy.setPanelVisibility(View.VISIBLE);
        } else {
            // Returns before hiding the top bar, so the top tools stay visible when no panel
            // opened.
            return;
        }
        // Reached only after some panel was made visible, so the panel takes the top bar's place.
        a.toolsTop.setToolsVisibility(View.GONE);
    }
}
