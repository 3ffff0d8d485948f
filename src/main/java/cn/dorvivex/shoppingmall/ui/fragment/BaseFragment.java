/*
 * Tracks the async HTTP requests a fragment starts and, once its view is destroyed, cancels each
 * one that has neither finished nor been cancelled, so late responses do not reach views that are
 * gone.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.support.v4.app.Fragment;

import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment{
    public List<RequestHandle> requestHandles;

    public void addRequest(RequestHandle requestHandle){
        if(requestHandles==null){
            requestHandles=new ArrayList<RequestHandle>();
        }
        requestHandles.add(requestHandle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(requestHandles!=null && requestHandles.size()>0){
            for(int i=0;i<requestHandles.size();i++){
                RequestHandle r=requestHandles.get(i);
                // The true argument lets a request that is already running be interrupted, not
                // just one still waiting to start.
                if(!(r.isFinished()||r.isCancelled())){
                    r.cancel(true);
                }
            }
        }
    }
}
