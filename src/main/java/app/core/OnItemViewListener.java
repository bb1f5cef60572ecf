/*
 * Callback that receives the View that was clicked.
 */
package app.core;

import android.view.View;

public interface OnItemViewListener {
    void onViewClick(View view);
}
