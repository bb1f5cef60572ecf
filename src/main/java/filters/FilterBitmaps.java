package filters;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsLogger;

/** The collage filters and their preview thumbnails. */
public final class FilterBitmaps {
    public static final FilterProvider.FilterItem[] FILTERS = {
            new FilterProvider.FilterItem("Original", ""),
            new FilterProvider.FilterItem("Bright", "@adjust brightness 0.2"),
            new FilterProvider.FilterItem("Dark", "@adjust brightness -0.2"),
            new FilterProvider.FilterItem("Contrast", "@adjust contrast 1.5"),
            new FilterProvider.FilterItem("Mono", "@adjust saturation 0"),
            new FilterProvider.FilterItem("Vivid", "@adjust saturation 1.6"),
            new FilterProvider.FilterItem("Warm", "@adjust whitebalance 0.3 1"),
            new FilterProvider.FilterItem("Cool", "@adjust whitebalance -0.3 1"),
            new FilterProvider.FilterItem("Sharp", "@adjust sharpen 1.5"),
            new FilterProvider.FilterItem("Fade", "@adjust exposure -0.3 @adjust contrast 0.8"),
    };

    /** One preview of the thumbnail per filter, in FILTERS order. */
    public static List<Bitmap> createFilterPreviews(Bitmap thumbnail) {
        List<Bitmap> previews = new ArrayList<>();
        for (FilterProvider.FilterItem item : FILTERS) {
            previews.add(AnalyticsLogger.applyFilter(thumbnail, item.filter));
        }
        return previews;
    }
}
