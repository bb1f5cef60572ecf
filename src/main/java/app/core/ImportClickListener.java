/*
 * Handles a choice in the import dialog. The dialog is dismissed and a progress indicator shown,
 * then the selection is transformed through applySelection in mode 1. Afterwards the fragment's
 * grid adapter shows the list, or the fragment is populated when there is no adapter yet. Filter
 * data reported during the work is appended to the fragment's filters.
 */
package app.core;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Applies the chosen option to the list through AdHelper.load, running prepare and then
 * apply, and puts the result into the fragment's grid.
 */
public final class ImportClickListener implements DialogInterface.OnClickListener {
    public final PickerFragment owner;
    public final ArrayList selected;

    public ImportClickListener(PickerFragment owner, ArrayList list) {
        this.owner = owner;
        this.selected = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The progress shown here is hidden only at the end of onPostExecute.
        AdHelper.getInstance().showProgress(owner.getActivity());
        AdHelper.getInstance().runAsync(new LoadCallback() {
            @Override
            public void doInBackground() {
                // Locking the list keeps out any other code that also synchronizes on the same
                // list object while it is changed.
                synchronized (selected) {
                    PickerFragment.applySelection(owner, which, selected, 1);
                }
            }

            @Override
            public void onPostExecute() {
                owner.selectedItems = selected;
                // An existing adapter gets the list and is refreshed in place. Without one,
                // populate builds the grid from it.
                if (owner.gridAdapter != null) {
                    owner.gridAdapter.items = selected;
                    owner.gridAdapter.notifyDataSetChanged();
                } else {
                    owner.populate(selected);
                }
                AdHelper.getInstance().hideProgress();
            }
        }, new SelectionCollector());
    }

    public final class SelectionCollector implements FilterReadyCallback {
        @Override
        public void onFilterReady(FilterData data) {
            // Each FilterData is appended as it arrives. Nothing here removes earlier entries.
            owner.filters.add(data);
        }
    }
}
