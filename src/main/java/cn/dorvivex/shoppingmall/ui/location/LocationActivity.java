/*
 * Shows a full-screen city list and, on a tap, saves the chosen city through LocationHelper,
 * broadcasts the change and closes. Cities come from RegionDao. When the table is empty,
 * RegionLoadTask fills it and then calls onLoadFinished; otherwise onLoadFinished runs directly,
 * so both paths fill the list the same way.
 */
package cn.dorvivex.shoppingmall.ui.location;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.dorvivex.shoppingmall.address.RegionLoadTask;
import cn.dorvivex.shoppingmall.adapter.RegionIndexAdapter;
import cn.dorvivex.shoppingmall.common.LocationHelper;
import cn.dorvivex.shoppingmall.common.RegionDao;
import cn.dorvivex.shoppingmall.ui.BaseHeadActivity;

/**
 * 选择城市：城市按拼音首字母分组显示，选中后保存并通知位置改变
 */
public class LocationActivity extends BaseHeadActivity implements AdapterView.OnItemClickListener, RegionLoadTask.LoadListener {
    private RegionDao regionDao;
    private RegionIndexAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("选择城市");
        ListView cityList = new ListView(this);
        setContentView(cityList, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cityAdapter = new RegionIndexAdapter(this);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(this);
        // Created before the emptiness check and before onLoadFinished, which both read it.
        regionDao = new RegionDao(this);
        // 数据库中还没有城市时，先把region.txt中的地区导入数据库
        if (regionDao.getAllCitys().isEmpty()) {
            new RegionLoadTask(this, true, this).execute();
        } else {
            onLoadFinished();
        }
    }

    @Override
    public void onLoadProgress(int position, int total) {
    }

    @Override
    public void onLoadFinished() {
        // Reads the cities again rather than using what the task loaded, so the list matches what
        // is stored.
        cityAdapter.regions = regionDao.getAllCitys();
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list that onLoadFinished last assigned, so the saved region is
        // the tapped row.
        LocationHelper.saveRegion(cityAdapter.regions.get(position));
        LocationHelper.sendLocationChanged(this);
        finish();
    }
}
