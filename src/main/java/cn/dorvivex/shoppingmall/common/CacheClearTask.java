/*
 * Clears the image loader's disk cache on a background thread while a progress dialog is shown,
 * then dismisses the dialog and shows a done toast.
 */
package cn.dorvivex.shoppingmall.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

public class CacheClearTask extends AsyncTask<Void,Void,Void> {
    private ProgressDialog progressDialog;
    private Context context;

    public CacheClearTask(Context context){
        super();
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created on the first call and reused if the same instance reaches here
        // again.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在清理缓存…");
        }
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            ImageLoader.getLoader().clearDiscCache();
        }catch (Exception e){
            // A failure is only printed; onPostExecute still runs and shows the same done toast.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        ToastUtil.show("缓存已清理",context);
    }
}
