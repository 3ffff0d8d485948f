/*
 * Counts down the find-password code timer on the activity's get-code button, reading and writing
 * the activity's countdownSeconds; it never schedules ticks itself.
 */
package cn.dorvivex.shoppingmall.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
 * Ticks the verification-code countdown; only messages with what == 1 change the button.
 */
class FindPasswordCountdownHandler extends Handler
{
	final private FindPasswordAccountActivity activity ;
	
	FindPasswordCountdownHandler(FindPasswordAccountActivity activity)
	{
		this.activity = activity ;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// Decrements before checking, so from 60 the first tick shows 59.
			activity.countdownSeconds -- ;
			if (activity.countdownSeconds > 0)
			{
				activity.getCodeButton.setText(activity.countdownSeconds + "秒后重新获取");
			}
			else if (activity.countdownSeconds == 0)
			{
				// At exactly zero the button gets its resend label, smaller text and new color and
				// is enabled; later ticks push the count negative and change nothing.
				activity.getCodeButton.setText("重新获取验证码");
				activity.getCodeButton.setTextSize(12);
				activity.getCodeButton.setBackgroundColor(Color.parseColor("#d57f99"));
				activity.getCodeButton.setEnabled(true);
			}
			break;
		}
		
		super.handleMessage(msg);
	}
}
