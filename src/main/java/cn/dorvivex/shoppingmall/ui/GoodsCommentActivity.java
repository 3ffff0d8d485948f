/*
 * Lets the user rate one goods line from an order and submit a comment. onCreate takes the goods
 * as JSON, plus the order id and a list position, from intent extras, and fills the summary views.
 * submit checks that the comment is not empty, truncates the three ratings to whole numbers and
 * sends one evaluation for the order. When the reply comes back as a string, SubmitCallback
 * returns the position with RESULT_OK and closes the screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.GoodsCommentSubmitBean;
import cn.dorvivex.shoppingmall.bean.OrderDetailBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;

public class GoodsCommentActivity extends BaseHeadActivity {
    /**
     * The caller must supply all three keys. EXTRA_POSITION is also the key under which the result
     * intent returns the position.
     */
    public static final String EXTRA_DATA = "extras_data";
    public static final String EXTRA_ORDER_ID = "extras_order_id";
    public static final String EXTRA_POSITION = "extras_position";

    private OrderDetailBean.Goods goods;
    private int orderId;
    /**
     * position is not used on this screen. It is only echoed back in the result so the caller can
     * tell which item was rated.
     */
    private int position;

    private ImageButton photoButton;
    private TextView nameText;
    private TextView priceText;
    private TextView detailText;
    private TextView numText;

    private TextView evaluationDescText;
    private RatingBar evaluationRatingBar;
    private TextView serviceDescText;
    private RatingBar serviceRatingBar;
    private TextView efficiencyDescText;
    private RatingBar efficiencyRatingBar;
    private EditText commentEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_goods_comment);
        bindViews();

        // goods arrives as a JSON string and Gson turns it back into an OrderDetailBean.Goods.
        String goodsString = getIntent().getExtras().getString(EXTRA_DATA);
        goods = new Gson().fromJson(goodsString, OrderDetailBean.Goods.class);
        orderId = getIntent().getExtras().getInt(EXTRA_ORDER_ID);
        position = getIntent().getExtras().getInt(EXTRA_POSITION);

        setBackListener(new GoodsCommentBackClickListener(this));
        setHeadTitle(getString(R.string.title_activity_goods_comment));

        ImageLoader.display(goods.goods_image, photoButton);
        nameText.setText(goods.goods_name);
        detailText.setText(goods.specification);
        // The price is converted to a Float before PriceFormatter formats it.
        priceText.setText(PriceFormatter.format(
                Float.valueOf(goods.price)));
        numText.setText("数量：" + goods.quantity);

        submitButton.setOnClickListener(new GoodsCommentSubmitClickListener(this));
    }

    class SubmitCallback extends JsonResponseHandler {
        public SubmitCallback(Context context) {
            super(context);
            // The progress dialog is enabled in the constructor, so it applies to every submit
            // request made with this handler.
            enableProgressDialog();
        }

        @Override
        public void handleString(String body) {
            super.handleString(body);

            // The result is set before finish so that the calling activity receives RESULT_OK
            // together with the position.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_POSITION, position);
            setResult(RESULT_OK, intent);
            ToastUtil.show("您的评价已提交", GoodsCommentActivity.this.context);
            finish();
        }
    }

    /**
     * Nothing is sent when the comment is empty. Otherwise exactly one evaluation is posted, for
     * this goods line.
     */
    final void submit() {
        String comment = commentEdit.getText().toString();
        // TextUtils.isEmpty is true for null or zero length, so a comment of only spaces passes.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show("请输入您对该商品的评价", context);
        } else {
            // getRating returns a float and the cast truncates it. For example, 3.5 stars becomes
            // 3.
            int evaluation = (int) evaluationRatingBar.getRating();
            int service = (int) serviceRatingBar.getRating();
            int efficiency = (int) efficiencyRatingBar.getRating();

            GoodsCommentSubmitBean submitBean = new GoodsCommentSubmitBean();
            submitBean.order_id = orderId;
            submitBean.evaluations = new ArrayList<GoodsCommentSubmitBean.Evaluation>();
            // Evaluation is an inner class and needs an enclosing instance. A separate
            // GoodsCommentSubmitBean is created just for that, and it is not the submitBean that
            // gets sent.
            GoodsCommentSubmitBean.Evaluation evaluationBean = new GoodsCommentSubmitBean().new Evaluation();
            evaluationBean.efficiency = efficiency;
            evaluationBean.evaluation = evaluation;
            evaluationBean.service = service;
            evaluationBean.comment = comment;
            // rec_id links the evaluation to this goods line within the order.
            evaluationBean.rec_id = goods.rec_id;
            submitBean.evaluations.add(evaluationBean);

            // The bean is serialized once for this log line and again, separately, for the request
            // body.
            Logger.debug("new Gson().toJson(bean):" + new Gson().toJson(submitBean));
            addRequest(ApiRequests.evaluateOrder(context,
                    new Gson().toJson(submitBean),
                    new SubmitCallback(context)));
        }
    }

    private void bindViews() {
        photoButton = (ImageButton) findViewById(R.id.photo);
        nameText = (TextView) findViewById(R.id.name);
        priceText = (TextView) findViewById(R.id.price);
        detailText = (TextView) findViewById(R.id.detail);
        numText = (TextView) findViewById(R.id.num);

        evaluationDescText = (TextView) findViewById(R.id.evaluationDesc);
        evaluationRatingBar = (RatingBar) findViewById(R.id.evaluationRatingBar);
        serviceDescText = (TextView) findViewById(R.id.serviceDesc);
        serviceRatingBar = (RatingBar) findViewById(R.id.serviceRatingBar);
        efficiencyDescText = (TextView) findViewById(R.id.efficiencyDesc);
        efficiencyRatingBar = (RatingBar) findViewById(R.id.efficiencyRatingBar);
        commentEdit = (EditText) findViewById(R.id.comment);
        submitButton = (Button) findViewById(R.id.submit);
    }

}
