/*
 * Keeps the search history as a JSON array of SearchRecordBean under the search_history preference
 * key. saveKeyword reads the list, drops entries with the same keyword and puts the new record
 * first. It then writes the whole list back synchronously with commit. Clearing stores an empty
 * string, which getSearchRecords reads as an empty list.
 */
package cn.dorvivex.shoppingmall.common;

import android.text.TextUtils;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.bean.SearchRecordBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，最新的在前，同一关键字只保留一条
 */
public class SearchHistory {

    public static List<SearchRecordBean> getSearchRecords() {
        String json = MyApplication.getPreferences().getString("search_history", "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<SearchRecordBean>();
        }
        return new Gson().fromJson(json, new TypeToken<List<SearchRecordBean>>() {
        }.getType());
    }

    /**
     * 保存关键字并返回更新后的搜索历史
     */
    public static List<SearchRecordBean> saveKeyword(String keyword) {
        List<SearchRecordBean> records = getSearchRecords();
        // Walks backwards so that removing an index does not shift entries still to be checked.
        // For example, saving a into [a, b, a] removes indexes 2 and 0, leaving [b], then gives
        // [a, b].
        for (int i = records.size() - 1; i >= 0; i--) {
            if (keyword.equals(records.get(i).keyword)) {
                records.remove(i);
            }
        }
        SearchRecordBean record = new SearchRecordBean();
        record.keyword = keyword;
        record.timestamp = System.currentTimeMillis();
        records.add(0, record);
        MyApplication.getPreferences().edit()
                .putString("search_history", new Gson().toJson(records))
                .commit();
        return records;
    }

    public static void clearSearchRecords() {
        MyApplication.getPreferences().edit().putString("search_history", "").commit();
    }
}
