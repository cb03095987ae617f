/*
 * Dismisses the credit dialog it receives; the owner reference is kept but not read here.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class CreditCancelListener implements MaterialDialog.j{
	final ModifyCreditDialog owner;
	CreditCancelListener(ModifyCreditDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(MaterialDialog dialog) {
		dialog.dismiss();
	}

}
