package adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import models.PhotoItem;
import models.PhotoPickerItem;
import newyear.photo.frame.editor.R;
import views.ViewInflater;
import sticker.touch.ItemClickListener;
import analytics.AnalyticsLogger;

/**
 * @ClassName PhotoPickerAdapter
 */
public final class PhotoPickerAdapter extends SelectableListAdapter {

  /**
   * Not read or written anywhere in this adapter.
   */
  public static boolean sInitialized;

  // The width of each photo tile
  public int columnWidth;

  // The glide manager object
  public RequestManager glideManager;

  public ItemClickListener onItemPickedListener = null;

  public View.OnClickListener onCameraClickListener = null;

  // The flag for showing camera tile at first position
  public boolean showCameraTile = true;

  /**
   * The caller's list is kept by reference as items, but the selected paths are copied into a new
   * list, so later changes to the caller's cache list do not change which tiles show as selected.
   */
  public PhotoPickerAdapter(
      Context context,
      RequestManager manager,
      List<PhotoPickerItem> pickerItemList,
      ArrayList<String> cache,
      int columns) {
    // Set the parameters
    items = pickerItemList;
    glideManager = manager;

    // Calculate the column width for four columns
    computeColumnWidth(context, 4);

    // Recalculate column width based on provided columns
    computeColumnWidth(context, columns);

    // Copy the selected paths
    this.cache = new ArrayList<>();
    // A null cache leaves the selection empty, so every tile starts unselected.
    if (cache != null) {
      this.cache.addAll(cache);
    }
  }

  /**
   * Computes the width of each tile. The given number of columns indicates how many columns we
   * will be having each screen row
   */
  public void computeColumnWidth(Context context, int columns) {
    // Get the device available width
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getMetrics(metrics);

    int deviceWidth = metrics.widthPixels;
    // Integer division drops the remainder. For example, 1080 px over 4 columns gives 270 px, and
    // 1080 over 7 gives 154 px, leaving 2 px unused. Columns must be positive, or this throws
    // ArithmeticException.
    columnWidth = (deviceWidth / columns);
  }

  public boolean hasCameraTile() {
    // The camera tile appears only while the tab at index 0 is selected and showCameraTile is set.
    // Both getItemCount and getItemViewType depend on this result.
    return showCameraTile && selectedIndex == 0;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    PhotoViewHolder photoViewHolder =
        new PhotoViewHolder(
            ViewInflater.inflate(
                parent, R.layout.item_photo, parent, false));

    // View type 100 is the camera tile
    if (viewType == 100) {
      // Camera tile
      photoViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);
      // RecyclerView reuses holders only within the same view type, so the camera click handler is
      // attached once here and never has to be reset in onBindViewHolder.
      photoViewHolder.imageView.setOnClickListener(new ClickForwarder(this));
    }

    return photoViewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
    int viewType = getItemViewType(position);

    // View type 101 is a photo tile
    if (viewType == 101) {
      List<PhotoItem> selectedChildren = getSelectedChildren();

      // If the camera tile is enabled, we need to adjust the position
      int adjustedPosition = hasCameraTile() ? position - 1 : position;
      // With the camera tile at adapter position 0, position 1 maps to child 0. Without the tile,
      // positions map one to one.
      final PhotoItem photoItem = selectedChildren.get(adjustedPosition);

      // Load and display thumb image
      if (AnalyticsLogger.isContextValid(photoHolder.imageView.getContext())) {
        // Thumbnails are decoded at the tile size, for example 270 x 270, rather than the full
        // photo size. When the context check fails, nothing is loaded.
        glideManager
            .load(new File(photoItem.path))
            .apply(new RequestOptions().override(columnWidth, columnWidth))
            .placeholder(R.color.dialog_color)
            .into(photoHolder.imageView);
      }

      // Check if the image is selected or not and set the selection state
      boolean isSelected = cache.contains(photoItem.path);
      // Selection is matched by file path, so two items with the same path share one selected
      // state.
      photoHolder.imageView.setSelected(isSelected);

      // Handle click events on the photo tile
      AlbumItemClickListener listener =
          new AlbumItemClickListener(this, photoHolder, photoItem);
      // The listener is replaced on every bind because a recycled holder would otherwise act on
      // the item it showed before.
      photoHolder.imageView.setOnClickListener(listener);
    } else {
      photoHolder.imageView.setImageResource(R.drawable.black_border);
    }
  }

  @Override
  public int getItemCount() {
    // Get the number of items for the selected tab
    int selectedTabItems;
    int count = items.size();
    // With no items, getSelectedChildren is never called, and the count is 0, or 1 when the camera
    // tile shows.
    if (count == 0) {
      selectedTabItems = 0;
    } else {
      selectedTabItems = getSelectedChildren().size();
    }

    // Increase total count in 1 in case we have to display the camera tile
    return hasCameraTile() ? selectedTabItems + 1 : selectedTabItems;
  }

  @Override
  public int getItemViewType(int position) {
    // 100 marks the camera tile and 101 marks a photo. onCreateViewHolder and onBindViewHolder
    // test the same two values.
    return hasCameraTile() && position == 0 ? 100 : 101;
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
    // Clearing the request keeps a load that finishes late from drawing into a holder that has
    // been reused for another item.
    glideManager.clear(photoViewHolder.imageView);
    super.onViewRecycled(photoViewHolder);
  }

  public static final class PhotoViewHolder extends RecyclerView.ViewHolder {

    // ImageView used for display a photo
    public ImageView imageView;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.image_view_picker);
    }
  }
}
