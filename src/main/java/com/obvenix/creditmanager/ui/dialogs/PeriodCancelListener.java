/*
 * Dismisses the period dialog without copying tempStart or tempEnd into the start and end dates.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

final class PeriodCancelListener implements MaterialDialog.j {
	final PeriodDialog owner;
	PeriodCancelListener(PeriodDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(MaterialDialog dialog) {
		dialog.dismiss();
	}
}
