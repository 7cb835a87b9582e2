/*
 * Binds Card objects to spread rows that show a title and an icon. Recycled rows are reused
 * through a SpreadViewHolder kept in each row's tag.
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

public class SpreadListAdapter extends ArrayAdapter {
	Context context;

	public SpreadListAdapter(Context context, int resourceId, List items) {
		super(context, resourceId, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpreadViewHolder holder = null;
		// Each item must be a Card; its name becomes the title, and its id is used as the icon's
		// drawable resource id.
		Card card = (Card) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation and view lookups happen only for new rows; a recycled row gives back its
		// holder through getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spread_list_item, null);
			holder = new SpreadViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.icon= (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else
			holder = (SpreadViewHolder) convertView.getTag();

		holder.title.setText(card.getName());
		holder.icon.setImageResource(card.getId());

		return convertView;
	}
}
