/*
 * Handles save for the credit form: it widens the length filter, re-formats the card number, trims
 * every field and calls saveCredit only when validateCredit passes.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class CreditSaveListener implements MaterialDialog.j {
	final ModifyCreditDialog owner;
	CreditSaveListener(ModifyCreditDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(MaterialDialog dialog) {
		// The wider filter must be in place before the formatted text is set, or the 16 character
		// limit could cut it.
		owner.applyLengthFilter(true);
		owner.creditNumberField.setText(ModifyCreditDialog.formatCardNumber(owner.creditNumberField.getText().toString(), true));
		owner.trimFields();
		if (owner.validateCredit()) {
			owner.saveCredit();
		}
	}
}
