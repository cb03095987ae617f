/*
 * Asks for confirmation before a credit is deleted by opening a second dialog on the owner's
 * activity. Its confirm listener deletes through the owner, and its cancel listener only dismisses
 * the confirmation.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class CreditDeleteListener implements MaterialDialog.j {
	final ModifyCreditDialog owner;
	CreditDeleteListener(ModifyCreditDialog owner) {
		this.owner = owner;
	}

	@Override
	public void a(MaterialDialog dialog) {
		new MaterialDialog.Builder(owner.activity)
		.b("Delete selected credit?")
		.c("Delete").e("Cancel").a(true)
		.a(new DeleteConfirmListener(this))
		.b(new DeleteCancelListener(this)).c().show();
	}
}
