/*
 * Builds the album list once in onCreate from a MediaStore query of all images, then gives that
 * same list to both the grid adapter and the popup adapter. Choosing an album in the popup sets
 * the grid adapter's selectedIndex to that album's position in the list and redraws the grid.
 * Fragment arguments set the column count (default 4), whether the camera tile is shown (default
 * true), and an "origin" list passed to the grid adapter.
 */
package app.editor;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import adapters.AlbumAdapter3;
import adapters.PhotoPickerAdapter;
import models.PhotoPickerItem;
import newyear.photo.frame.editor.R;

/**
 * The picker's photo grid with its album chooser. Albums come from MediaStore, newest photo
 * first; the first album ("All Photos") holds every photo.
 */
public class PhotoPickerFragment extends Fragment {
    public PhotoPickerAdapter photoAdapter;
    public AlbumAdapter3 albumAdapter;
    public List<PhotoPickerItem> albums = new ArrayList<>();
    public ListPopupWindow albumPopup;
    public TextView albumButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments become an empty Bundle, so every option falls back to its default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The albums are filled before the adapters are built, so they start with data and no
        // change notification is needed.
        loadAlbums();
        photoAdapter = new PhotoPickerAdapter(requireContext(), Glide.with(this), albums,
                args.getStringArrayList("origin"), args.getInt("column", 4));
        photoAdapter.showCameraTile = args.getBoolean("camera", true);
        albumAdapter = new AlbumAdapter3(Glide.with(this), albums);
    }

    public void loadAlbums() {
        // Clearing first means a second call rebuilds the list instead of appending duplicates.
        albums.clear();
        // The catch-all album is always at index 0, which is what onCreateView relies on when it
        // reads albums.get(0).
        PhotoPickerItem all = new PhotoPickerItem();
        all.id = "ALL";
        all.albumName = "All Photos";
        albums.add(all);
        // LinkedHashMap keeps albums in the order they are first seen; because rows arrive newest
        // first, the album with the most recent photo comes first.
        LinkedHashMap<String, PhotoPickerItem> buckets = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor just skips the loop, and try-with-resources closes only a cursor that
            // is non-null.
            while (cursor != null && cursor.moveToNext()) {
                // The column indices follow the order of the projection array above.
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                String bucketId = cursor.getString(2);
                PhotoPickerItem album = buckets.get(bucketId);
                if (album == null) {
                    album = new PhotoPickerItem();
                    album.id = bucketId;
                    album.albumName = cursor.getString(3);
                    buckets.put(bucketId, album);
                }
                // Each photo goes both into its own album and into the catch-all, so the
                // catch-all's count is the sum of all the others.
                album.addPhoto(id, path);
                all.addPhoto(id, path);
            }
        }
        albums.addAll(buckets.values());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_picker, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_photos);
        // Uses the same default of 4 as the adapter in onCreate, so the grid and the adapter agree
        // on columns.
        int columns = getArguments() != null ? getArguments().getInt("column", 4) : 4;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.setAdapter(photoAdapter);
        albumButton = view.findViewById(R.id.text_view_album);
        albumButton.setText(albums.get(0).albumName);
        albumPopup = new ListPopupWindow(requireContext());
        albumPopup.setAdapter(albumAdapter);
        albumPopup.setAnchorView(albumButton);
        albumPopup.setModal(true);
        albumPopup.setOnItemClickListener((parent, item, position, id) -> {
            albumPopup.dismiss();
            albumButton.setText(albums.get(position).albumName);
            // A popup position equals an index into albums, because both adapters were built on
            // the same list.
            photoAdapter.selectedIndex = position;
            photoAdapter.notifyDataSetChanged();
            if (photoAdapter.onItemPickedListener != null) {
                photoAdapter.onItemPickedListener.onAlbumClick(item, position);
            }
        });
        albumButton.setOnClickListener(v -> albumPopup.show());
        return view;
    }
}
