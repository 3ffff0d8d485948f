/*
 * Stores the tapped second spec position in its adapter, redraws the list and lets the activity
 * refresh its quantity controls.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing a second spec changes only its own selection; the first spec list stays as it is.
 */
class GoodsTypeSelectSpec2ClickListener implements AdapterView.OnItemClickListener
{
	final private GoodsTypeSeleteActivity activity ;

	GoodsTypeSelectSpec2ClickListener(GoodsTypeSeleteActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.spec2Adapter.selectedIndex = position;
		// Redraws the rows so the highlight moves to the new index.
		activity.spec2Adapter.notifyDataSetChanged();
		// Quantity controls refresh after the new selection is stored.
		activity.refreshNumControls();
	}
}
