package cn.dorvivex.shoppingmall.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The IME done action triggers the same submit as the submit button.
 */
class SetPasswordEditorActionListener implements TextView.OnEditorActionListener
{
	final private FindPasswordSetPasswordActivity activity ;

	SetPasswordEditorActionListener(FindPasswordSetPasswordActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public boolean onEditorAction(TextView v, int id, KeyEvent event)
	{
		if (id == EditorInfo.IME_ACTION_DONE)
		{
			activity.submit();
		}
		// Returning false leaves the action unconsumed, so default IME handling still runs.
		return false;
	}
}
