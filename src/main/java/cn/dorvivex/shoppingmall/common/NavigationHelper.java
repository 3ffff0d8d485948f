/*
 * Helpers that start screens and build goods views. goToShopCart raises a flag in its own
 * preferences file and brings MainActivity2 to the top. The web helpers open WebActivity with a
 * title and either a URL or raw HTML. createGoodsView inflates a home goods card that opens the
 * detail page when tapped. isGoToShopCart and setGoToShopCart keep a separate flag in the app
 * preferences.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.HomeBean;
import cn.dorvivex.shoppingmall.bean.ShopCartGoodsBean;
import cn.dorvivex.shoppingmall.ui.MainActivity2;
import cn.dorvivex.shoppingmall.ui.WebActivity;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.List;

/**
 * 页面跳转帮助类
 * 用来处理页面跳转操作
 */
public class NavigationHelper {

    /**
     * 跳转到购物车
     * @param context 上下文
     */
    public static void goToShopCart(Context context){
        Intent intent = new Intent(context,MainActivity2.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity2 instead of stacking a
        // new instance on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The flag is committed before startActivity so MainActivity2 sees true. MainActivity2
        // reads it from its own preferences file and clears it there.
        context.getSharedPreferences("spIsGoToShoppingCar", Context.MODE_PRIVATE).edit().putBoolean("isGoToShoppingCar", true).commit();
        context.startActivity(intent);
    }

    public static boolean isGoToShopCart(){
        // This flag lives in the app preferences under its own key and reads false until
        // setGoToShopCart stores true.
        return MyApplication.getPreferences().getBoolean("is_go_to_shopcart",false);
    }

    public static void setGoToShopCart(boolean goto_shopcart){
        SharedPreferences sp = MyApplication.getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously, so the later clear only affects this editor after its
        // change is already saved.
        editor.putBoolean("is_go_to_shopcart",goto_shopcart).commit();
        editor.clear();
    }

    public static void fillShopCartGoods(Context context, LinearLayout layout,
                                         List<ShopCartGoodsBean> goodsList){
        for (int i = 0; i < goodsList.size(); i++) {
            View v = View.inflate(context, R.layout.item_shop_cart_goods, null);
            ShopCartGoodsBean goods = goodsList.get(i);
            TextView goodsTitle = (TextView) v.findViewById(R.id.goodsTitle);
            TextView goodsPrice = (TextView) v.findViewById(R.id.goodsPrice);
            TextView goodsDesc = (TextView) v.findViewById(R.id.goodsDesc);
            TextView goodsNum = (TextView) v.findViewById(R.id.goodsNum);
        }
    }

    /**
     * 生成商品视图
     * @param goods 商品
     */
    public static View createGoodsView(Context context,HomeBean.Goods goods){
        View goodsView;
        // Inflated with no parent, so the caller must add the returned view to its container.
        goodsView = View.inflate(context, R.layout.item_home_goods, null);
        LinearLayout goodsContent = (LinearLayout) goodsView.findViewById(R.id.goodsContent);
        ImageView goodsPhoto = (ImageView) goodsView.findViewById(R.id.goodsPhoto);
        TextView goodsTitle = (TextView) goodsView.findViewById(R.id.goodsTitle);
        TextView goodsSummary = (TextView) goodsView.findViewById(R.id.goodsSummary);
        // 点击后跳转到商品详情页面
        goodsContent.setOnClickListener(new GoodsClickListener(context,goods));
        // ImageLoader loads the goods image into the photo view, while the title and summary are
        // plain text taken from the bean.
        ImageLoader.displayImage(goods.image, goodsPhoto);
        goodsTitle.setText(goods.goods_name);
        goodsSummary.setText(goods.description);
        return goodsView;
    }

    /**
     * 跳转到链接展示页面（网址展示）
     * @param title 标题
     * @param url 网址
     */
    public static void openWebUrl(Context context,String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extras_title", title);
        // The URL goes under "extras_url", while openWebData puts HTML under "extras_data" and
        // uses the same title key.
        intent.putExtra("extras_url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转到链接展示页面（html展示）
     * @param title 标题
     * @param data html
     */
    public static void openWebData(Context context, String title, String data) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extras_title", title);
        intent.putExtra("extras_data", data);
        context.startActivity(intent);
    }

}
