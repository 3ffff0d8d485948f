/*
 * Closes the invoice screen without returning a result when back is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class InvoiceBackClickListener implements View.OnClickListener
{
	final private InvoiceActivity activity ;
	
	InvoiceBackClickListener(InvoiceActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
