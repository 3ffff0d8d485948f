/*
 * Keeps the goods type screen's two spec lists consistent when a first spec is tapped. It stores
 * the tapped position, asks the activity for the second spec values that belong to the chosen
 * first spec, and then refreshes visibility and quantity controls. All the state it touches lives
 * in the activity's adapters and fields.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing a first spec rebuilds the second spec list for it.
 */
class GoodsTypeSelectSpec1ClickListener implements AdapterView.OnItemClickListener
{
	final private GoodsTypeSeleteActivity activity ;

	GoodsTypeSelectSpec1ClickListener(GoodsTypeSeleteActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Must be set before the reload below, which reads selectedIndex.
		activity.spec1Adapter.selectedIndex = position;
		activity.spec1Adapter.notifyDataSetChanged();
		// reload the second spec list for the newly chosen first spec and reset its selection
		activity.spec2Values = activity.getSpec2Values(activity.spec1Adapter.items.get(activity.spec1Adapter.selectedIndex));
		// The activity's spec2Values and the adapter's items now point to the same new list.
		activity.spec2Adapter.items = activity.spec2Values;
		// Resets to 0 so an old index cannot overrun a shorter new list.
		activity.spec2Adapter.selectedIndex = 0;
		activity.spec2Adapter.notifyDataSetChanged();
		// Visibility and quantity controls update only after both adapters hold the new data.
		activity.updateSpec2Visibility();
		activity.refreshNumControls();
	}
}
