/*
 * Receives a color from the color picker dialog and applies it as the text dialog's background,
 * storing it in both color fields and painting the input field and its swatch.
 */
package newyear.photo.frame.editor.frame;

public final class BackgroundColorListener implements ColorPickerDialog.OnColorSelectedListener {
    @Override
    public final void onColorSelected(int color) {
        text.bgColorIndex = color;
        text.backgroundColor = color;
        text.edtInput.setBackgroundColor(color);
        text.viewColorBg.setBackgroundColor(color);
    }

    public final DialogInputText text;

    public BackgroundColorListener(DialogInputText text) {
        this.text = text;
    }
}
