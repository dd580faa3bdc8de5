package com.brivalio.v.show.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brivalio.v.show.R;

/**
 * A web page: the URL in a WebView under a title bar with a back and a close button. The display
 * flags its callers pass are accepted; the page always shows the title bar with both buttons.
 */
public class WebViewActivityNew extends AppCompatActivity {
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_DRAMA_NAME = "key_drama_name";
    public static final String KEY_UDFROM = "key_udfrom";
    public static final String KEY_ACTION_TYPE = "key_action_type";

    WebView webView;

    public static void start(Context context, String url, String title, boolean flag1, boolean flag2, boolean flag3) {
        context.startActivity(intent(context, url, title));
    }

    public static void startWithLauncher(Context context, String url, String title, String dramaName, boolean flag1,
                                         boolean flag2, boolean flag3, int udfrom, int actionType,
                                         ActivityResultLauncher<Intent> launcher) {
        Intent intent = intent(context, url, title).putExtra(KEY_DRAMA_NAME, dramaName)
                .putExtra(KEY_UDFROM, udfrom).putExtra(KEY_ACTION_TYPE, actionType);
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public static void launchForResult(Fragment fragment, String url, String title, int requestCode) {
        fragment.startActivityForResult(intent(fragment.requireContext(), url, title), requestCode);
    }

    private static Intent intent(Context context, String url, String title) {
        return new Intent(context, WebViewActivityNew.class).putExtra(KEY_URL, url).putExtra(KEY_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_new);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(R.id.web_close).setOnClickListener(new WebViewActivityNew$4(this));
        findViewById(R.id.web_back).setOnClickListener(new WebViewActivityNew$7(this));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    /** Back in the page while it has history, else closes. */
    void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
