/*
 * Lists store categories passed in as a JSON string under EXTRA_DATA, together with selected and
 * city region ids. Gson rebuilds the list using the type from StoreCategoryTypeToken and a
 * CategoryAdapter shows it. The ids are kept on package-visible fields next to the list, and item
 * clicks go to a StoreCategoryItemClickListener that receives this activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.CategoryAdapter;
import cn.dorvivex.shoppingmall.bean.HomeBean;

import java.util.List;

public class StoreCategoryActivity extends BaseHeadActivity {
	public static final String EXTRA_DATA = "extras_data";
	public static final String EXTRA_SELECTED_REGION_ID = "extras_seltet_region_id";
	public static final String EXTRA_CITY_REGION_ID = "extras_city_region_id";
	private ListView categoryList;

	private CategoryAdapter categoryAdapter;
	List<HomeBean.Category> categories;
	int selectedRegionId;
	int cityRegionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_store_category);
		initViews();
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// Gson needs a Type from the token because the generic element type is erased at runtime,
		// so the cast is unchecked; a null or empty EXTRA_DATA string yields a null list.
		categories = (List<HomeBean.Category>) gson
				.fromJson(getIntent().getExtras().getString(EXTRA_DATA),
						new StoreCategoryTypeToken(this).getType());
		categoryAdapter = new CategoryAdapter(context);
		categoryList.setAdapter(categoryAdapter);

		selectedRegionId = getIntent().getExtras().getInt(
				EXTRA_SELECTED_REGION_ID);
		cityRegionId = getIntent().getExtras().getInt(EXTRA_CITY_REGION_ID);
		categoryList
				.setOnItemClickListener(new StoreCategoryItemClickListener(this));

		// The list is assigned after setAdapter, so notifyDataSetChanged is what makes the view
		// show it.
		categoryAdapter.categories = categories;
		categoryAdapter.notifyDataSetChanged();
		setBackListener(new StoreCategoryBackListener(this));

		setHeadTitle(getString(R.string.title_activity_store_category));

	}

	private void initViews() {

		categoryList = (ListView) findViewById(R.id.list);
	}

}
