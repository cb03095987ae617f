/*
 * Dismisses the transaction dialog without saving; the owner reference is kept but not used here.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class TransactionCancelListener implements MaterialDialog.j{

	final ModifyTransactionDialog owner;
	TransactionCancelListener(ModifyTransactionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(MaterialDialog dialog) {
		dialog.dismiss();
	}

}
