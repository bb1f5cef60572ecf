/*
 * Passes each debounced click to PhotoDetailActivity.OnClick with the clicked view;
 * PhotoDetailActivity_ViewBinding attaches it to the image_delete_photo view.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickListener extends DebouncingOnClickListener {

    public final PhotoDetailActivity activity;

    public DeleteClickListener(
            PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.OnClick(view);
    }
}
