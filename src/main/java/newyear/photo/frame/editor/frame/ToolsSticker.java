package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import newyear.photo.frame.editor.R;
import sticker.Sticker;
import sticker.StickerView;

/**
 * Sticker and text tool panel of the photo editor: title, add button (mode 1 opens the sticker
 * library, mode 2 the text dialog), apply/cancel, and the alpha bar of the sticker being edited.
 */
public class ToolsSticker implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.text_title_sticker)
    public TextView tvTitle;
    @BindView(R.id.image_sticker_cancel)
    public ImageView layoutCancel;
    @BindView(R.id.image_sticker_apply)
    public ImageView layoutApply;
    @BindView(R.id.image_add_sticker)
    public ImageView imageAddSticker;
    @BindView(R.id.layout_tool_sticker)
    public LinearLayout layoutToolSticker;
    @BindView(R.id.layoutAlphaStickerView)
    public LinearLayout layoutAlpha;
    @BindView(R.id.seekBarAlphaStickerView)
    public SeekBar seekBarAlphaForStickerView;
    @BindView(R.id.layoutListener)
    public LinearLayout layoutListener;

    public PhotoEditorActivity activity;
    public StickerView stickerView;
    /** 1 image stickers, 2 text. */
    public int mode = 1;

    public ToolsSticker(PhotoEditorActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
        // Binds against the decor view, so the panel's ids must already be in the activity's
        // content when this constructor runs.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        this.layoutCancel.setOnClickListener(this);
        this.layoutApply.setOnClickListener(this);
        this.imageAddSticker.setOnClickListener(this);
        this.seekBarAlphaForStickerView.setMax(255);
        this.seekBarAlphaForStickerView.setOnSeekBarChangeListener(this);
    }

    public final boolean isVisible() {
        return this.layoutToolSticker.getVisibility() == View.VISIBLE;
    }

    public final void setToolsVisibility(int visibility) {
        this.layoutToolSticker.setVisibility(visibility);
    }

    /** Hides the panel and the sticker borders; true when the panel was open. */
    public final boolean closePanel() {
        if (!isVisible()) {
            return false;
        }
        this.activity.hideStickerBorders();
        setToolsVisibility(View.GONE);
        this.activity.setBottomToolsVisible(true);
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_add_sticker) {
            if (this.mode == 2) {
                this.activity.textEditing = false;
                this.activity.showTextDialog(null, null);
            } else {
                this.activity.openStickerLibrary();
            }
        } else if (id == R.id.image_sticker_apply || id == R.id.image_sticker_cancel) {
            closePanel();
        }
    }

    /** Applies the bar to the sticker being edited: the handled layer sticker and the bordered sticker views. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        Sticker sticker = this.stickerView == null ? null : this.stickerView.getCurrentSticker();
        if (sticker != null) {
            sticker.setAlpha(progress);
            this.stickerView.invalidate();
        }
        for (int i = 0; i < this.activity.relativeStickerContainer.getChildCount(); i++) {
            View child = this.activity.relativeStickerContainer.getChildAt(i);
            if (child instanceof ImageStickerView && ((ImageStickerView) child).getBorderVisibility()) {
                child.setAlpha(progress / 255.0f);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
