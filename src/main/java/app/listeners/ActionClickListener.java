/*
 * A click listener that carries an integer action code, with three shared instances for codes 0, 1
 * and 2; onClick branches on that code.
 */
package app.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final static ActionClickListener MAIN_ACTION = new ActionClickListener(0);
    public final static ActionClickListener EDITOR_ACTION = new ActionClickListener(1);
    public final static ActionClickListener NOOP_ACTION = new ActionClickListener(2);
    /**
     * Set once in the constructor. Any int is accepted, and codes other than 0 and 1 match no case
     * in onClick.
     */
    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // none of the actions does anything on click
        switch (action) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
