/*
 * Normalizes the withdrawal amount as it is typed. It also enables the pay button only while the
 * field is non-empty, switching the button between a white-text yellow style and a grey-text white
 * style.
 */
package cn.dorvivex.shoppingmall.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.dorvivex.shoppingmall.R;

class HongBaoAmountTextWatcher implements TextWatcher
{
	final private HongBaoTiXianActivity activity ;

	HongBaoAmountTextWatcher(HongBaoTiXianActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	// keeps the amount to at most two decimals, prefixes a lone "." with "0" and drops extra leading zeros
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if(s.toString().contains(".")) {
			// For "12.345", length 6 minus 1 minus the dot index 2 gives 3, which is over 2, so
			// the text is cut to the first 5 characters, "12.34".
			if(s.length()-1 - s.toString().indexOf(".") > 2){
				s = s.toString().subSequence(0,s.toString().indexOf(".")+3);
				activity.amountEdit.setText(s);
				// setText puts the cursor back at the start, so it is moved to the end to keep
				// typing natural.
				activity.amountEdit.setSelection(s.length()); 
			}
		}
		// substring(0) returns the whole trimmed text, so this matches only when the field holds
		// nothing but a dot.
		if(s.toString().trim().substring(0).equals(".")){
			s = "0"+s; 
			activity.amountEdit.setText(s);
			// After "0." is set, index 2 places the cursor right after the dot.
			activity.amountEdit.setSelection(2); 
		}
		// "05" has a second character that is not a dot, so the field is reset to "0". "0.5" is
		// left unchanged.
		if(s.toString().startsWith("0")&&s.toString().trim().length()>1){ 
			if(!s.toString().substring(1, 2).equals(".")){ 
				// Calling setText here fires this watcher again with the new text, so each fix is
				// re-checked.
				activity.amountEdit.setText(s.subSequence(0, 1));
				activity.amountEdit.setSelection(1); 
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (s.length() > 0)
		{
			activity.aliPayButton.setTextColor(Color.parseColor("#FFFFFF"));
			activity.aliPayButton.setBackgroundResource(R.drawable.btn_common_yellow);
			activity.aliPayButton.setEnabled(true);
		}
		else
		{
			activity.aliPayButton.setTextColor(Color.parseColor("#808080"));
			activity.aliPayButton.setBackgroundResource(R.drawable.btn_common_white);
			activity.aliPayButton.setEnabled(false);
		}
	}
}
