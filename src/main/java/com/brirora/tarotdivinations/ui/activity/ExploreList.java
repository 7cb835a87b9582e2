/*
 * Shows a menu of seven extra features as a list. Each row pairs an icon from iconIds with the
 * text of the label at the same index, and onItemClick chooses the action from the row position.
 * Actions open other screens, web pages inside WebViewActivity, this app's store page, or an
 * upgrade dialog.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.Card;
import com.brirora.tarotdivinations.cards.ExploreListAdapter;
import com.brirora.tarotdivinations.themes.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExploreList extends BaseActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * Tries the market: scheme first; if no installed app can handle it, startActivity throws
	 * ActivityNotFoundException and the Play Store web page opens in the in-app browser instead.
	 */
	final void openMarket(String packageName) {
		try {
		     startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			openWebPage("http://play.google.com/store/apps/details?id=" + packageName);
		}
	}
	
	private void goHome() {
		Intent intent = new Intent(getApplicationContext(), HomePage.class);
		startActivity(intent);
	}
	
	
	 /**
	  * Index-aligned with labels and with the cases in onItemClick, so adding a row means adding
	  * an entry in all three places, in the same order.
	  */
	 final public static Integer [] iconIds = {
	        R.drawable.ic_gallery,
	        R.drawable.ic_settings,
	        R.drawable.ic_affirmation,
	        R.drawable.ic_ebook,
	        R.drawable.ic_phoneconsult,
	        R.drawable.ic_feedback,
	        R.drawable.ic_upgrade
	  };
	 
	 public final String [] labels ={
			 "Cards Gallery",
			 "App Settings",
			 "Affirmation Cards",
			 "Purchase Tarot Divination eBook",
			 "Phone Consultation",
			 "Rate us on Google Play",
			 "Get App's Full Version"
	 };
	 
	 /**
	  * Pages open in the app's own WebViewActivity via the "url" extra, not in an outside browser.
	  */
	 private void openWebPage (String url) {
		 Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		
		 intent.putExtra("url", url);
		 startActivity(intent);
		
	 }
	 
	 private void showUpgradeDialog() {
		 // The dialog is shown before the button is looked up; the button is found in the dialog's
		 // own view, not the activity's, and its click handler receives this activity.
		 final Dialog popup = new Dialog (this);
			popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			popup.setContentView(R.layout.upgrade_info_popup);
			popup.show();
		
			Button button =(Button) popup.findViewById(R.id.upgrade_btn);
			button.setOnClickListener(new ProAppClickListener (this));
	 }
	 
	 
 @Override
 public void onCreate (Bundle savedInstanceState) {
		// Asks the runtime to run garbage collection before the layout is inflated; the JVM may
		// ignore these calls.
		System.gc();
		Runtime.getRuntime().gc();
		
		super.onCreate(savedInstanceState);
		setContentView (R.layout.explore_list_view);
		
		items = new ArrayList();
		// The loop runs over labels, so iconIds must have at least as many entries, or iconIds[i]
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < labels.length; i++) {
			
			// The icon resource id is passed where CardsList passes a card number, which lets this
			// list reuse the Card item type.
			Card item = new Card(iconIds[i], labels[i]);
			items.add(item);
		}
		
		listView = (ListView) findViewById(R.id.explorelist);
		 //assign our adapter to the list view
	     ListAdapter adapter = new ExploreListAdapter(this, R.layout.explore_list_item, items);
	     listView.setAdapter(adapter);
	     
	     //capture the item click on the list of menu items
		 listView.setOnItemClickListener(this);
		 
		
		}
	 
	 
	 
	 
	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     
      // Positions follow the order of labels, so position 3 is the ebook page and position 6 opens
      // the upgrade dialog.
      switch(position) {
      case 0:
    	  // The gallery's own onCreate opens the text list when decoding the cards runs out of
    	  // memory; startActivity returns before that runs.
    	  try {
				startActivity (new Intent (getApplicationContext(), GridGallery.class));
				
			} catch (OutOfMemoryError exception) {
				
				startActivity(new Intent(getApplicationContext(), CardsList.class));
			}break;
      
      case 1: startActivity (new Intent (getApplicationContext(), UserSettings.class)); break;
      
      case 2: openWebPage("http://www.tarotreadings.example/affirmation/mobile/index.html");  break;
     
      case 3: openWebPage("http://www.tarotreadings.example/tarot2/tarot_order_page.html"); break;
     
      case 4: openWebPage("http://www.tarotreadings.example/serv01.htm"); break;
      
      // Passes this app's own package name, so the store page shown is the one for this app.
      case 5: openMarket(getPackageName()); break;
      
      case 6: showUpgradeDialog(); break;
	  
      }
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
ListView listView;

List items;

}
