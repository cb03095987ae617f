/*
 * Runs the credit delete through the owning ModifyCreditDialog, reached through the
 * CreditDeleteListener that opened this confirmation.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteConfirmListener implements MaterialDialog.j {
	final CreditDeleteListener parent;
	DeleteConfirmListener(CreditDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(MaterialDialog dialog) {
		parent.owner.deleteCredit();
	}

}
