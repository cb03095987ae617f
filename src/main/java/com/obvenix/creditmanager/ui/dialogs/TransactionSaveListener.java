/*
 * Saves the transaction only when validateValue accepts the amount; otherwise the error stays on
 * the value field and nothing is written.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class TransactionSaveListener implements MaterialDialog.j {

	final ModifyTransactionDialog owner;
	TransactionSaveListener(ModifyTransactionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(MaterialDialog dialog) {
		if (owner.validateValue()) {
			owner.saveTransaction();
		}
	}

}
