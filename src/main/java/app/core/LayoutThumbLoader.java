/*
 * Loads the thumbnail asset layout/<layoutIndex>/<index>.png as a bitmap with Glide and delivers
 * it through LayoutThumbTarget into the container's imageLayout view.
 */
package app.core;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ListLayout;

public final class LayoutThumbLoader implements UiTask
{
    public final ListLayout layout;
    public final RelativeLayout container;
    public final int index;

    public LayoutThumbLoader(ListLayout layout, RelativeLayout container, int index)
    {
        super();
        this.layout = layout;
        this.container = container;
        this.index = index;
    }

    @Override
    public final void run()
    {
        ImageView imageView = (ImageView) container.findViewById(R.id.imageLayout);
        String str = "file:///android_asset/layout/" + layout.layoutIndex + "/" + index + ".png";
        Glide.with(layout.activity).asBitmap().load(Uri.parse(str)).into(new LayoutThumbTarget(layout, imageView));
    }
}
