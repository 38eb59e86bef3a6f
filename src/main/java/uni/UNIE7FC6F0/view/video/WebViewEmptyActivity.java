package uni.UNIE7FC6F0.view.video;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvevik.common.RouterConstant;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseActivity;
import uni.UNIE7FC6F0.base.BasePresenter;

/**
 * A plain web page under the title bar: the route WebViewEmptyActivity
 * (RouterConstant.RouterWebViewEmptyActivity) opens it with the page address under URL and the
 * title under title (My growth's level rules). Links open inside the page.
 */
public class WebViewEmptyActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int setContentView() {
        return R.layout.activity_webview_empty;
    }

    @Override
    protected void initUi(View view) {
        Bundle extras = getIntent().getExtras();
        showBackArrow(extras.getString(RouterConstant.RouterWebViewEmptyActivity.TITLE));
        webView = view.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(extras.getString(RouterConstant.RouterWebViewEmptyActivity.URL));
    }

    @Override
    protected void setOnClick(View v) {
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
