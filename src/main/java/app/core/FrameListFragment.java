/*
 * Shows one folder's frames in a two-column staggered grid and turns a tap into a frame pick on
 * the host PhotoFrameActivity. onCreateView builds one ListFrameModel for each frame number from 1
 * to frameCount. For the 9:16 ratio with Google ads and a non-premium user, it also inserts
 * placeholder items. Premium taps pick at once; other taps first show an interstitial, and
 * LayoutClickCallback makes the pick when it closes. Each resume and each DOWNLOAD_FRAME broadcast
 * refreshes the adapter. The receiver is registered in onCreateView and removed in onDestroy.
 */
package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import premium.PremiumChecker;
import app.editor.ViewReleaseFragment;
import util.PrefUtils;
import ui.ViewHelper;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.PhotoFrameActivity;
import newyear.photo.frame.editor.model.ListFrameModel;

public class FrameListFragment extends ViewReleaseFragment implements AdapterView.OnItemClickListener
{
    /**
     * Folder key given to every ListFrameModel.
     */
    public String frameId;
    /**
     * Frame count as decimal text; it goes through Integer.parseInt, so non-numeric text throws
     * NumberFormatException.
     */
    public String frameCount;
    public List<SerializableMarker> frames;
    /**
     * Receives picks; every use casts it to PhotoFrameActivity, so another implementation would
     * throw ClassCastException.
     */
    public FrameSelectionListener frameListener;

    public FrameClickListener frameClickListener;

    public RecyclerView recyclerView;

    // FRAME ADAPTER
    public FrameAdapter adapter;
    /**
     * Set in onAttach; it is the context for the broadcast manager, the adapter and the ads.
     */
    public Activity activity;

    /**
     * Does nothing until an adapter exists.
     */
    public BroadcastReceiver frameDownloadReceiver = new BroadcastReceiver()
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    };

    public FrameListFragment()
    {
        frameClickListener = new FrameClickListener()
        {
            @Override
            public final void onFrameSelected(int position)
            {
                // Premium users skip the ad; the pick gets a new SerializableMarker, the tapped
                // position and the adapter's itemId.
                if (PremiumChecker.isPremium())
                {
                    FrameListFragment fragment = FrameListFragment.this;

                    if (fragment.frameListener != null)
                    {
                        FrameSelectionListener callback = fragment.frameListener;

                        SerializableMarker marker = new SerializableMarker();
                        ((PhotoFrameActivity) callback).startFramePick(marker, position, fragment.adapter.itemId);
                    }
                }
                else
                {
                    // The pick waits for LayoutClickCallback.onInterstitialClosed, which makes the
                    // same startFramePick call; the loader flag, the loader time (default 1000)
                    // and the full-screen flag come from preferences.
                    AdManager.showInterstitial(FrameListFragment.this.activity, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1000), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new LayoutClickCallback(FrameListFragment.this, position));
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.pf_fragment_list_frames, container, false);

        ButterKnife.bind(this, view);
        // A page restored after recreation is not built through getItem, so it takes its fields
        // from the host screen.
        if (frameListener == null && activity instanceof PhotoFrameActivity)
        {
            PhotoFrameActivity host = (PhotoFrameActivity) activity;
            frameListener = host;
            frameId = host.folderName;
            frameCount = host.frameNumber;
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.grid_photo_Frames);
        // refresh the list when a frame download finishes
        LocalBroadcastManager.getInstance(activity).registerReceiver(frameDownloadReceiver, new IntentFilter("DOWNLOAD_FRAME"));

        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Attaches the adapter kept from an earlier view, or null on first creation; a new adapter
        // is set below.
        recyclerView.setAdapter(adapter);

        String fCount = this.frameCount;
        FrameClickListener frameClickListener = this.frameClickListener;

        // The ratio defaults to 3:4; an empty ratio, or a null or empty count, leaves the grid
        // with no items.
        String frameRatio = PrefUtils.getString("ratio", "3:4");

        if (!frameRatio.equals("") && fCount != null && !fCount.equals(""))
        {
            int count = Integer.parseInt(fCount);
            ArrayList<Object> list = new ArrayList<>();

            // Example with count 6: v=2 adds a placeholder before frame 3, giving frame 1, frame
            // 2, placeholder, frames 3 to 6, which is seven items, so adapter positions run one
            // past frame numbers after the placeholder.
            if (frameRatio.equals("9:16") && !PremiumChecker.isPremium() && AppConfig.adNetwork.equals("Google"))
            {
                // Needed because a do-while would otherwise add frame 1 even for a count of zero
                // or less.
                if (count > 0)
                {
                    int v = 0;

                    do
                    {
                        if ((v % 4) == 2)
                        {
                            // placeholder item
                            list.add(new Object());
                        }
                        list.add(new ListFrameModel(this.frameId, v + 1));
                    } while (++v < count);
                }
            }
            else if (count > 0)
            {
                int v = 0;

                do
                {
                    list.add(new ListFrameModel(this.frameId, v + 1));
                } while (++v < count);
            }

            // An existing adapter keeps its own data; the list built above is used only when the
            // first adapter is created.
            if (adapter == null)
            {
                adapter = new FrameAdapter(activity, list, frameRatio, false, frameClickListener);
                recyclerView.setAdapter(adapter);
            }
            else
            {
                recyclerView.scrollToPosition(0);
                adapter.notifyDataSetChanged();
            }
        }

        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The parent's adapter must be a FrameAdapter.
        FrameAdapter adapter = (FrameAdapter) parent.getAdapter();

        if (this.frameListener != null)
        {
            adapter.notifyDataSetChanged();
            FrameSelectionListener callback = this.frameListener;

            SerializableMarker marker = new SerializableMarker();
            ((PhotoFrameActivity) callback).startFramePick(marker, position, adapter.itemId);
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Removes the receiver registered in onCreateView, using the activity stored in onAttach.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(frameDownloadReceiver);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        if (adapter != null)
        {
            // Refreshes the grid each time the fragment comes back to the foreground.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }
}
