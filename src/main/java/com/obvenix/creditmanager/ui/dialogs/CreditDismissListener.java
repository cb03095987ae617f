/*
 * Dismisses the dialog it receives; ModifyCreditDialog attaches it to the due day picker, so
 * cancelling leaves the due date field unchanged.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class CreditDismissListener implements MaterialDialog.j {
	final ModifyCreditDialog owner;
	CreditDismissListener(ModifyCreditDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(MaterialDialog dialog) {
		dialog.dismiss();
	}
}
