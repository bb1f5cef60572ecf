/*
 * Handles taps in a background panel's color list. The "header" item opens a color picker dialog
 * that lives on the panel and is created once. Any other string tag is parsed as a color and set
 * as the collage background, and the activity is marked unsaved.
 */
package newyear.photo.frame.editor.frame;

import android.graphics.Color;
import android.view.View;

import java.util.Objects;

import app.core.PanelController;
import app.core.ColorItem;
import app.core.OnItemViewListener;

public final class ListColorClickListener implements OnItemViewListener {
    @Override
    public final void onViewClick(View view) {
        PanelController listenr = adapter.listener;
        if (listenr != null) {
            Object selectedColor = tag;
            // The adapter's listener is cast to ListBackground, so it must be one whenever a tap
            // arrives.
            ListBackground background = (ListBackground) listenr;

            if (selectedColor instanceof String) {
                String value = (String) selectedColor;
                if (value.equals("header")) {
                    // No dialog is shown while the activity is finishing.
                    if (!background.activity.isFinishing()) {
                        // The dialog is built on first use with the panel's selectedColor and then
                        // reused. Later taps keep the colors it saved, not a new selectedColor.
                        if (background.colorPicker == null) {
                            background.colorPicker = new ColorPickerDialog(background.activity, background.selectedColor);
                            background.colorPicker.showAlphaSlider();
                            // ColorSelectListener receives the color when the user applies it in
                            // the dialog.
                            background.colorPicker.colorListener = background.new ColorSelectListener();
                        }

                        ColorPickerDialog dialog = background.colorPicker;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } else {
                    PhotoEditorActivity act = background.activity;
                    act.saved = false;
                    // The string must be in a form Color.parseColor accepts, such as "#FF0000", or
                    // the call throws IllegalArgumentException.
                    act.setCollageBackgroundColor(Color.parseColor(value));
                }
            } else {
                Objects.requireNonNull((ColorItem) selectedColor);
            }
        }
    }

    public final ListBackground.ListColorAdapter adapter;
    public final Object tag;

    public ListColorClickListener(ListBackground.ListColorAdapter adapter, int position, Object tag) {
        this.adapter = adapter;
        this.tag = tag;
    }
}
