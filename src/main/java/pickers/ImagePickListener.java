package pickers;

/** Marks the collage screen as the taker of a photo picked to replace a piece. */
public interface ImagePickListener {
}
