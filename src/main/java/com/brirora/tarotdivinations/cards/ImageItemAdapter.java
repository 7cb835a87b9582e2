/*
 * Shows ImageItem entries as rows with a label and a bitmap. Each row is inflated from the given
 * layout resource, and its text and image views are cached in an ImageItemViewHolder on the row's
 * tag.
 */
package com.brirora.tarotdivinations.cards;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirora.tarotdivinations.R;

import java.util.ArrayList;

public class ImageItemAdapter extends ArrayAdapter {
	private Context context;
	private int layoutResource;
	private ArrayList items = new ArrayList();

	public ImageItemAdapter(Context context, int layoutResource,
			ArrayList items) {
		super(context, layoutResource, items);
		this.layoutResource = layoutResource;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ImageItemViewHolder holder = null;
		if (row == null) {
			// The context is cast to Activity to reach its inflater, so this adapter must be built
			// with an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// With attachToRoot set to false the row gets the parent's layout params but is not
			// added; the list adds it itself.
			row = inflater.inflate(layoutResource, parent, false);
			holder = new ImageItemViewHolder();
			holder.text = (TextView) row.findViewById(R.id.text);
			holder.image = (ImageView) row.findViewById(R.id.image);

			row.setTag(holder);
		} else {
			holder = (ImageItemViewHolder) row.getTag();
		}

		// Reads from the list handed to the constructor, which is the same list given to the
		// superclass.
		ImageItem item = (ImageItem) items.get(position);
		holder.text.setText(item.getLabel());
		holder.image.setImageBitmap(item.getBitmap());

		return row;
	}
}
