/*
 * Shows either a remote page or an HTML string in a WebView, chosen from the arguments set by
 * newInstance. A non-empty url takes priority, data is loaded only when url is empty, and nothing
 * is loaded when both are empty. The wide viewport and overview mode settings zoom pages wider
 * than the screen out to fit.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.dorvivex.shoppingmall.R;

public class WebFragment extends Fragment {

	public static final String EXTRAS_URL = "extras_url";
	public static final String EXTRAS_DATA = "extras_data";
	
	private WebView web;
	public String url = "";
	public String data = "";
	private View rootView;
	
	
	public static WebFragment newInstance(String url, String data) {
		WebFragment fragment = new WebFragment();
		Bundle bundle = new Bundle();
		// The arguments are stored under the keys url and data, which are the keys onCreateView
		// reads back.
		bundle.putString("url", url);
		bundle.putString("data", data);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			rootView= inflater.inflate(R.layout.fragment_web, null);
			web=(WebView) rootView.findViewById(R.id.web);
			web.getSettings().setUseWideViewPort(true);
			web.getSettings().setLoadWithOverviewMode(true);
			
			url=getArguments().getString("url");
			data=getArguments().getString("data");
			if(!TextUtils.isEmpty(url)){
				web.loadUrl(url);
			}else if(!TextUtils.isEmpty(data)){
				// With a null base URL, the string is loaded as UTF-8 text/html.
				web.loadDataWithBaseURL(null,data, "text/html", "UTF-8",null);
			}
		
		return rootView;
	}

}
