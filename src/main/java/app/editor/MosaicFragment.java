/*
 * Full-screen dialog where the user paints brush strokes over a photo on a MosaicView, with a
 * blurred copy of the photo shown behind it. The caller must set the bitmap field before the view
 * is created, because onCreateView both displays it and derives blurredBitmap from it. Undo and
 * redo move stroke items between the view's undoStack, redoStack and drawnPaths. Saving runs
 * SaveMosaicTask, which blocks touches, composes the strokes over both bitmaps off the main
 * thread, then passes the result to EditorActivity and dismisses. The two bitmaps are recycled
 * exactly once: in onDestroy if no save is running, otherwise in the cancelled task's onCancelled.
 */
package app.editor;

import adapters.MosaicAdapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.MosaicModel;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.editor.MosaicView;
import newyear.photo.frame.editor.utils.DegreeSeekBar;
import analytics.AnalyticsLogger;

public class MosaicFragment extends DialogFragment implements MosaicAdapter.MosaicListener {
    public RecyclerView mosaicRecycler;
    public RelativeLayout
        loadingLayout;
    public DegreeSeekBar seekbarMoasic;
    public MosaicView mosaicView;
    /**
     * bitmap is the source photo supplied from outside; blurredBitmap is built from it in
     * onCreateView; both are recycled and nulled by recycleBitmaps.
     */
    public Bitmap
        bitmap,
        blurredBitmap;
    public ImageView imageViewBackground;

    /**
     * Must actually be an EditorActivity, since onPostExecute casts it to one.
     */
    public MosaicCallback editorCallback;

    /**
     * Holds the most recently started save so onDestroy can tell whether it is still running.
     */
    private SaveMosaicTask saveMosaicTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature is made before the dialog's content view is set, which Android requires
        // for window features.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        View view = inflater.inflate(R.layout.fragment_mosaic, container, false);

        mosaicView = view.findViewById(R.id.mosaic_view);
        mosaicView.setImageBitmap(bitmap);
        mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(R.drawable.background_blur, 0, 1));
        imageViewBackground = view.findViewById(R.id.image_view_background);
        // The blurred copy serves twice: as the on-screen background and as the bottom layer of
        // the saved image.
        blurredBitmap = AnalyticsLogger.createBlurredBitmap(bitmap);
        imageViewBackground.setImageBitmap(blurredBitmap);
        loadingLayout = view.findViewById(R.id.relative_layout_loading);
        loadingLayout.setVisibility(View.GONE);

        mosaicRecycler = view.findViewById(R.id.recyclerViewMoasic);
        mosaicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mosaicRecycler.setHasFixedSize(true);
        mosaicRecycler.setAdapter(new MosaicAdapter(getContext(), this));
        view.findViewById(R.id.imageViewSaveMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMosaicTask = new SaveMosaicTask();
                saveMosaicTask.execute();
            }
        });
        view.findViewById(R.id.imageViewCloseMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        seekbarMoasic = view.findViewById(R.id.seekbarMoasic);
        seekbarMoasic.setCenterTextColor(getResources().getColor(R.color.mainColor));
        seekbarMoasic.setTextColor(getResources().getColor(R.color.white));
        seekbarMoasic.setPointColor(getResources().getColor(R.color.white));
        // With the range 0 to 70, onScrolled passes 15 + degrees, so sizes run from 15 to 85; the
        // start value 15 gives 30, and a value of 20 gives 35.
        seekbarMoasic.setRange(0, 70);
        seekbarMoasic.setCurrentDegrees(15);
        seekbarMoasic.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public final void onScrollStart() {
            }

            @Override
            public final void onScrolled(int degrees) {
                mosaicView.setBrushBitmapSize(15 + degrees);
                // Start a fresh path and rebuild both brush paints with the new stroke width
                MosaicView view = mosaicView;
                view.currentPath = new Path();
                view.isDrawing = false;
                view.erasePaint.setAntiAlias(true);
                view.erasePaint.setDither(true);
                view.erasePaint.setStyle(Paint.Style.FILL);
                view.erasePaint.setStrokeJoin(Paint.Join.ROUND);
                view.erasePaint.setStrokeCap(Paint.Cap.ROUND);
                view.erasePaint.setStrokeWidth(view.brushSize);
                // The erase paint gets a soft edge from a radius-15 blur mask, and DST_OUT makes
                // it remove pixels from what lies beneath instead of adding colour.
                view.erasePaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
                view.erasePaint.setStrokeWidth(view.brushSize);
                view.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                // This later setStyle(STROKE) replaces the FILL set above, so both paints end up
                // as round-capped, round-joined strokes of width brushSize.
                view.erasePaint.setStyle(Paint.Style.STROKE);
                view.drawPaint.setAntiAlias(true);
                view.drawPaint.setDither(true);
                view.drawPaint.setStyle(Paint.Style.FILL);
                view.drawPaint.setStrokeJoin(Paint.Join.ROUND);
                view.drawPaint.setStrokeCap(Paint.Cap.ROUND);
                view.drawPaint.setStrokeWidth(view.brushSize);
                // SRC_OVER makes the draw paint lay colour normally on top, the opposite of the
                // erase paint.
                view.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                view.drawPaint.setStyle(Paint.Style.STROKE);
                view.drawPaint.setStrokeWidth(view.brushSize);
                view.invalidate();
            }

            @Override
            public final void onScrollEnd() {
            }
        });

        view.findViewById(R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MosaicView view = mosaicView;
                // Move the last drawn path to the redo stack
                if (!view.undoStack.empty()) {
                    MosaicModel.PathItem item = view.undoStack.pop();
                    view.redoStack.push(item);
                    // Taking the item out of drawnPaths is what removes it from the picture,
                    // because both the redraw and the save draw only drawnPaths.
                    view.drawnPaths.remove(item);
                    view.invalidate();
                }
                view.undoStack.empty();
            }
        });

        view.findViewById(R.id.imageViewRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MosaicView view = mosaicView;
                // Restore the last undone path
                if (!view.redoStack.empty()) {
                    MosaicModel.PathItem item = view.redoStack.pop();
                    // The item goes back into drawnPaths so it is drawn and saved again, and onto
                    // undoStack so it can be undone again.
                    view.drawnPaths.push(item);
                    view.undoStack.push(item);
                    view.invalidate();
                }
                view.redoStack.empty();
            }
        });

        return view;
    }

    /**
     * The loading overlay and touch blocking begin in onPreExecute, and either onPostExecute or
     * onCancelled follows doInBackground.
     */
    public final class SaveMosaicTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            MosaicFragment.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voidArr) {
            MosaicView view = MosaicFragment.this.mosaicView;
            Bitmap source = MosaicFragment.this.bitmap;
            Bitmap blurred = MosaicFragment.this.blurredBitmap;
            // The view must already be laid out: a width or height of 0 makes createBitmap throw
            // IllegalArgumentException.
            int width = view.getWidth();
            int height = view.getHeight();
            // Draw the source image with the brush paths on top at view size
            Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlay);
            // Stretching the source to the view's width and height puts it in the same space as
            // the stroke paths, so each stroke lands where it was drawn.
            canvas.drawBitmap(source, null, new RectF(0.0F, 0.0F, width, height), null);
            for (MosaicModel.PathItem item : view.drawnPaths) {
                canvas.drawPath(item.path, item.paint);
            }
            // Compose the overlay over the blurred background at source size
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(result);
            resultCanvas.drawBitmap(blurred, null, new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight()), null);
            resultCanvas.drawBitmap(overlay, null, new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight()), null);
            return result;
        }

        @Override
        public void onCancelled(Bitmap result) {
            if (result != null) {
                result.recycle();
            }
            MosaicFragment.this.recycleBitmaps();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoading(false);
            EditorActivity editorActivity = (EditorActivity) editorCallback;
            editorActivity.editorView.setImageSource(bitmap);
            editorActivity.editorMode = 1;
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation style is set here, after the dialog and its window exist.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Matching the parent in both dimensions with a black background makes the dialog
            // cover the whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(false) does not interrupt the background thread, so the source bitmaps stay valid
        // until doInBackground returns and onCancelled recycles them.
        if (saveMosaicTask != null && saveMosaicTask.getStatus() != AsyncTask.Status.FINISHED) {
            // A running save still draws from both bitmaps, so they are recycled once it stops.
            // Its onPostExecute no longer runs, so the window flag set for it is cleared here.
            saveMosaicTask.cancel(false);
            setLoading(false);
            return;
        }
        recycleBitmaps();
    }

    /**
     * Both fields must be non-null when this runs; it is reached once, from onDestroy or from
     * onCancelled.
     */
    private void recycleBitmaps() {
        this.bitmap.recycle();
        this.bitmap = null;
        this.blurredBitmap.recycle();
        this.blurredBitmap = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the same fragment and its bitmap fields across configuration
        // changes, and onDestroy is not called for those changes.
        this.setRetainInstance(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The flag is set on the host activity's window rather than the dialog's, so it requires the
     * fragment to be attached; the loading layout is shown or hidden together with it.
     */
    public void setLoading(boolean z) {
        if (z) {
            this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Declares no methods; its only use is as the type of editorCallback, which is cast to
     * EditorActivity on save.
     */
    public interface MosaicCallback {

    }
}
