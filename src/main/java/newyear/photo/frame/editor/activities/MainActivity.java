/*
 * Runs the main screen, where four tab fragments share one container: home stays visible and the
 * other three are added hidden, and each tab row is colored and wired to a listener built from
 * this activity and an index. When launched from the splash screen it may show a preloaded splash
 * ad. Permission results for request codes 1 and 1212 either start the more-apps loader on a
 * background thread or offer a settings dialog. Back opens a full-screen exit dialog filled from
 * the first cached app entry, and the onDialogDismiss callback recreates the activity.
 */
package newyear.photo.frame.editor.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.ads.AdManager;
import app.core.AppConfig;
import app.editor.FrameListFragment;
import app.editor.HomeFragment;
import app.editor.MoreAppFragment;
import app.editor.MoreAppsFragment;
import app.editor.PopularFrameFragment;
import app.editor.ToolFragment;
import com.google.gson.Gson;
import logging.Logger2;
import app.permission.PermissionSettingsHelper;
import premium.PremiumChecker;
import util.PrefUtils;
import store.StoreConfig;
import app.listeners.ActionClickListener;
import app.listeners.BaseActivity;
import app.listeners.DialogDismissListener;
import app.listeners.DismissClickListener;
import app.listeners.LaunchAppClickListener;
import app.listeners.MainTabClickListener;
import app.listeners.MainTabOrExitListener;
import app.listeners.MultiActionClickListener;
import views.ViewInflater;

import java.util.List;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.model.AllAppData;

public class MainActivity extends BaseActivity {

    public static final int ZERO_VALUE =  0;

    public ImageView myCreationIcon;
    public RelativeLayout homeTab;
    public ImageView homeIcon;

    public ImageView toolsIcon;
    public ImageView moreAppsIcon;
    public RelativeLayout toolsTab;
    public RelativeLayout moreAppsTab;
    public RelativeLayout myCreationTab;
    public TextView homeLabel;
    public TextView toolsLabel;
    public TextView moreAppsLabel;
    public TextView myCreationLabel;



    /**
     * The four tab fragments are created with the activity, and onCreate adds each one to the
     * container once per activity instance.
     */
    public final HomeFragment homeFragment = new HomeFragment();
    public final ToolFragment toolsFragment = new ToolFragment();
    public final MoreAppFragment myCreationFragment = new MoreAppFragment();
    public final MoreAppsFragment moreAppsFragment = new MoreAppsFragment();
    /**
     * Starts as the home fragment, which matches the tab that onCreate leaves visible.
     */
    public Fragment currentFragment = homeFragment;

    /**
     * Views are looked up before any of them is tinted or given a listener below, so
     * setContentView must come first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainActivity context = this;

        homeIcon = (ImageView) findViewById(R.id.imgHome);
        toolsIcon = (ImageView) findViewById(R.id.imgTools);
        moreAppsIcon = (ImageView) findViewById(R.id.imgMoreApps);
        myCreationIcon = (ImageView) findViewById(R.id.imgMyCreation);

        homeLabel = (TextView) findViewById(R.id.txtHome);
        toolsLabel = (TextView) findViewById(R.id.txtTools);
        moreAppsLabel = (TextView) findViewById(R.id.txtMoreApps);
        myCreationLabel = (TextView) findViewById(R.id.txtMyCreation);

        homeTab = (RelativeLayout) findViewById(R.id.relativeHome);
        toolsTab = (RelativeLayout) findViewById(R.id.relativeTools);
        moreAppsTab = (RelativeLayout) findViewById(R.id.relativeMoreApps);
        myCreationTab = (RelativeLayout) findViewById(R.id.relativeMyCreation);

        // The splash ad runs only when all of these hold: the launching intent sets
        // isFromSplashKey, the user is not premium, the store is "Google", and the loaded ad
        // reports ready. Missing extras count as false.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(AppConfig.isFromSplashKey, false)) {
            if (!PremiumChecker.isPremium()) {
                if (StoreConfig.storeName.equals("Google")) {
                    // The ad is given a new LinearLayout built here, not a view taken from the
                    // inflated layout.
                    LinearLayout adContainerView = new LinearLayout(this);
                    String flavor = StoreConfig.storeName;
                    if (flavor != null && !flavor.equals("")) {
                        if (flavor.equals("Google") && AdManager.splashAd != null && AdManager.splashAd.isAdReady()) {
                            AdManager.splashAd.show(this, adContainerView);
                        }
                    }
                }
            }
        }

        // Fragments restored into the container from a saved state are removed, so only the
        // instances held by this activity are shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fragment_container) {
                transaction.remove(restored);
            }
        }
        // The other tabs are added hidden; the home tab is added last and stays visible.
        transaction
                .add(R.id.fragment_container, toolsFragment).hide(toolsFragment)
                .add(R.id.fragment_container, myCreationFragment).hide(myCreationFragment)
                .add(R.id.fragment_container, moreAppsFragment).hide(moreAppsFragment)
                .add(R.id.fragment_container, homeFragment)
                .commit();


        // Home starts in the theme color and the other three tabs in grey, which matches the
        // fragment left visible.
        ViewInflater.applyTint(context, R.color.theme_color, homeIcon);
        ViewInflater.applyTint(context, R.color.grey, toolsIcon);
        ViewInflater.applyTint(context, R.color.grey, moreAppsIcon);
        ViewInflater.applyTint(context, R.color.grey, myCreationIcon);

        homeLabel.setTextColor(getResources().getColor(R.color.theme_color));
        toolsLabel.setTextColor(getResources().getColor(R.color.grey));
        moreAppsLabel.setTextColor(getResources().getColor(R.color.grey));
        myCreationLabel.setTextColor(getResources().getColor(R.color.grey));

        // Listener types and indices pair up as follows: home and my-creation share
        // MainTabClickListener with 0 and 1, tools uses MainTabOrExitListener with 0, and the exit
        // text in the back dialog reuses that type with 1.
        homeTab.setOnClickListener(new MainTabClickListener(context, 0));
        toolsTab.setOnClickListener(new MainTabOrExitListener(context, 0));
        moreAppsTab.setOnClickListener(new MultiActionClickListener(context, 0));
        myCreationTab.setOnClickListener(new MainTabClickListener(context, 1));

    }


    /**
     * Handles two request codes. For 1, a grant starts MoreAppsFragment's LoadTask; for 1212, a
     * grant is only logged. For either code, a denial shows the settings dialog unless the system
     * says a rationale should be shown. The permission checked is READ_MEDIA_IMAGES on Android 13
     * and above, WRITE_EXTERNAL_STORAGE from Android 6, and no check is made below Android 6, so
     * there the dialog always appears. Any other code is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        // Stays true unless a rationale is due, so the settings dialog is the default on denial.
        boolean z = true;
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i != 1) {
            if (i == 1212) {

                // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; an empty result array, as
                // after a cancelled request, falls through both checks and does nothing.
                if (iArr.length > 0 && iArr[0] == 0) {
                    Logger2.log("", "permission granted");
                } else if (iArr.length > 0 && iArr[0] == -1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) : Build.VERSION.SDK_INT
                            >= Build.VERSION_CODES.M ?
                            shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            : false) {
                        z = false;
                    }
                    if (z) {
                        PermissionSettingsHelper.showPermissionDialog(this);
                    }
                }

            }
        } else if (iArr.length > 0 && iArr[0] == 0) {
            MoreAppsFragment contentFrament = this.moreAppsFragment;
            if (contentFrament != null) {
                try {
                    // LoadTask is an inner class, so it is created on this fragment instance and
                    // run on a new plain thread; an exception while building or starting it is
                    // logged, not rethrown.
                    MoreAppsFragment.LoadTask loadTask = contentFrament.new LoadTask();
                    new Thread(loadTask).start();
                } catch (Exception ex) {
                    Logger2.logError("MainActivity", "Failed to load the more-apps list: " + ex);
                }
            }
        } else if (iArr.length > 0 && iArr[0] == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) : Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.M ?
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    : false) {
                z = false;
            }
            if (z) {
                PermissionSettingsHelper.showPermissionDialog(this);
            }
        }

    }


    /**
     * Passes each activity result on to every attached FrameListFragment or PopularFrameFragment.
     * Other fragments in the manager do not receive it here.
     */
    @Override
    public final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FrameListFragment || fragment instanceof PopularFrameFragment) {
                fragment.onActivityResult(i, i2, intent);
            }
        }


    }

    /**
     * Replaces the default back action and never calls super, so back only opens the exit dialog.
     * Nothing happens while the activity is already finishing.
     */
    @Override
    public final void onBackPressed() {
        if (!this.isFinishing()) {
            MainActivity context = this;
            Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.dialog_exit);
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations =
                        R.style.DialogAnimationTransitionBottomSheet;
                // -1 is MATCH_PARENT for both sides, so the dialog fills the window and the
                // transparent background lets the layout draw its own shape.
                dialog.getWindow().setLayout(-1, -1);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Uses the same immersive flags as onWindowFocusChanged, so navigation stays
                // hidden while the dialog has focus.
                dialog.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            ImageView closeDialogImage = dialog.findViewById(R.id.imgClose);
            ImageView adBannerImage = dialog.findViewById(R.id.imgAdBanner);
            ImageView adIconImage = dialog.findViewById(R.id.imgAdIcon);
            TextView adTitleText = dialog.findViewById(R.id.txtAdTitle);
            TextView adDescText = dialog.findViewById(R.id.txtAdDesc);
            TextView textViewTryNow = dialog.findViewById(R.id.txtTryNow);
            TextView exitText = dialog.findViewById(R.id.txtExit);
            RelativeLayout relativeBackgroundDialog = dialog.findViewById(R.id.relativeBackgroundDialog);
            LinearLayout dialogLayout = dialog.findViewById(R.id.layoutDialog);
            // Taps on the surrounding background dismiss the dialog. Giving the body a click
            // listener makes it consume its own taps, so taps inside the body are not passed on to
            // the background.
            relativeBackgroundDialog.setOnClickListener(new DismissClickListener(dialog, 1));
            dialogLayout.setOnClickListener(ActionClickListener.MAIN_ACTION);
            // The cached more-apps list is a JSON array of AllAppData stored under moreAppDataKey.
            // With the empty default, or an empty array, nothing is filled in and Try Now gets no
            // listener.
            String appDataString = PrefUtils.getString(AppConfig.moreAppDataKey, "");
            if (!appDataString.equals("")) {
                Gson gson = new Gson();
                AllAppData[] appData = gson.fromJson(appDataString, AllAppData[].class);
                List<AllAppData> appDataList = java.util.Arrays.asList(appData);
                if(appDataList.size() > 0) {

                    // The banner path is the stored domain, then storage/, then the banner name,
                    // joined with no separator added, so the domain must end with a slash. The
                    // icon value is loaded as given, and thumbnail(0.05f) shows a 5%-size preview
                    // first.
                    Glide.with(this)
                            .load(PrefUtils.getString(AppConfig.domainUrlStoreKey, "")+"storage/"+appDataList.get(0).getBanner())
                            .thumbnail(0.05f)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(adBannerImage);
                    Glide.with(this)
                            .load(appDataList.get(0).getIcon())
                            .thumbnail(0.05f)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(adIconImage);
                    adTitleText.setText(appDataList.get(0).getAppName());
                    adDescText.setText(appDataList.get(0).getDescription());
                    // The listener receives the dialog and the whole list, although only entry 0
                    // is displayed.
                    textViewTryNow.setOnClickListener(new LaunchAppClickListener(context, dialog, appDataList));
                }
            }

            exitText.setOnClickListener(new MainTabOrExitListener(context, 1));
            closeDialogImage.setOnClickListener(new DialogDismissListener(dialog, 2));


            dialog.show();
        }
    }


    /**
     * After the base class handles the dismissal, recreate reruns onCreate, which removes the
     * restored tab fragments and adds fresh ones.
     */
    @Override
    public final void onDialogDismiss() {


        super.onDialogDismiss();
        recreate();
    }


    /**
     * Immersive flags can be cleared while the window lacks focus, so they are set again each time
     * focus returns.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

}
