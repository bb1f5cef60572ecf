/*
 * Fragment base whose final onDestroyView passes its view to ViewUtils.unbindDrawables before the
 * superclass teardown.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import util.ViewUtils;

public class BaseFragment extends Fragment {
    @Override
    public final void onDestroyView() {
        View view = getView();
        ViewUtils.unbindDrawables(view);
        super.onDestroyView();
    }
}
