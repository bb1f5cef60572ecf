/*
 * One click listener whose behaviour is picked by the integer action given to the constructor. The
 * target object is cast to the type that action expects. Actions 0 and 1 read the tapped row's
 * code from a tool or sub-tool adapter and store it on the EditorActivity host. They then map it
 * through AdSlotMapper.ordinal to open SplashLayout or start one of the activity's inner tasks.
 * Action 2 opens settings from a HomeFragment, 3 returns or gates a frame choice, and any other
 * value shows the watermark dialog.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

import app.ads.AdManager;
import common.WatermarkListener;
import app.core.AppConfig;
import app.editor.HomeFragment;
import util.AdsHelper;
import util.PrefUtils;
import mapping.AdSlotMapper;
import newyear.photo.frame.editor.adapters.ToolAdapter;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.activities.SettingsActivity;
import newyear.photo.frame.editor.frame.DownloadFrameActivity;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;
import newyear.photo.frame.editor.layout.SplashLayout;
import premium.PremiumChecker;
import holders.BitmapHolder;

// 👇 Implements OnClickListener with action type
public final class EditorClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 3 are handled explicitly, and every other value falls to
     * the PhotoEditorActivity branch.
     */
    public final int action;
    /**
     * Its required type depends on action, and the cast happens only at click time, so a
     * mismatched pair is accepted here and throws ClassCastException on the first tap.
     */
    public final Object target;

    // 👇 Constructor
    public EditorClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // 👇 Main onClick handler
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                final ToolAdapter.ToolViewHolder holder = (ToolAdapter.ToolViewHolder) target;
                ToolAdapter adapter = holder.adapter;
                final ToolAdapter.ToolHost host = adapter.host;
                // The row's current layout position indexes the adapter's items, so the code comes
                // from the item shown under the finger.
                final int code = adapter.items.get(holder.getLayoutPosition()).code;

                // The tool adapter's host must actually be an EditorActivity for this cast to
                // succeed.
                final EditorActivity activity = (EditorActivity) host;
                // Stored before the switch, so selectedAction is updated even when the mapped
                // ordinal matches no case below.
                activity.selectedAction = code;
                // Ordinals not listed here start nothing, but the sticker selection below is still
                // cleared.
                switch (AdSlotMapper.ordinal(code)) {
                    case 30:
                        activity.toolPanel.setVisibility(View.GONE);
                        activity.resetViews();
                        // The current bitmap goes through the static BitmapHolder field rather
                        // than the intent; the result comes back under request code 900.
                        BitmapHolder.bitmap = activity.photoView.getCurrentBitmap();
                        activity.startActivityForResult(new Intent(activity, SplashLayout.class), 900);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        break;
                    case 38:
                        activity.toolPanel.setVisibility(View.GONE);
                        activity.resetViews();
                        activity.new ActionTask38().execute(new Void[0]);
                        break;
                    case 42:
                        activity.toolPanel.setVisibility(View.GONE);
                        activity.resetViews();
                        activity.new ActionTask42().execute(new Void[0]);
                        break;
                    case 39:
                        activity.toolPanel.setVisibility(View.GONE);
                        activity.resetViews();
                        activity.new ActionTask39().execute(new Void[0]);
                        break;
                    case 41:
                        activity.toolPanel.setVisibility(View.GONE);
                        activity.resetViews();
                        activity.new ActionTask41().execute(new Void[0]);
                        break;
                    case 40:
                        activity.toolPanel.setVisibility(View.GONE);
                        // Here the task is started before resetViews, the reverse of the
                        // neighbouring cases.
                        activity.new ActionTask40().execute(new Void[0]);
                        activity.resetViews();
                        break;
                    case 22:
                        // The loading view is shown and six tasks are launched together; the
                        // content view is made visible right away, without waiting for any of
                        // them.
                        activity.showLoading();
                        activity.loadingView.setVisibility(View.VISIBLE);
                        activity.new FirstLoadTask().execute(new Void[0]);
                        activity.new SecondLoadTask().execute(new Void[0]);
                        activity.new ThirdLoadTask().execute(new Void[0]);
                        activity.new FourthLoadTask().execute(new Void[0]);
                        activity.new FifthLoadTask().execute(new Void[0]);
                        activity.new SixthLoadTask().execute(new Void[0]);
                        activity.contentView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        activity.toolPanel.setVisibility(View.GONE);
                        activity.resetViews();
                        activity.new ActionTask2().execute(new Void[0]);
                        break;
                }
                // Runs after every tool branch, so any tap on a tool deselects the sticker being
                // handled.
                activity.photoView.setHandlingSticker(null);
                return;
            case 1:
                // Same flow as action 0 but for the sub-tool list: it hides subToolPanel and does
                // not call resetViews.
                final SubToolAdapter.SubToolViewHolder holder2 = (SubToolAdapter.SubToolViewHolder) target;
                SubToolAdapter adapter2 = holder2.adapter;
                final SubToolAdapter.SubToolHost host2 = adapter2.host;
                final int code2 = adapter2.items.get(holder2.getLayoutPosition()).code;

                final EditorActivity activity2 = (EditorActivity) host2;
                activity2.selectedAction = code2;

                switch (AdSlotMapper.ordinal(code2)) {
                    case 7:
                        activity2.subToolPanel.setVisibility(View.GONE);
                        activity2.new ActionTask7().execute(new Void[0]);
                        break;
                    case 9:
                        activity2.subToolPanel.setVisibility(View.GONE);
                        activity2.new ActionTask9().execute(new Void[0]);
                        break;
                    case 8:
                        activity2.subToolPanel.setVisibility(View.GONE);
                        activity2.new ActionTask8().execute(new Void[0]);
                        break;
                    case 14:
                        activity2.subToolPanel.setVisibility(View.GONE);
                        activity2.new ActionTask14().execute(new Void[0]);
                        break;
                    case 10:
                        activity2.subToolPanel.setVisibility(View.GONE);
                        activity2.new ActionTask10().execute(new Void[0]);
                        break;
                }
                activity2.photoView.setHandlingSticker(null);
                return;
            case 2:
                final HomeFragment fragment = (HomeFragment) target;

                // The settings screen is started from the fragment, using its activity field as
                // the context.
                fragment.startActivity(new Intent(fragment.activity, SettingsActivity.class));
                return;
            case 3:
                final DownloadFrameActivity frame = (DownloadFrameActivity) target;

                // Premium users get the frame path back at once. Others are shown an interstitial,
                // and the outcome is left to frame.FrameSelectCallback.
                if (PremiumChecker.isPremium()) {
                    // The frame.position value fills the %d of a pattern ending in
                    // "/.image_%d.png", formatted with the default locale; position 3 gives a name
                    // ending in /.image_3.png.
                    String path = String.format(
                            Locale.getDefault(),
                            EditorHelpers.appendTwoStrings(
                                    new StringBuilder().append(frame.getFilesDir().getAbsolutePath()).append("/"),
                                    frame.folderName,
                                    "/.image_%d.png"
                            ),
                            frame.position
                    );

                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY_FRAME_PATH", path);
                    intent.putExtra("foldername", frame.folderName);
                    intent.putExtra("framenumber", frame.frameNumber);
                    // -1 is Activity.RESULT_OK. The caller reads the path, folder name and frame
                    // number from the extras, and this screen closes.
                    frame.setResult(-1, intent);
                    frame.finish();
                } else {
                    // The configured ad network value is what gets passed as the ad unit id.
                    String adUnitId = AppConfig.adNetwork;
                    // The loader flag and loader time come from preferences, defaulting to false
                    // and 1500 when unset.
                    AdManager.showInterstitial(
                            frame,
                            adUnitId,
                            PrefUtils.getBoolean(
                                    "showLoaderInAds",
                                    false
                            ),
                            PrefUtils.getInt(
                                    "adsLoaderTime",
                                    1500
                            ),
                            PrefUtils.getBoolean(
                                    AppConfig.adsLoaderFullScreenKey,
                                    false
                            ),
                            frame.new FrameSelectCallback()
                    );
                }
                return;
            default:
                PhotoEditorActivity photoEditor = (PhotoEditorActivity) target;

                // The listener is bound to this editor so the dialog's answer acts on it; the
                // second text argument is passed empty.
                WatermarkListener listener = new WatermarkListener(photoEditor);
                AdsHelper.showDialog(
                        photoEditor,
                        photoEditor.getResources().getString(R.string.watch_video), "",
                        photoEditor.getResources().getString(R.string.watch_video_to_remove_watermark),
                        photoEditor.getResources().getString(R.string.remove_watermark),
                        true, listener
                );
        }
    }
}
