/*
 * Opens the detail screen for the tapped creation, passing its path and the full file list.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import newyear.photo.frame.editor.frame.PhotoDetailActivity;

/**
 * Opens the tapped creation in PhotoDetailActivity, which pages through the whole list.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MyCreationAdapter adapter;
    public final int position;

    public ItemClickListener(MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PhotoDetailActivity.class);
        // The file at this position is taken from the adapter's list at tap time, so it must still
        // hold the position the row was bound with.
        intent.putExtra("IMAGE_SELECTED", adapter.files.get(position).getAbsolutePath());
        // Sent as a copy, so the detail screen receives a fixed snapshot of the list.
        intent.putExtra("LIST_PHOTO", new ArrayList<>(adapter.files));
        intent.putExtra("issaved", false);
        adapter.activity.startActivity(intent);
    }
}
