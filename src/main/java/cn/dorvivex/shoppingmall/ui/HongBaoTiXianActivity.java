/*
 * Withdrawal form that takes an amount and a remark. Edits to the amount go to
 * HongBaoAmountTextWatcher. confirmWithdraw validates the amount and asks for confirmation,
 * passing both values on to HongBaoWithdrawConfirmListener.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

public class HongBaoTiXianActivity extends BaseHeadActivity {

    EditText amountEdit;
    private EditText remarkEdit;
    Button aliPayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao_tixian);
        setHeadTitle("提现");
        setBackListener(new HongBaoTiXianBackClickListener(HongBaoTiXianActivity.this));
        amountEdit = (EditText) findViewById(R.id.money);
        remarkEdit = (EditText) findViewById(R.id.beizhu);
        aliPayButton = (Button) findViewById(R.id.aliPay);
        amountEdit.addTextChangedListener(new HongBaoAmountTextWatcher(this));
        aliPayButton.setOnClickListener(new HongBaoTiXianSubmitClickListener(this));

    }


    /**
     * Only the emptiness of the trimmed amount is checked. An empty amount shows a toast and
     * focuses the field, while any other text, even with an empty remark, opens a yes/no dialog.
     * Choosing no just dismisses the dialog; choosing yes hands the trimmed amount and remark to
     * HongBaoWithdrawConfirmListener.
     */
    final void confirmWithdraw() {
        String amount = amountEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();
        boolean cancel = false;
        View focusView;
        if (TextUtils.isEmpty(amount)) {
            focusView = amountEdit;
            cancel = true;
            ToastUtil.show("请先输入提现金额", context);
        } else {
            focusView = null;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("是否确认提现？");
            builder.setNegativeButton("否", null);
            builder.setPositiveButton("是", new HongBaoWithdrawConfirmListener(this, amount, remark));
            builder.show();
        }
    }

}
