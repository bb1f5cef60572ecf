package listeners;

import android.view.View;
import android.widget.ImageView;

/** A tap on an effect screen's list item; premiumIcon is the item's lock badge. */
public interface LayoutClickListener {
    void onLayoutListClick(View view, int position, ImageView premiumIcon);
}
