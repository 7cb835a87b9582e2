/*
 * On click, passes a fixed package name to ExploreList.openMarket.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.view.View;

class ProAppClickListener implements View.OnClickListener {
	final ExploreList explore;
	
	ProAppClickListener(ExploreList ctx) {
        this.explore = ctx;
	}
	@Override
	public void onClick(View view) {
		explore.openMarket("com.brirora.tarotdivinationspro");
	}
}
