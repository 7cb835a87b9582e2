/*
 * Shows every card as a picture in a grid. onCreate decodes all card images into bitmaps up front
 * and gives them to ImageItemAdapter, with a click listener on the grid. If decoding runs out of
 * memory, it opens the text-only CardsList instead and closes itself.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.CardDeck;
import com.brirora.tarotdivinations.cards.ImageItem;
import com.brirora.tarotdivinations.cards.ImageItemAdapter;
import com.brirora.tarotdivinations.themes.BaseActivity;

import java.util.ArrayList;

public class GridGallery extends BaseActivity {
	

	/** Decodes every card image and pairs it with the card's name. */
	private ArrayList loadCardImages() {
		// Decodes each resource in card_image_ids in order and labels it with the card name at the
		// same index, so the array order must match the deck's numbering.
		ArrayList imageItems = new ArrayList();
		TypedArray imgs = getResources().obtainTypedArray(R.array.card_image_ids);
		
		for (int i = 0; i< imgs.length(); i++) {
			
			// getResourceId returns -1 for an entry that is not a resource reference.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgs.getResourceId(i, -1));
			imageItems.add (new ImageItem(bitmap, CardDeck.getCardName(i)));

		}
		
		// TypedArray must be recycled after use; it is recycled only after the loop has read every
		// id.
		imgs.recycle();
		return imageItems;
			
	}
	
	//menu options
	private void goHome() {
		Intent intent = new Intent(getApplicationContext(), HomePage.class);
		startActivity(intent);
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_gallery);
		
		setTitle("Card Gallery");
		gridView = (GridView) findViewById(R.id.gridView);

		try {
			// All the bitmaps are decoded here, inside the try, so that an OutOfMemoryError from
			// any of them is caught.
			adapter = new ImageItemAdapter(this, R.layout.row_grid, loadCardImages());
		} catch (OutOfMemoryError exception) {
			startActivity(new Intent(getApplicationContext(), CardsList.class));
			// finish and return stop the rest of onCreate, so setAdapter never runs with a null
			// adapter and the gallery is not left on the back stack.
			finish();
			return;
		}

		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
	}
	
	//Menu Options
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	        
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.home_menu, menu);
	        return true;
	    }
	 
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {

	        // Handle item selection
	        switch (item.getItemId()) {
	        case R.id.go_to_homepage:
	              goHome();
	           
	            return true;
	            
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	    }
	
	private ImageItemAdapter adapter;
	private GridView gridView;


}
