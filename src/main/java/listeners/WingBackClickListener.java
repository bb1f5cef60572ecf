/*
 * Routes a click on the back control to WingLayout.onBackPressed, so it behaves like the system
 * back action.
 */
package listeners;

import android.view.View;

import newyear.photo.frame.editor.layout.WingLayout;

public final class WingBackClickListener implements View.OnClickListener {

    public final WingLayout layout;

    public WingBackClickListener(WingLayout _this) {
        this.layout = _this;
    }

    @Override
    public void onClick(View view) {
        layout.onBackPressed();
    }

}
