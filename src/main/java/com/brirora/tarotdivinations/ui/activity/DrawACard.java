/*
 * Shows the single-card spread layout; the class adds no behaviour of its own beyond that.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.os.Bundle;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.themes.BaseActivity;

public class DrawACard extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spread_single_card);
		
	
	}
}
