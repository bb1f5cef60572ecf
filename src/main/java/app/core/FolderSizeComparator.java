/*
 * Orders media items by the size of the folder that holds each one. The largest folder comes
 * first. Each item's id becomes a MediaStore content URI, the URI is resolved to a file path, and
 * the path's parent directory is measured.
 */
package app.core;

import android.net.Uri;
import android.provider.MediaStore;

import util.PathResolver;

import java.io.File;
import java.util.Comparator;

public final class FolderSizeComparator implements Comparator {
    public final PickerFragment fragment;
    public final int sortMode;

    public FolderSizeComparator(PickerFragment fragment, int sortMode) {
        this.fragment = fragment;
        this.sortMode = sortMode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MediaItem m1 = (MediaItem) o1;
        MediaItem m2 = (MediaItem) o2;
        long l1 = m1.id;
        long l2 = m2.id;
        Uri u1 = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(l1));
        Uri u2 = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(l2));
        // A new resolver is built on every comparison, so sorting n items resolves about 2·n·log n
        // URIs.
        PathResolver r = new PathResolver(fragment.context);
        String p1 = r.resolve(u1);
        String p2 = r.resolve(u2);

        File f1 = new File(p1);
        File f2 = new File(p2);
        File parent1 = new File(f1.getParent());
        File parent2 = new File(f2.getParent());
        long s1;
        // Mode 0 asks the fragment for the folder size. Any other mode uses File.length of the
        // directory itself.
        if (sortMode == 0) {
            s1 = fragment.folderSize(parent1);
        } else {
            s1 = parent1.length();
        }
        long s2;
        if (sortMode == 0) {
            s2 = fragment.folderSize(parent2);
        } else {
            s2 = parent2.length();
        }

        // Larger folders come first.
        return s1 > s2 ? -1 : (s1 < s2 ? 1 : 0);
    }
}
