package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.mnbean.GoodsCollectBean;

import java.util.List;

// type token for parsing the collected goods list
class GoodsCollectListType extends com.google.gson.reflect.TypeToken<List<GoodsCollectBean>>
{

	final private GoodsCollectActivity.CollectCallback callback;

	GoodsCollectListType(GoodsCollectActivity.CollectCallback callback)
	{
		this.callback = callback;
	}
	
}
