/*
 * Lets the keyboard's done action submit the login form. Returning true marks that action as
 * handled; any other action returns false and falls through to default handling.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener
{
	final private LogintActivity activity ;

	LoginEditorActionListener(LogintActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
	{
		if (EditorInfo.IME_ACTION_DONE == id)
		{
			activity.attemptLogin();
			return true;
		}
		return false;
	}
}
