/*
 * Three stateless view helpers: inflating a layout with the inflater of the parent's context,
 * tinting an ImageView from a colour resource, and appending a new MosaicItem to a caller's list.
 */
package views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

import adapters.MosaicAdapter;

/**
 * Small view helpers: inflating item layouts, tinting icons and filling the mosaic list.
 */
public final class ViewInflater {
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The parent only supplies the context; root and attachToRoot alone decide the layout
        // params and whether the view is attached.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static void applyTint(Context context, int colorRes, ImageView imageView) {
        // The same colour is used for every view state.
        imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }

    public static void addMosaicItem(int resourceId, int value, int type, List<MosaicAdapter.MosaicItem> items) {
        items.add(new MosaicAdapter.MosaicItem(resourceId, value, type));
    }
}
