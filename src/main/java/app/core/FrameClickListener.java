package app.core;

/**
 * A frame tapped in a FrameAdapter grid; frameNumber is the 1-based number used in the frame's
 * file and URL.
 */
public interface FrameClickListener {
    void onFrameSelected(int frameNumber);
}
