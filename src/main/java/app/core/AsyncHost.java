/*
 * Holds a media scanner, an image capture helper and a main-looper Handler for a picker presenter
 * whose base is built with 13.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import base.PickerPresenterBase;

public final class AsyncHost extends PickerPresenterBase {

        public MediaScanner scanner;
        public ImageCapture imageCapture = new ImageCapture();
        /**
         * Anything posted here runs on the main thread, whichever thread built the host.
         */
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        public AsyncHost(MediaScanner h) {
            super(13);
            this.scanner = h;
        }

    }
