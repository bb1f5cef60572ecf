/*
 * Handles a tap on one album row by switching the picker screen to that album's images. It reaches
 * the screen through the adapter's listener, which must be a GridPickerActivity, and does nothing
 * when that listener is null. The folder path comes from the activity's allImages list at the
 * stored position.
 */
package adapters;

import android.view.View;

import java.io.File;

import newyear.photo.frame.editor.activities.GridPickerActivity;

/**
 * Click handler: selects a folder, updates the album title and reloads the grid for that folder.
 */
public final class FolderClickListener implements View.OnClickListener {
  public final AlbumAdapter holder;
  public final int position;

  public FolderClickListener(AlbumAdapter holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (holder.listener != null) {
      GridPickerActivity gridActivity = (GridPickerActivity) holder.listener;
      String pathFolder = gridActivity.allImages.get(position).getPathFolder();
      // Only the last path segment becomes the title, so "/sdcard/DCIM/Camera" shows "Camera".
      gridActivity.titleText.setText(new File(pathFolder).getName());
      gridActivity.folderAdapter =
          new AlbumAdapter2(gridActivity, gridActivity.folderImages, gridActivity.selectedImages);
      gridActivity.folderAdapter.pickerListener = gridActivity;
      gridActivity.photoGrid.setAdapter(gridActivity.folderAdapter);
      gridActivity.photoGrid.setVisibility(View.VISIBLE);
      gridActivity.new LoadFolderTask(pathFolder).execute(new Void[0]);
    }
  }
}
