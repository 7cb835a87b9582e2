/*
 * Shows one card per calendar day. The date and the card key are stored in the private
 * "cardofthedaypref" preferences. onCreate formats today's date and compares it with the saved
 * date; when they differ, or no date is saved yet, it draws a new random card and saves it.
 * Tapping the card opens CardDescription for it, always upright.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.CardDeck;
import com.brirora.tarotdivinations.themes.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CardOfDay extends BaseActivity {
	
	private void saveCardOfDay() {
	
		// Saves the date and the card key together, so that a later launch on the same day finds a
		// matching date and shows the same card.
		SharedPreferences savedCard = getSharedPreferences("cardofthedaypref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = savedCard.edit();
		
		editor.putString("date", todayDate);
		// Draws one random index and turns it into a drawable key, so index 12 becomes "c12".
		int cardIndex = CardDeck.drawRandomIndices(1).get(0);
		
		editor.putString("cardoftheday", "c" + String.valueOf(cardIndex));
		// commit writes synchronously, so the loadSavedCard call that follows in onCreate reads
		// the new values.
		editor.commit();
	
	} 
	
	private void loadSavedCard () {
		
		// Both values are null until saveCardOfDay has run once.
		savedDate = getSharedPreferences("cardofthedaypref", Context.MODE_PRIVATE).getString("date", null);						
		savedCardKey = getSharedPreferences("cardofthedaypref", Context.MODE_PRIVATE).getString("cardoftheday", null);
	}
	
	private void showCardOfDay() {
		
		ImageButton cardOfDay = (ImageButton) findViewById(R.id.cardoftheday);
		// Looks the card image up by the stored name under the drawable type; getIdentifier
		// returns 0 when no drawable has that name.
		cardOfDay.setImageResource(getResources().getIdentifier(savedCardKey, "drawable", getPackageName()));
		
	}
	
	private void goHome() {
		Intent intent = new Intent(getApplicationContext(), HomePage.class);
		startActivity(intent);
	}
	
	public void onCardClicked (View view) {
		
		// Recovers the number from the key: "c12".split("c") gives ["", "12"], so split[1] is
		// "12".
		String[] split = savedCardKey.split("c");
		int savedCardNumber = Integer.parseInt(split[1]);
		
	    Intent descriptionIntent = new Intent(this, CardDescription.class);
		descriptionIntent.putExtra("spreadname", "none"); //this means there is no specific spread position
		descriptionIntent.putExtra("cardposinspread", "1");
		descriptionIntent.putExtra("cardnum", savedCardNumber);
		descriptionIntent.putExtra("shouldthisbereversed", false); //All card of the day cards are upright
		
		startActivity(descriptionIntent);
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_of_day);
	
		final Calendar c = Calendar.getInstance();
		
		// Locale.US keeps the month abbreviation the same whatever the device language, so the
		// saved string and today's string stay comparable.
		DateFormat df = new SimpleDateFormat("MMM-dd-yyyy", Locale.US);
		todayDate =  df.format(c.getTime());

		todayDateView = (TextView) findViewById(R.id.todaysdate);
		
		todayDateView.setText(todayDate);
		
		loadSavedCard();
				
		// A missing date or a different date, compared by exact text, means a new day, so a card
		// is drawn and the fields are reloaded to match what was just stored.
		if (savedDate == null || !savedDate.contentEquals(todayDate) ) {
			saveCardOfDay();
			loadSavedCard();
		}
			
		showCardOfDay();
	}
	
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
	 
	 
	private String todayDate;
	private String savedCardKey;
	private TextView todayDateView;
	private String savedDate;

}
