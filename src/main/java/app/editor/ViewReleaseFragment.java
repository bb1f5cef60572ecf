package app.editor;

import androidx.fragment.app.Fragment;

import util.ViewUtils;

/** Fragment base che rilascia la View in onDestroyView(). */
public class ViewReleaseFragment extends Fragment {
    @Override
    public final void onDestroyView() {
        // Detaches before super, while getView() still returns the view.
        ViewUtils.unbindDrawables(getView());
        super.onDestroyView();
    }
}
