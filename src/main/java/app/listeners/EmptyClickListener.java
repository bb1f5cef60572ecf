/*
 * Provides a click listener whose onClick does nothing in either mode, so attaching it consumes
 * the click without any action.
 */
package app.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    /**
     * Holds two shared instances, modes 0 and 1, which act the same way.
     */
    public static final EmptyClickListener EDITOR_LISTENER = new EmptyClickListener(0);
    public static final EmptyClickListener EMPTY_LISTENER = new EmptyClickListener(1);

    public final int mode;





    public EmptyClickListener(int i) {
        mode = i;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
