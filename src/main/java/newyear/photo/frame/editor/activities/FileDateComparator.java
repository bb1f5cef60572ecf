/*
 * Comparator for ImageModel items that compares the last-modified times of the files at their
 * folder paths.
 */
package newyear.photo.frame.editor.activities;

import java.io.File;
import java.util.Comparator;

import newyear.photo.frame.editor.model.ImageModel;

// Orders images so that the most recently modified folder comes first
public class FileDateComparator implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		File file1 = new File(((ImageModel)first).getPathFolder());
		File file2 = new File(((ImageModel)second).getPathFolder());

		// A path that does not exist reports lastModified 0, so such items sort after all existing
		// folders.
		if (file1.lastModified() > file2.lastModified()) {
			return -1;
		} else if (file1.lastModified() < file2.lastModified()) {
			return 1;
		} else {
			return 0;
		}
	}
}
