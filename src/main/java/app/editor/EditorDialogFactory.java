/*
 * Builds a full-screen text dialog around one StickerModel. onCreateView binds the model's text,
 * font, shadow and background to the widgets, and the font state and background are the model's
 * own objects, so each background change lands in the model at once. The text itself is copied
 * into the model only on save. The done flag decides in onDismiss whether the listeners also hear
 * onCancel.
 */
package app.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ColorPickerAdapter;
import adapters.FontNameAdapter;
import adapters.FontStyleAdapter;
import newyear.photo.frame.editor.R;
import sticker.StickerModel;
import analytics.AnalyticsLogger;

/**
 * Text dialog of the collage and the editor: the text with a live preview, its font, shadow and an
 * optional rounded background. Done hands the StickerModel to callback (a new text) and to
 * stickerListener (an edited one); closing without done tells both onCancel.
 */
public class EditorDialogFactory extends DialogFragment implements FontNameAdapter.FontNameListener,
        FontStyleAdapter.FontStyleListener, ColorPickerAdapter.ColorSelectListener {
    /** Shadow row last picked, shared by every dialog. */
    public static int selectedShadowIndex;

    /**
     * Both listeners receive the same onDone and onCancel calls; a null listener is skipped.
     */
    public StickerListener callback;
    public StickerListener stickerListener;
    /** The text being edited; a new dialog starts from an empty model. */
    public StickerModel textModel;
    /**
     * These hold the model's own FontState and TextBackground objects (plain reference
     * assignments), so edits made through them change textModel directly.
     */
    public StickerModel.FontState fontState;
    public StickerModel.TextBackground textBackground;
    public EditText textInput;
    public TextView previewText;
    /** The view whose background shows the text background; the preview text itself. */
    public View previewView;
    public View backgroundOptions;
    public CompoundButton backgroundSwitch;
    public View optionsPanel;
    /**
     * Stores a height given before the view exists, so that onCreateView can apply it once
     * optionsPanel has been found.
     */
    public int panelHeight;
    /**
     * Becomes true only when save runs with non-blank text; onDismiss reads it to avoid sending
     * onCancel after onDone.
     */
    public boolean done;

    public interface StickerListener {
        void onCancel();

        void onDone(StickerModel stickerModel);
    }

    /** Creates the dialog for a new text and shows it over the activity. */
    public static EditorDialogFactory create(Activity activity) {
        EditorDialogFactory dialog = new EditorDialogFactory();
        // show() commits a fragment transaction that runs later, so the caller can still set
        // textModel, the listeners and the height on the returned dialog before onCreateView reads
        // them.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "TextFragment");
        return dialog;
    }

    public static EditorDialogFactory show(Activity activity) {
        return create(activity);
    }

    /** Height the option panel takes below the text, e.g. the soft keyboard's height. */
    public void setHeight(int height) {
        this.panelHeight = height;
        // A height of 0 or less, or a call made before the view exists, leaves the layout alone;
        // the stored value is then applied by onCreateView.
        if (this.optionsPanel != null && height > 0) {
            this.optionsPanel.getLayoutParams().height = height;
            this.optionsPanel.requestLayout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A window feature must be requested before the dialog's content is set, which is why
            // this is done here rather than in onStart.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_text_editor, container, false);
        // A new text starts from a default model; to edit an existing text, its model is assigned
        // to textModel before the view is created.
        if (this.textModel == null) {
            this.textModel = new StickerModel();
        }
        this.fontState = this.textModel.fontState;
        this.textBackground = this.textModel.textBackground;
        this.textInput = view.findViewById(R.id.edit_text_input);
        this.previewText = view.findViewById(R.id.text_view_preview);
        // The background is drawn on the preview text view itself, so updatePreviewBackground
        // paints directly behind the letters.
        this.previewView = this.previewText;
        this.backgroundOptions = view.findViewById(R.id.layout_background_options);
        this.backgroundSwitch = view.findViewById(R.id.switch_text_background);
        this.optionsPanel = view.findViewById(R.id.layout_text_options);
        setHeight(this.panelHeight);

        this.previewText.setTextColor(this.textModel.textColor);
        this.previewText.setText(this.textModel.text);
        this.textInput.setText(this.textModel.text);
        // Typing updates only the preview; closing without saving therefore leaves textModel.text
        // unchanged.
        this.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previewText.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (this.fontState.fontName != null) {
            AnalyticsLogger.applyFont(requireContext(), this.previewText, this.fontState.fontName);
        }
        StickerModel.ShadowStyle shadow = this.fontState.shadowStyle;
        if (shadow != null) {
            this.previewText.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        }

        RecyclerView fonts = view.findViewById(R.id.recycler_view_fonts);
        fonts.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        FontNameAdapter fontNameAdapter = new FontNameAdapter(requireContext(), AnalyticsLogger.getFontNames());
        fontNameAdapter.listener = this;
        // The font row comes from this model, but the shadow row comes from the static last pick
        // shared by all dialogs.
        fontNameAdapter.selectedPosition = this.fontState.fontIndex;
        fonts.setAdapter(fontNameAdapter);

        RecyclerView shadows = view.findViewById(R.id.recycler_view_shadows);
        shadows.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        FontStyleAdapter fontStyleAdapter = new FontStyleAdapter(requireContext(), StickerModel.getShadowStyles());
        fontStyleAdapter.listener = this;
        fontStyleAdapter.selectedPosition = selectedShadowIndex;
        shadows.setAdapter(fontStyleAdapter);

        RecyclerView colors = view.findViewById(R.id.recycler_view_background_colors);
        colors.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        colors.setAdapter(new ColorPickerAdapter(this));

        SeekBar alpha = view.findViewById(R.id.seekbar_background_alpha);
        // Alpha runs from 0 to 255 as Color.argb expects. The radius runs from 0 to 30 in dp and
        // is converted to pixels in updatePreviewBackground.
        alpha.setMax(255);
        alpha.setProgress(this.textBackground.alpha);
        SeekBar radius = view.findViewById(R.id.seekbar_background_radius);
        radius.setMax(30);
        radius.setProgress(this.textBackground.radius);
        SeekBar.OnSeekBarChangeListener backgroundBars = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One listener serves both bars and tells them apart by id; any bar other than
                // alpha is treated as the radius bar.
                if (seekBar.getId() == R.id.seekbar_background_alpha) {
                    textBackground.alpha = progress;
                } else {
                    textBackground.radius = progress;
                }
                updatePreviewBackground();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        alpha.setOnSeekBarChangeListener(backgroundBars);
        radius.setOnSeekBarChangeListener(backgroundBars);
        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger onCheckedChanged.
        this.backgroundSwitch.setChecked(this.textBackground.enabled);
        this.backgroundOptions.setEnabled(this.textBackground.enabled);
        this.backgroundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                textBackground.enabled = checked;
                backgroundOptions.setEnabled(checked);
                updatePreviewBackground();
            }
        });
        // Draws the initial background from the model's saved state.
        updatePreviewBackground();

        view.findViewById(R.id.image_view_save_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is blank after trimming is not saved; the dismiss below then reports a
                // cancel.
                String text = textInput.getText().toString().trim();
                if (!text.isEmpty()) {
                    textModel.text = text;
                    // Set before notifying the listeners and before dismissing, so that onDismiss
                    // does not also report onCancel.
                    done = true;
                    if (callback != null) {
                        callback.onDone(textModel);
                    }
                    if (stickerListener != null) {
                        stickerListener.onDone(textModel);
                    }
                }
                dismiss();
            }
        });
        view.findViewById(R.id.image_view_close_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Fills the screen and darkens what lies behind it with alpha 160 out of 255, roughly
            // 63%.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(160, 0, 0, 0)));
        }
    }

    /** The rounded background in its colour and alpha while enabled, else none. */
    public void updatePreviewBackground() {
        if (!this.textBackground.enabled) {
            this.previewView.setBackground(null);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        int color = this.textBackground.color;
        // Keeps the chosen colour's RGB and replaces its alpha with the bar's value: with red and
        // alpha 128 the result is argb(128, 255, 0, 0).
        drawable.setColor(Color.argb(this.textBackground.alpha, Color.red(color), Color.green(color), Color.blue(color)));
        // Converts dp to pixels; for example, radius 10 at density 3 gives 30-pixel corners.
        drawable.setCornerRadius(this.textBackground.radius * getResources().getDisplayMetrics().density);
        this.previewView.setBackground(drawable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including the close button and the back key, so any close
        // other than a successful save counts as a cancel.
        if (!this.done) {
            if (this.callback != null) {
                this.callback.onCancel();
            }
            if (this.stickerListener != null) {
                this.stickerListener.onCancel();
            }
        }
    }
}
