/*
 * Copies the picker's chosen day, 1 to 31, into the due date field as text; nothing is saved to
 * the repository here.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class DueDaySaveListener implements MaterialDialog.j{
	final ModifyCreditDialog owner;
	DueDaySaveListener(ModifyCreditDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(MaterialDialog dialog) {
		owner.dueDateField.setText(String.valueOf(owner.dueDayPicker.getValue()));
	}
}
