/*
 * A toolbar view that inflates imagepicker_toolbar into itself and exposes its title, done, back
 * and camera views as public fields. ImagePickerActivity styles those fields directly and attaches
 * click listeners through the setters.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import newyear.photo.frame.editor.R;

public class ImagePickerToolbar extends RelativeLayout {
    /**
     * These fields are filled in the constructor, except in edit mode.
     */
    public AppCompatImageView backView;
    public AppCompatImageView cameraView;
    public TextView doneView;
    public TextView titleView;

    public ImagePickerToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.imagepicker_toolbar, this);
        // In the layout editor the lookups are skipped, so all four fields stay null there. At
        // runtime they hold the inflated children.
        if (!isInEditMode()) {
            this.titleView = (TextView) this.findViewById(R.id.text_toolbar_title);
            this.doneView = (TextView) this.findViewById(R.id.text_toolbar_done);
            this.backView = (AppCompatImageView) this.findViewById(R.id.image_toolbar_back);
            this.cameraView = findViewById(R.id.image_toolbar_camera);
        }
    }

    /**
     * Each setter forwards to one child view, so it needs that child set by the constructor.
     */
    public void setOnBackClickListener(View.OnClickListener onClickListener) {
        this.backView.setOnClickListener(onClickListener);
    }

    public void setOnCameraClickListener(View.OnClickListener onClickListener) {
        this.cameraView.setOnClickListener(onClickListener);
    }

    public void setOnDoneClickListener(View.OnClickListener onClickListener) {
        this.doneView.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
