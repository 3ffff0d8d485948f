package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.mnbean.MingPinMenuBean;

import java.util.List;

// type token for parsing the menu list
class MainMenuCallback extends com.google.gson.reflect.TypeToken<List<MingPinMenuBean>> {

	final private MainActivity2.MenuDataCallback callback;

	MainMenuCallback(MainActivity2.MenuDataCallback callback) {
		this.callback = callback;
	}

}
