/*
 * Hosts a store list for values passed by intent: it reads the selected region, city region, id
 * and optional title extras, then places a MainStoreFragment built from them into the content
 * frame.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.ui.fragment.MainStoreFragment;

public class ShopListActivity extends BaseHeadActivity {
	public static final String EXTRA_SELECTED_REGION_ID = "extras_seltet_region_id";
	public static final String EXTRA_CITY_REGION_ID = "extras_city_region_id";
	public static final String EXTRA_TITLE = "extras_title";
	public static final String EXTRA_ID = "extras_id";
	private FrameLayout contentLayout;

	private int selectedRegionId;
	private int cityRegionId;
	private String title;
	private int id;
	private int pageSize = 20;
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.activity_shop_list);
		// getExtras() must be non-null here; a missing int key reads as 0 through Bundle.getInt.
		selectedRegionId = getIntent().getExtras().getInt(
				EXTRA_SELECTED_REGION_ID);
		cityRegionId = getIntent().getExtras().getInt(EXTRA_CITY_REGION_ID);
		// The title is optional; without it the header title is left as it is.
		if (getIntent().hasExtra(EXTRA_TITLE)) {
			title = getIntent().getExtras().getString(EXTRA_TITLE);
			setHeadTitle(title);
		}
		id = getIntent().getExtras().getInt(EXTRA_ID);

		setBackListener(new ShopListBackListener(this));

		initViews();

		// The arguments go in the order id, city region, selected region; replace swaps out any
		// fragment already in R.id.content.
		MainStoreFragment fragment = MainStoreFragment.newInstance(id,
				cityRegionId, selectedRegionId);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, fragment).commit();

	}

	private void initViews() {
		contentLayout = (FrameLayout) findViewById(R.id.content);
	}

}
