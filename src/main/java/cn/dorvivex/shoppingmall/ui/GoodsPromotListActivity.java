/*
 * Hosts a GoodsPromotListFragment for the promotion id from the intent, with the optional
 * EXTRAS_TITLE as the head-bar title. The layout is set first so the content container exists for
 * the fragment transaction. Missing extras are caught and printed, and promotId stays 0.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.ui.fragment.GoodsPromotListFragment;

public class GoodsPromotListActivity extends BaseHeadActivity  {
	public final static String EXTRAS_ID = "extras_id";
	public final static String EXTRAS_TITLE = "extras_title";
	
	private String title;
	private int promotId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		setContentView(R.layout.activity_goods_promot_list);
		try {
			promotId = getIntent().getExtras().getInt(EXTRAS_ID);
			if (getIntent().getExtras().containsKey(EXTRAS_TITLE)) {
				title = getIntent().getExtras().getString(EXTRAS_TITLE);
			} else {
				// Without the title extra the head shows an empty title.
				title = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setBackListener(new GoodsPromotListBackClickListener(this));
		setHeadTitle(title);
		
		GoodsPromotListFragment f = GoodsPromotListFragment.newInstance(promotId);
		getSupportFragmentManager().beginTransaction()
        	.replace(R.id.content, f).commit();
	}
	
}
