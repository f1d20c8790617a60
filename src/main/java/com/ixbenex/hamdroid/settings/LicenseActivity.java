/*
 * Screen that shows the licenses.html page from the app's assets folder in the WebView of the
 * activity_licenses layout.
 */
package com.ixbenex.hamdroid.settings;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ixbenex.hamdroid.R;

public class LicenseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_licenses);

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/licenses.html");
    }
}
