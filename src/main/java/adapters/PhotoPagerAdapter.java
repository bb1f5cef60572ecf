package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

import newyear.photo.frame.editor.R;
import analytics.AnalyticsLogger;

/**
 * This pager adapter displays every photo of the given list of paths or URLs at full screen
 *
 * @ClassName PhotoPagerAdapter
 */
public final class PhotoPagerAdapter extends PagerAdapter {

  // The list of image paths or URLs
  public List<String> photoPaths;

  // The glide request manager object, used to load the image file
  public RequestManager glideManager;

  public PhotoPagerAdapter(RequestManager manager, List<String> paths) {
    photoPaths = paths;
    glideManager = manager;
  }

  @Override
  public int getCount() {
    return photoPaths.size();
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    // instantiateItem returns the page's root view as its key, so the key and the view are
    // compared directly.
    return view == object;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so edits to
    // photoPaths show up on pages that are already visible.
    return PagerAdapter.POSITION_NONE;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    Context context = container.getContext();

    // Inflate a new pager item and set the data
    View rootView = LayoutInflater.from(context).inflate(
        R.layout.item_photo_pager, container, false);

    ImageView imageView = rootView.findViewById(R.id.image_view_pager);

    String imgPath = photoPaths.get(position);

    // Any path beginning with "http", which includes "https", is parsed as a URL. Everything else
    // is treated as a local file path.
    Uri imageUri = imgPath.startsWith("http") ?
        Uri.parse(imgPath) : Uri.fromFile(new File(imgPath));

    // Load and display thumb image
    if (AnalyticsLogger.isContextValid(context)) {
      RequestOptions options = new RequestOptions();
      // Images are capped at 800 x 800 with no crop or fade. thumbnail(0.1f) first shows a copy at
      // one tenth of that size.
      options
          .dontAnimate()
          .dontTransform()
          .override(800, 800);

      // These become the default options of the manager itself, so later requests made through the
      // same manager also get them.
      glideManager
          .setDefaultRequestOptions(options)
          .load(imageUri)
          .thumbnail(0.1f)
          .into(imageView);
    }

    // Click listener is always used to close activity
    imageView.setOnClickListener(new CloseOnClickListener(context));

    container.addView(rootView);

    return rootView;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    View imageView = (View) object;
    container.removeView(imageView);
    glideManager.clear(imageView);
  }

}
