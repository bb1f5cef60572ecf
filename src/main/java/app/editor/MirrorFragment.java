/*
 * Shows a full-screen dialog that previews one source bitmap through many mirror layouts and saves
 * the chosen result back to the editor. onCreateView puts sourceBitmap into every 2D and 3D
 * ImageView and links the mirror views in groups, and the 2D and 3D tabs swap the adapter in
 * recyclerMirror and which preview group is visible. A save captures wrapperFrame and runs
 * BitmapSaveTask, which locks touch input, processes the capture off the main thread, passes the
 * result to the EditorActivity and dismisses the dialog. sourceBitmap must be assigned before
 * onCreateView, the only place it is read.
 */
package app.editor;

import adapters.FrameHolderOwner;
import adapters.TwoDAdapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ui.LoadingStyleable;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.mirror.Mirror2D_2Layer;
import newyear.photo.frame.editor.mirror.Mirror2D_3L;
import newyear.photo.frame.editor.mirror.Mirror2D_3Layer;
import newyear.photo.frame.editor.mirror.Mirror3D_2Layer;
import newyear.photo.frame.editor.mirror.Mirror3D_4Layer;
import newyear.photo.frame.editor.widget.SquareLayout;
import touch.MirrorTouchListener;
import network.NetworkUtils;
import premium.PremiumChecker;
import analytics.AnalyticsLogger;
import app.ads.AdManager;
import app.core.AppConfig;

/**
 * Acts as the listener for both list adapters; only one of them sits in recyclerMirror at a time,
 * chosen by the 2D and 3D tabs.
 */
public class MirrorFragment extends FullScreenDialogFragment implements
    FrameHolderOwner.Listener, TwoDAdapter.Listener {

  public View view2d;
  public View view3d;
  public RecyclerView recyclerMirror;
  public SquareLayout squareLayout3d3;
  public RelativeLayout layout2d;
  public RelativeLayout layout3d;
  /**
   * image2d1 to image2d13 and image3d1 to image3d6 are all given sourceBitmap with
   * adjustViewBounds on, so each keeps the bitmap's aspect ratio.
   */
  public ImageView image2d1;
  public ImageView image2d2;
  public ImageView image2d3;
  public ImageView image2d4;
  public ImageView image2d5;
  public ImageView image2d6;
  public ImageView image2d7;
  public ImageView image2d8;
  public ImageView image2d9;
  public ImageView image2d10;
  public ImageView image2d11;
  public ImageView image2d12;
  public ImageView image2d13;
  public ImageView image3d1;
  public ImageView image3d2;
  public ImageView image3d3;
  public ImageView image3d4;
  public ImageView image3d5;
  public ImageView image3d6;
  public SquareLayout squareLayout3d1;
  public FrameLayout frame3d;
  public FrameLayout wrapperFrame;
  /**
   * Receives the finished bitmap; onPostExecute casts it to EditorActivity, so any other
   * implementation fails there with ClassCastException.
   */
  public EditorPanel.EditorListener editorListener;
  public SquareLayout squareLayout2d1;
  public SquareLayout squareLayout2d3;
  public SquareLayout squareLayout2d5;
  /**
   * The mirror views work in groups: the linked pairs 2d1-2d2, 2d5-2d6, 2d7-2d8, 2d9-2d10 and
   * 3d1-3d2, the pair 2d3-2d4 tied through touch listeners, the triple 2dL11 to 2dL13 and the four
   * 3d3 to 3d6.
   */
  public Mirror3D_2Layer mirror2d1;
  public Mirror3D_2Layer mirror2d2;
  public Mirror2D_2Layer mirror2d3;
  public Mirror2D_2Layer mirror2d4;
  public Mirror3D_2Layer mirror2d5;
  public Mirror3D_2Layer mirror2d6;
  public Mirror2D_3Layer mirror2d7;
  public Mirror2D_3Layer mirror2d8;
  public Mirror2D_3Layer mirror2d9;
  public Mirror2D_3Layer mirror2d10;
  public Mirror2D_3L mirror2dL11;
  public Mirror2D_3L mirror2dL12;
  public Mirror2D_3L mirror2dL13;
  public Mirror3D_2Layer mirror3d1;
  public Mirror3D_2Layer mirror3d2;
  public Mirror3D_4Layer mirror3d3;
  public Mirror3D_4Layer mirror3d4;
  public Mirror3D_4Layer mirror3d5;
  public Mirror3D_4Layer mirror3d6;
  /**
   * onDestroy drops this reference but does not recycle it, unlike savedBitmap.
   */
  public Bitmap sourceBitmap;
  public Bitmap savedBitmap;
  /**
   * Assigned in BitmapSaveTask.onPreExecute so onDestroy can cancel a save that is still running.
   */
  public BitmapSaveTask saveTask;
  public ShimmerFrameLayout shimmerBanner;
  public RelativeLayout loadingLayout;

  /**
   * Container the Google banner is loaded into; shimmerBanner is hidden directly whenever no
   * Google banner is requested.
   */
  public LinearLayout linearAd;

  /**
   * Draws the view at its laid-out size into a new ARGB_8888 bitmap, four bytes per pixel, so a
   * 1080 by 1080 frame takes 4,665,600 bytes. A view with zero width or height, such as one not
   * yet laid out, makes Bitmap.createBitmap throw.
   */
  public final  Bitmap captureView(View view) {
    Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    view.draw(canvas);

    return bmp;
  }

  // blocks touches on the window while the loading overlay is shown
  public final  void setLoading(boolean loading) {
    if (loading) {
      getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      loadingLayout.setVisibility(View.VISIBLE);
    } else {
      // Clearing the flag gives input back to the whole activity window, not just the overlay;
      // onDestroy depends on this after it cancels a save.
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      loadingLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public final  void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Set in this callback because the dialog and its window exist by now; it picks the window's
    // enter and exit animation style.
    getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
  }

  @Override
  public final  void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keeps this fragment instance across configuration changes, so sourceBitmap and a running
    // saveTask survive instead of being lost with a recreated fragment.
    setRetainInstance(true);
  }

  @SuppressLint("WrongConstant")
  @Override
  public final  View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_mirrors, container, false);
    linearAd = view.findViewById(R.id.linear_ad);
    shimmerBanner = view.findViewById(R.id.shimmerBanner);
    loadingLayout = (RelativeLayout) view.findViewById(R.id.relative_layout_loading);


    // Hidden at first; only setLoading shows it again, while a save runs.
    loadingLayout.setVisibility(View.GONE);
    Point point = new Point();
    getActivity().getWindowManager().getDefaultDisplay().getSize(point);
    wrapperFrame = (FrameLayout) view.findViewById(R.id.frameLayoutWrapper);
    frame3d = (FrameLayout) view.findViewById(R.id.frameLayout3D_1);

    // Close dismisses without saving; save goes through SaveClickListener, which may show an ad
    // first.
    view.findViewById(R.id.imageViewCloseMirror).setOnClickListener(new CloseClickListener(this));
    view.findViewById(R.id.imageViewSaveMirror).setOnClickListener(new SaveClickListener(this));

    recyclerMirror = (RecyclerView) view.findViewById(R.id.recyclerViewMirror);

    recyclerMirror
        .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
            false));

    getContext();
    // The 3D adapter is the starting list, matching the 3D preview that starts visible, as
    // ThreeDClickListener would set it.
    recyclerMirror.setAdapter(new FrameHolderOwner(this));
    recyclerMirror.setVisibility(View.VISIBLE);
    view2d = view.findViewById(R.id.view_2D);
    view3d = view.findViewById(R.id.view_3D);
    layout2d = (RelativeLayout) view.findViewById(R.id._2d_layout);
    layout3d = (RelativeLayout) view.findViewById(R.id._3d_layout);
    layout2d.setOnClickListener(new TwoDClickListener(this));
    layout3d.setOnClickListener(new ThreeDClickListener(this));
    // Of the square preview layouts only squareLayout3d1 starts visible, together with frame3d;
    // every 2D square layout and squareLayout3d3 start hidden.
    squareLayout2d1 = (SquareLayout) view.findViewById(R.id.squareLayout2d_1);
    squareLayout2d1.setVisibility(View.GONE);
    squareLayout2d3 = (SquareLayout) view.findViewById(R.id.squareLayout2d_3);
    squareLayout2d3.setVisibility(View.GONE);
    squareLayout2d5 = (SquareLayout) view.findViewById(R.id.squareLayout2d_5);
    squareLayout2d5.setVisibility(View.GONE);
    SquareLayout squareLayout2d7 = (SquareLayout) view.findViewById(R.id.squareLayout2d_7);
    squareLayout2d7.setVisibility(View.GONE);
    SquareLayout squareLayout2d9 = (SquareLayout) view.findViewById(R.id.squareLayout2d_9);
    squareLayout2d9.setVisibility(View.GONE);
    SquareLayout squareLayout2d11 = (SquareLayout) view.findViewById(R.id.squareLayout2d_11);
    squareLayout2d11.setVisibility(View.GONE);
    squareLayout3d1 = (SquareLayout) view.findViewById(R.id.squareLayout3d_1);
    squareLayout3d1.setVisibility(View.VISIBLE);
    squareLayout3d3 = (SquareLayout) view.findViewById(R.id.squareLayout3d_3);
    squareLayout3d3.setVisibility(View.GONE);
    frame3d.setVisibility(View.VISIBLE);
    mirror2d1 = (Mirror3D_2Layer) view.findViewById(R.id.drag2D_1);
    mirror2d2 =  view.findViewById(R.id.drag2D_2);
    // In every linked group, linkWith runs on each member before any setup() call, so each view
    // already holds its partners when it is set up.
    mirror2d1.linkWith(getContext(), mirror2d2);
    mirror2d2.linkWith(getContext(), mirror2d1);
    mirror2d1.setup();
    mirror2d2.setup();
    image2d1 = (ImageView) view.findViewById(R.id.imageView2D_1);
    image2d1.setImageBitmap(sourceBitmap);
    image2d1.setAdjustViewBounds(true);
    image2d2 = (ImageView) view.findViewById(R.id.imageView2D_2);
    image2d2.setImageBitmap(sourceBitmap);
    image2d2.setAdjustViewBounds(true);
    mirror2d3 = (Mirror2D_2Layer) view.findViewById(R.id.drag2D_3);
    mirror2d4 = (Mirror2D_2Layer) view.findViewById(R.id.drag2D_4);
    Mirror2D_2Layer mirror2D_2Layer = mirror2d3;
    Mirror2D_2Layer mirror2D_4Holder = mirror2d4;
    // This pair is not linked with linkWith; each view gets a MirrorTouchListener holding a
    // ScaleGestureDetector that uses the view itself as scale listener, plus the other view of the
    // pair.
    mirror2D_2Layer
        .setOnTouchListener(new MirrorTouchListener(mirror2D_2Layer, new ScaleGestureDetector(
            getContext(), mirror2D_2Layer), mirror2D_4Holder));
    mirror2d4
        .setOnTouchListener(new MirrorTouchListener(mirror2D_4Holder, new ScaleGestureDetector(
            getContext(), mirror2D_4Holder), mirror2D_2Layer));
    mirror2d3.setup();
    mirror2d4.setup();
    image2d3 = (ImageView) view.findViewById(R.id.imageView2D_3);
    image2d3.setImageBitmap(sourceBitmap);
    image2d3.setAdjustViewBounds(true);
    image2d4 = (ImageView) view.findViewById(R.id.imageView2D_4);
    image2d4.setImageBitmap(sourceBitmap);
    image2d4.setAdjustViewBounds(true);
    LoadingStyleable.applyLoadingStyle(image2d4,2);
    mirror2d5 = (Mirror3D_2Layer) view.findViewById(R.id.drag2D_5);
    mirror2d6 = (Mirror3D_2Layer) view.findViewById(R.id.drag2D_6);
    mirror2d5.linkWith(getContext(), mirror2d6);
    mirror2d6.linkWith(getContext(), mirror2d5);
    mirror2d5.setup();
    mirror2d6.setup();
    image2d5 = (ImageView) view.findViewById(R.id.imageView2D_5);
    image2d5.setImageBitmap(sourceBitmap);
    image2d5.setAdjustViewBounds(true);
    image2d6 = (ImageView) view.findViewById(R.id.imageView2D_6);
    image2d6.setImageBitmap(sourceBitmap);
    image2d6.setAdjustViewBounds(true);
    LoadingStyleable.applyLoadingStyle(image2d6,1);
    mirror2d7 = (Mirror2D_3Layer) view.findViewById(R.id.drag2D_7);
    mirror2d8 = (Mirror2D_3Layer) view.findViewById(R.id.drag2D_8);
    mirror2d7.linkWith(getContext(), mirror2d8);
    mirror2d8.linkWith(getContext(), mirror2d7);
    mirror2d7.setup();
    mirror2d8.setup();
    image2d7 = (ImageView) view.findViewById(R.id.imageView2D_7);
    image2d7.setImageBitmap(sourceBitmap);
    image2d7.setAdjustViewBounds(true);
    image2d8 = (ImageView) view.findViewById(R.id.imageView2D_8);
    image2d8.setImageBitmap(sourceBitmap);
    image2d8.setAdjustViewBounds(true);
    mirror2d9 = (Mirror2D_3Layer) view.findViewById(R.id.drag2D_9);
    mirror2d10 = (Mirror2D_3Layer) view.findViewById(R.id.drag2D_10);
    mirror2d9.linkWith(getContext(), mirror2d10);
    mirror2d10.linkWith(getContext(), mirror2d9);
    mirror2d9.setup();
    mirror2d10.setup();
    image2d9 = (ImageView) view.findViewById(R.id.imageView2D_9);
    image2d9.setImageBitmap(sourceBitmap);
    image2d9.setAdjustViewBounds(true);
    image2d10 = (ImageView) view.findViewById(R.id.imageView2D_10);
    image2d10.setImageBitmap(sourceBitmap);
    image2d10.setAdjustViewBounds(true);
    mirror2dL11 = (Mirror2D_3L) view.findViewById(R.id.drag2D_11);
    mirror2dL12 = (Mirror2D_3L) view.findViewById(R.id.drag2D_12);
    mirror2dL13 = (Mirror2D_3L) view.findViewById(R.id.drag2D_13);
    // The triple is linked in rotation, each view taking the next two in cycle order: 11 gets 12
    // and 13, 12 gets 13 and 11, 13 gets 11 and 12.
    mirror2dL11.linkWith(getContext(), mirror2dL12, mirror2dL13);
    mirror2dL12.linkWith(getContext(), mirror2dL13, mirror2dL11);
    mirror2dL13.linkWith(getContext(), mirror2dL11, mirror2dL12);
    mirror2dL11.setup();
    mirror2dL12.setup();
    mirror2dL13.setup();
    image2d11 = (ImageView) view.findViewById(R.id.imageView2D_11);
    image2d11.setImageBitmap(sourceBitmap);
    image2d11.setAdjustViewBounds(true);
    image2d12 = (ImageView) view.findViewById(R.id.imageView2D_12);
    image2d12.setImageBitmap(sourceBitmap);
    image2d12.setAdjustViewBounds(true);
    image2d13 = (ImageView) view.findViewById(R.id.imageView2D_13);
    image2d13.setImageBitmap(sourceBitmap);
    image2d13.setAdjustViewBounds(true);
    mirror3d1 = (Mirror3D_2Layer) view.findViewById(R.id.drag3D_1);
    mirror3d2 = (Mirror3D_2Layer) view.findViewById(R.id.drag3D_2);
    mirror3d1.linkWith(getContext(), mirror3d2);
    mirror3d2.linkWith(getContext(), mirror3d1);
    mirror3d1.setup();
    mirror3d2.setup();
    image3d1 = (ImageView) view.findViewById(R.id.imageView3D_1);
    image3d1.setImageBitmap(sourceBitmap);
    image3d1.setAdjustViewBounds(true);
    image3d2 = (ImageView) view.findViewById(R.id.imageView3D_2);
    image3d2.setImageBitmap(sourceBitmap);
    image3d2.setAdjustViewBounds(true);
    mirror3d3 = (Mirror3D_4Layer) view.findViewById(R.id.drag3D_3);
    mirror3d4 = (Mirror3D_4Layer) view.findViewById(R.id.drag3D_4);
    mirror3d5 = (Mirror3D_4Layer) view.findViewById(R.id.drag3D_5);
    mirror3d6 = (Mirror3D_4Layer) view.findViewById(R.id.drag3D_6);
    // Same rotation for four views: each lists the other three starting from the next in the cycle
    // 3, 4, 5, 6, so 5 gets 6, 3 and 4.
    mirror3d3.linkWith(getContext(), mirror3d4, mirror3d5, mirror3d6);
    mirror3d4.linkWith(getContext(), mirror3d5, mirror3d6, mirror3d3);
    mirror3d5.linkWith(getContext(), mirror3d6, mirror3d3, mirror3d4);
    mirror3d6.linkWith(getContext(), mirror3d3, mirror3d4, mirror3d5);
    mirror3d3.setup();
    mirror3d4.setup();
    mirror3d5.setup();
    mirror3d6.setup();
    image3d3 = (ImageView) view.findViewById(R.id.imageView3D_3);
    image3d3.setImageBitmap(sourceBitmap);
    image3d3.setAdjustViewBounds(true);
    image3d4 = (ImageView) view.findViewById(R.id.imageView3D_4);
    image3d4.setImageBitmap(sourceBitmap);
    image3d4.setAdjustViewBounds(true);
    image3d5 = (ImageView) view.findViewById(R.id.imageView3D_5);
    image3d5.setImageBitmap(sourceBitmap);
    image3d5.setAdjustViewBounds(true);
    image3d6 = (ImageView) view.findViewById(R.id.imageView3D_6);
    image3d6.setImageBitmap(sourceBitmap);
    image3d6.setAdjustViewBounds(true);

    // The banner appears only with a network and no premium. refreshAdConfig runs before adNetwork is
    // read. Any network other than "Google" just hides the shimmer placeholder.
    if (NetworkUtils.isNetworkAvailable() && !PremiumChecker.isPremium()) {

      AppConfig.refreshAdConfig(getActivity(), false);
      if (AppConfig.adNetwork.equals("Google")) {
        AdManager.loadGoogleBanner(getActivity(), linearAd, shimmerBanner, AppConfig.bannerId1,
            AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
      } else {
        shimmerBanner.setVisibility(View.GONE);
      }

    } else {
      shimmerBanner.setVisibility(View.GONE);
    }

    return view;
  }

  @Override
  public final  void onDestroy() {
    super.onDestroy();
    // A save still running when the dialog goes is cancelled, so its onPostExecute no longer runs
    // without an activity; the window flag that it would clear is cleared here.
    if (saveTask != null && saveTask.getStatus() != AsyncTask.Status.FINISHED) {
      saveTask.cancel(false);
      setLoading(false);
    }

    if (savedBitmap != null) {
      savedBitmap.recycle();
      savedBitmap = null;
    }

    // Only dropped, not recycled like savedBitmap above.
    sourceBitmap = null;
  }

  @Override
  public final  void onStop() {
    super.onStop();


  }

  /**
   * Runs a save in three steps on AsyncTask's threads: onPreExecute on the main thread registers
   * the task and locks input, doInBackground processes the capture, and onPostExecute unlocks
   * input, delivers the result and closes the dialog. As an inner class it holds a reference to
   * this fragment.
   */
  public final class BitmapSaveTask extends AsyncTask<Bitmap, Void, Bitmap> {

    public final  void onPreExecute() {
      // Recorded at start rather than at creation so onDestroy sees whichever task is running; a
      // second save overwrites the first reference.
      saveTask = this;
      setLoading(true);
    }

    public final  Bitmap doInBackground(Bitmap[] bitmaps) {
      // Expects exactly one bitmap, the capture from captureView; further elements are ignored and
      // an empty array throws.
      Bitmap bitmap = (Bitmap) bitmaps[0];
      bitmap = AnalyticsLogger.processBitmap(bitmap);
      // The capture is recycled after processing, so processBitmap has to return a separate
      // bitmap; if it returned the same object, the delivered result would already be recycled.
      bitmaps[0].recycle();
      bitmaps[0] = null;
      return bitmap;
    }

    public final  void onPostExecute(Bitmap bitmap) {

      // Input is unlocked first, so the activity window is touchable again when applyEditedBitmap
      // runs and after the dialog is dismissed.
      setLoading(false);
      ((EditorActivity) editorListener).applyEditedBitmap(bitmap);
      dismiss();
    }

  }
}
