/*
 * Stores and reads region rows in DatabaseHelper's database. Inserts map a RegionBean to id, pid,
 * name and, for cities, sortkey. Every read goes through query, which turns each cursor row back
 * into a RegionBean by column position. Reads keep insertion order by sorting on _id.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dorvivex.shoppingmall.bean.RegionBean;
import cn.dorvivex.shoppingmall.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据的读写：region表保存所有省市区，citys表保存带拼音排序键的城市
 */
public class RegionDao {
    private Context context;
    private DatabaseHelper helper;

    public RegionDao(Context context) {
        this.context = context;
        this.helper = new DatabaseHelper(context);
    }

    public void insertRegion(RegionBean region) {
        ContentValues values = new ContentValues();
        values.put("id", region.getI());
        values.put("pid", region.getP());
        values.put("name", region.getN());
        helper.getDatabase(context).insert("region", null, values);
    }

    public void insertCity(RegionBean city) {
        ContentValues values = new ContentValues();
        values.put("id", city.getI());
        values.put("pid", city.getP());
        values.put("name", city.getN());
        values.put("sortkey", city.sortKey);
        helper.getDatabase(context).insert("citys", null, values);
    }

    /**
     * 省份，即上级id为0的地区
     */
    public List<RegionBean> getTopLevelRegions() {
        return getRegionsByParentId(0);
    }

    /**
     * 返回的列表可以修改，调用者会在前面插入“全市”等项
     */
    public List<RegionBean> getRegionsByParentId(int pid) {
        // Selects an empty string as the fourth column so that query can read a sort key at index
        // 3, as it does for the citys queries. Region rows therefore get an empty sortKey.
        return query("select id,pid,name,'' from region where pid=? order by _id", String.valueOf(pid));
    }

    /**
     * 所有城市，按插入顺序（RegionLoadTask已按拼音排好序）
     */
    public List<RegionBean> getAllCitys() {
        return query("select id,pid,name,sortkey from citys order by _id");
    }

    /**
     * 按名称查找城市，没有时返回null
     */
    public RegionBean getRegionByName(String cityName) {
        List<RegionBean> citys = query("select id,pid,name,sortkey from citys where name=?", cityName);
        // If several cities share a name, only the first match is returned.
        return citys.isEmpty() ? null : citys.get(0);
    }

    private List<RegionBean> query(String sql, String... args) {
        List<RegionBean> regions = new ArrayList<RegionBean>();
        Cursor cursor = helper.getDatabase(context).rawQuery(sql, args);
        // Columns are read by index, so every query must select id, pid, name and a sort key in
        // that order.
        while (cursor.moveToNext()) {
            RegionBean region = new RegionBean();
            region.setI(cursor.getInt(0));
            region.setP(cursor.getInt(1));
            region.setN(cursor.getString(2));
            region.sortKey = cursor.getString(3);
            regions.add(region);
        }
        cursor.close();
        return regions;
    }
}
