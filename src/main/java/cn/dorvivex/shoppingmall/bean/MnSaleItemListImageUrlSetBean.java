/*
 * Serializable wrapper holding the main image bean for a sale item; toString embeds that bean's
 * text.
 */
package cn.dorvivex.shoppingmall.bean;

import java.io.Serializable;

public class MnSaleItemListImageUrlSetBean implements Serializable {
    private MnSaleItemListImageUrlSetMainBean main;

    public MnSaleItemListImageUrlSetMainBean getMain() {
        return main;
    }

    public void setMain(MnSaleItemListImageUrlSetMainBean main) {
        this.main = main;
    }

    @Override
    public String toString() {
        return "MnSaleItemListImageUrlSetBean{" +
                "main=" + main +
                '}';
    }
}
