/*
 * A Gson type token for a list of MingPinMenuBean that also stores the MenuDataCallback passed to
 * its constructor.
 */
package cn.dorvivex.shoppingmall.ui;

import cn.dorvivex.shoppingmall.mnbean.MingPinMenuBean;

import java.util.List;

// type token for parsing the menu list
class MainMenuTypeToken extends com.google.gson.reflect.TypeToken<List<MingPinMenuBean>> {

	final private MainActivity2.MenuDataCallback callback;

	MainMenuTypeToken(MainActivity2.MenuDataCallback callback) {
		this.callback = callback;
	}

}
