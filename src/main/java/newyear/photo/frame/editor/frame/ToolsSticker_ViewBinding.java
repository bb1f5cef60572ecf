/*
 * Fills the sticker tool panel's fields on ToolsSticker by looking up eight views by id in the
 * given root and casting each to its widget type, in the ButterKnife binding style.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import newyear.photo.frame.editor.R;

public class ToolsSticker_ViewBinding implements Unbinder {
    /**
     * ButterKnife's findRequiredView throws if an id is missing, and castView throws on a wrong
     * type. The quoted field name in each call is used only in those error messages. The first
     * failure stops all later bindings.
     */
    public ToolsSticker_ViewBinding(ToolsSticker toolsSticker, View view) {
        toolsSticker.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.text_title_sticker, "field 'tvTitle'"), R.id.text_title_sticker, "field 'tvTitle'", TextView.class);
        toolsSticker.layoutCancel = Utils.castView(Utils.findRequiredView(view, R.id.image_sticker_cancel, "field 'layoutCancel'"), R.id.image_sticker_cancel, "field 'layoutCancel'", ImageView.class);
        toolsSticker.layoutApply = Utils.castView(Utils.findRequiredView(view, R.id.image_sticker_apply, "field 'layoutApply'"), R.id.image_sticker_apply, "field 'layoutApply'", ImageView.class);
        toolsSticker.imageAddSticker = Utils.castView(Utils.findRequiredView(view, R.id.image_add_sticker, "field 'imageAddSticker'"), R.id.image_add_sticker, "field 'imageAddSticker'", ImageView.class);
        toolsSticker.layoutToolSticker = Utils.castView(Utils.findRequiredView(view, R.id.layout_tool_sticker, "field 'layoutToolSticker'"), R.id.layout_tool_sticker, "field 'layoutToolSticker'", LinearLayout.class);
        toolsSticker.layoutAlpha = Utils.castView(Utils.findRequiredView(view, R.id.layoutAlphaStickerView, "field 'layoutAlpha'"), R.id.layoutAlphaStickerView, "field 'layoutAlpha'", LinearLayout.class);
        toolsSticker.seekBarAlphaForStickerView = Utils.castView(Utils.findRequiredView(view, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'"), R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
        toolsSticker.layoutListener = Utils.castView(Utils.findRequiredView(view, R.id.layoutListener, "field 'layoutListener'"), R.id.layoutListener, "field 'layoutListener'", LinearLayout.class);
    }

    /**
     * Nothing is cleared here, so the ToolsSticker fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
