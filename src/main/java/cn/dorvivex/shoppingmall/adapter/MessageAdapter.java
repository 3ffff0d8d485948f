/*
 * Binds a list of MessageBean items to list rows, each showing a title, summary and time. Rows are
 * inflated once and then reused, and a MessageHolder kept in each row's tag caches the three text
 * views so later binds skip the lookups. The messages list is public and starts empty, so callers
 * fill it directly and then notify the adapter themselves.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private Context context;
	public List<MessageBean> messages;

	public MessageAdapter(Context context){
		this.context = context;
		messages = new ArrayList<MessageBean>();
	}

	@Override
	public int getCount() {
		return messages == null? 0: messages.size();
	}

	@Override
	public Object getItem(int i) {
		return messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Item ids are just positions, so an id does not stay with a message if the list is
		// reordered.
		return i;
	}

	@Override
	public View getView(int i, View v,ViewGroup viewGroup) {
		if(v == null){
			v = View.inflate(context,R.layout.list_item_mesaage,null);
		}
		MessageHolder messageHolder = getHolder(v);
		MessageBean messageBean = messages.get(i);
		messageHolder.titleView.setText(messageBean.title);
		messageHolder.summaryView.setText(messageBean.summary);
		messageHolder.timeView.setText(messageBean.time);
		return v;
	}

	private MessageHolder getHolder(View v){
		// A recycled row already carries its holder in the tag; only a freshly inflated row gets a
		// new one.
		MessageHolder messageHolder = (MessageHolder) v.getTag();
		if(messageHolder == null){
			messageHolder = new MessageHolder(v);
			v.setTag(messageHolder);
		}
		return messageHolder;
	}

	private class MessageHolder{

		private TextView titleView;
		private TextView summaryView;
		private TextView timeView;

		public MessageHolder(View v){
			titleView = (TextView) v.findViewById(R.id.title);
			summaryView = (TextView) v.findViewById(R.id.summary);
			timeView =  (TextView) v.findViewById(R.id.time);
		}
	}
}
