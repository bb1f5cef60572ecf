/*
 * Hosts one photo cell of a collage: a FrameLayout around an ImageViewCollage, an optional
 * add-photo icon and a mask, clipped in onDraw to a supplied path or to a rounded rectangle sized
 * in onLayout. AppUtils.refCount chooses the mode. At 2, the container takes touches itself,
 * moving the image view by drag, turning it with two fingers and scaling it by pinch, and photos
 * are set as the image view's background drawable. At 1, the icon is removed, photos go in through
 * setImageBitmap, and rotate, flip and zoom are passed to ImageViewCollage. bindViews must run
 * after the children exist and before photos or touches arrive, and touches are also forwarded to
 * AppUtils.collageCallback when it is set.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import newyear.photo.frame.editor.R;

import gesture.BitmapHolder;

import app.core.UiTask;
import app.core.CollageItemModel;
import app.core.EditorHost;
import app.core.AdHelper;
import app.core.ToolsBottomTask;
import app.util.AppUtils;

public class CollageItemContainer extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public static final int TOUCH_MODE_DRAG = 2;
    public static final int TOUCH_MODE_NONE = 1;
    public static final int TOUCH_MODE_ROTATE = 3;
    /**
     * Created only when refCount is 2, together with the touch listener; it stays null otherwise.
     */
    public ScaleGestureDetector scaleDetector;
    public int backgroundColor;
    public int highlightColor;
    public ImageView iconAddPhoto;
    public ImageViewCollage imageViewCollage;
    /**
     * Angle of the two pointers when the second one went down; rotation is measured from it.
     */
    public float startAngle;
    /**
     * Image view position at ACTION_DOWN; a drag adds the finger's offset to it.
     */
    public PointF startTranslation;
    public float startRotation;

    public ImageView maskView;
    public CollageItemModel itemCollage;
    /**
     * Size from the last layout, used for the default clip rectangle.
     */
    public int height;
    public int width;
    /**
     * Pinch scale magnitude, kept within 0.1 to 8. Flips live in the sign of the view's own scale,
     * not here.
     */
    public float scale;
    /**
     * Previous pinch factor, 0 when none has been seen since the last reset.
     */
    public float lastScale;
    public Path pathDefault;
    public Path pathDefine;
    public Path pathDefineWithCorner;
    public Path pathOneShape;
    public PointF touchDownPoint;
    public int touchMode;
    /**
     * Midpoint of the two pointers, taken when a second finger goes down far enough away to start
     * rotating.
     */
    public PointF midPoint;
    public float space;
    /**
     * Corner radius of the default clip rectangle.
     */
    public float radius;
    /**
     * Last x and y given to this view through setX, setY, setRealPx or setRealPy.
     */
    public float realPx;
    public float realPy;

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // A factor whose sign differs from the previous one only resets lastScale and skips the
        // step. Otherwise scale is multiplied and clamped: 1.0 × 1.05 gives 1.05, while 7.9 × 1.05
        // = 8.295 is held at 8. The value reaches the image view only during a rotate-mode move or
        // in zoom.
        if (lastScale != 0 && Math.signum(scaleFactor) != Math.signum(lastScale)) {
            lastScale = 0f;
        } else {
            scale = Math.max(0.1f, Math.min(scale * scaleFactor, 8.0f));
            lastScale = scaleFactor;
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to send onScale.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // Every event reaches the shared callback first, and the editor's scroll view stops
        // scrolling so the gesture stays with this cell.
        if (AppUtils.collageCallback != null) {
            AppUtils.collageCallback.onTouchEvent(ev);
            PhotoEditorActivity.lockScrollView.setScrollingEnabled(false);
        }
        // While the add-photo icon shows, ACTION_DOWN presses it to 80% and highlights the cell.
        // ACTION_UP restores both and, when the callback's manager has a host, runs a
        // ToolsBottomTask with false on the UI thread and opens the image picker. There is no
        // return here, so the same events go on to the drag logic below.
        if (iconAddPhoto != null && iconAddPhoto.isShown()) {

            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    AppUtils.collageCallback.attachView(this);
                    iconAddPhoto.setScaleX(0.8f);
                    iconAddPhoto.setScaleY(0.8f);
                    imageViewCollage.setBackgroundColor(highlightColor);
                    break;
                case MotionEvent.ACTION_UP:
                    iconAddPhoto.setScaleX(1.0f);
                    iconAddPhoto.setScaleY(1.0f);
                    imageViewCollage.setBackgroundColor(backgroundColor);


                    if (AppUtils.collageCallback != null && AppUtils.collageCallback.getManager().host != null) {
                        EditorHost host = AppUtils.collageCallback
                                .getManager().host;
                        ((PhotoEditorActivity) host)
                                .runOnUiThread(new ToolsBottomTask((PhotoEditorActivity) host, false));
                        ((PhotoEditorActivity) host).openImagePicker();
                    }
                    break;

            }
        }


        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // reset comes before attachView so the callback starts clean, with this container
                // as its target.
                AppUtils.collageCallback.reset();
                AppUtils.collageCallback.attachView(this);
                touchDownPoint.set(ev.getX(), ev.getY());
                // getX and getY include the current translation, so a new drag continues from
                // where the image already sits.
                startTranslation.set(imageViewCollage.getX(), imageViewCollage.getY());
                startRotation = imageViewCollage.getRotation();


                touchMode = TOUCH_MODE_DRAG;
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchMode = TOUCH_MODE_NONE;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == TOUCH_MODE_DRAG) {
                    //Xử lý khi xê dịch
                    float dx = ev.getX() - touchDownPoint.x;
                    // Example: the finger goes down at (100, 50) with the image at (−20, 10). A
                    // move to (130, 45) gives a translation of (10, 5).
                    dx = startTranslation.x + dx;

                    float dy = ev.getY() - touchDownPoint.y;
                    dy = startTranslation.y + dy;
                    this.imageViewCollage.setTranslationX(dx);
                    this.imageViewCollage.setTranslationY(dy);
                } else if (touchMode == TOUCH_MODE_ROTATE) {
                    //xử lý khi xoay bitmap
                    float rt = BitmapHolder.rotation(ev);
                    // Rotation is relative to the second finger's arrival: startRotation 15,
                    // startAngle 30 and a current angle of 50 give 35 degrees. startRotation is
                    // read at ACTION_DOWN, so it is the angle before this gesture.
                    rt = rt - startAngle + startRotation;
                    this.imageViewCollage.setRotation(rt);
                    // The pinch scale is applied here with the sign of the existing scale, so a
                    // flipped image stays flipped while it is resized.
                    if (imageViewCollage.getScaleX() < 0) {
                        imageViewCollage.setScaleX(-scale);
                    } else {
                        imageViewCollage.setScaleX(scale);
                    }

                    if (imageViewCollage.getScaleY() < 0) {
                        imageViewCollage.setScaleY(-scale);
                    } else {
                        imageViewCollage.setScaleY(scale);
                    }
                }

                // The container's relayout is posted to run after this event, while the image view
                // is refreshed at once.
                requestRelayout();
                this.imageViewCollage.requestLayout();
                this.imageViewCollage.invalidate();

                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting either finger ends drag and rotate alike, and the remaining finger moves
                // nothing until a new ACTION_DOWN.
                touchMode = TOUCH_MODE_NONE;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final float spacing = BitmapHolder.spacing(ev);

                // Fingers 10 px apart or less leave touchMode as it was, so a drag keeps following
                // the first pointer. startAngle is recorded either way.
                if (spacing > 10) {
                    BitmapHolder.midPoint(midPoint, ev);
                    touchMode = TOUCH_MODE_ROTATE;
                }

                startAngle = BitmapHolder.rotation(ev);

                break;
            }
        }

        // Every event also goes to the scale detector. It exists only when refCount is 2, which is
        // also the only case where this listener is registered.
        scaleDetector.onTouchEvent(ev);

        // Consuming ACTION_DOWN is what makes the rest of the gesture arrive here.
        return true;
    }


    public CollageItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightColor = Color.RED;
        backgroundColor = Color.WHITE;
        touchDownPoint = new PointF();
        startTranslation = new PointF();
        startAngle = 0;
        startRotation = 0;
        width = 0;
        height = 0;
        radius = 0;
        realPy = 0;
        realPx = 0;
        space = 0;
        scale = 1.0f;
        lastScale = 0f;
        midPoint = new PointF();
        touchMode = TOUCH_MODE_NONE;
        // A software layer keeps canvas.clipPath in onDraw working on older Android versions,
        // where hardware-accelerated canvases do not support it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Only at refCount 2 does the container take its own touches.
        if (AppUtils.refCount == 2) {
            this.setOnTouchListener(this);
            scaleDetector = new ScaleGestureDetector(context, this);
        }

    }

    /**
     * Scales the bitmap to cover the container: the width is matched first, and if the height then
     * falls short, the height is matched instead. Example: for a 400×300 container and an 800×400
     * bitmap, w is 400 and h is 200, which is less than 300, so h becomes 300 and w 600, giving
     * 600×300. Sizes come from the layout params, so they must hold pixel values before this is
     * called.
     */
    public final Bitmap fitBitmapToContainer(Bitmap bitmap, CollageItemContainer collageItemContainer) {
        if (bitmap == null || collageItemContainer == null) {
            return null;
        }

        float w = (float) collageItemContainer.getLayoutParams().width;
        float h = bitmap.getHeight() * w / bitmap.getWidth();

        if (h < collageItemContainer.getLayoutParams().height) {
            h = collageItemContainer.getLayoutParams().height;
            w = bitmap.getWidth() * h / bitmap.getHeight();
        }

        // resizeBitmap takes the height before the width.
        bitmap = AdHelper.getInstance().resizeBitmap(bitmap, (int) h, (int) w);


        return bitmap;
    }

    /**
     * Resets flip, rotation and pinch so a new photo starts plain, then centres the view. A 400 px
     * wide container and a 600 px wide bitmap give x = 200 − 300 = −100.
     */
    public final void setBitmapAsDrawable(Bitmap bitmap) {

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        //resetScaleAndRotation image bitmap:
        imageViewCollage.setScaleX(1.0f);
        imageViewCollage.setScaleY(1.0f);
        imageViewCollage.setRotation(0.0f);
        imageViewCollage.getLayoutParams().width = bitmap.getWidth();
        imageViewCollage.getLayoutParams().height = bitmap.getHeight();
        imageViewCollage.setX(getLayoutParams().width/2 - imageViewCollage.getLayoutParams().width/2);
        imageViewCollage.setY(getLayoutParams().height/2 - imageViewCollage.getLayoutParams().height/2);
        imageViewCollage.setBackgroundDrawable(drawable);
        scale = 1.0f;
        lastScale = 0f;
    }

    /**
     * Must run after the children are inflated. At refCount 1 the add-photo icon is dropped, so
     * later code sees it as null.
     */
    public final void bindViews() {
        imageViewCollage = (ImageViewCollage) this.findViewById(R.id.imageViewCollage);
        iconAddPhoto = (ImageView) this.findViewById(R.id.iconAddPhoto);
        maskView = (ImageView) this.findViewById(R.id.maskBlack);
        if (AppUtils.refCount == 1) {
            this.removeView(iconAddPhoto);
            iconAddPhoto = null;
        }
        // Gives the image view a back reference to this container.
        imageViewCollage.setCollageItemContainer(this);


    }

    public ImageViewCollage getImageViewCollage() {
        return this.imageViewCollage;
    }

    public CollageItemModel getItemCollage() {
        return itemCollage;
    }

    public Path getPathDefault() {
        return pathDefault;
    }

    public Path getPathDefine() {
        return pathDefine;
    }

    public Path getPathDefineWithCorner() {
        return pathDefineWithCorner;
    }

    public Path getPathOneShape() {
        return pathOneShape;
    }

    public float getRadius() {
        return radius;
    }

    public float getRealPx() {
        return realPx;
    }

    public float getRealPy() {
        return realPy;
    }

    public float getSpace() {
        return space;
    }

    /**
     * Refits the original bitmap and sets it as image content on the main thread. Unlike
     * refitBitmap, it leaves rotation, flip and scale as they are.
     */
    public final void refreshScaledBitmap() {
        Bitmap scaledBitmap = fitBitmapToContainer(imageViewCollage.getBitmapOrigin(), this);
        if (scaledBitmap != null) {
            final Bitmap finalBitmap = scaledBitmap;
            AdHelper.getInstance().runOnMain(new UiTask() {
                @Override
                public final void run() {
                    CollageItemContainer.this.imageViewCollage.setImageBitmap(finalBitmap);
                    CollageItemContainer.this.imageViewCollage.requestLayout();
                }
            });
        }
    }

    public final void refitBitmap() {
        // Waits until the image view has been laid out and has an original bitmap. The refit goes
        // through setBitmapAsDrawable, so the user's transforms are reset.
        if (this.imageViewCollage.getWidth() > 0 && this.imageViewCollage.getHeight() > 0 && this.imageViewCollage.getBitmapOrigin() != null) {
            setBitmapAsDrawable(fitBitmapToContainer(this.imageViewCollage.getBitmapOrigin(), this));
        }
    }

    public final void requestRelayout() {
        // Posting lets the current touch event finish before the layout and redraw.
        post(new RelayoutRunnable());
    }

    public final void rotateLeft() {
        if (imageViewCollage == null) {
            return;
        }
        if (AppUtils.refCount == 2) {
            float rt = this.imageViewCollage.getRotation();
            rt -= 2;
            // Each call turns two degrees, wrapping to 0 past a full turn: −359 becomes −361,
            // which is reset to 0.
            if (rt < -360) {
                rt = 0;
            }

            imageViewCollage.setRotation(rt);

        } else {
            imageViewCollage.rotateLeft();
        }
    }

    public final void rotateRight() {
        if (imageViewCollage == null) {
            return;
        }
        if (AppUtils.refCount == 2) {


            float rt = this.imageViewCollage.getRotation();
            rt += 2;
            // Past 360 the angle wraps to 0: 359 becomes 361, then 0.
            if (rt > 360) {
                rt = 0;
            }
            imageViewCollage.setRotation(rt);
        } else {
            imageViewCollage.rotateRight();
        }
    }

    /** In a frame (refCount 2) the photo is the view's background, so it is mirrored as a view. */
    public final void flipHorizontal() {
        if (AppUtils.refCount == 2) {
            imageViewCollage.setScaleX(-imageViewCollage.getScaleX());
        } else {
            imageViewCollage.flipHorizontal();
        }
    }

    public final void flipVertical() {
        // As in flipHorizontal, at refCount 2 the sign of the view's scale is negated.
        if (AppUtils.refCount == 2) {
            imageViewCollage.setScaleY(-imageViewCollage.getScaleY());
        } else {
            imageViewCollage.flipVertical();
        }
    }

    /**
     * One zoom step. A frame's photo scales as a view: the pinch scale, within the pinch's bounds,
     * keeping the sign of a flip.
     */
    public final void zoom(boolean in) {
        if (AppUtils.refCount == 2) {
            // Example: from scale 1.0, one step in gives 1.1 and one step out gives about 0.909.
            // The signum keeps any flip.
            scale = Math.max(0.1f, Math.min(scale * (in ? 1.1f : 1 / 1.1f), 8.0f));
            imageViewCollage.setScaleX(Math.signum(imageViewCollage.getScaleX()) * scale);
            imageViewCollage.setScaleY(Math.signum(imageViewCollage.getScaleY()) * scale);
        } else if (in) {
            imageViewCollage.zoomIn();
        } else {
            imageViewCollage.zoomOut();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        Bitmap scaledBitmap = fitBitmapToContainer(bitmap, this);
        // The original is recorded before the null check, so with a null bitmap, null is passed to
        // setBitmapOrigin and nothing else changes.
        this.imageViewCollage.setBitmapOrigin(bitmap);
        if (scaledBitmap == null) {
            return;
        }

        // At refCount 1 the fitted bitmap becomes image content. Otherwise it becomes the
        // background drawable and the add-photo icon is removed for good.
        if (AppUtils.refCount == 1) {
            this.imageViewCollage.setImageBitmap(scaledBitmap);
        } else {
            this.setBitmapAsDrawable(scaledBitmap);
            if (iconAddPhoto != null) {
                //removeView icon add photo
                removeView(iconAddPhoto);
                iconAddPhoto = null;
            }
        }

    }


    public void setImageViewCollage(ImageViewCollage imageViewCollage) {
        this.imageViewCollage = imageViewCollage;
    }

    public void setItemCollage(CollageItemModel itemCollage) {
        this.itemCollage = itemCollage;
    }

    public void setPathDefault(Path pathDefault) {
        this.pathDefault = pathDefault;
    }

    public void setPathDefine(Path pathDefine) {
        this.pathDefine = pathDefine;
    }

    public void setPathDefineWithCorner(Path pathDefineWithCorner) {
        this.pathDefineWithCorner = pathDefineWithCorner;
    }

    public void setPathOneShape(Path pathOneShape) {
        this.pathOneShape = pathOneShape;
    }

    public void setRadius(float radius) {
        // Redraws so that onDraw rebuilds the default clip with the new radius.
        this.radius = radius;
        invalidate();
    }

    public void setRealPx(final float translationX) {
        // The value is stored now, but setX is applied through post, so the position changes after
        // the current work on the UI thread.
        realPx = translationX;
        post(new Runnable() {


            @Override
            public void run() {
                CollageItemContainer.this.setX(translationX);
            }
        });

    }

    public void setRealPy(final float translationY) {
        realPy = translationY;
        super.post(new Runnable() {
            @Override
            public void run() {
                CollageItemContainer.this.setY(translationY);
            }
        });
    }

    public void setSpace(float space) {
        this.space = space;
    }

    @Override
    public void setTag(Object obj) {
        // Every tag must be a CollageItemModel or null, or the cast throws ClassCastException.
        // Setting the tag also replaces itemCollage.
        super.setTag(obj);
        itemCollage = (CollageItemModel) obj;
    }

    public final void setMaskVisible(boolean visible, boolean anim) {
        if (visible) {
            // Acts only on a real change, so the fade does not replay when the same state is
            // repeated.
            if (maskView.getVisibility() != View.VISIBLE) {
                maskView.setVisibility(View.VISIBLE);
                if (anim) {
                    maskView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_libcollage));
                }

            }
        } else {
            if (maskView.getVisibility() != View.GONE) {
                maskView.setVisibility(View.GONE);
                if (anim) {
                    maskView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_libcollage));
                }
            }
        }
    }

    @Override
    public void setX(float translationX) {
        // Keeps realPx in step with every setX call, not only with setRealPx.
        this.realPx = translationX;
        super.setX(translationX);
    }

    @Override
    public void setY(float translationY) {
        realPy = translationY;
        super.setY(translationY);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Clip to the defined path, else the one-shape path, else a fresh rounded rect of the view's size
        if (pathDefine != null) {
            canvas.clipPath(pathDefine);
        } else if (pathOneShape != null) {
            canvas.clipPath(pathOneShape);
        } else {
            // pathDefault is rebuilt on every such draw from the current size and radius,
            // replacing any path set through setPathDefault.
            pathDefault = new Path();
            pathDefault.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
            pathDefault.close();

            canvas.clipPath(pathDefault);
        }


        // The clip is set before drawing, so what follows is confined to the cell shape.
        super.onDraw(canvas);

    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // The bounds give the size: left 10 and right 410 make a width of 400.
        width = i3 - i;
        height = i4 - i2;
    }


    /**
     * Posted by requestRelayout to ask for a layout and redraw of the container.
     */
    public final class RelayoutRunnable implements Runnable {

        @Override
        public final void run() {
            CollageItemContainer.this.requestLayout();
            CollageItemContainer.this.invalidate();
        }
    }
}
