/*
 * Forwards a click on the flip button to the fragment's showFlippedCardDescription, which opens
 * the same card with the opposite orientation.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.view.View;

class FlipCardClickListener implements View.OnClickListener {
    final CardDescriptionFragment fragment;
    FlipCardClickListener(CardDescriptionFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View view) {
        fragment.showFlippedCardDescription(view);
    }
}
