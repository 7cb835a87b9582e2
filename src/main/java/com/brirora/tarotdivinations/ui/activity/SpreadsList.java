/*
 * Builds one Card per entry of names, with its preview drawable, and shows them through
 * SpreadListAdapter. List positions equal indexes into names and cardCounts. A tap starts
 * SelectCards with that spread's name and card count. A long press opens a Dialog with the same
 * preview and a close button. The menu's home item starts HomePage, leaving this screen on the
 * back stack.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.Card;
import com.brirora.tarotdivinations.cards.SpreadListAdapter;
import com.brirora.tarotdivinations.cards.SpreadResources;
import com.brirora.tarotdivinations.cards.StringUtils;
import com.brirora.tarotdivinations.themes.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the spreads with their previews; a tap starts the card selection, a long press shows the
 * preview.
 */
public class SpreadsList extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * names and cardCounts are paired by index; a name without spaces, lower-cased, is the
	 * spread's key in SpreadResources.
	 */
	final public static String [] names = {
			"Time",
			"Celtic Cross",
			"Relationship",
			"Tree of Life",
			"Cross and Triangle"
	};

	/**
	 * Celtic Cross, at index 1, draws 10 cards; this array must keep the same length and order as
	 * names.
	 */
	final public static int [] cardCounts = {3, 10, 5, 10, 7};

	private static int previewId(String name) {
		// The key is built the same way as SpreadLayout's layout key: "Tree of Life" becomes
		// "treeoflife".
		return (Integer) SpreadResources.drawableIds.get(StringUtils.removeWhitespace(name).toLowerCase());
	}

	private void goHome() {
		Intent intent = new Intent(getApplicationContext(), HomePage.class);
		startActivity(intent);
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView (R.layout.explore_list_view);

		// Items are added in names order. That keeps list positions equal to the indexes used by
		// onItemClick and onItemLongClick.
		items = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			items.add(new Card(previewId(names[i]), names[i]));
		}

		listView = (ListView) findViewById(R.id.explorelist);
		ListAdapter adapter = new SpreadListAdapter(this, R.layout.spread_list_item, items);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row position indexes names and cardCounts directly. This holds only while the
		// adapter shows the items in the order built in onCreate.
		Intent intent = new Intent(this, SelectCards.class);
		intent.putExtra("spreadname", names[position]);
		intent.putExtra("numberofcardsinthespread", cardCounts[position]);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		Dialog preview = new Dialog(this);
		preview.setTitle(names[position]);
		preview.setContentView(R.layout.spread_preview);
		((ImageView) preview.findViewById(R.id.spreadpreview)).setImageResource(previewId(names[position]));
		Button close = (Button) preview.findViewById(R.id.closepreview);
		close.setOnClickListener(new DialogDismissClickListener(this, preview));
		preview.show();
		// Returning true marks the long press as handled, so no item click and no SelectCards
		// start follow it.
		return true;
	}

	//Menu Options
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.go_to_homepage:
			goHome();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	ListView listView;
	List items;
}
