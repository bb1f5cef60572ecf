package app.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import adapters.ColoredItemAdapter;
import brush.BrushView;

/**
 * State of the magic colour tool: the picture it starts from, the filtered copy the chosen preset
 * made, the preview of that copy and the brush that paints it in.
 */
public final class ColorEditor implements ColoredItemAdapter.OnColorItemClickListener {
    public Bitmap originalBitmap;
    public Bitmap filteredBitmap;
    public ImageView previewView;
    public BrushView colorPanel;

    public ColorEditor(Bitmap originalBitmap, ImageView previewView, BrushView colorPanel) {
        this.originalBitmap = originalBitmap;
        this.previewView = previewView;
        this.colorPanel = colorPanel;
        colorPanel.colorEditor = this;
    }
}
