/*
 * Shows the full meaning of one tarot card, picked by the number and orientation passed in the
 * launching Intent's extras. onCreate reads those extras, sets the card image and name, and then
 * fills the text from two XML assets. card_description.xml gives the upright and reversed texts
 * and links, and spread_description.xml gives the meaning of the card's position in the named
 * spread. It then opens the first of three collapsible panels. Clicks on the three header
 * TextViews all reach togglePanel, which swaps the expand and collapse icons and starts the show
 * or hide animations.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.CardDeck;
import com.brirora.tarotdivinations.cards.StringUtils;
import com.brirora.tarotdivinations.cards.XmlReader;
import com.brirora.tarotdivinations.themes.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CardDescription extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Looks the drawable up by name at run time, so a key such as "c5" resolves to the drawable
	 * named c5; Resources.getIdentifier returns 0 when no such resource exists.
	 */
	private static int getDrawableId(Context context, String name) {
	    return context.getResources()
	            .getIdentifier("drawable/" + name, null, context.getPackageName());
	}
	
	//expands the panel under the tapped header and collapses the open one
	private void togglePanel (View header) {
			
			// Unlike the other two branches, this one makes the first panel visible before
			// hideActivePanel runs, but panelState still holds the visibility from before that
			// change, so both later checks act on the original state.
			if (header.getId()== R.id.text1) {
				int panelState = firstPanel.getVisibility();
				if (panelState != View.VISIBLE) {
					firstPanel.setVisibility(View.VISIBLE);
					
					firstHeader.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_action_collapse, 0);
					secondHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand, 0);
					thirdHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand, 0);
				}
				hideActivePanel();
				
				if (panelState != View.VISIBLE) {
					ShowCardAnimation animation = new ShowCardAnimation(this,1.0f,1.0f,1.0f, 0.0f, 500, firstPanel);
					firstPanel.startAnimation(animation);
				} else {
					firstHeader.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_action_expand, 0);
				}
			}
			
			else if (header.getId() == R.id.text2) {
				// The state is read before hideActivePanel so that a panel which is already open
				// gets its expand icon back rather than being animated open again.
				int panelState = secondPanel.getVisibility();
				hideActivePanel();
				if (panelState != View.VISIBLE) {
					
					ShowCardAnimation animation = new ShowCardAnimation(this,1.0f,1.0f,1.0f, 0.0f, 500, secondPanel);
					secondPanel.startAnimation(animation);
					
					secondHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_collapse, 0);
					firstHeader.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_action_expand, 0);
					thirdHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand, 0);
					
				} else {
					secondHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand, 0);
				}	
			}
		
			else if (header.getId() == R.id.text3) {
				int panelState = thirdPanel.getVisibility();
				hideActivePanel();
				if (panelState != View.VISIBLE) {
					
					ShowCardAnimation animation = new ShowCardAnimation(this,1.0f,1.0f,1.0f, 0.0f, 500, thirdPanel);
					thirdPanel.startAnimation(animation);
					
					thirdHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_collapse, 0);
					firstHeader.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_action_expand, 0);
					secondHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand, 0);
					
				} else {
					
					thirdHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand, 0);
				}	
			}
				
		}
	
	
	/**
	 * Opens the page inside the app's own WebViewActivity, passing the address under the "url"
	 * extra, rather than in an outside browser.
	 */
	private void openUrl(String url) {
		
		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
		
	}
	
	/**
	 * Scans every spread element for the one whose name matches the current spread and shows the
	 * text of its child element named after the card's position. If nothing matches,
	 * positionMeaningView keeps its layout text. An IOException is only printed.
	 */
	private void loadSpreadDescription() {
		XmlReader xmlreader = new XmlReader();
		Document doc;
		
		AssetManager am = getAssets(); 
			
			try {
				InputStream is = am.open("spread_description.xml");
				doc = xmlreader.parse(is);
				NodeList nodeList = doc.getElementsByTagName("spread");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element e = (Element) nodeList.item(i);
					String name = xmlreader.getChildText(e, "name").trim();
					
					// The stored name is trimmed and compared without regard to case against
					// spreadName after it passes through StringUtils.removeWhitespace.
					if (name.trim().equalsIgnoreCase(StringUtils.removeWhitespace(spreadName))) {
						
						// cardPosition is used directly as the child tag name, so position "1"
						// reads the child element named "1" from the matched spread.
						String cardMeaningInSpread = xmlreader.getChildText(e, cardPosition).trim();
						positionMeaningView.setText(cardMeaningInSpread);
						// Stops at the first matching spread, so any later duplicate name is
						// ignored.
						break;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
	}
	
	/**
	 * Reads all card elements and copies the six texts of the one whose cardnum equals cardNumber
	 * into fields that populateViews and visitCrystalClearWeb read later. The loop has no break,
	 * so if two entries share a number, the last one wins.
	 */
	private void loadCardDescription() {
		
		XmlReader xmlreader = new XmlReader ();
		Document doc;
		
		AssetManager am = getAssets(); 
		
		try {
			InputStream is = am.open("card_description.xml");
			doc = xmlreader.parse(is);
			NodeList nodeList = doc.getElementsByTagName("card");
			
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				String num = xmlreader.getChildText(e, "cardnum").trim();
				
				// A cardnum that is not an integer throws NumberFormatException here; only
				// IOException is caught below.
				if (Integer.parseInt(num) == cardNumber) {
				
					cardDescription = xmlreader.getChildText(e, "carddescription");		
			
					cardQuestions = xmlreader.getChildText(e, "carddescriptionquestions");
					
					reverseDescription = xmlreader.getChildText(e, "cardreversedescription");
					reverseQuestions = xmlreader.getChildText(e, "cardreversedescriptionquestions");
					
					cardLink = xmlreader.getChildText(e, "cardlink");
					reverseCardLink = xmlreader.getChildText(e, "cardreverselink");
				}
			}
		
		}catch (IOException e) {
			e.printStackTrace();
		} 
		
	}

	/**
	 * Must run after loadCardDescription, because it copies the loaded texts into the two
	 * scrolling TextViews.
	 */
	private void populateViews() {
	
		cardDescriptionView = (TextView) findViewById(R.id.carddescription);
		cardDescriptionView.setMovementMethod(new ScrollingMovementMethod());
		
		cardQuestionsView = (TextView) findViewById(R.id.carddescriptionquestions);
		cardQuestionsView.setMovementMethod(new ScrollingMovementMethod());
		
		// With COMPLEX_UNIT_PX, applyDimension returns the number unchanged, so the default "25"
		// becomes 25f and setTextSize(float) reads it as sp. A preference value that is not a
		// number makes Float.parseFloat throw.
		cardDescriptionView.setTextSize (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,Float.parseFloat(fontSize),
						 getResources().getDisplayMetrics()));
		cardQuestionsView.setTextSize (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,Float.parseFloat(fontSize),
						 getResources().getDisplayMetrics()));
		
		// The reversed flag picks which pair of texts is shown; the pair that is not chosen is
		// still loaded but never displayed here.
		if (reversed) {
			
			cardDescriptionView.setText(reverseDescription);
			cardQuestionsView.setText(reverseQuestions);
			
		} else {
			
			cardDescriptionView.setText(cardDescription);
			cardQuestionsView.setText(cardQuestions);
			
		}
	}
	
	/**
	 * Starts a 500 ms hide animation on whichever of the three panels activePanel refers to; when
	 * activePanel is null it does nothing.
	 */
	private void hideActivePanel() {
		if (activePanel != null) {
			
			if (activePanel == firstPanel) {
				HideCardAnimation animation = new HideCardAnimation(this , 1.0f, 1.0f, 1.0f, 0.0f, 500, firstPanel, true);
				firstPanel.startAnimation(animation);
			}
			if (activePanel == secondPanel) {
				HideCardAnimation animation = new HideCardAnimation(this , 1.0f, 1.0f, 1.0f, 0.0f, 500, secondPanel, true);
				secondPanel.startAnimation(animation);
			}
			
			if (activePanel == thirdPanel) {
				HideCardAnimation animation = new HideCardAnimation(this , 1.0f, 1.0f, 1.0f, 0.0f, 500, thirdPanel, true);
				thirdPanel.startAnimation(animation);
			}
		}
	}
	
	private void goHome() {
		Intent intent = new Intent(getApplicationContext(), HomePage.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		
		togglePanel(view);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The font size is stored as a string preference, so it is parsed later in populateViews.
		fontSize = pref.getString("font_size", "25");
		
		setContentView(R.layout.card_description);

		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			
			spreadName = (String) extras.get("spreadname");
			cardPosition = (String) extras.get("cardposinspread");
			cardNumber = (Integer) extras.get("cardnum");
			reversed = (Boolean) extras.get("shouldthisbereversed");
			// The drawable key is "c" followed by the card number, so card 12 becomes "c12".
			cardKey = "c" + cardNumber;
			reversedFlags = extras.getBooleanArray("iscardtobereversedlist");
			selectedCards = extras.getIntegerArrayList("selectedcardslist");
		}
		
		ImageButton cardImage = (ImageButton) findViewById(R.id.selectedsinglecard);
		// The card image is chosen by that key, and a reversed card also plays the reversecard
		// animation.
		cardImage.setImageResource(getDrawableId(this, cardKey));
		
		if (reversed) {
			cardImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.reversecard));
		}
		
		cardFullName = CardDeck.getCardName(cardNumber);
		
		cardFullNameView = (TextView) findViewById(R.id.cardfullname);
		positionMeaningView = (TextView) findViewById(R.id.spreadcardpositionmeaning);
		// Reversed cards get "(R)" appended to their name, for example "The Fool(R)".
		cardFullNameView.setText(cardFullName + (reversed? "(R)":""));
		
		// The spread name "none", in any letter case, means the card was not opened from a spread,
		// so the default title is kept.
		if (!spreadName.equalsIgnoreCase("none")) {
			setTitle("Interpretation :" + spreadName + " spread");
		}
		
		firstPanel = (ScrollView) findViewById(R.id.panel1);
		secondPanel = (ScrollView) findViewById(R.id.panel2);
		thirdPanel = (LinearLayout)findViewById(R.id.panel3);
		
		firstHeader= (TextView) findViewById(R.id.text1);
		secondHeader = (TextView) findViewById(R.id.text2);
		thirdHeader = (TextView) findViewById(R.id.text3);
		
		firstHeader.setOnClickListener(this);
		secondHeader.setOnClickListener(this);
		thirdHeader.setOnClickListener(this);
		
		// The order matters: the views must be found first because loadSpreadDescription writes to
		// positionMeaningView, and populateViews needs the texts that loadCardDescription has just
		// loaded.
		loadCardDescription();
		loadSpreadDescription();
	
		populateViews();
		
		// Simulates a tap on the first header, so the first panel opens when the screen appears.
		onClick(firstHeader);
		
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
	 
	 /**
	  * Starts a new instance of this screen for the same card in the opposite orientation. It
	  * keeps the spread name but always sends position "1", and it does not pass the two list
	  * extras.
	  */
	 public void showFlippedCardDescription(View view) {
 			Intent flippedIntent = new Intent(this, CardDescription.class);
			flippedIntent.putExtra("spreadname", spreadName);
			flippedIntent.putExtra("cardposinspread", "1");
			flippedIntent.putExtra("cardnum", cardNumber);
			flippedIntent.putExtra("shouldthisbereversed", !reversed);			
			startActivity(flippedIntent);

	 }
	
	 public void visitCrystalClearWeb(View view) {
		 
		 // The page id comes from the link that matches the current orientation; if no card entry
		 // matched, string concatenation turns the null link into the text "null".
		 String url = "http://tarotreadings.example/tarot3/?page_id=" + (reversed? reverseCardLink: cardLink);
		 openUrl(url);
	 }
	
	String cardKey;
	int cardNumber;
	boolean reversedFlags [];
	
	ArrayList selectedCards;
	ScrollView firstPanel;
	ScrollView secondPanel;
	LinearLayout thirdPanel;

	TextView cardFullNameView;
	String cardFullName;
	String cardLink;
	String reverseCardLink;
	TextView cardDescriptionView;
	TextView cardQuestionsView;
	

	/**
	 * Stored as a Boolean object and unboxed by every condition that tests it, so it must be set
	 * from the extras before those conditions run.
	 */
	Boolean reversed;
	String fontSize;
	
	String cardDescription;
	String reverseDescription;
	String cardQuestions;
	String reverseQuestions;
	
	private TextView positionMeaningView;
	private String spreadName;
	private String cardPosition;
	
	/**
	 * Read only by hideActivePanel to decide which panel to animate closed.
	 */
	View activePanel;
	
	TextView firstHeader;
	TextView secondHeader;
	TextView thirdHeader;
	
	
}
