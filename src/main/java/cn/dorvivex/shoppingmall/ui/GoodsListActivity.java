/*
 * Lists goods in one category under four sort orders, keeping a separate GoodsListFragment for
 * each order. The order constants double as indexes into fragments, and updateOrderTabs swaps the
 * fragment for orderMode into the goodsList container and highlights the matching button. The
 * price button flips between ascending and descending, and remembers the last direction when
 * another order is chosen in between.
 */
package cn.dorvivex.shoppingmall.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.ui.fragment.GoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements View.OnClickListener  {
	/**
	 * Each constant equals the index of its fragment in fragments, set by the order of the adds in
	 * onCreate.
	 */
	public final static int ORDER_HOT = 0;
	public final static int ORDER_PRICE_ASC = 1;
	public final static int ORDER_PRICE_DESC = 2;
	public final static int ORDER_SALES = 3;
	
	public final static String EXTRAS_ID = "extras_id";
	public final static String EXTRAS_TITLE = "extras_title";
	
	private String categoryTitle;
	private int categoryId;
	
	private ImageButton backButton;
	private EditText searchInput;
	private ImageButton headMoreButton;
	private Button hotButton;// 综合
	private Button priceButton;
	private ImageView priceIndicator;
	private Button saleButton;
	private TextView categoryNameView;
	private FrameLayout contentContainer;
	
	private int orderMode = ORDER_HOT;
	/**
	 * Price direction restored when the price button is pressed after another order.
	 */
	private int lastPriceOrder = ORDER_PRICE_ASC;
	
	private List<GoodsListFragment> fragments = new ArrayList<GoodsListFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		// If extras are missing the exception is printed and categoryId stays 0.
		try {
			categoryId = getIntent().getExtras().getInt(EXTRAS_ID);
			if (getIntent().getExtras().containsKey(EXTRAS_TITLE)) {
				categoryTitle = getIntent().getExtras().getString(EXTRAS_TITLE);
			} else {
				categoryTitle = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Order of these adds must match the ORDER_ constants, since fragments.get(orderMode)
		// picks by index.
		fragments.add(GoodsListFragment.newInstance(categoryId, ORDER_HOT));
		fragments.add(GoodsListFragment.newInstance(categoryId, ORDER_PRICE_ASC));
		fragments.add(GoodsListFragment.newInstance(categoryId, ORDER_PRICE_DESC));
		fragments.add(GoodsListFragment.newInstance(categoryId, ORDER_SALES));
		
		// The layout must be set before updateOrderTabs, whose transaction needs the goodsList
		// container.
		setContentView(R.layout.activity_goods_list);
		bindViews();
		setupViews();
		orderMode = ORDER_HOT;
		updateOrderTabs();
	}
	
	private void setupViews() {
		backButton.setOnClickListener(this);
		categoryNameView.setText("当前分类：" + categoryTitle);
		hotButton.setOnClickListener(this);
		priceButton.setOnClickListener(this);
		saleButton.setOnClickListener(this);
	}
	
	/**
	 * Resets all three buttons to black and then highlights one. The price arrow changes only in
	 * the price cases, so it keeps its last direction while another order is shown.
	 */
	private void updateOrderTabs() {
		hotButton.setTextColor(getResources().getColor(R.color.font_black));
		saleButton.setTextColor(getResources().getColor(R.color.font_black));
		priceButton.setTextColor(getResources().getColor(R.color.font_black));
		
		switch (orderMode) {
		case ORDER_HOT:
			hotButton.setTextColor(getResources().getColor(R.color.font_red1));
			getSupportFragmentManager().beginTransaction()
	        	.replace(R.id.goodsList, fragments.get(orderMode)).commit();
			break;
		case ORDER_SALES:
			saleButton.setTextColor(getResources().getColor(R.color.font_red1));
			getSupportFragmentManager().beginTransaction()
	        	.replace(R.id.goodsList, fragments.get(orderMode)).commit();
			break;
		case ORDER_PRICE_ASC:
			priceButton.setTextColor(getResources().getColor(R.color.font_red1));
			priceIndicator.setImageResource(R.drawable.ic_list_order_asc);
			getSupportFragmentManager().beginTransaction()
	        	.replace(R.id.goodsList, fragments.get(orderMode)).commit();
			break;
		case ORDER_PRICE_DESC:
			priceButton.setTextColor(getResources().getColor(R.color.font_red1));
			priceIndicator.setImageResource(R.drawable.ic_list_order_desc);
			getSupportFragmentManager().beginTransaction()
	        	.replace(R.id.goodsList, fragments.get(orderMode)).commit();
			break;
		}
		
		
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    	case R.id.orderHot:// 综合
	    		orderMode = ORDER_HOT;
	    		updateOrderTabs();
	    		break;
	    	case R.id.orderPrice:// 价钱
	    		// Trace: from hot with lastPriceOrder ASC it goes to ASC; a second tap gives DESC;
	    		// after sales, a tap restores DESC.
	    		if (orderMode == ORDER_PRICE_ASC) {
	    			orderMode = ORDER_PRICE_DESC;
	    		} else if (orderMode == ORDER_PRICE_DESC) {
	    			orderMode = ORDER_PRICE_ASC;
	    		} else {
	    			orderMode = lastPriceOrder;
	    		}
	    		lastPriceOrder = orderMode;
	    		updateOrderTabs();
	    		break;
	    	case R.id.orderSale:// 销量
	    		orderMode = ORDER_SALES;
	    		updateOrderTabs();
	    		break;
	    	case R.id.back:
				finish();
				break;
		}
	}
	
	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		searchInput = (EditText) findViewById(R.id.searchInput);
		headMoreButton = (ImageButton) findViewById(R.id.headMore);
		hotButton = (Button) findViewById(R.id.orderHot);
		priceButton = (Button) findViewById(R.id.orderPrice);
		priceIndicator = (ImageView) findViewById(R.id.orderPriceIndcator);
		saleButton = (Button) findViewById(R.id.orderSale);
		categoryNameView = (TextView) findViewById(R.id.categoryName);
		contentContainer = (FrameLayout) findViewById(R.id.goodsList);
	}
	
}
