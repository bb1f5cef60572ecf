/*
 * A Glide target bound to one row of MyCreationAdapter. When the bitmap arrives it is shown in the
 * row's image view, and the row's card gets a fixed height chosen from the bitmap's width/height
 * ratio. The ratio is rounded to two decimals and compared against a table of exact values. Only
 * those rounded ratios get special heights, and every other ratio falls back to 180 dp. A failed
 * load changes nothing.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

/**
 * Sets a creation card's height from the loaded bitmap's width/height ratio. The width always
 * matches the parent.
 */
public final class BitmapAspectTarget extends SimpleTarget {
  /**
   * Row whose image and cardView are updated when the bitmap is ready.
   */
  public final MyCreationAdapter.ItemHolder holder;
  /**
   * Supplies the activity used to turn each dp height into pixels.
   */
  public final MyCreationAdapter owner;

  public BitmapAspectTarget(MyCreationAdapter myCreationAdapter, MyCreationAdapter.ItemHolder itemHolder) {
    super();
    this.owner = myCreationAdapter;
    this.holder = itemHolder;
  }

  /**
   * Empty, so on failure the image and the card keep whatever they showed before.
   */
  @Override
  public final void onLoadFailed(Drawable drawable) {}

  /**
   * The cast assumes the request was made for a Bitmap; any other resource type throws
   * ClassCastException here.
   */
  @Override
  public final void onResourceReady(Object obj, Transition transition) {
    double doubleValue;
    Bitmap bitmap = (Bitmap) obj;
    this.holder.image.setImageBitmap(bitmap);
    double width = bitmap.getWidth();
    double height = bitmap.getHeight();
    Double.isNaN(width);
    Double.isNaN(height);
    Double.isNaN(width);
    Double.isNaN(height);
    Double.isNaN(width);
    Double.isNaN(height);
    // Rounds width/height to two decimals through a string so the exact == and != tests below can
    // match. For example, 1080x1920 gives 0.5625, which formats as "0.56" and parses to the same
    // double as the literal 0.56d. The US locale keeps the separator a dot, which Double.valueOf
    // requires.
    doubleValue = Double.valueOf(String.format(Locale.US, "%.2f", new Object[] { Double.valueOf(width / height) })).doubleValue();
    if (doubleValue == 1.0d) {
      // Replaces the card's layout params outright with new LinearLayout params, so any margins it
      // had before are dropped.
      this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 180)));
      return;
    } else if (doubleValue != 0.57d) {
      if (doubleValue != 0.56d) {
        if (doubleValue != 0.6d) {
          if (doubleValue != 0.61d) {
            if (doubleValue != 0.75d) {
              if (doubleValue != 0.72d) {
                if (doubleValue != 0.73d) {
                  if (doubleValue != 0.68d) {
                    if (doubleValue != 0.84d) {
                      if (doubleValue != 1.33d) {
                        if (doubleValue != 1.67d) {
                          if (doubleValue != 1.78d) {
                            if (doubleValue != 1.79d) {
                              if (doubleValue != 2.28d) {
                                if (doubleValue != 2.29d) {
                                  if (doubleValue != 2.0d) {
                                    // Only ratios that match none of the values above reach here.
                                    // From 3.00 to 3.33 the card gets 60 dp, 0.67 gets 270 dp,
                                    // 1.50 and 1.51 fall through to 120 dp, and every other ratio
                                    // gets 180 dp.
                                    if (doubleValue >= 3.0d && doubleValue <= 3.33d) {
                                      this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 60)));
                                      return;
                                    } else if (doubleValue == 0.67d) {
                                      this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 270)));
                                      return;
                                    } else if (doubleValue != 1.5d) {
                                      if (doubleValue != 1.51d) {
                                        this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 180)));
                                        return;
                                      }
                                    }
                                    this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 120)));
                                    return;
                                  }
                                  // Reached only for a ratio of exactly 2.00.
                                  this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 90)));
                                  return;
                                }
                              }
                              // Reached for 2.28 and 2.29.
                              this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 80)));
                              return;
                            }
                          }
                          // Reached for 1.78 and 1.79; for example, a 1920x1080 bitmap gives
                          // 1.777..., which rounds to 1.78.
                          this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 101)));
                          return;
                        }
                      }
                      // Reached for 1.33 and 1.67.
                      this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 135)));
                      return;
                    }
                  }
                }
              }
            }
            // Reached for 0.68, 0.72, 0.73, 0.75 and 0.84.
            this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 240)));
            return;
          }
        }
      }
    }
    this.holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdHelper.dpToPx(this.owner.activity, 320)));
  }
}
