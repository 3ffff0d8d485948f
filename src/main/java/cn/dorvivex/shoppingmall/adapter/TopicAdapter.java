/*
 * Shows home-page topic banners, one image per row, recycling each row through a holder. Each
 * image is sized once, when its holder is created: full width, and a height of nine sixteenths of
 * the screen width read from HomeFragment's static field.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.mnbean.HomeDataTopicBean;
import cn.dorvivex.shoppingmall.ui.fragment.HomeFragment;
import cn.dorvivex.shoppingmall.unit.ImageLoader;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
	
	private Context context;
	private List<HomeDataTopicBean> topics;
	private LayoutInflater inflater;
	
	public TopicAdapter(Context context,List<HomeDataTopicBean> topics) {
		this.context = context;
		this.topics = topics;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return topics==null || topics.isEmpty() ? 0:topics.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TopicItemHolder holder;
		if (view == null) {
            view = inflater.inflate(R.layout.item_home_lv, parent,false);
            holder = new TopicItemHolder(view);
            view.setTag(holder);
        } else {
        	holder = (TopicItemHolder) view.getTag();
        }

		// Only the picture is bound; rows carry no text or click handling here.
		ImageLoader.display(topics.get(position).getPicurl(), holder.imageView);
		
		return view;
	}
	
    private class TopicItemHolder {
    	private ImageView imageView;
        public TopicItemHolder(View view) {
        	imageView = (ImageView) view.findViewById(R.id.iv_item_home_lv);
        	// Integer arithmetic, so a 1080 px width gives 1080 * 9 / 16 = 607; if screenWidth is
        	// still 0, the image gets a height of 0.
        	int imageHeight = HomeFragment.screenWidth * 9 / 16;
			ViewGroup.LayoutParams param = imageView.getLayoutParams();
			param.height = imageHeight;
			param.width = ViewGroup.LayoutParams.MATCH_PARENT;
			imageView.setLayoutParams(param);
        }
    }
}
