/*
 * Routes a click on a list row by a fixed action code. Code 0 opens the row's app entry from an
 * AllAppAdapter through an ACTION_VIEW intent. Any other code passes the click to
 * FrameListAdapter.onItemClick, so the target must then be a FrameListAdapter.
 */
package adapters;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import newyear.photo.frame.editor.adapters.FrameListAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter target;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AllAppAdapter allAppAdapter = (AllAppAdapter) target;
                int position = this.position;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(allAppAdapter.apps.get(position).getAppId()));
                // The activity starts only when at least one activity resolves the URI. Otherwise
                // the click does nothing, rather than throwing ActivityNotFoundException.
                if (allAppAdapter.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                    allAppAdapter.context.startActivity(intent);
                }
                return;
            }
            default:
                FrameListAdapter.onItemClick((FrameListAdapter) target, position, view);
                return;
        }
    }

    public ActionClickListener(RecyclerView.Adapter adapter, int position, int action) {
        this.action = action;
        this.target = adapter;
        this.position = position;
    }
}
