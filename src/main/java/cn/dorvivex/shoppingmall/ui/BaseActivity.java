/*
 * Tracks the asynchronous HTTP requests a screen starts and cancels any still running when the
 * screen is destroyed. Subclasses pass each RequestHandle to addRequest, and onDestroy walks the
 * collected list.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {

    /**
     * Public so subclasses and their inner callback classes can use the activity as a Context. It
     * is null until onCreate runs.
     */
    public Context context;
    /**
     * Created lazily by the first addRequest call, so it stays null for a screen that never
     * registers a request.
     */
    public List<RequestHandle> requestHandles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;
        super.onCreate(savedInstanceState);
    }

    public void addRequest(RequestHandle requestHandle) {
        if (this.requestHandles == null) {
            this.requestHandles = new ArrayList<RequestHandle>();
        }
        this.requestHandles.add(requestHandle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.requestHandles != null && this.requestHandles.size() > 0) {
            for (int i = 0; i < this.requestHandles.size(); ++i) {
                RequestHandle requestHandle = this.requestHandles.get(i);
                // Handles that already completed or were already cancelled are skipped.
                // cancel(true) lets the library interrupt a request that is still in progress.
                if (!requestHandle.isFinished() && !requestHandle.isCancelled()) {
                    requestHandle.cancel(true);
                }
            }
        }
    }
}
