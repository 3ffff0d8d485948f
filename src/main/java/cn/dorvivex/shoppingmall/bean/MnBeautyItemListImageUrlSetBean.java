/*
 * Serializable wrapper holding one MnBeautyItemListImageUrlSetSingleBean under the field single,
 * with a getter and setter.
 */
package cn.dorvivex.shoppingmall.bean;

import java.io.Serializable;

public class MnBeautyItemListImageUrlSetBean implements Serializable {
    private MnBeautyItemListImageUrlSetSingleBean single;

    public MnBeautyItemListImageUrlSetSingleBean getSingle() {
        return single;
    }

    public void setSingle(MnBeautyItemListImageUrlSetSingleBean single) {
        this.single = single;
    }

    /**
     * Prints single through that bean's own toString, continuing the nested output.
     */
    @Override
    public String toString() {
        return "MnBeautyItemListImageUrlSetBean{" +
                "single=" + single +
                '}';
    }
}
