/*
 * Receives a color from the color picker dialog and makes it the text dialog's text color, storing
 * it in both fields and painting the input text and its swatch.
 */
package newyear.photo.frame.editor.frame;

public final class TextColorListener implements ColorPickerDialog.OnColorSelectedListener {
    @Override
    public final void onColorSelected(int color) {
        text.textColorIndex = color;
        text.textColor = color;
        text.edtInput.setTextColor(color);
        text.viewColor.setBackgroundColor(color);
    }

    public final DialogInputText text;

    public TextColorListener(DialogInputText text) {
        this.text = text;
    }
}
