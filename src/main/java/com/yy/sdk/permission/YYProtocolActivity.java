/*
 * Activity that loads the URL passed in the "url" intent extra; showProtocol starts it with that
 * extra set.
 */
package com.yy.sdk.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.yy.sdk.utils.ResourceHelper;

/**
 * Shows one protocol page in a WebView; the back button closes it.
 */
public class YYProtocolActivity extends Activity {

    public static void showProtocol(Activity activity, String url) {
        Intent intent = new Intent(activity, YYProtocolActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view IDs are looked up by name at runtime, so these resources must exist in
        // the app, or the lookup returns 0.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.yy_protocol_webview"));
        WebView webView = (WebView) findViewById(ResourceHelper.getIdentifier(this, "R.id.yy_p_webprotocol"));
        // The protocol pages are script-rendered H5 pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        // Back only finishes this activity; no result goes back to the caller.
        findViewById(ResourceHelper.getIdentifier(this, "R.id.yy_p_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
