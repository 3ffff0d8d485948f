/*
 * Lists the goods categories of one store. It reads the store id and title from the intent extras,
 * then requests the categories, and CategoryCallback parses the JSON with a Gson type token and
 * appends the result to the adapter's list. Item clicks and the back button are handled by
 * separate listener classes.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.StoreCategoryAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

import com.google.gson.Gson;

import java.util.List;

/**
 * 店铺详情种商品分类
 *
 */
public class StoreDetailCategoryActivity extends BaseHeadActivity {
	private ListView categoryList;
	
	public static final String EXTRA_STORE_ID = "extras_store_id";
	/**
	 * Set by StoreDetailActivity; it is an empty string when that screen had not loaded the store
	 * yet.
	 */
	public static final String EXTRA_STORE_TITLE = "extras_store_title";
	
	StoreCategoryAdapter categoryAdapter;
	
	private int storeId;
	private String storeTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_store_detail_category);
		
		categoryList = (ListView)findViewById(R.id.list);
		categoryAdapter = new StoreCategoryAdapter(context);
		categoryList.setAdapter(categoryAdapter);
		
		storeId = getIntent().getExtras().getInt(EXTRA_STORE_ID);
		storeTitle = getIntent().getExtras().getString(EXTRA_STORE_TITLE);
		
		ApiRequests.fetchGoodsCategories(context, storeId, new CategoryCallback(context));
	
		setBackListener(new StoreDetailCategoryFinishListener(this));
		
		setHeadTitle("分类");
		
		categoryList.setOnItemClickListener(new StoreDetailCategoryItemClickListener(this));
	}

	class CategoryCallback extends JsonResponseHandler{
		
		public CategoryCallback(Context context) {
			super(context);
		}
		
		@Override
		public void onStart() {
			super.onStart();
			showLoading();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			hideLoading();
		}

		@Override
		public void handleString(String json) {
			super.handleString(json);
			
			Gson gson = new Gson();
			// The type token supplies the generic list type that Gson needs to build the list
			// elements.
			List categories = gson.fromJson(json, new StoreDetailCategoryTypeToken(this).getType());
			
			
			// Appends rather than replaces, so categories from each response are added after any
			// already in the adapter.
			categoryAdapter.categories.addAll(categories);
			categoryAdapter.notifyDataSetChanged();
			hideLoading();
		}
	}
}
