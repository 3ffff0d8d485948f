/*
 * Records every push-service callback for display. Each override builds a description, logs it and
 * passes it to appendLog, which adds it with a time stamp to the shared PushState.logContent text.
 * Bind and unbind also update PushState's bound flag, but only when errorCode is 0. onBind stores
 * the user id in preferences under push_user_id. The message and notification handlers parse the
 * custom content as JSON, but nothing read from it changes state.
 */
package cn.dorvivex.shoppingmall.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.dorvivex.shoppingmall.MyApplication;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
	public static final String TAG = MyPushMessageReceiver.class
			.getSimpleName();

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// The user id is written before the error check, so a failed bind still overwrites the
		// stored value.
		MyApplication.getPreferences().edit()
				.putString("push_user_id", userId)
				.commit();

		// A non-zero errorCode leaves the bound flag as it was.
		if (errorCode == 0) {
			PushState.setBound(context, true);
		}
		appendLog(context, responseString);
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);
		// Null or empty custom content skips parsing. Malformed JSON throws JSONException, which
		// is printed and swallowed, so the message is still appended to the log below.
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				boolean isNull = customJson.isNull("mykey");
				if (isNull) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, messageString);
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" " + "description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);

		// The same parsing as in onMessage, with the same outcome on bad JSON.
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				boolean isNull = customJson.isNull("mykey");
				if (isNull) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, notifyString);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		appendLog(context, responseString);
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		appendLog(context, responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(TAG, responseString);
		appendLog(context, responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(TAG, responseString);

		// Only a successful unbind clears the flag, so after a failed unbind the state still reads
		// as bound.
		if (errorCode == 0) {
			PushState.setBound(context, false);
		}
		appendLog(context, responseString);
	}

	/**
	 * Builds the new log by concatenation. A newline separator is added only when text already
	 * exists, so the first entry has no leading blank line. For example, existing "A" and text "B"
	 * at 10:05:07 give "A\n10-05-07: B".
	 */
	private void appendLog(Context context, String text) {
		String logText = "" + PushState.logContent;

		Log.d(TAG, "updateContent");
		String separator = "";
		if (!logText.equals("")) {
			separator = "\n";
		}

		// The pattern uses dashes, so the stamp has only hours, minutes and seconds, with no date.
		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		String time = sdf.format(new Date());
		logText += separator + time + ": " + text;

		// The whole text is written back, so the log grows with each callback and is not trimmed
		// here.
		PushState.logContent = logText;
	}

}
