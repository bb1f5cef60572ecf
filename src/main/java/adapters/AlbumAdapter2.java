/*
 * Shows a grid of ImageModel thumbnails and adds a tapped image to a GridPickerActivity's
 * selection. getView reuses rows through AlbumViewHolder, loads each thumbnail with Glide, and
 * sets a click listener that checks two caps in turn: fewer than nine entries in selectedList,
 * then the activity's selectedImages against its maxImages. A tap that passes both marks the model
 * selected, adds a preview with a remove button to the activity's selectedContainer and starts a
 * scroll task; a tap that fails either cap shows a toast.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.listeners.DeleteImageListener;
import app.listeners.GridScrollDownTask;
import callbacks.ImageSelectListener;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.GridPickerActivity;
import newyear.photo.frame.editor.model.ImageModel;

public final class AlbumAdapter2 extends ArrayAdapter<ImageModel> {
    public Context context;
    public ArrayList<ImageModel> imageList;
    public int layoutRes = R.layout.item_list_album;
    /**
     * selectedList is read only for its size, and the nine-item cap in getView and onClick is
     * checked against it.
     */
    public ArrayList<ImageModel> selectedList;
    /**
     * Taps do nothing until this is set, because onClick returns early while it is null and casts
     * it to GridPickerActivity otherwise.
     */
    public ImageSelectListener pickerListener;

    public AlbumAdapter2(Context context, ArrayList<ImageModel> videoURLs, ArrayList<ImageModel> selectedList) {
        super(context, R.layout.item_list_album, videoURLs);
        this.selectedList = selectedList;
        this.context = context;
        this.imageList = videoURLs;
        Activity activity = (Activity) context;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        AlbumViewHolder holder;

        // The holder is stored in the view's tag, so findViewById runs only for freshly inflated
        // rows and not for recycled ones.
        if (view == null) {
            view = ((Activity) context).getLayoutInflater().inflate(layoutRes, parent, false);
            holder = new AlbumViewHolder();
            holder.thumbnail = view.findViewById(R.id.imageItem);
            holder.selectIcon = view.findViewById(R.id.click);
            view.setTag(holder);
        } else {
            holder = (AlbumViewHolder) view.getTag();
        }

        final ImageModel image = imageList.get(position);
        Glide.with(context)
                .load(image.getPathFile())
                .placeholder(R.color.dialog_color)
                .into(holder.thumbnail);

        // While selectedList holds fewer than nine items, the check icon follows the model's
        // isselect flag; otherwise the row's current icon visibility is left as it is.
        if (selectedList.size() < 9) {
            if (image.isIsselect()) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }
        }

        final AlbumViewHolder cachedHolder = holder; // cache holder for listener

        // Each bind replaces the row's listener, so a recycled row acts on the image captured for
        // its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerListener == null) return;
                int max = 9;
                if (selectedList.size() < max) {

                    // Throws ClassCastException if pickerListener is any other kind of
                    // ImageSelectListener.
                    GridPickerActivity activity = (GridPickerActivity) pickerListener;
                    ImageModel model = image;
                    if (activity.selectedImages.size() < activity.maxImages) {
                        // The id equals the index the model takes in selectedImages: with two
                        // images already picked, the new model gets id 2 and is stored at index 2.
                        model.setId(activity.selectedImages.size());
                        activity.selectedImages.add(model);
                        image.setIsselect(true);
                        cachedHolder.selectIcon.setVisibility(View.VISIBLE); // use cached holder
                        activity.updateSelectedCount();
                        View view2 = View.inflate(activity, R.layout.item_album_selected, null);
                        ImageView imageView = view2.findViewById(R.id.image_view_item);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with((Activity) activity).load(model.getPathFile()).placeholder(R.drawable.image_show).into(imageView);
                        view2.findViewById(R.id.image_view_remove).setOnClickListener(new DeleteImageListener(activity, view2, model));
                        activity.selectedContainer.addView(view2);
                        view2.startAnimation(AnimationUtils.loadAnimation(activity, androidx.appcompat.R.anim.abc_fade_in));
                        // onClick runs on the main thread, so the Handler created here is bound to
                        // the main looper, while GridScrollDownTask runs on a new thread.
                        new Thread(new GridScrollDownTask(activity, new Handler())).start();
                    } else {
                        Toast.makeText(activity, "Limit " + activity.maxImages + " images", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With nine or more items in selectedList, the tapped image is unmarked and
                    // its icon hidden instead of being added.
                    image.setIsselect(false);
                    cachedHolder.selectIcon.setVisibility(View.GONE); // use cached holder
                    Toast.makeText(context, "You reach at maximum selection (Maximum " + 9 + "  images)", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    public static final class AlbumViewHolder {
        public ImageView thumbnail;
        public ImageView selectIcon;
    }
}
