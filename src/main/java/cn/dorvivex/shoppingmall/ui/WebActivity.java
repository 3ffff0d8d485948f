/*
 * Shows either a web address or an HTML string in a WebView with JavaScript turned on, titled from
 * an optional intent extra. A non-empty URL takes priority over HTML data; with neither, the page
 * stays blank.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.dorvivex.shoppingmall.R;

public class WebActivity extends BaseHeadActivity {
    public String title;
    public String url;
    public String data;
    public static final String EXTRA_TITLE = "extras_title";
    public static final String EXTRA_DATA = "extras_data";
    public static final String EXTRA_URL = "extras_url";
    private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		setContentView(R.layout.activity_web);
		
		initViews();
		webView.getSettings().setJavaScriptEnabled(true);
		this.setBackListener(new WebFinishListener(this));
		// Each extra is read only when present, so absent ones leave their field null.
		if (getIntent() != null) {
            if (getIntent().hasExtra(EXTRA_TITLE)) {
                title = getIntent().getExtras().getString(EXTRA_TITLE);
            }
            if (getIntent().hasExtra(EXTRA_DATA)) {
                data = getIntent().getExtras().getString(EXTRA_DATA);
            }
            if (getIntent().hasExtra(EXTRA_URL)) {
            	url = getIntent().getExtras().getString(EXTRA_URL);
            }
        }
        // An empty or missing title keeps the header's default title.
        if (!TextUtils.isEmpty(title)) {
            setHeadTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(data)) {
            // A null base URL with UTF-8 text/html loads data as an inline document.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
	}
	private void initViews() {
		webView = (WebView)findViewById(R.id.web);
	}
}
