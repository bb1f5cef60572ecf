/*
 * Full-screen dialog that previews filters on one bitmap and passes the chosen result back to a
 * collage. The caller fills bitmap, bitmaps and callback before showing it. bitmaps feeds the
 * filter list together with FilterBitmaps.FILTERS, and the list reports each pick to
 * onFilterSelected. Each pick runs FilterTask, which filters the unchanged bitmap in the
 * background and swaps the preview. Saving reads whatever the preview currently shows.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import adapters.FilterAdapter2;
import filters.FilterBitmaps;
import analytics.AnalyticsLogger;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.CollageActivity;

public class FilterFragment extends DialogFragment implements callbacks.FilterCallback {

    /**
     * Unfiltered source. Every filter starts from it, so picks do not stack: choosing A and then B
     * shows only B.
     */
    public Bitmap bitmap;
    public ImageView previewView;
    /**
     * Expected to be the CollageActivity host, because saving casts it to reach collageView.
     */
    public FilterCallback callback;

    public interface FilterCallback extends callbacks.FilterCallback {
    }

    public List<Bitmap> bitmaps;

    public FilterFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, which happens
        // after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.fragment_filter, container, false);


        RecyclerView recyclerViewFilterAll = view.findViewById(R.id.recycler_view_filter_all);

        FilterAdapter2 filterAdapterAll = new FilterAdapter2(this.bitmaps, this,getContext(),Arrays.asList(FilterBitmaps.FILTERS));
        recyclerViewFilterAll.setAdapter(filterAdapterAll);

        previewView = view.findViewById(R.id.image_view_preview);
        previewView.setImageBitmap(bitmap);

        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewTitle.setText("FILTER");

        view.findViewById(R.id.imageViewSaveFilter).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The preview holds either the original bitmap or the latest filter result, so if
                // no filter was picked the unfiltered bitmap is saved.
                BitmapDrawable bd = (BitmapDrawable) previewView.getDrawable();
                Bitmap finalBitmap = bd.getBitmap();
                ((CollageActivity) callback).collageView.setFilteredBitmap(finalBitmap);
                dismiss();
            }
        });

        view.findViewById(R.id.imageViewCloseFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFilterSelected(String filterName) {
        // With execute(), AsyncTask runs these tasks one at a time in order, so the last pick is
        // the last one to reach the preview.
        new FilterTask().execute(filterName);
    }

    public final class FilterTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap imageFiltered = AnalyticsLogger.applyFilter(bitmap, strings[0]);
            return imageFiltered;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // This parameter shadows the bitmap field. Only the preview changes, and the source
            // stays as it is.
            previewView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        //safety check
        if (getDialog() != null) {
            // Stretches the dialog over the whole screen on a black background.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps bitmap, bitmaps and callback through configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the thumbnail list once the dialog is finally destroyed. A retained fragment
        // does not reach onDestroy on rotation.
        bitmaps.clear();
    }

}
