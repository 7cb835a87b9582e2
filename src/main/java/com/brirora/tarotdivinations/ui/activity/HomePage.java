/*
 * Landing screen with four image buttons, each of which starts another activity: card of the day,
 * a one-card draw through SelectCards, the spreads list, or the explore menu. On creation, all
 * four buttons play a short shrink-in animation. The back key sends the whole task to the
 * background instead of closing this screen.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.themes.BaseActivity;

public class HomePage extends BaseActivity {
	
	private void pulseButton(ImageButton button){
		// Scales from twice the size down to normal on both axes. This constructor pivots at the
		// view's top-left corner, and setFillAfter keeps the final 1x scale when the animation
		// ends.
		ScaleAnimation scaleAnimator = new ScaleAnimation(2.0f, 1f,2.0f, 1f);
		scaleAnimator.setFillAfter(true);
		scaleAnimator.setDuration(1000);
		button.startAnimation(scaleAnimator);
	
	}
	
	public void onCardOfDayButtonClicked(View view) {
		
		Intent intent = new Intent (getApplicationContext(), CardOfDay.class);
		startActivity(intent);

	}
	

	public void onDrawACardButtonClicked(View view) {
		
		//SelectCards takes the spread name and the number of cards in the spread
		Intent intent = new Intent (getApplicationContext(), SelectCards.class);
		// A one-card draw is just the spread named "singlecard" with a card count of 1.
		intent.putExtra("spreadname", "singlecard");
		intent.putExtra("numberofcardsinthespread", 1);
		startActivity(intent);
		
	}
	public void onSpreadsButtonClicked(View view) {
		
		startActivity(new Intent(HomePage.this, SpreadsList.class));
		
	}
		
	public void onExploreButtonClicked(View view) {
		
		startActivity(new Intent(HomePage.this, ExploreList.class));
		
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page);
		
    ImageButton cardOfDayButton = (ImageButton) findViewById(R.id.cardofdaybutton);
	ImageButton drawCardButton = (ImageButton) findViewById(R.id.drawacardbutton);
	ImageButton spreadsButton = (ImageButton) findViewById(R.id.spreadsbutton);
	ImageButton exploreButton = (ImageButton) findViewById(R.id.explorebutton);
	
	pulseButton(cardOfDayButton);
	pulseButton(drawCardButton);
	pulseButton(spreadsButton);
	pulseButton(exploreButton);
	
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Only the first back press counts, not repeats from holding the key; returning true
        // consumes it, so the activity stays alive in the background instead of being finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
