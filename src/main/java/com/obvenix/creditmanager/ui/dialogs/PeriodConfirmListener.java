/*
 * Commits the period chosen in PeriodDialog. It widens the temporary start to the first
 * millisecond of its day and the end to the last, copies both into the shared start and end
 * calendars, then notifies the callback and dismisses.
 */
package com.obvenix.creditmanager.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;

final class PeriodConfirmListener implements MaterialDialog.j {
	final PeriodDialog owner;
	PeriodConfirmListener(PeriodDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(MaterialDialog dialog) {
		// HOUR is the 12-hour field, so AM_PM is set with it: AM gives 00:00:00.000 and PM with
		// 11:59:59.999 gives 23:59:59.999.
		owner.tempStart.set(Calendar.HOUR, 0);
		owner.tempStart.set(Calendar.MINUTE, 0);
		owner.tempStart.set(Calendar.SECOND, 0);
		owner.tempStart.set(Calendar.AM_PM, Calendar.AM);
		owner.tempStart.set(Calendar.MILLISECOND, 0);
		owner.tempEnd.set(Calendar.HOUR, 11);
		owner.tempEnd.set(Calendar.MINUTE, 59);
		owner.tempEnd.set(Calendar.SECOND, 59);
		owner.tempEnd.set(Calendar.AM_PM, Calendar.PM);
		owner.tempEnd.set(Calendar.MILLISECOND, 999);
		owner.startDate.setTime(owner.tempStart.getTime());
		owner.endDate.setTime(owner.tempEnd.getTime());
		owner.callback.onPeriodChanged();
		dialog.dismiss();
	}
}
