/*
 * Forwards a click to the fragment's visitCrystalClearWeb, which builds the card's page address
 * and opens it in WebViewActivity.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.view.View;

class VisitWebClickListener implements View.OnClickListener {
	final CardDescriptionFragment fragment;
    VisitWebClickListener(CardDescriptionFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View view) {
        fragment.visitCrystalClearWeb(view);
    }
}
