package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import newyear.photo.frame.editor.R;

import app.core.EditorMode;

/**
 * Main bottom bar of the editor: one button per panel (frame, layout, background, border, filter,
 * overlay, scratch, filmy) plus sticker and text. A panel opens in place of the top bar; the
 * frame button only shows for a frame, and layout, background and border only for a collage.
 */
public class ToolsMasterBottom implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Context context;
    public final View layoutMasterBottom;
    public final ImageView iconSticker;
    public final TextView txtSticker;

    public ToolsMasterBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        this.context = activity;
        View root = activity.getWindow().getDecorView();
        layoutMasterBottom = root.findViewById(R.id.layoutMasterBottom);
        iconSticker = root.findViewById(R.id.iconMasterSticker);
        txtSticker = root.findViewById(R.id.txtMasterSticker);
        int[] ids = {R.id.btnMasterFrame, R.id.btnMasterLayout, R.id.btnMasterBackground, R.id.btnMasterBorder,
                R.id.btnMasterFilter, R.id.btnMasterOverlay, R.id.btnMasterScratch, R.id.btnMasterFilmy,
                R.id.btnMasterSticker, R.id.btnMasterText};
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(this);
        }
        boolean collage = activity.editorType == EditorMode.PHOTO_COLLAGE;
        root.findViewById(R.id.btnMasterFrame).setVisibility(activity.editorType == EditorMode.PHOTO_FRAME ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btnMasterLayout).setVisibility(collage ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btnMasterBackground).setVisibility(collage ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btnMasterBorder).setVisibility(collage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        PhotoEditorActivity a = activity;
        a.hideStickerBorders();
        if (id == R.id.btnMasterSticker) {
            a.openStickerLibrary();
            return;
        }
        if (id == R.id.btnMasterText) {
            a.textEditing = false;
            a.showTextDialog(null, null);
            return;
        }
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
            return;
        }
        a.toolsTop.setToolsVisibility(View.GONE);
    }
}
