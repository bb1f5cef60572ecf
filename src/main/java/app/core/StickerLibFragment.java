/*
 * Shows a three-column grid of stickers and passes taps to the host activity. onAttach requires
 * the host to implement OnStickerClickListenerLibSticker. The grid gets an adapter only if
 * stickers is already set when onCreateView runs.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import network.NetworkUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ListSticker;

public class StickerLibFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Must be assigned before onCreateView, or the grid is left without an adapter.
     */
    public ListSticker stickers;
    public OnStickerClickListenerLibSticker listener;
    public View rootView;
    public String[] stickerNames;
    public GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pf_lib_sticker_fragment_list_sticker, container, false);
        gridView = (GridView) rootView
                .findViewById(R.id.grid_sticker_lib_sticker);
        gridView.setOnItemClickListener(this);
        gridView.setNumColumns(3);
        if (stickers != null) {
            gridView.setAdapter(new StickerAdapter(getActivity(), stickers));
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        StickerAdapter adapter = (StickerAdapter) parent.getAdapter();
        if (listener != null) {
            if (NetworkUtils.isNetworkAvailable()) {
                // Passes the adapter's sticker field and the tapped position. Taps made while
                // offline are dropped without notice.
                listener.onStickerClick(adapter.sticker, position);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnStickerClickListenerLibSticker) context;
        } catch (ClassCastException e) {
            throw new RuntimeException("Host activity must be implement OnStickerClickListenerLibSticker");
        }
    }
}
