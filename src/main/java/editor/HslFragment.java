/*
 * Shows bitmap in a preview and, each time a slider is released, builds a filtered copy from the
 * original. On save it hands the latest copy to the listener. bitmap and listener must be set
 * before the view is created.
 */
package editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import java.util.Locale;

import app.cge.CgeEngine;
import app.editor.FullScreenDialogFragment;
import newyear.photo.frame.editor.R;
import util.FilterUtils;

/**
 * Hue / saturation / lightness dialog: three sliders (centre = no change) drive a CGE
 * "@adjust hsl" filter over bitmap; save hands the result to the listener.
 */
public class HslFragment extends FullScreenDialogFragment {
    /**
     * Receives the final image; it is called only from save.
     */
    public interface HslListener {
        void onHslApplied(Bitmap bitmap);
    }

    /**
     * The source image is never replaced, so each filter run starts from the original instead of
     * stacking effects.
     */
    public Bitmap bitmap;
    public HslListener listener;
    public Bitmap result;
    public ImageView previewView;
    public SeekBar hueSeekBar;
    public SeekBar saturationSeekBar;
    public SeekBar lightnessSeekBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hsl, container, false);
        previewView = view.findViewById(R.id.image_view_hsl_preview);
        previewView.setImageBitmap(bitmap);
        // Saving before any slider moves returns the original unchanged.
        result = bitmap;
        hueSeekBar = view.findViewById(R.id.seekbar_hue);
        saturationSeekBar = view.findViewById(R.id.seekbar_saturation);
        lightnessSeekBar = view.findViewById(R.id.seekbar_lightness);
        SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The filter runs only when a slider is released, not on every progress change, so
            // there is one run per drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applyHsl();
            }
        };
        hueSeekBar.setOnSeekBarChangeListener(change);
        saturationSeekBar.setOnSeekBarChangeListener(change);
        lightnessSeekBar.setOnSeekBarChangeListener(change);
        view.findViewById(R.id.image_view_close_hsl).setOnClickListener(v -> dismiss());
        // Close dismisses without calling the listener, so only save delivers a result.
        view.findViewById(R.id.image_view_save_hsl).setOnClickListener(v -> {
            if (listener != null) {
                listener.onHslApplied(result);
            }
            dismiss();
        });
        return view;
    }

    /**
     * Slider 0..100 maps to -1..1 for each of hue, saturation and lightness.
     */
    public void applyHsl() {
        // Locale.US keeps a dot as the decimal separator in the config on any device locale.
        // Example: progress 75 gives 0.50, and progress 0 gives -1.00.
        String config = String.format(Locale.US, "@adjust hsl %.2f %.2f %.2f",
                (hueSeekBar.getProgress() - 50) / 50f,
                (saturationSeekBar.getProgress() - 50) / 50f,
                (lightnessSeekBar.getProgress() - 50) / 50f);
        // Applied to bitmap, not result, so the three values are absolute rather than cumulative.
        result = FilterUtils.applyFilter(CgeEngine.getInstance(), bitmap, config);
        previewView.setImageBitmap(result);
    }
}
