/*
 * Each pager page gets one listener holding its pager position. On click it builds an intent from
 * the adapter's context and starts the details screen, sending the ad's getUrl value as the
 * goods_id extra.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;

/**
 * Opens MnCommodityDetailsActivity for the ad at pos. pos goes through adapter.getRealPosition before
 * ads is indexed.
 */
class ImagePagerClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    final int pos;

    ImagePagerClickListener(ImagePagerAdapter adapter, int pos) {
        this.adapter = adapter;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, MnCommodityDetailsActivity.class);
        // The goods_id extra takes the ad's URL field as it is.
        intent.putExtra("goods_id",this.adapter.ads.get(this.adapter.getRealPosition(pos)).getUrl() );
        this.adapter.context.startActivity(intent);
    }
}
