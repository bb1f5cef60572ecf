/*
 * Binds PhotoDetailActivity's image views and pager from a layout root, and wires three of the
 * icons (delete, set wallpaper, share) to debounced listeners that each call the activity's
 * OnClick. The constructor looks up each id, casts the view to the field's type and stores it in
 * the activity. The three clickable views are also kept here so that unbind can detach their
 * listeners. unbind runs once after binding: it nulls the activity's fields and these references,
 * and a second call throws.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import newyear.photo.frame.editor.R;

import butterknife.internal.Utils;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    private PhotoDetailActivity target;

    public View deleteView;
    public View shareView;
    public View wallpaperView;

    /**
     * A missing id or a view of the wrong class makes the ButterKnife Utils calls throw
     * IllegalStateException quoting the field text passed in; fields assigned before that point
     * stay set.
     */
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity photoDetailActivity, View view) {
        this.target = photoDetailActivity;
        photoDetailActivity.mImageBack = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image_back_gallery, "field 'mImageBack'"), R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
        photoDetailActivity.mImageDelete = (ImageView) Utils.castView(view2, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
        deleteView = view2;
        view2.setOnClickListener(new DeleteClickListener(photoDetailActivity));
        photoDetailActivity.mImageEdit = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image_edit_photo, "field 'mImageEdit'"), R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        View view3 = Utils.findRequiredView(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
        photoDetailActivity.mImageSetWallpaper = (ImageView) Utils.castView(view3, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
        wallpaperView = view3;
        view3.setOnClickListener(new WallpaperClickListener(photoDetailActivity));
        View view4 = Utils.findRequiredView(view, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
        photoDetailActivity.mImageShare = (ImageView) Utils.castView(view4, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
        shareView = view4;
        view4.setOnClickListener(new ShareClickListener(photoDetailActivity));
        photoDetailActivity.mPager = (HackyViewPager) Utils.castView(Utils.findRequiredView(view, R.id.pager_photo, "field 'mPager'"), R.id.pager_photo, "field 'mPager'", HackyViewPager.class);
    }

    /**
     * Clears the bound views and click listeners; a second call is an error.
     */
    @Override
    public void unbind() {
        PhotoDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the null check above rejects any later unbind.
        this.target = null;
        target.mImageBack = null;
        target.mImageDelete = null;
        target.mImageEdit = null;
        target.mImageSetWallpaper = null;
        target.mImageShare = null;
        target.mPager = null;
        // The listener is removed before the reference is dropped, because the view can outlive
        // this binding and its listener holds the activity.
        deleteView.setOnClickListener(null);
        deleteView = null;
        wallpaperView.setOnClickListener(null);
        wallpaperView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
