/*
 * Lists regions as list_item_city rows and shows a letter header above the first region of each
 * initial. A section is the first character of a region's sortKey, as a char code; getView looks
 * up a row's section, asks getPositionForSection for the first row with that character, and shows
 * the header only when the two indices match. This needs every sortKey non-empty and regions
 * sorted so equal initials sit together.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按sortKey首字母分组显示的地区列表adapter
 */
public class RegionIndexAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;

	public List<RegionBean> regions;

	public RegionIndexAdapter(Context context) {
		this.context = context;
		this.regions = new ArrayList<RegionBean>();
	}

	@Override
	public int getCount() {
		return regions == null ? 0 : regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_city, null);
		}

		RegionViewHolder holder = getHolder(convertView);

		RegionBean region = regions.get(position);
		holder.name.setText(region.getN());

		int section = getSectionForPosition(position);
		int sectionPosition = getPositionForSection(section);

		// Example: sortKeys beijing, baoding, changsha; row 1 has section 'b', whose first row is
		// 0, so no header, while row 2 starts 'c' and shows "C".
		if (position == sectionPosition) {
			holder.section.setVisibility(View.VISIBLE);
			holder.section.setText(region.sortKey.substring(0, 1)
					.toUpperCase());
		} else {
			holder.section.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	private RegionViewHolder getHolder(View view) {
		RegionViewHolder holder = (RegionViewHolder) view.getTag();
		if (holder == null) {
			holder = new RegionViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}
	
	private class RegionViewHolder {
		private TextView name;
		private TextView section;

		public RegionViewHolder(View convertView) {
			name = (TextView) convertView.findViewById(R.id.name);
			section = (TextView) convertView.findViewById(R.id.section);
		}
	}
	

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// A linear scan from the top on each call, so binding a row costs time in proportion to
		// the list length; -1 is returned when no sortKey starts with that character.
		for (int i = 0; i < getCount(); i++) {
			char firstChar = regions.get(i).sortKey.charAt(0);
			// The int section is compared with the char's code, so callers must pass a character
			// code such as getSectionForPosition returns.
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		RegionBean obj = regions.get(position);
		char secChar = obj.sortKey.charAt(0);
		// Returned as the raw char code, e.g. 98 for 'b', not as an index into getSections.
		return secChar;
	}

}
