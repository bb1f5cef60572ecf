/*
 * Follows the same dismiss, progress, applySelection and refresh flow as ImportClickListener. This
 * one uses mode 0, stores the list as pendingSelection, and refreshes the fragment's adapter. When
 * that adapter is null, it calls refresh instead. Filter data still goes into the fragment's
 * filters.
 */
package app.core;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ImportDialogListener implements DialogInterface.OnClickListener {
    public final PickerFragment owner;
    public final ArrayList selected;

    public ImportDialogListener(PickerFragment owner, ArrayList list) {
        this.owner = owner;
        this.selected = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AdHelper.getInstance().showProgress(owner.getActivity());
        AdHelper.getInstance().runAsync(new LoadCallback() {
            @Override
            public void doInBackground() {
                synchronized (selected) {
                    PickerFragment.applySelection(owner, which, selected, 0);
                }
            }

            @Override
            public void onPostExecute() {
                owner.pendingSelection = selected;
                if (owner.adapter != null) {
                    owner.adapter.items = selected;
                    owner.adapter.notifyDataSetChanged();
                } else {
                    owner.refresh();
                }
                AdHelper.getInstance().hideProgress();
            }
        }, new SelectionCollectorTwo());
    }

    public final class SelectionCollectorTwo implements FilterReadyCallback {
        @Override
        public void onFilterReady(FilterData data) {
            owner.filters.add(data);
        }
    }
}
