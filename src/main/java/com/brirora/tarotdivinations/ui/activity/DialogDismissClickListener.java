/*
 * Dismisses the dialog it was given when the view it listens to is clicked, and holds a reference
 * to the SpreadsList that built it.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final SpreadsList list;
    private final Dialog dialog;
	DialogDismissClickListener(SpreadsList ctx, Dialog dl) {
        this.list = ctx;
        this.dialog = dl;
	}
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
