/*
 * OK handler for a SpreadLayout dialog: it dismisses the dialog, then starts HomePage from the
 * layout activity, whatever button index arrives.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class HomeDialogOkListener implements  DialogInterface.OnClickListener {
	final SpreadLayout layout;
	HomeDialogOkListener(SpreadLayout ctx) {
		this.layout = ctx;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(layout, HomePage.class);
        layout.startActivity(intent);
    }
}
