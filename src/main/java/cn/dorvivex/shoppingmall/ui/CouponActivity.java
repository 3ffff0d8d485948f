/*
 * Shows the user's coupons in a grid. onCreate attaches a CouponAdapter and starts a single fetch,
 * registered with addRequest so it is cancelled if the screen is destroyed first. LoadCallback
 * shows the base loading overlay while that request runs and appends the parsed coupons to the
 * adapter's list. Long presses go to a CouponLongClickListener. DeleteCallback removes the grid
 * entry at the index it was given once its handleObject runs.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.adapter.CouponAdapter;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.util.List;

import org.json.JSONObject;

public class CouponActivity extends BaseHeadActivity {

    private GridView gridView;

    CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_coupon);
        // gridView has to be looked up before the adapter and long-click listener are attached
        // below.
        initViews();
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeadTitle(getString(R.string.title_activity_coupon));

        adapter = new CouponAdapter(context);
        gridView.setAdapter(adapter);

        // Coupons are fetched only here, once per creation, so they are not reloaded when the
        // screen resumes.
        this.addRequest(ApiRequests.fetchCoupons(context, new LoadCallback(context)));

        gridView.setOnItemLongClickListener(new CouponLongClickListener(this));
    }

    class LoadCallback extends JsonResponseHandler {

        public LoadCallback(Context context) {
            super(context);

        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the overlay when the request starts and hides it in onFinish, so the overlay
            // tracks the request's lifetime.
            showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoading();
        }

        @Override
        public void handleString(String s) {
            super.handleString(s);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            List coupons = gson.fromJson(s, new CouponListType(this).getType());
            // Appends rather than replaces, so the grid holds exactly what this one load returned
            // only because the list is filled nowhere else in this class.
            adapter.coupons.addAll(coupons);
            adapter.notifyDataSetChanged();

        }
    }

    class DeleteCallback extends JsonResponseHandler {

        /**
         * Despite its name, this holds the list position passed in as pos, not a coupon
         * identifier.
         */
        private int couponId;

        public DeleteCallback(Context context, int pos) {
            super(context);
            this.couponId = pos;
            this.enableProgressDialog();
            // Unlike the other handlers here, this one both turns on the progress dialog and sets
            // cancelable to false.
            this.setCancelable(false);
        }

        @Override
        public void handleObject(JSONObject jsonObject) {
            super.handleObject(jsonObject);
            ToastUtil.show("已删除优惠券", context);
            // With an int argument, List.remove removes by index. A position of 2 removes the
            // third coupon in the list, not a coupon whose value is 2.
            adapter.coupons.remove(couponId);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        gridView = (GridView)findViewById(R.id.list);
    }

}
