/*
 * Dismisses the delete confirmation dialog without deleting and does not touch the credit dialog
 * or its fields.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteCancelListener implements MaterialDialog.j {
	final CreditDeleteListener parent;
	DeleteCancelListener(CreditDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(MaterialDialog dialog) {
		dialog.dismiss();
	}

}
