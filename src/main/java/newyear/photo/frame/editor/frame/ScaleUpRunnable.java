/*
 * Sets a collage item container's X and Y scale to 0.995, shrinking it half a percent per axis.
 */
package newyear.photo.frame.editor.frame;

public final class ScaleUpRunnable implements Runnable {
  public final CollageItemContainer container;

  public ScaleUpRunnable(CollageItemContainer container) {
    this.container = container;
  }

  @Override
  public final void run() {
    container.setScaleX(0.995f);
    container.setScaleY(0.995f);
  }
}
