/*
 * Shows up to four monthly commission figures fetched from the server and links to a commission
 * details screen. initViews binds the labels and collects them into two parallel lists in display
 * order: newmonth first, then lastmonth1 to lastmonth3. Each time the screen resumes,
 * AccountCallback parses the returned array and writes entry i into label pair i.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.MyAccountBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyAccountActivity extends BaseHeadActivity implements View.OnClickListener {
    private TextView newMonthLabel1;
    private TextView newValueLabel1;
    private TextView lastMonthLabel1;
    private TextView lastValueLabel1;
    private TextView lastMonthLabel2;
    private TextView lastValueLabel2;
    private TextView lastMonthLabel3;
    private TextView lastValueLabel3;
    private TextView commissionDetailsView;
    private Intent commissionIntent;

    /**
     * Parallel lists in which index i of each refers to the same row. initViews fills them, so it
     * must run only once or the labels would be appended twice.
     */
    private List<TextView> monthLabels = new ArrayList<TextView>();
    private List<TextView> valueLabels = new ArrayList<TextView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so the labels are rewritten each time the screen comes back
        // to the front.
        ApiRequests.fetchStatistics(context, new AccountCallback(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commission_details:
                commissionIntent = new Intent(this, CommissionDetailsActivity.class);
                startActivity(commissionIntent);
                break;
        }
    }

    class AccountCallback extends JsonResponseHandler {

        public AccountCallback(Context context) {
            super(context);
            // A loading message is shown while the request runs.
            withMessage("加载中...");
        }

        @Override
        public void handleArray(JSONArray array) {
            super.handleArray(array);
            Type type = new MyAccountTypeToken(this).getType();
            // Gson maps the array using the element type supplied by MyAccountTypeToken.
            List<MyAccountBean> statistics = new com.google.gson.Gson().fromJson(array.toString(), type);
            // Entry i fills row i, so the array may hold at most four entries, one per label pair.
            // For example, an entry with month 5 at index 0 sets newmonth to "5月份提成" and newvalue
            // to the formatted value.
            for (int i = 0; i < statistics.size(); i++) {
                monthLabels.get(i).setText(statistics.get(i).month + "月份提成");
                // The value is converted with Float.valueOf before PriceFormatter formats it for
                // display.
                valueLabels.get(i).setText(PriceFormatter.format(Float.valueOf(statistics.get(i).value)));
            }
        }
    }

    private void initViews() {
        setBackListener(new MyAccountBackClickListener(this));
        setHeadTitle("我的账户");
        newMonthLabel1 = (TextView) findViewById(R.id.newmonth);
        newValueLabel1 = (TextView) findViewById(R.id.newvalue);
        lastMonthLabel1 = (TextView) findViewById(R.id.lastmonth1);
        lastValueLabel1 = (TextView) findViewById(R.id.lastvalue1);
        lastMonthLabel2 = (TextView) findViewById(R.id.lastmonth2);
        lastValueLabel2 = (TextView) findViewById(R.id.lastvalue2);
        lastMonthLabel3 = (TextView) findViewById(R.id.lastmonth3);
        lastValueLabel3 = (TextView) findViewById(R.id.lastvalue3);
        commissionDetailsView = (TextView) findViewById(R.id.tv_commission_details);
        commissionDetailsView.setOnClickListener(this);
        monthLabels.add(newMonthLabel1);
        monthLabels.add(lastMonthLabel1);
        monthLabels.add(lastMonthLabel2);
        monthLabels.add(lastMonthLabel3);

        valueLabels.add(newValueLabel1);
        valueLabels.add(lastValueLabel1);
        valueLabels.add(lastValueLabel2);
        valueLabels.add(lastValueLabel3);
    }
}
