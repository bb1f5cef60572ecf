/*
 * Click listener that, in mode 0, selects the tools tab of the main screen: it highlights that
 * tab's icon and label, shows toolsFragment and records it as currentFragment. In any other mode
 * it closes this activity and the ones that share its affinity.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import views.ViewInflater;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.MainActivity;

public final class MainTabOrExitListener implements View.OnClickListener {
    /**
     * 0 selects the tools tab; every other value exits.
     */
    public final int mode;
    public final MainActivity activity;

    public MainTabOrExitListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ViewInflater.applyTint(activity, R.color.grey, activity.homeIcon);
                ViewInflater.applyTint(activity, R.color.theme_color, activity.toolsIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.moreAppsIcon);
                ViewInflater.applyTint(activity, R.color.grey, activity.myCreationIcon);

                activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.toolsLabel.setTextColor(activity.getResources().getColor(R.color.theme_color));
                activity.moreAppsLabel.setTextColor(activity.getResources().getColor(R.color.grey));
                activity.myCreationLabel.setTextColor(activity.getResources().getColor(R.color.grey));

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment now on screen is hidden in the same transaction that shows the
                // tools fragment. currentFragment is then repointed, so the next switch hides the
                // tools fragment.
                transaction.hide(activity.currentFragment);
                transaction.show(activity.toolsFragment);
                transaction.commit();
                activity.currentFragment = activity.toolsFragment;
                break;

            default:
                activity.finish();
                // finishAffinity() also finishes the activities below this one in the task that
                // share its affinity.
                activity.finishAffinity();
                break;
        }
    }
}
