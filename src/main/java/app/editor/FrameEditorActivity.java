package app.editor;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import adapters.GradientAdapter;

/**
 * The screen GradientAdapter reports its picks to: the picked gradient becomes the background of
 * backgroundView. Nothing in the app starts it.
 */
public class FrameEditorActivity extends AppCompatActivity implements GradientAdapter.SelectionListener {
    public View backgroundView;
}
