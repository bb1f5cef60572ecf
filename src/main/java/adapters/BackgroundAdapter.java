/*
 * Lists background choices in a RecyclerView and applies the tapped one to the CollageActivity's
 * collageView. One constructor looks up drawable resource ids by name and the other wraps supplied
 * bitmaps; both fill the same options list, which binding and clicks index by adapter position.
 * selectedPosition links clicks and binding: a click sets it, then notifyDataSetChanged rebinds
 * every row so only the matching row shows its selection marker. The listener must be a
 * CollageActivity, and for the first constructor also a Context, since both paths cast it.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.BackgroundBlurTask;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.CollageActivity;

/**
 * Collage backgrounds: the gradients gradient_0..65 (built from a listener, resource mode 1) or
 * the collage's own photos, blurred when picked (resource mode 2). The listener is the
 * CollageActivity.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    /**
     * Each index from 0 to 65 yields one option, so the resource list always holds 66 rows
     * whatever drawables exist.
     */
    public static final int GRADIENT_COUNT = 66;
    public final List<BackgroundOption> options = new ArrayList<>();
    public BackgroundAdapterListener listener;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    public int selectedPosition;

    public interface BackgroundAdapterListener {
    }

    /** One background: a colour (isColor), a blurred photo (isGradient) or a drawable resource. */
    public static class BackgroundOption {
        public boolean isColor;
        public boolean isGradient;
        public int colorValue;
        public String name;
        public Drawable drawable;

        /**
         * Leaves isGradient false and drawable null; only the bitmap constructor sets those two
         * fields.
         */
        public BackgroundOption(int colorValue, String name, boolean isColor) {
            this.colorValue = colorValue;
            this.name = name;
            this.isColor = isColor;
        }
    }

    public BackgroundAdapter(BackgroundAdapterListener listener) {
        this.listener = listener;
        // The cast requires the listener to be a Context, as CollageActivity is; getIdentifier
        // searches this app's own package for each name.
        Context context = (Context) listener;
        for (int i = 0; i < GRADIENT_COUNT; i++) {
            String name = "gradient_" + i;
            // colorValue holds a drawable resource id here, not a colour; onBindViewHolder and
            // onClick both pass it on as a resource id.
            options.add(new BackgroundOption(context.getResources().getIdentifier(name, "drawable", context.getPackageName()), name, false));
        }
    }

    public BackgroundAdapter(CollageActivity activity, List<Bitmap> bitmaps) {
        this.listener = activity;
        for (Bitmap bitmap : bitmaps) {
            // colorValue 0 and the empty name go unused for these rows; isGradient alone steers
            // binding and clicks to the drawable path.
            BackgroundOption option = new BackgroundOption(0, "", false);
            option.isGradient = true;
            option.drawable = new BitmapDrawable(activity.getResources(), bitmap);
            options.add(option);
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final View selectedView;
        public final ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            squareView = view.findViewById(R.id.square_view);
            selectedView = view.findViewById(R.id.view_selected);
            imageView = view.findViewById(R.id.image_view_square);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is negative when the holder has no current position, so the tap
            // is dropped instead of indexing options with a negative value.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            selectedPosition = position;
            BackgroundOption option = options.get(position);
            CollageActivity activity = (CollageActivity) listener;
            if (option.isGradient) {
                // Mode 2 is set before the BackgroundBlurTask starts on the picked option, which
                // receives the activity and that option.
                activity.collageView.setBackgroundResourceMode(2);
                new BackgroundBlurTask(activity, option).execute();
            } else {
                activity.collageView.setBackgroundResourceMode(1);
                activity.collageView.setBackgroundResource(option.colorValue);
            }
            // Rebinds all rows, so the previous marker hides and the new one shows.
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BackgroundOption option = options.get(position);
        // Photo rows show their drawable in imageView; resource rows hide imageView and paint
        // squareView instead. Both branches set the visibility because holders are recycled
        // between the two row kinds.
        if (option.isGradient) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(option.drawable);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.squareView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), option.colorValue));
        }
        // Every bind sets the marker either way, so a recycled holder never carries an old
        // selection.
        holder.selectedView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
