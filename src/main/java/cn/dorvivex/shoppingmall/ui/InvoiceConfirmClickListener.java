/*
 * Returns the invoice choice to the caller as an OK result. A normal invoice gives extras_type 1
 * with the typed title in extras_name; any other choice gives extras_type 0.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.dorvivex.shoppingmall.unit.ToastUtil;

class InvoiceConfirmClickListener implements View.OnClickListener
{
	final private InvoiceActivity activity ;
	
	InvoiceConfirmClickListener(InvoiceActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		if (activity.normalRadio.isChecked())
		{
			intent.putExtra("extras_type", 1);
			// The title is also kept on the activity itself, not only in the result.
			activity.invoiceTitle = activity.titleEdit.getText().toString();
			// An empty title shows a toast and returns before any result is set, so the screen
			// stays open.
			if (TextUtils.isEmpty(activity.invoiceTitle))
			{
				ToastUtil.show("您尚未填写发票抬头" , activity.context);
				return ;
			}
			intent.putExtra("extras_name", activity.invoiceTitle);
		}
		else
		{
			intent.putExtra("extras_type", 0);
		}
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
