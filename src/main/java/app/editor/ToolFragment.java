/*
 * Home grid of eight tool tiles that lead to image pickers. onCreateView gives each tile a
 * PickerClickListener, ModeClickListener or EffectClickListener with a mode. Every handler sets
 * action first and then asks for storage or media permission. Once permission is granted, an
 * interstitial is shown, and PickerCallback reads action when it closes: 1 opens
 * GridPickerActivity for 2 to 9 images, and 2 opens PhotoPickerActivity for one image. The chosen
 * tool name is kept in preferences under AppConfig.SELECTED_TOOL.
 */
package app.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.GridPickerActivity;
import newyear.photo.frame.editor.activities.PhotoPickerActivity;

import app.ads.AdManager;
import app.core.AppConfig;
import listeners.UnselectListener;
import app.permission.PermissionSettingsHelper;
import util.PermissionUtil;
import util.PrefUtils;

public class ToolFragment extends Fragment {

    /**
     * Set in onAttach and used as the context for permissions, ads and intents.
     */
    public Activity activity;

    public LinearLayout collageLayout, editorLayout,
            pixLabLayout, dripLayout, splashSqLayout,
            neonLayout, wingLayout, artLayout;

    /**
     * Shared with the click listeners: 1 means the grid picker, 2 the single-image picker, and 0
     * opens nothing. It must be set before pickImages, because PickerCallback reads it only after
     * the ad closes.
     */
    public int action =0;
    public ToolFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=  activity;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_tool, container, false);
        collageLayout = view.findViewById(R.id.linearCollage);
        editorLayout = view.findViewById(R.id.linearEditor);
        pixLabLayout = view.findViewById(R.id.linearPixLab);
        dripLayout = view.findViewById(R.id.linearDrip);
        splashSqLayout = view.findViewById(R.id.linearSplashSq);
        neonLayout = view.findViewById(R.id.linearNeon);
        wingLayout = view.findViewById(R.id.linearWing);
        artLayout= view.findViewById(R.id.linearArt);

        // Each listener class switches on its mode, so these pairings decide which tool name each
        // tile stores.
        collageLayout.setOnClickListener(new PickerClickListener(this, 0));
        editorLayout.setOnClickListener(new ModeClickListener(this, 0));
        pixLabLayout.setOnClickListener(new EffectClickListener(this, 0));
        dripLayout.setOnClickListener(new PickerClickListener(this, 1));
        splashSqLayout.setOnClickListener(new ModeClickListener(this, 1));
        neonLayout.setOnClickListener(new EffectClickListener(this, 1));
        wingLayout.setOnClickListener(new PickerClickListener(this, 2));
        artLayout.setOnClickListener(new ModeClickListener(this, 2));

        return view;

    }

    public void pickImages() {
        // Same permission choice as the collage path: media images from API 33, external storage
        // before that.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        Dexter.withContext(activity)
                .withPermissions(permission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight to the system prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Only a full grant leads on to the ad and the picker. A plain denial
                        // leaves the screen as it is.
                        if (report.areAllPermissionsGranted()) {
                            AdManager.showInterstitial(activity,
                                    AppConfig.adNetwork,
                                    PrefUtils.getBoolean("showLoaderInAds", false),
                                    PrefUtils.getInt("adsLoaderTime", 1500),
                                    PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false),
                                    new PickerCallback());
                        }

                        // A permanently denied permission cannot be asked for again, so the
                        // settings dialog is offered instead.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            PermissionSettingsHelper.showPermissionDialog(activity);
                        }
                    }
                })
                .withErrorListener(new UnselectListener(this, 23))
                .onSameThread()
                .check();
    }

    /**
     * Pickers are opened from onInterstitialClosed. onInterstitialShown only queues the next
     * interstitial.
     */
    public final class PickerCallback implements AdManager.InterstitialCallback {

        @Override
        public void onInterstitialShown() {
            AdManager.loadInterstitial(activity, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
        }

        @Override
        public void onInterstitialClosed() {
            // action is read when the ad closes, so a value changed while the ad was up decides
            // which picker opens.
            if (action == 1) {
                Intent intent = new Intent(activity, GridPickerActivity.class);
                intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
                intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with request code 1001.
                startActivityForResult(intent, 1001);
            } else if (action == 2) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Asks for one image, with no preview and no camera tile.
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);

                // The single-image picker opens only if PermissionUtil still reports the
                // permission; otherwise closing the ad does nothing.
                if (PermissionUtil.hasPermission(activity)) {
                    intent.setClass(activity, PhotoPickerActivity.class);
                    intent.putExtras(bundle);
                    // Started from the activity, so request code 233 returns to the activity's
                    // onActivityResult, not to this fragment's.
                    activity.startActivityForResult(intent, 233);
                }
            }

        }
    }
}
