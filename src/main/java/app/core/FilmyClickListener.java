/*
 * Turns a click on a filmy overlay item into a download in the photo editor. The click only queues
 * ApplyFilmyAction through AdHelper.runOnMain. That action builds the overlay URL from the item
 * position and starts download type 6, but only while the activity's allowBack flag is set.
 */
package app.core;

import android.view.View;

import java.util.Locale;

import newyear.photo.frame.editor.frame.ListFilmy;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class FilmyClickListener implements View.OnClickListener {
   public final ListFilmy filmy;
   public final int position;

   public FilmyClickListener(ListFilmy filmy, int position) {
      this.filmy = filmy;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      AdHelper.getInstance().runOnMain(new FilmyClickListener.ApplyFilmyAction());
   }

   public final class ApplyFilmyAction implements UiTask {
      @Override
      public final void run() {
         PhotoEditorHost listener = FilmyClickListener.this.filmy.listener;
         if (listener != null) {
            int index = FilmyClickListener.this.position;
            // The cast needs the listener to be a PhotoEditorActivity; any other host throws
            // ClassCastException.
            PhotoEditorActivity activity = (PhotoEditorActivity) listener;
            // The position fills the path format in the default locale.
            String url = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filmyOverlayPathFormat, index);
            if (activity.allowBack) {
               activity.executeDownload(url, 6);
            }
         }

      }
   }
}
