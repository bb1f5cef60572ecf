/*
 * Click listener for the main screen's bottom tabs, with the branch chosen by mode. Mode 0
 * highlights the home icon and label and shows homeFragment. Any other mode highlights the
 * myCreation icon and label and shows moreAppsFragment; if PermissionUtil reports the permission
 * missing, it also requests permissions suited to the running API level. Each switch hides the
 * fragment named by the activity's currentFragment, then repoints that field at the fragment just
 * shown.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import views.ViewInflater;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.MainActivity;
import util.PermissionUtil;

public final class MainTabClickListener implements View.OnClickListener {
    /**
     * 0 selects the home tab; every other value takes the default branch.
     */
    public final int mode;
    public final MainActivity activity;

    public MainTabClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Exactly one icon and one label get theme_color and the other three turn grey, so
                // the bar marks a single selected tab.
                ViewInflater.applyTint(activity, R.color.theme_color, activity.homeIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.toolsIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.moreAppsIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.myCreationIcon);

                activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.theme_color));
                activity.toolsLabel.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.moreAppsLabel.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.myCreationLabel.setTextColor(activity.getResources().getColor(R.color.grey));

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // currentFragment is updated right after the commit, because the next switch hides
                // whatever it names.
                transaction.hide(activity.currentFragment);
                transaction.show(activity.homeFragment);
                // commit() schedules the transaction rather than running it at once; the hide and
                // show apply when the main thread handles it.
                transaction.commit();
                activity.currentFragment = activity.homeFragment;
                break;

            default:
                ViewInflater.applyTint(activity, R.color.grey, activity.homeIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.toolsIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.moreAppsIcon);
                ViewInflater.applyTint(activity, R.color.theme_color, activity.myCreationIcon);

                activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.toolsLabel.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.moreAppsLabel.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.myCreationLabel.setTextColor(activity.getResources().getColor(R.color.theme_color));

                FragmentManager fragmentManager1 = activity.getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                // As in the home branch, currentFragment is hidden in the same transaction that
                // shows the new fragment.
                transaction1.hide(activity.currentFragment);
                transaction1.show(activity.moreAppsFragment);
                transaction1.commit();
                activity.currentFragment = activity.moreAppsFragment;
                // API 33 and up asks for READ_MEDIA_IMAGES and POST_NOTIFICATIONS, and 23 to 32
                // asks for WRITE_EXTERNAL_STORAGE. Below 23 nothing is requested. The answer
                // reaches the activity's permission result callback with request code 1.
                if (!PermissionUtil.hasPermission(activity)) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        activity.requestPermissions(new String[]{ Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS }, 1);
                    } else if (android.os.Build.VERSION.SDK_INT >= 23) {
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }
                break;
        }
    }
}
