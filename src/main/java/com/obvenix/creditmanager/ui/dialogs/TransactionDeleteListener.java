/*
 * Opens a confirmation dialog on the owner's activity before any transaction is deleted. Its
 * confirm listener deletes through the owner, and its cancel listener only dismisses the
 * confirmation.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class TransactionDeleteListener implements MaterialDialog.j {

	final ModifyTransactionDialog owner;
	TransactionDeleteListener(ModifyTransactionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void a(MaterialDialog dialog) {
		new MaterialDialog.Builder(owner.activity)
			.b("Delete selected transaction?")
			.c("Delete").e("Cancel").a(true)
			.a(new TransactionDeleteConfirmListener(this))
			.b(new TransactionDeleteCancelListener(this)).c().show();

	}

}
