/*
 * Loads region records from the bundled region.txt asset into the database, then builds a sorted
 * city table from them. doInBackground parses the whole file as a JSON list and inserts each
 * region while publishing its index and the total. It then reads back the top-level regions,
 * gathers their direct children, gives each child a pinyin sort key, sorts the children and
 * inserts them as cities. The optional dialog and the optional LoadListener both get progress on
 * the main thread, and the listener hears onLoadFinished after the dialog closes.
 */
package cn.dorvivex.shoppingmall.address;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.dorvivex.shoppingmall.bean.RegionBean;
import cn.dorvivex.shoppingmall.common.RegionDao;
import cn.dorvivex.shoppingmall.unit.PinyinUtil;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.SortKeyComparator;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 解析region.txt中的地区数据并插入数据库的任务,可选显示进度
 */
public class RegionLoadTask extends AsyncTask<Void,Integer,Void> {
    private ProgressDialog progressDialog;
    private Context context;
    private boolean showProgress; // 是否显示进度
    private LoadListener listener;

    /**
     * Without a listener, progress and completion reach only the dialog and the log.
     */
    public RegionLoadTask(Context context,boolean showProgress){
        super();
        this.context = context;
        this.showProgress = showProgress;
    }

    public RegionLoadTask(Context context,boolean showProgress,LoadListener listener){
        super();
        this.context = context;
        this.showProgress = showProgress;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(showProgress){
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("正在解析区域数据……");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        long startTime = System.currentTimeMillis();
        try {
            InputStream inputStream = context.getResources().getAssets().open("region.txt");
            // The \A delimiter matches only at the start of the input, so the single token is the
            // whole file, and an empty file gives an empty string.
            java.util.Scanner s = new java.util.Scanner(inputStream).useDelimiter("\\A");
            String json = s.hasNext() ? s.next() : "";
            Gson gson = new Gson();
            List<RegionBean> regionBeans = gson.fromJson(json,new RegionListType(this).getType());
            Logger.log("regionBeans.size():"+regionBeans.size());
            RegionDao dao = new RegionDao(context);
            for(int i=0;i<regionBeans.size();i++){
                dao.insertRegion(regionBeans.get(i));
                // Reports a zero-based index, so for 3000 regions the last update is 2999 of 3000.
                publishProgress(i,regionBeans.size());
            }
            long endTime = System.currentTimeMillis();
            Logger.log("insert all provice task time:"+(endTime - startTime));
            // Cities are taken as the direct children of each top-level region, read back from the
            // rows just inserted.
            List<RegionBean> provices = dao.getTopLevelRegions();
            Logger.log("provice size:"+provices.size());
            List<RegionBean> citys = new ArrayList<RegionBean>();
            for(int i=0;i<provices.size();i++){
                citys.addAll(dao.getRegionsByParentId(provices.get(i).getI()));
                Logger.log("provice name:"+provices.get(i).getN()+" citys:"+citys.size());
            }
            Logger.log("citys size:" + citys.size());
            for (int j = 0; j < citys.size(); j++)
            {
                // Each city gets the result of PinyinUtil.getPinyin on its name as sortKey, and
                // SortKeyComparator orders the cities by that key before they are inserted.
                String pinyin = PinyinUtil.getPinyin(citys.get(j)
                        .getN());
                citys.get(j).sortKey = pinyin;
                Logger.log("city:"+citys.get(j).getN()+"  sortKey:"+citys.get(j).sortKey);
            }
            Collections.sort(citys,new SortKeyComparator());
            Logger.log("citys size:"+citys.size());
            for(int i=0;i<citys.size();i++) {
                Logger.log("insert city:"+citys.get(i).getN());
                Logger.log("insert sorkey:"+citys.get(i).sortKey);
                dao.insertCity(citys.get(i));
            }
        } catch (IOException e) {
            // An IOException ends the work early, but the method still returns normally, so
            // onPostExecute runs and the listener is told the load finished.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if(progressDialog != null){
            progressDialog.setProgress(values[0]);
            // Max is reset from the second value on every update, so the dialog needs no size
            // known in advance.
            progressDialog.setMax(values[1]);
        }
        Logger.log("正在解析区域数据:" + values[0] + "/" + values[1]);
        if(listener != null){
            listener.onLoadProgress(values[0],values[1]);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(listener != null){
            listener.onLoadFinished();
        }
    }

    public static interface LoadListener {
        public void onLoadProgress(int position,int total);
        public void onLoadFinished();
    }

}
