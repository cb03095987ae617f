/*
 * Deletes the transaction through the owning ModifyTransactionDialog, reached through the
 * TransactionDeleteListener that opened this confirmation; deleteTransaction also dismisses the
 * main dialog.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class TransactionDeleteConfirmListener implements MaterialDialog.j {
	final TransactionDeleteListener parent;
	TransactionDeleteConfirmListener(TransactionDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(MaterialDialog dialog) {
		parent.owner.deleteTransaction();
	}
}
