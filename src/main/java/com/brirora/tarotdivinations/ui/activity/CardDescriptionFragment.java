/*
 * Shows one card of a spread on a pager page: its image, animated when reversed; its name; its
 * upright or reversed description and questions from card_description.xml; and the meaning of its
 * position from spread_description.xml. onCreateView reads the font size preference and the
 * arguments written by CardPagerAdapter, then populateViews finds the views, loads both XML assets
 * and opens the first panel. Three headers toggle three collapsible panels. activePanel is shared
 * with ShowPanelAnimation and HidePanelAnimation and records which panel is open, so opening one
 * collapses the other. The flip and web buttons start CardDescription with the opposite
 * orientation, or WebViewActivity with the card's page.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.cards.CardDeck;
import com.brirora.tarotdivinations.cards.StringUtils;
import com.brirora.tarotdivinations.cards.XmlReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Page fragment created by CardPagerAdapter for each card of a spread.
 *
 */
public class CardDescriptionFragment extends Fragment implements View.OnClickListener{
	Context context;
	View rootView;
    ArrayList selectedCards;
    boolean[] reversedList;
    String link, reverseLink;
    String description, reverseDescription;
    String questions, reverseQuestions;
    String fontSize;
    ScrollView descriptionPanel;
    ScrollView questionsPanel;
    LinearLayout linksPanel;
    TextView descriptionText;
    TextView questionsText;
    TextView toggle1;
    TextView toggle2;
    TextView toggle3;
    /**
     * Panel currently expanded: set when a ShowPanelAnimation is built and cleared when a
     * HidePanelAnimation is built, and null when neither has run.
     */
    View activePanel;
    private String spreadName;
    private String positionInSpread;
    /**
     * Card number from the arguments; it selects the matching card element, the drawable name and
     * the deck name.
     */
    private Integer cardNum;   
    private TextView positionMeaningView;    
    private Boolean reversed;
    
    
    /**
     * Scans every card element and copies the six text fields from the one whose trimmed cardnum
     * equals cardNum. The loop does not stop at a match, so a later duplicate overwrites an
     * earlier one, and with no match the fields stay null. Only IOException is caught, so a
     * cardnum that is not a whole number throws NumberFormatException out of this method.
     */
    private void loadCardDescription() {
    	XmlReader reader = new XmlReader();
    	Document doc;
    	AssetManager assetmanager = context.getAssets();
    	InputStream is = null;
        try {
            is = assetmanager.open("card_description.xml");

        doc = reader.parse(is);
        NodeList nl = doc.getElementsByTagName("card");

        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            int cardnumber = Integer.parseInt(reader.getValue(e, "cardnum").trim());
            // cardNum is unboxed here for the int comparison.
            if(cardnumber == cardNum) {
                description = reader.getValue(e, "carddescription");
                questions = reader.getValue(e, "carddescriptionquestions");
                reverseDescription = reader.getValue(e, "cardreversedescription");
                reverseQuestions = reader.getValue(e, "cardreversedescriptionquestions");
                link = reader.getValue(e, "cardlink");
                reverseLink = reader.getValue(e, "cardreverselink"); //holds the url segment for the reversed card
            }
        }
        } catch (IOException e) {
            e.printStackTrace();
        }
            

    }
    
    /**
     * Must run after loadCardDescription, which fills the strings shown here.
     */
    private void showDescriptionText() {
		descriptionText = (TextView)rootView.findViewById(R.id.carddescription);
		descriptionText.setMovementMethod(new ScrollingMovementMethod());
		
		questionsText = (TextView)rootView.findViewById(R.id.carddescriptionquestions);
		questionsText.setMovementMethod(new ScrollingMovementMethod());
		
		// applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the default "25"
		// becomes 25f and setTextSize(float) treats it as 25 sp; a preference that is not a number
		// makes parseFloat throw.
		descriptionText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(fontSize), getResources().getDisplayMetrics()));
		questionsText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(fontSize), getResources().getDisplayMetrics()));

		
		// reversed picks which pair of strings is shown; either may be null if no card element
		// matched.
		if(reversed) {
			descriptionText.setText(reverseDescription);
			questionsText.setText(reverseQuestions);
			
		} else {
			descriptionText.setText(description);
			questionsText.setText(questions);
	    }
	}     

    
    /**
     * Finds the spread element whose trimmed name equals spreadName after
     * StringUtils.removeWhitespace, ignoring case. It then reads the child named by
     * positionInSpread, such as "card2" for the second pager page, into the position meaning view.
     * It returns at the first match, and with no match the view keeps its layout text.
     */
    private void loadSpreadPositionMeaning() {
    	XmlReader reader = new XmlReader();
    	Document doc;
    	AssetManager assetmanager = context.getAssets();
    	InputStream is;
        try {
            is = assetmanager.open("spread_description.xml");

	        doc = reader.parse(is);
	        NodeList nl = doc.getElementsByTagName("spread"); 
	
	        for (int i = 0; i < nl.getLength(); i++) {
	            Element e = (Element) nl.item(i);
	            if (reader.getValue(e, "name").trim().equalsIgnoreCase(StringUtils.removeWhitespace(spreadName))) {
	                String cardDescription = reader.getValue(e, positionInSpread).trim();
	                positionMeaningView = (TextView) rootView.findViewById(R.id.spreadcardpositionmeaning);
	                positionMeaningView.setText(cardDescription);
	                return;
	            }
	        }
        } catch (IOException e) {
            e.printStackTrace();
        } 
       } 

    
    private void showCardImage() {
		//Figure out id by matching up the names
    	ImageButton displayedCard = (ImageButton) rootView.findViewById(R.id.selectedsinglecard);
		// Card number 5 gives the drawable name "c5".
		String cardIdString = "c" + cardNum;
		int resID = getDrawableId(context, cardIdString);
		displayedCard.setImageResource(resID);
		// Only reversed cards get the flip animation; upright ones are shown as loaded.
		if(reversed) {
			Animation animationFlipin = AnimationUtils.loadAnimation(context, R.anim.reversecard);
			displayedCard.startAnimation(animationFlipin);
		}
		
		
	}
    
    /**
     * Each HidePanelAnimation clears activePanel in its constructor, so the comparisons after a
     * match see null and at most one panel is collapsed per call.
     */
    private void hideActivePanel() {
    	if(activePanel != null) {
    		if(activePanel == descriptionPanel) {
    			descriptionPanel.startAnimation(new HidePanelAnimation(CardDescriptionFragment.this, 1f, 1f, 1f, 0f, 500, descriptionPanel, true));
    		}
    		if(activePanel == questionsPanel) {
    			questionsPanel.startAnimation(new HidePanelAnimation(CardDescriptionFragment.this, 1f, 1f, 1f, 0f, 500, questionsPanel, true));
    		}
    		if(activePanel == linksPanel) {
    			linksPanel.startAnimation(new HidePanelAnimation(CardDescriptionFragment.this, 1f, 1f, 1f, 0f, 500, linksPanel, true));
    		}
    	}
    }    
    
    private void onPanelToggleClicked(View view) {
		//Open the tapped panel, or collapse it if it is already open; the previously opened panel is collapsed
    	if(view.getId() == R.id.text1) {
		    // Visibility is read before hideActivePanel, because it may start hiding this same
		    // panel. A panel that was open therefore just collapses.
		    int lastVisibility = descriptionPanel.getVisibility(); 
		    if(lastVisibility != View.VISIBLE) {
			    // Only this branch makes its panel visible before hideActivePanel runs;
			    // ShowPanelAnimation also sets the panel visible when it is built.
			    descriptionPanel.setVisibility(View.VISIBLE);
			    toggle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_collapse /*Right*/, 0 /*Bottom*/);
			    toggle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
			    toggle3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
		    }
		    hideActivePanel();
		    if(lastVisibility != View.VISIBLE) {
			    descriptionPanel.startAnimation(new ShowPanelAnimation(CardDescriptionFragment.this, 1f, 1f, 1f, 0f, 500, descriptionPanel));
		    } else {
		    	// Tapping the open panel only resets its arrow, because hideActivePanel has
		    	// already started collapsing it.
		    	toggle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
		    }
    	} else if (view.getId() == R.id.text2) {
	        int lastVisibility = questionsPanel.getVisibility();
	        // hideActivePanel must run before ShowPanelAnimation is built, because that
	        // constructor makes this panel activePanel; the other order would collapse the panel
	        // just opened.
	        hideActivePanel();
	        if(lastVisibility != View.VISIBLE) {
	            questionsPanel.startAnimation(new ShowPanelAnimation(CardDescriptionFragment.this,1f, 1f, 1f, 0f, 500, questionsPanel));  
	            toggle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_collapse /*Right*/, 0 /*Bottom*/);
	            toggle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
	            toggle3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
	        } else {
		    	toggle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
		    }	        
    	} else if(view.getId() == R.id.text3) {
	        int lastVisibility = linksPanel.getVisibility();
	        hideActivePanel();
	        if(lastVisibility != View.VISIBLE) {
	        	linksPanel.startAnimation(new ShowPanelAnimation(CardDescriptionFragment.this,1f, 1f, 1f, 0f, 500, linksPanel));
				toggle3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_collapse/*Right*/, 0 /*Bottom*/);
	            toggle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
	            toggle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
	        } else {
		    	toggle3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_expand /*Right*/, 0 /*Bottom*/);
		    }
	        
    	}
	} 

    /**
     * WebViewActivity receives the address in the "url" extra.
     */
    private void openWebUrl(String url) {
    	Intent appBrowser = new Intent(rootView.getContext(), WebViewActivity.class);        		
    	appBrowser.putExtra("url", url);
    	startActivity(appBrowser);
 		
 	}
    
    /**
     * getIdentifier returns 0 when the app package has no drawable of that name.
     */
    private static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }	
    
    /**
     * Order matters here. The panel and header fields must be found before onClick(toggle1) reads
     * them, and the card text must be loaded before showDescriptionText displays it.
     */
    public void populateViews() {
    	showCardImage();
        
        String fullName = CardDeck.getCardName(cardNum);
        TextView fullNameText = (TextView) rootView.findViewById(R.id.cardfullname);
        // A reversed card's name gets "(R)" appended with no space between them.
        fullNameText.setText(fullName + (reversed ? "(R)" : ""));
        
        descriptionPanel = (ScrollView) this.rootView.findViewById(R.id.panel1);
        questionsPanel = (ScrollView) this.rootView.findViewById(R.id.panel2);
        linksPanel = (LinearLayout) this.rootView.findViewById(R.id.panel3);
        toggle1 = (TextView) this.rootView.findViewById(R.id.text1);
        toggle2 = (TextView) this.rootView.findViewById(R.id.text2);
        toggle3 = (TextView) this.rootView.findViewById(R.id.text3);
        toggle1.setOnClickListener(this);
        toggle2.setOnClickListener(this);
        toggle3.setOnClickListener(this);
        ImageButton flipCard = (ImageButton)rootView.findViewById(R.id.flip_card_button);
        flipCard.setOnClickListener(new FlipCardClickListener(CardDescriptionFragment.this)); 
        ImageButton visitCrystalClearWeb = (ImageButton)rootView.findViewById(R.id.visit_www_button);
        visitCrystalClearWeb.setOnClickListener(new VisitWebClickListener(CardDescriptionFragment.this));
        loadCardDescription();
        loadSpreadPositionMeaning();
        showDescriptionText();
        // Goes through the same toggle path as a tap on the first header, so what happens depends
        // on that panel's visibility in the inflated layout.
        onClick(toggle1);//show the first panel
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.card_description, container, false);
        context = container.getContext();
        //Read the font size setting
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());        		
        // font_size is stored as a string; "25" is used when it has never been set.
        fontSize = pref.getString("font_size", "25"); 

        
        // The keys match those written by CardPagerAdapter.getItem; getInt and getBoolean yield 0
        // and false for an absent key.
        Bundle bundle  = getArguments();
        selectedCards = bundle.getIntegerArrayList("selectedcardslist");
        reversedList = bundle.getBooleanArray("iscardtobereversedlist");
        spreadName = bundle.getString("spreadname");
        positionInSpread = bundle.getString("cardposinspread");
        cardNum = bundle.getInt("cardnum");
        reversed = bundle.getBoolean("shouldthisbereversed");
        populateViews();

        return rootView;
    }          

	@Override
    public void onClick(View v) {
    	onPanelToggleClicked(v);
    }
    
    
    /**
     * Opens this card in the CardDescription activity with the opposite orientation, passing
     * position "1" rather than this page's position.
     */
    public void showFlippedCardDescription(View view) {
    	Intent i = new Intent(rootView.getContext(), CardDescription.class);
    	i.putExtra("spreadname", this.spreadName);
    	i.putExtra("cardposinspread", "1");
    	i.putExtra("cardnum", this.cardNum);
    	i.putExtra("shouldthisbereversed", !this.reversed);    		
	    startActivity(i);
    }
    
    /**
     * Appends the reversed or upright page id from card_description.xml to a fixed base address;
     * if no card matched, string concatenation appends the text "null".
     */
    public void visitCrystalClearWeb(View view) {
    	String url = "http://tarot-reference.example/tarot3/?page_id=";
    	if(reversed){
    		url += reverseLink;
    	} else { 
    		url += link;
	    }
	    openWebUrl(url);    	
    }
}
