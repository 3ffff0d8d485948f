/*
 * Plain data holder for one region row. RegionDao writes and reads it through the getters and
 * setters, while sortKey is a public field set directly.
 */
package cn.dorvivex.shoppingmall.bean;

/**
 * 地区（省、市、区），与region.txt的键一致：i为id，p为上级id，n为名称
 */
public class RegionBean extends BaseBean {
    private int i;
    private int p;
    private String n;
    /**
     * 城市名称的拼音，用于排序和按首字母分组
     */
    public String sortKey;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }
}
