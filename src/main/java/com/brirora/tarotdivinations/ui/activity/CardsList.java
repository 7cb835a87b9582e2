package com.brirora.tarotdivinations.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.Card;
import com.brirora.tarotdivinations.cards.CardDeck;
import com.brirora.tarotdivinations.cards.CardListAdapter;
import com.brirora.tarotdivinations.themes.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists all 78 cards by name; tapping one opens its upright description.
 */
public class CardsList extends BaseActivity implements AdapterView.OnItemClickListener{
	

	private void goHome() {
		Intent intent = new Intent(getApplicationContext(), HomePage.class);
		startActivity(intent);
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView (R.layout.explore_list_view);
		
		cardItems = new ArrayList();
		// 78 is the full deck, and the loop index is the card number.
		for (int i = 0; i < 78; i++) {
			
			Card item = new Card(i, CardDeck.getCardName(i));
			cardItems.add(item);
		}
		
		cardListView = (ListView) findViewById(R.id.explorelist);
		
		 //assign our adapter to the list view
	     ListAdapter adapter = new CardListAdapter(this, R.layout.cards_list_item, cardItems);
	     cardListView.setAdapter(adapter);
	     
	     //capture the item click on the list of menu items
		 cardListView.setOnItemClickListener(this);
		
		}
	
	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 
		 Intent descriptionIntent = new Intent(this, CardDescription.class);
 			descriptionIntent.putExtra("spreadname", "none"); //this means there is no specific spread position
 			descriptionIntent.putExtra("cardposinspread", "1");
 			// The list position is used as the card number, which holds only while items stay in
 			// deck order.
 			descriptionIntent.putExtra("cardnum", position);
 			descriptionIntent.putExtra("shouldthisbereversed", false); //cards opened from the list are shown upright
 			
 			startActivity(descriptionIntent);
			
       	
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

	
	ListView cardListView;
	List cardItems;
	
}
