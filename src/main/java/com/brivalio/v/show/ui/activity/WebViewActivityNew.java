/*
 * Shows a web page in a WebView with JavaScript enabled and an "android" bridge for WeChat or
 * Alipay login. Static helpers build the intent from the URL and title, optionally with extras and
 * a result launcher. Login outcomes arrive through WebViewNewViewModel's loginResult, which sets
 * the activity result and calls back into the page. A WeChat auth code from the app view model is
 * exchanged for a token only when isWxLogin accepts PayAuthHelper's state. The title bar's back
 * button and the system back share goBack.
 */
package com.brivalio.v.show.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivalio.v.show.R;
import com.garrilix.common.app.AppViewModelKt;
import com.google.gson.Gson;

import unnamed.PayAuthHelper;

/**
 * A web page: the URL in a WebView under a title bar with a back and a close button. The display
 * flags its callers pass are accepted; the page always shows the title bar with both buttons.
 * The page's script may log in with WeChat or Alipay (android.wxLogin() / android.zfbLogin()); the
 * outcome comes back to it as loginResult(json), and a successful login is RESULT_OK for the opener.
 */
public class WebViewActivityNew extends AppCompatActivity {
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_DRAMA_NAME = "key_drama_name";
    public static final String KEY_UDFROM = "key_udfrom";
    public static final String KEY_ACTION_TYPE = "key_action_type";

    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    WebView webView;
    WebViewNewViewModel viewModel;

    public static void start(Context context, String url, String title, boolean flag1, boolean flag2, boolean flag3) {
        context.startActivity(intent(context, url, title));
    }

    public static void startWithLauncher(Context context, String url, String title, String dramaName, boolean flag1,
                                         boolean flag2, boolean flag3, int udfrom, int actionType,
                                         ActivityResultLauncher<Intent> launcher) {
        Intent intent = intent(context, url, title).putExtra(KEY_DRAMA_NAME, dramaName)
                .putExtra(KEY_UDFROM, udfrom).putExtra(KEY_ACTION_TYPE, actionType);
        if (launcher != null) {
            // With a launcher, the result comes back through its registered callback.
            launcher.launch(intent);
        } else {
            // Without a launcher the activity starts plainly, and no result reaches the caller.
            context.startActivity(intent);
        }
    }

    public static void launchForResult(Fragment fragment, String url, String title, int requestCode) {
        // The result arrives in the fragment's onActivityResult under requestCode, and it is
        // RESULT_OK after a successful login.
        fragment.startActivityForResult(intent(fragment.requireContext(), url, title), requestCode);
    }

    private static Intent intent(Context context, String url, String title) {
        // Only the URL and title go in here, and these are the only two extras onCreate reads.
        return new Intent(context, WebViewActivityNew.class).putExtra(KEY_URL, url).putExtra(KEY_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_new);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(R.id.web_close).setOnClickListener(new WebCloseClickListener(this));
        findViewById(R.id.web_back).setOnClickListener(new WebBackClickListener(this));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Scoped to the activity through ViewModelProvider, so the view model outlives a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(WebViewNewViewModel.class);
        viewModel.getLoginResult().observe(this, result -> {
            if (result.getSuccess()) setResult(RESULT_OK); // the opener goes on once the page closes
            // Gson's JSON is a valid JavaScript object literal, so loginResult receives an object;
            // this runs for failed logins too.
            webView.evaluateJavascript("loginResult(" + new Gson().toJson(result) + ")", null);
        });
        AppViewModelKt.getAppViewModel().getWechatAuthCode().observeInActivity(this, code -> {
            // When isWxLogin rejects the current state, the code is ignored here.
            if (viewModel.isWxLogin(PayAuthHelper.getInstance().getState())) {
                viewModel.getWechatAccessToken(WX_APP_ID, WX_APP_SECRET, code, "authorization_code");
            }
        });
        // Added before loadUrl so the first page already finds window.android.
        webView.addJavascriptInterface(new LoginBridge(), "android");
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    /** What the page's script calls; the answer comes back through the view model's loginResult. */
    class LoginBridge {
        @JavascriptInterface
        public void wxLogin() {
            // Bridge methods are called on a WebView thread rather than the main thread, so the
            // view model calls are posted to the UI thread.
            runOnUiThread(() -> viewModel.startWxLogin(WebViewActivityNew.this));
        }

        @JavascriptInterface
        public void zfbLogin() {
            runOnUiThread(() -> viewModel.zfbLogin(WebViewActivityNew.this));
        }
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
        // System back behaves like the title bar's back button: it goes back through history
        // first, then closes; super is not called.
        goBack();
    }
}
