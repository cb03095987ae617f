/*
 * Dismisses only the delete confirmation dialog and does not touch the transaction dialog or its
 * fields.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class TransactionDeleteCancelListener implements MaterialDialog.j {

	final TransactionDeleteListener parent;
	TransactionDeleteCancelListener(TransactionDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(MaterialDialog dialog) {
		dialog.dismiss();
	}

}
