/*
 * Switches the famous-sale list between four categories when a radio button is checked. Each known
 * button empties the fragment's goodsList and requests the matching sale list, then the adapter is
 * told of the change.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.widget.RadioGroup;

import cn.dorvivex.shoppingmall.R;

class MainFamousSaleCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    final MainFamousSaleFragment fragment;

    MainFamousSaleCheckedListener(MainFamousSaleFragment mainfamoussalefragment) {
        fragment = mainfamoussalefragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {

        // An id other than the four buttons clears nothing and requests nothing, but the adapter
        // below is still notified, which then only redraws the same rows.
        switch(i) {

            case R.id.rb_sale1:
                fragment.goodsList.clear();
                fragment.requestSaleList("all");
                break;
                
            case R.id.rb_sale2:
                fragment.goodsList.clear();
                fragment.requestSaleList("dome");
                break;
                
            case R.id.rb_sale3:
                fragment.goodsList.clear();
                fragment.requestSaleList("dome1");
                break;
                
            case R.id.rb_sale4:
                fragment.goodsList.clear();
                fragment.requestSaleList("coming_soon");
                break;

        }
        // The list must hear of the clearing, or its rows still show goods that are gone.
        fragment.goodsAdapter.notifyDataSetChanged();
        
    }

}
