/*
 * Binds Card objects to rows that show the card name and an icon. Both views are cached in an
 * ExploreViewHolder kept in the row's tag, so recycled rows skip the lookups.
 */
package com.brirora.tarotdivinations.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirora.tarotdivinations.R;

import java.util.List;

public class ExploreListAdapter extends ArrayAdapter {
	Context context;

	public ExploreListAdapter(Context context, int resourceId, List items) {
		super(context, resourceId, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExploreViewHolder holder = null;
		Card card = (Card) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only fresh rows are inflated; the holder set on them here is what later calls read back
		// with getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.explore_list_item, null);
			holder = new ExploreViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.icon= (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else
			holder = (ExploreViewHolder) convertView.getTag();

		holder.title.setText(card.getName());
		// The card's id goes straight to setImageResource, so Cards shown here must carry a
		// drawable resource id as their id.
		holder.icon.setImageResource(card.getId());

		return convertView;
	}
}
