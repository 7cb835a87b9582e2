/*
 * Dialog button handler that only dismisses the dialog, whichever button index it receives.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final SpreadLayout layout;
	DismissDialogListener(SpreadLayout ctx) {
		this.layout = ctx;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
