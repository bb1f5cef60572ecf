/*
 * Looks up 22 views for PhotoEditorActivity from a layout root and stores each one, cast to its
 * field's type, in the activity. These are the frame and zoom layouts, the stacked ScaleImageView
 * layers, the sticker view and its alpha seek bar, and the hint and watermark views. No listeners
 * are attached, so the only state kept here is the target. The constructor must finish before the
 * activity reads these fields, and unbind nulls all 22 once, leaving them null until a new binding
 * is made.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import newyear.photo.frame.editor.R;

import sticker.StickerView;

import butterknife.internal.Utils;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
    private PhotoEditorActivity target;

    /**
     * Each lookup is Utils.findRequiredView followed by Utils.castView. A missing id or a view of
     * the wrong class throws IllegalStateException naming the field, and fields assigned before
     * the failing one stay set.
     */
    public PhotoEditorActivity_ViewBinding(PhotoEditorActivity photoEditorActivity, View view) {
        this.target = photoEditorActivity;
        photoEditorActivity.frameView = (FrameView) Utils.castView(Utils.findRequiredView(view, R.id.frameView, "field 'frameView'"), R.id.frameView, "field 'frameView'", FrameView.class);
        photoEditorActivity.layoutRootSticker = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.root_layout_sticker_view, "field 'layoutRootSticker'"), R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
        photoEditorActivity.layoutZoom = (ZoomLayout) Utils.castView(Utils.findRequiredView(view, R.id.layout_zoom_photo, "field 'layoutZoom'"), R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
        // castView accepts the named class or a subclass, so anim_hint and
        // lottieWatermarkAnimation only need to be LottieAnimationView instances in the layout.
        photoEditorActivity.anim_hint = (LottieAnimationView) Utils.castView(Utils.findRequiredView(view, R.id.anim_hint, "field 'anim_hint'"), R.id.anim_hint, "field 'anim_hint'", LottieAnimationView.class);
        photoEditorActivity.hint_ly = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.hint_ly, "field 'hint_ly'"), R.id.hint_ly, "field 'hint_ly'", LinearLayout.class);
        photoEditorActivity.hint_ly_btn = (Button) Utils.castView(Utils.findRequiredView(view, R.id.hint_ly_btn, "field 'hint_ly_btn'"), R.id.hint_ly_btn, "field 'hint_ly_btn'", Button.class);
        photoEditorActivity.mainView = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.mainView, "field 'mainView'"), R.id.mainView, "field 'mainView'", FrameLayout.class);
        photoEditorActivity.managerCollage = (ManagerCollage) Utils.castView(Utils.findRequiredView(view, R.id.managerCollage, "field 'managerCollage'"), R.id.managerCollage, "field 'managerCollage'", ManagerCollage.class);
        // Five ScaleImageView fields come from five different ids: photo_filter, photo_overlay,
        // photo_scratch, photo_filmy and photo_main. All of them share one type, so the cast
        // cannot catch swapped ids, and a layer would silently get the wrong view.
        photoEditorActivity.photoFilter = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_filter, "field 'photoFilter'"), R.id.photo_filter, "field 'photoFilter'", ScaleImageView.class);
        photoEditorActivity.photoOverlay = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_overlay, "field 'photoOverlay'"), R.id.photo_overlay, "field 'photoOverlay'", ScaleImageView.class);
        photoEditorActivity.photoScratch = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_scratch, "field 'photoScratch'"), R.id.photo_scratch, "field 'photoScratch'", ScaleImageView.class);
        photoEditorActivity.photoFilmy = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_filmy, "field 'photoFilmy'"), R.id.photo_filmy, "field 'photoFilmy'", ScaleImageView.class);
        photoEditorActivity.photoMain = (ScaleImageView) Utils.castView(Utils.findRequiredView(view, R.id.photo_main, "field 'photoMain'"), R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
        // The field text passed to the Utils calls is what their error messages show, even where
        // it differs from the id, as with photo_zoom_tutorial here.
        photoEditorActivity.photoTutZoom = (TutPinchZoomOverlay) Utils.castView(Utils.findRequiredView(view, R.id.photo_zoom_tutorial, "field 'photoTutZoom'"), R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
        photoEditorActivity.rootCollage = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.root_collage, "field 'rootCollage'"), R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
        // The seek bar's id is seekBarAlphaStickerView, which differs from the field name; a
        // layout rename must follow the id, not the field.
        photoEditorActivity.seekBarAlphaForStickerView = (SeekBar) Utils.castView(Utils.findRequiredView(view, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'"), R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
        // StickerView is the type from the sticker package, and the layout view must be that class
        // or a subclass of it.
        photoEditorActivity.stickerView = (StickerView) Utils.castView(Utils.findRequiredView(view, R.id.sticker_view, "field 'stickerView'"), R.id.sticker_view, "field 'stickerView'", StickerView.class);
        photoEditorActivity.relativeStickerContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.relativeStickerContainer, "field 'relativeStickerContainer'"), R.id.relativeStickerContainer, "field 'relativeStickerContainer'", RelativeLayout.class);
        photoEditorActivity.viewBackgroundCollage = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'"), R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'", RelativeLayout.class);
        photoEditorActivity.lottieWatermarkAnimation = (LottieAnimationView) Utils.castView(Utils.findRequiredView(view, R.id.lottieWatermarkAnimation, "field 'lottieWatermarkAnimation'"), R.id.lottieWatermarkAnimation, "field 'lottieWatermarkAnimation'", LottieAnimationView.class);
        photoEditorActivity.imgWatermark = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.imgWatermark, "field 'imgWatermark'"), R.id.imgWatermark, "field 'imgWatermark'", ImageView.class);
        photoEditorActivity.relativeWatermark = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.rel_watermark, "field 'relativeWatermark'"), R.id.rel_watermark, "field 'relativeWatermark'", RelativeLayout.class);
    }

    /**
     * Clears the bound views; a second call is an error.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the target's own fields are.
        PhotoEditorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target here makes any later unbind throw at the check above.
        this.target = null;
        // unbind nulls exactly the fields the constructor set. A field added to one must be added
        // to the other, or it keeps holding its view after unbind.
        target.frameView = null;
        target.layoutRootSticker = null;
        target.layoutZoom = null;
        target.anim_hint = null;
        target.hint_ly = null;
        target.hint_ly_btn = null;
        target.mainView = null;
        target.managerCollage = null;
        target.photoFilter = null;
        target.photoOverlay = null;
        target.photoScratch = null;
        target.photoFilmy = null;
        target.photoMain = null;
        target.photoTutZoom = null;
        target.rootCollage = null;
        target.seekBarAlphaForStickerView = null;
        target.stickerView = null;
        target.relativeStickerContainer = null;
        target.viewBackgroundCollage = null;
        target.lottieWatermarkAnimation = null;
        target.imgWatermark = null;
        target.relativeWatermark = null;
    }
}
