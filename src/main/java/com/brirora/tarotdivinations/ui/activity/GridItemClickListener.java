/*
 * Opens CardDescription for a tapped grid cell and uses the cell position directly as the card
 * number, so grid order must match card numbering. The card is always shown upright, with spread
 * name "none" and position "1".
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class  GridItemClickListener implements AdapterView.OnItemClickListener {
    final GridGallery gallery;
	GridItemClickListener(GridGallery gallery) {
		this.gallery = gallery;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    	Intent intent = new Intent(gallery, CardDescription.class);
    	intent.putExtra("spreadname", "none");
 		intent.putExtra("cardposinspread", "1");
 		intent.putExtra("cardnum", position);
 		intent.putExtra("shouldthisbereversed", false);
 		gallery.startActivity(intent);
    	
    }
}
