/*
 * Sets a collage item container's X and Y scale back to 1, restoring its full size.
 */
package newyear.photo.frame.editor.frame;

public final class ScaleResetRunnable implements Runnable {
  public final CollageItemContainer container;

  public ScaleResetRunnable(CollageItemContainer container) {
    this.container = container;
  }

  @Override
  public final void run() {
    container.setScaleX(1f);
    container.setScaleY(1f);
  }
}
