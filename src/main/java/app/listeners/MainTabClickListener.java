package app.listeners;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import helpers.ViewInflater;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.MainActivity;
import utils.PermissionUtil;

/**
 * Tab click handler for MainActivity. Mode 0 selects the first tab. Any other mode selects the
 * fourth tab, which also checks media permissions.
 */
public final class MainTabClickListener implements View.OnClickListener {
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
                ViewInflater.applyTint(activity, R.color.theme_color, activity.firstTabIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.secondTabIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.thirdTabIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.fourthTabIcon);

                activity.firstTabText.setTextColor(activity.getResources().getColor(R.color.theme_color));
                activity.secondTabText.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.thirdTabText.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.fourthTabText.setTextColor(activity.getResources().getColor(R.color.grey));

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // activeFragment is updated right after the commit, because the next switch hides
                // whatever it names.
                transaction.hide(activity.activeFragment);
                transaction.show(activity.firstFragment);
                transaction.commit();
                activity.activeFragment = activity.firstFragment;
                break;

            default:
                ViewInflater.applyTint(activity, R.color.grey, activity.firstTabIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.secondTabIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.thirdTabIcon);
                ViewInflater.applyTint(activity, R.color.theme_color, activity.fourthTabIcon);

                activity.firstTabText.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.secondTabText.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.thirdTabText.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.fourthTabText.setTextColor(activity.getResources().getColor(R.color.theme_color));

                FragmentManager fragmentManager1 = activity.getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                transaction1.hide(activity.activeFragment);
                transaction1.show(activity.fourthFragment);
                transaction1.commit();
                activity.activeFragment = activity.fourthFragment;
                // Asks only when PermissionUtil reports something missing. Request code 1 is what
                // the activity's permission result receives.
                if (!PermissionUtil.hasPermissions(activity)) {
                    // API 33 and above ask for read-media-images and post-notifications. API 23 to
                    // 32 ask for storage write. Below 23 nothing is requested, since permissions
                    // are granted at install.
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
