/*
 * Shows a white list of regions. On a click it writes the picked name to the button for its level
 * and the picked id to a static field, clears the lower levels, and closes. The ids are static, so
 * every dialog shares them and they last between openings; callers read them after dismissal. The
 * adapter is filled in onCreate from the list given to the constructor.
 */
package cn.dorvivex.shoppingmall.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.dorvivex.shoppingmall.adapter.RegionDialogAdapter;
import cn.dorvivex.shoppingmall.mnbean.RegionBean;

import java.util.List;

/**
 * 收货地址的省/市/区选择对话框。level 1 列省份，2 列城市，3 列区县；
 * 选中后写入对应按钮和 selected*Id，并清空下级的选择
 */
public class RegionDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * null means nothing is picked at that level. onItemClick is the only code here that sets
     * these fields.
     */
    public static String selectedProvinceId;
    public static String selectedCityId;
    public static String selectedDistrictId;

    private final Button provinceButton;
    private final Button cityButton;
    private final Button districtButton;
    /**
     * Must be the same list the adapter shows, because a clicked position indexes it directly.
     */
    private final List<RegionBean.RegionListBean> regions;
    /**
     * 1 selects the province, 2 the city, and any other value is treated as the district level.
     */
    private final int level;

    public RegionDialog(Context context, int theme, Button provinceButton, Button cityButton,
                        Button districtButton, List<RegionBean.RegionListBean> regions, int level) {
        super(context, theme);
        this.provinceButton = provinceButton;
        this.cityButton = cityButton;
        this.districtButton = districtButton;
        this.regions = regions;
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegionDialogAdapter adapter = new RegionDialogAdapter(getContext());
        adapter.replaceRegions(regions);
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RegionBean.RegionListBean region = regions.get(position);
        if (level == 1) {
            provinceButton.setText(region.name);
            selectedProvinceId = region.id;
        } else if (level == 2) {
            cityButton.setText(region.name);
            selectedCityId = region.id;
        } else {
            districtButton.setText(region.name);
            selectedDistrictId = region.id;
        }
        // A province (level 1) clears city and district, a city (level 2) clears only district,
        // and a district clears nothing. Changing a parent makes any lower choice stale.
        if (level < 2) {
            cityButton.setText("");
            selectedCityId = null;
        }
        if (level < 3) {
            districtButton.setText("");
            selectedDistrictId = null;
        }
        dismiss();
    }
}
