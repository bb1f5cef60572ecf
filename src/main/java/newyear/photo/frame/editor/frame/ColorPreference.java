/*
 * Abstract preference base that also listens for preference clicks and color selections, and
 * defines a default color of zero.
 */
package newyear.photo.frame.editor.frame;

import android.preference.Preference;

public abstract class ColorPreference extends Preference implements Preference.OnPreferenceClickListener, ColorPickerDialog.OnColorSelectedListener {
    protected ColorPreference() {
        super(null);
    }

    public static final int defaultValue = 0;
}
