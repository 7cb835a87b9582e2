/*
 * Binds a list of Card objects to rows that show each card's name. Recycled rows are reused
 * through a CardViewHolder stored in the row's tag.
 */
package com.brirora.tarotdivinations.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirora.tarotdivinations.R;

import java.util.List;

public class CardListAdapter extends ArrayAdapter {
	Context context;

	public CardListAdapter(Context context, int resourceId, List items) {
		super(context, resourceId, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;
		// The item is cast to Card, so every entry in the list must be a Card.
		Card card = (Card) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated and its TextView looked up once; recycled rows take the holder
		// back from their tag and skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cards_list_item, null);
			holder = new CardViewHolder(this);
			holder.cardName = (TextView) convertView.findViewById(R.id.cardname);
			convertView.setTag(holder);
		} else
			holder = (CardViewHolder) convertView.getTag();

		holder.cardName.setText(card.getName());
		return convertView;
	}
}
