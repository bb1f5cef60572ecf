/*
 * Routes a click to one of five behaviours chosen by the type given to the constructor, casting
 * the stored target to the class that behaviour expects. Type 0 opens a stored terms address in
 * WebViewActivity from SettingsActivity. Type 1 opens the editor tool tied to a tapped list item.
 * Type 2 shows an install dialog over RecentFrameFragment, with a guard against repeated taps.
 * Type 3 passes the click to DownloadFrameActivity, and every other type switches SplashLayout to
 * its colour mode and resets its drawing. Whoever creates the listener must pair type and target
 * correctly, because a mismatched pair fails at the cast with a ClassCastException.
 */
package app.listeners;

import adapters.AdjustAdapter;
import adapters.ItemAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

import app.core.AppConfig;
import holders.BitmapHolder;
import app.editor.CropFragment;
import app.editor.EditorDialogFactory;
import editor.HslFragment;
import app.editor.RecentFrameFragment;
import mapping.AdSlotMapper;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.activities.SettingsActivity;
import newyear.photo.frame.editor.activities.WebViewActivity;
import newyear.photo.frame.editor.editor.SplashView;
import newyear.photo.frame.editor.frame.DownloadFrameActivity;
import newyear.photo.frame.editor.layout.BlurLayout;
import newyear.photo.frame.editor.layout.SplashLayout;
import util.PrefUtils;
import tools.ToolHelper;
import util.ColorUtils;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 through 3 have their own cases, and any other value,
     * negative ones included, falls to the SplashLayout branch.
     */
    public final int type;
    /**
     * Cast on each click to the class the type needs, so one listener class can serve unrelated
     * screens.
     */
    public final Object target;

    public ActionClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Objects.requireNonNull(settingsActivity);
                String string = PrefUtils.getString(AppConfig.termsUrlKey, "");
                // With an empty default, a missing preference and an empty stored value both reach
                // the toast, and the method returns before any Intent is built.
                if (string == null || string.equals("")) {
                    Toast.makeText(settingsActivity, "Terms and conditions not found", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(settingsActivity, WebViewActivity.class);
                // The address travels as a string extra under the key "URL".
                intent.putExtra("URL", string);
                settingsActivity.startActivity(intent);
                return;
            case 1:
                ItemAdapter.ItemHolder itemHolder = (ItemAdapter.ItemHolder) this.target;
                ItemAdapter itemAdapter = itemHolder.adapter;
                // getLayoutPosition gives the holder's current place in the list, so the tool id
                // comes from the item shown there now, not from where the holder was first bound.
                int toolType = itemAdapter.items.get(itemHolder.getLayoutPosition()).toolId;
                // The adapter's listener must be the EditorActivity, or this cast throws.
                EditorActivity editorActivity = (EditorActivity) itemAdapter.listener;
                // Recorded before the switch, so the activity holds the chosen tool whatever case
                // runs, including the default that opens nothing.
                editorActivity.selectedTool = toolType;
                // Opens the panel, dialog or task that belongs to the tapped tool
                switch (AdSlotMapper.ordinal(toolType)) {
                    // Ten cases hide all three tool panels. Cases 21, 23 and 25 slide one panel up
                    // and hide the other two instead. Here ProcessImageTask starts, and
                    // onToolOpened runs as soon as execute returns, not when the task finishes.
                    case 4:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        editorActivity.new ProcessImageTask().execute(new Void[0]);
                        editorActivity.onToolOpened();
                        break;
                    case 5:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        Bitmap hslBitmap = editorActivity.photoEditorView.getCurrentBitmap();
                        // The fragment gets the bitmap currently shown, with the activity as its
                        // listener, before show is called.
                        HslFragment hslFragment = new HslFragment();
                        hslFragment.bitmap = hslBitmap;
                        hslFragment.listener = editorActivity;
                        hslFragment.show(editorActivity.getSupportFragmentManager(), "HSlFragment");
                        editorActivity.onToolOpened();
                        break;
                    // A new dialog from EditorDialogFactory replaces any earlier textFragment and
                    // gets an EditorCallback bound to this activity. Drawing is switched off
                    // before the tools slide down and the text layout slides up.
                    case 15:
                        editorActivity.clearSelection();
                        editorActivity.prepareOverlayMode();
                        editorActivity.photoEditorView.setDrawingEnabled(false);
                        editorActivity.textFragment = EditorDialogFactory.create(editorActivity);
                        editorActivity.textFragment.callback = new EditorCallback(editorActivity);
                        editorActivity.viewSlideDown(editorActivity.toolsLayout);
                        editorActivity.viewSlideUp(editorActivity.textLayout);
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        // backdrop is static on EditorActivity, so this shows the single view
                        // shared by the class, not one per instance.
                        EditorActivity.backdrop.setVisibility(View.VISIBLE);
                        break;
                    case 16:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        // Selection is cleared after the panels are hidden, then PrepareEditTask
                        // runs. Cases 4, 27 and 28 also start tasks and call onToolOpened, but
                        // this case does not call it.
                        editorActivity.clearSelection();
                        editorActivity.new PrepareEditTask().execute(new Void[0]);
                        break;
                    case 19:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        Bitmap cropBitmap = editorActivity.photoEditorView.getCurrentBitmap();
                        CropFragment cropFragment = new CropFragment();
                        cropFragment.bitmap = cropBitmap;
                        cropFragment.listener = editorActivity;
                        cropFragment.show(editorActivity.getSupportFragmentManager(), "CropFragment");
                        editorActivity.onToolOpened();
                        break;
                    // Existing stickers are emptied and the handled sticker reset before the
                    // sticker layout slides up, so the tool opens with no stickers on the photo.
                    // The handled sticker is only reset here when the list was non-empty.
                    case 20:
                        editorActivity.clearSelection();
                        editorActivity.prepareOverlayMode();
                        editorActivity.photoEditorView.setDrawingEnabled(false);
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        editorActivity.stickerToolbar.setVisibility(View.VISIBLE);
                        editorActivity.stickerOptions.setVisibility(View.VISIBLE);
                        if (!editorActivity.photoEditorView.getStickers().isEmpty()) {
                            editorActivity.photoEditorView.getStickers().clear();
                            editorActivity.photoEditorView.setHandlingSticker(null);
                        }
                        editorActivity.viewSlideDown(editorActivity.toolsLayout);
                        editorActivity.viewSlideUp(editorActivity.stickerLayout);
                        break;
                    // Cases 21, 23 and 25 each slide up one of the three panels and hide the other
                    // two, leaving the tools layout in place.
                    case 21:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        editorActivity.viewSlideUp(editorActivity.secondaryToolPanel);
                        break;
                    case 23:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.viewSlideUp(editorActivity.tertiaryToolPanel);
                        break;
                    case 25:
                        editorActivity.viewSlideUp(editorActivity.primaryToolPanel);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        break;
                    case 26:
                        editorActivity.clearSelection();
                        editorActivity.prepareAdjustMode();
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        editorActivity.viewSlideDown(editorActivity.toolsLayout);
                        editorActivity.viewSlideUp(editorActivity.adjustLayout);
                        // The rotation ruler goes back to 0 degrees each time the adjust tool
                        // opens.
                        editorActivity.rotationRuler.setCurrentDegrees(0);
                        // A new AdjustAdapter replaces the previous one on each opening. Its
                        // formatValues string is then passed to the GL surface as the filter
                        // config, so the preview starts from the new adapter's values.
                        editorActivity.adjustAdapter = new AdjustAdapter(editorActivity.getApplicationContext(), editorActivity);
                        editorActivity.adjustRecycler.setAdapter(editorActivity.adjustAdapter);
                        ToolHelper toolHelper = editorActivity.toolHelper;
                        String filterConfig = editorActivity.adjustAdapter.formatValues();
                        toolHelper.glSurfaceView.setFilterWithConfig(filterConfig);
                        break;
                    case 27:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        editorActivity.new LoadEffectsTask().execute(new Void[0]);
                        editorActivity.onToolOpened();
                        break;
                    case 28:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        editorActivity.new LoadOverlaysTask().execute(new Void[0]);
                        editorActivity.onToolOpened();
                        break;
                    case 43:
                        editorActivity.primaryToolPanel.setVisibility(View.GONE);
                        editorActivity.secondaryToolPanel.setVisibility(View.GONE);
                        editorActivity.tertiaryToolPanel.setVisibility(View.GONE);
                        editorActivity.onToolOpened();
                        // The bitmap travels through the static BitmapHolder field, not the
                        // Intent. It is set before startActivityForResult so it is in place when
                        // BlurLayout starts, and the result comes back under request code 900.
                        BitmapHolder.bitmap = editorActivity.photoEditorView.getCurrentBitmap();
                        editorActivity.startActivityForResult(new Intent(editorActivity, BlurLayout.class), 900);
                        // Applies the enter and exit animations to the transition just started; it
                        // has to follow the start call to take effect.
                        editorActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        break;
                    default:
                        break;
                }
                // Runs after every tool case, the default included, so no sticker stays selected
                // once any tool item is tapped.
                editorActivity.photoEditorView.setHandlingSticker(null);
                return;
            case 2:
                RecentFrameFragment recentFrameFragment = (RecentFrameFragment) this.target;
                Objects.requireNonNull(recentFrameFragment);
                // Taps less than 1000 ms after the last accepted one are ignored. For example, a
                // tap 500 ms later returns here, while one 1200 ms later passes and resets
                // lastClickTime.
                if (System.currentTimeMillis() - recentFrameFragment.lastClickTime < 1000) {
                    return;
                }
                recentFrameFragment.lastClickTime = System.currentTimeMillis();
                // A new Dialog is built on every accepted tap; the time check above keeps quick
                // double taps from stacking two of them.
                Dialog dialog = new Dialog(recentFrameFragment.activity);
                dialog.setContentView(R.layout.dialog_download_app_ad);
                // When getWindow returns null, all window styling is skipped and the dialog shows
                // with default window settings.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
                    dialog.getWindow().getDecorView().setSystemUiVisibility(4098);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Width is 95% of the screen width, truncated to int; for example, 1080 px
                    // gives 1026.
                    dialog.getWindow().setLayout((int) (((double) recentFrameFragment.getResources().getDisplayMetrics().widthPixels) * 0.95d), -2);
                }
                // Back presses and taps outside do not close the dialog. The close icon's listener
                // dismisses it.
                dialog.setCancelable(false);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.imgClose);
                TextView textView = (TextView) dialog.findViewById(R.id.txtInstall);
                // DialogDismissListener dismisses on any type, so 3 here only picks a case that
                // also dismisses.
                imageView.setOnClickListener(new DialogDismissListener(dialog, 3));
                textView.setOnClickListener(new DialogChoiceListener(recentFrameFragment, dialog, 2));
                dialog.show();
                return;
            case 3:
                // Hands the click to a static method on DownloadFrameActivity, with the target as
                // its argument.
                DownloadFrameActivity.backPressedFromSubclass((DownloadFrameActivity) this.target);
                return;
            default:
                SplashLayout splashLayout = (SplashLayout) this.target;
                // The colour option is tinted with mainColor and the gray and manual options with
                // white, marking colour as the active mode.
                splashLayout.colorIcon.setColorFilter(ColorUtils.getColor(splashLayout, R.color.mainColor));
                splashLayout.grayIcon.setColorFilter(ColorUtils.getColor(splashLayout, R.color.white));
                splashLayout.manualIcon.setColorFilter(ColorUtils.getColor(splashLayout, R.color.white));
                splashLayout.colorLabel.setTextColor(ColorUtils.getColor(splashLayout, R.color.mainColor));
                splashLayout.grayLabel.setTextColor(ColorUtils.getColor(splashLayout, R.color.white));
                splashLayout.manualLabel.setTextColor(ColorUtils.getColor(splashLayout, R.color.white));
                splashLayout.viewLayout.setVisibility(View.VISIBLE);
                // editedBitmap is rebuilt from toGrayscale applied to the static originalBitmap,
                // replacing any earlier result.
                SplashLayout.editedBitmap = splashLayout.toGrayscale(SplashLayout.originalBitmap);
                // The static drawing view is cleared, its scale is set back to 1.0 and refreshed,
                // and it is then saved and restored. The stroke list is emptied last, so no
                // earlier strokes survive the switch.
                SplashLayout.drawingView.clear();
                SplashView splashView = SplashLayout.drawingView;
                splashView.scale = 1.0f;
                splashView.refresh();
                SplashLayout.drawingView.save();
                SplashLayout.drawingView.restore();
                SplashLayout.strokeList.clear();
                return;
        }
    }
}
