/*
 * Full-screen activity that shows the page named by the "URL" intent extra in a WebView with
 * JavaScript on and file access off. A WebViewClient keeps every link inside the same WebView and
 * toggles the loading spinner. A WebChromeClient moves HTML5 full-screen video onto the window's
 * decor view in landscape and returns to portrait when it ends. The back key walks the WebView
 * history before leaving the activity.
 */
package newyear.photo.frame.editor.activities;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import newyear.photo.frame.editor.R;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public String url;
    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        webView = (WebView) findViewById(R.id.webview);
        progressBar = findViewById(R.id.pbLoading);
        WebViewActivity.CustomWebViewClient customWebViewClient = new WebViewActivity.CustomWebViewClient();
        webView.setWebViewClient(customWebViewClient);
        webView.setWebChromeClient(new FullscreenChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Without extras nothing is loaded; with extras but no "URL" key, url is null and is
        // passed to loadUrl as it is.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("URL");
            progressBar.setVisibility(View.VISIBLE);

            webView.loadUrl(url);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to the previous page while history exists; otherwise the default handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tracks one custom view at a time; a non-null customView means full-screen video is active.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        public View customView;
        public WebChromeClient.CustomViewCallback customViewCallback;
        public int originalSystemUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A bitmap is decoded from the app's resources only while a full-screen view is
            // active.
            return customView == null ? null : BitmapFactory.decodeResource(getApplicationContext().getResources(),2130837573);
        }


        @Override
        public void onHideCustomView(){
            ((FrameLayout)getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Tells the WebView the custom view is gone so the page can leave full-screen.
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback){
            // A second request while one is showing closes the current view and does not show the
            // new one.
            if(this.customView != null)
            {
                onHideCustomView();
                return;
            }
            this.customView = paramView;
            // The current UI flags are saved before they change so onHideCustomView can restore
            // them.
            this.originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.customViewCallback = paramCustomViewCallback;
            ((FrameLayout)getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    public class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // The spinner shown before loading is hidden once the new page's content is about to
            // be drawn.
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Every link is loaded in this same WebView with the spinner shown; returning true tells
         * the WebView the navigation was handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }
    }
}
