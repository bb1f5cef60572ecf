/*
 * A dialog for choosing a color with a picker view, an old-color panel, a new-color panel and a
 * hex text field. The constructor shows the starting color in both the old panel and the picker.
 * Moving the picker updates the new panel through onColorChanged. Typing a hex value and pressing
 * Done pushes it into the picker. Tapping Apply or the new panel reports the new panel's color to
 * colorListener. Every click saves both colors into savedState, and the next show() of the same
 * instance restores them.
 */
package newyear.photo.frame.editor.frame;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import newyear.photo.frame.editor.R;

import logging.Logger2;

public final class ColorPickerDialog extends Dialog implements ColorPickerView.OnColorChangedListener, View.OnClickListener {
    public ColorPickerView colorPicker;
    public ColorPickerPanelView oldColorPanel;
    public ColorPickerPanelView newColorPanel;
    public EditText hexInput;
    public ColorStateList defaultHexColors;
    public OnColorSelectedListener colorListener;

    /**
     * Stays null until the first click, so the first show() keeps the colors set by the
     * constructor.
     */
    public Bundle savedState;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the window from resizing or panning when the keyboard opens for the hex field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.dialog_color_picker, null);

        setContentView(layout);
        ((Button) layout.findViewById(R.id.btnApply)).setOnClickListener(this);
        ((Button) layout.findViewById(R.id.btnCancel)).setOnClickListener(this);
        setTitle(R.string.pc_dialog_color_picker);

        colorPicker = (ColorPickerView) layout.findViewById(R.id.color_picker_view);
        oldColorPanel = (ColorPickerPanelView) layout.findViewById(R.id.old_color_panel);
        newColorPanel = (ColorPickerPanelView) layout.findViewById(R.id.new_color_panel);

        hexInput = (EditText) layout.findViewById(R.id.hex_val);
        hexInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Saved so the hex field can go back to its normal colors after an earlier parse error
        // turned it red.
        defaultHexColors = hexInput.getTextColors();
        hexInput.setOnEditorActionListener(new HexEditorActionListener());

        ((LinearLayout) oldColorPanel.getParent()).setPadding(Math.round(colorPicker.getDrawingOffset()),
                0, Math.round(colorPicker.getDrawingOffset()), 0);
        oldColorPanel.setOnClickListener(this);
        newColorPanel.setOnClickListener(this);
        // The dialog itself listens to the picker, so every picker change lands in newColorPanel.
        colorPicker.setOnColorChangedListener(this);
        oldColorPanel.setColor(initialColor);
        colorPicker.setColor(initialColor, true);
    }

    @Override
    public final void onColorChanged(int color) {
        newColorPanel.setColor(color);
    }

    /**
     * If red was applied over blue, both saved colors become red and red is the next baseline. If
     * the dialog was cancelled instead, the old color stays blue and the new one is whatever the
     * picker showed.
     */
    public final void saveState(boolean isNewButton) {
        Logger2.log("COLORDIALOG", "onSaveInstanceState");
        savedState = new Bundle();
        savedState.putInt("old_color", (isNewButton ? this.newColorPanel : this.oldColorPanel).getColor());
        savedState.putInt("new_color", newColorPanel.getColor());
    }

    public final void showAlphaSlider() {
        colorPicker.setAlphaSliderVisible(true);
    }

    @Override
    public void onClick(View view) {
        boolean applied = false;

        // Only the new panel and Apply report a color. The old panel and Cancel just close the
        // dialog.
        if (view.getId() == R.id.new_color_panel || view.getId() == R.id.btnApply) {
            if (colorListener != null) {
                colorListener.onColorSelected(newColorPanel.getColor());
            }

            applied = true;
        }

        // State is saved on every click, cancel included, before the dialog is dismissed.
        saveState(applied);
        dismiss();
    }

    @Override
    public final void show() {
        super.show();

        // Restoring the old panel first and then the picker brings the dialog back to its state at
        // the last click.
        if (savedState != null) {
            oldColorPanel.setColor(savedState.getInt("old_color"));
            colorPicker.setColor(savedState.getInt("new_color"), true);
        }
    }

    /**
     * Reacts only to the IME Done action. It hides the keyboard, parses the field with
     * Color.parseColor and moves the picker to that color.
     */
    public final class HexEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);

                String hex = hexInput.getText().toString();

                if (hex.length() > 5 || hex.length() < 10) {
                    try {
                        int color;

                        // Color.parseColor needs a leading '#' for hex input, so "FF0000" is
                        // parsed as "#FF0000".
                        if (!hex.startsWith("#")) {
                            color = Color.parseColor("#" + hex);
                        } else {
                            color = Color.parseColor(hex);
                        }

                        colorPicker.setColor(color, true);
                        hexInput.setTextColor(defaultHexColors);
                        return true;
                    } catch (IllegalArgumentException ex) {
                    }
                }

                // Reached when parsing throws IllegalArgumentException. The text turns red, and
                // the action is still consumed.
                hexInput.setTextColor(Color.RED);
                return true;
            } else {
                // Other editor actions are not consumed, so normal handling applies.
                return false;
            }
        }

        HexEditorActionListener() {
        }
    }

    /**
     * Called with the final color when the user applies a choice.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
