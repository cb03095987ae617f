/*
 * Lets the user set a date range either with preset buttons, which rebuild both temporary
 * calendars from the current moment, or by picking each end in a DatePickerDialog that is bounded
 * by the other end. The start and end calendars passed in are shared with the caller and changed
 * in place by PeriodConfirmListener. That is how the new range reaches the caller before
 * onPeriodChanged runs. The end picker is also capped at the last millisecond of the day the
 * dialog was built.
 */
package com.obvenix.creditmanager.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.TextFormatter;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a start and end date. Edits go to tempStart and tempEnd and reach startDate and endDate
 * only on confirm. The fragment must implement PeriodCallback.
 */
public final class PeriodDialog {

	/**
	 * Each preset resets both temporary calendars to now, then moves tempStart back 7 days, one
	 * month or one year. The calendars are changed in place, so the date listeners, which hold the
	 * same objects, open on the new values.
	 */
	private final class PeriodClickListener implements OnClickListener {

		int period;

		public PeriodClickListener(int period) {
			this.period = period;
		}

		@Override
		public final void onClick(View v) {
			tempEnd.setTime(new Date());
			tempStart.setTime(new Date());
			switch (period) {
			case PeriodType.WEEK:
				tempStart.add(Calendar.DAY_OF_MONTH, -7);
				break;
			case PeriodType.MONTH:
				tempStart.add(Calendar.MONTH, -1);
				break;
			case PeriodType.YEAR:
				tempStart.add(Calendar.YEAR, -1);
				break;
			// Starts the period at the latest due day before today. With dueDay 15: today the 20th
			// gives the 15th of this month, while today the 10th or the 15th itself moves back to
			// the 15th of last month. Only the step back can need clamping; dueDay 31 before a
			// 30-day month becomes the 30th. In the same-month branch, dueDay is below today's day
			// and so always fits.
			case PeriodType.DUE_DATE:
				int controlDay = dueDay;
				if (tempEnd.get(Calendar.DAY_OF_MONTH) <= dueDay) {
					tempStart.add(Calendar.MONTH, -1);
					if (controlDay > tempStart.getActualMaximum(Calendar.DAY_OF_MONTH)) {
						controlDay = tempStart.getActualMaximum(Calendar.DAY_OF_MONTH);
					}
				}
				tempStart.set(Calendar.DAY_OF_MONTH, controlDay);
				break;

			// Leaves tempStart at now, giving an empty range that ends now.
			default:
				break;
			}
			startField.setText(TextFormatter.formatDateLong(tempStart.getTime()));
			endField.setText(TextFormatter.formatDateLong(tempEnd.getTime()));
		}

	}

	/**
	 * Edits one temporary calendar in place and mirrors it in its field. The bounds are read when
	 * the picker opens, so the start picker is capped by the current tempEnd and the end picker
	 * cannot go below the current tempStart.
	 */
	private final class PeriodDateListener implements OnDateSetListener,
			OnClickListener, OnFocusChangeListener {
		Calendar calendar;
		TextView field;
		Calendar maxDate;
		Calendar minDate;
		DatePickerDialog picker;

		PeriodDateListener(TextView field, Calendar calendar, Calendar minDate, Calendar maxDate) {
			this.field = field;
			this.calendar = calendar;
			this.maxDate = maxDate;
			this.minDate = minDate;
		}

		/**
		 * Builds a new picker on every opening, starting from the calendar's current date.
		 */
		private void showPicker() {
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			this.picker = new DatePickerDialog(fragment.t == null ? null : fragment.t.c, this, year, month, day);
			if (maxDate != null) {
				picker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
			}
			if (minDate != null) {
				picker.getDatePicker().setMinDate(minDate.getTimeInMillis());
			}
			picker.show();
		}

		@Override
		public final void onDateSet(DatePicker dpView, int year, int month,
				int day) {
			// Only the year, month and day change; the time of day is set later by
			// PeriodConfirmListener when the user confirms.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, day);
			field.setText(TextFormatter.formatDateLong(calendar.getTime()));
		}

		@Override
		public final void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				showPicker();
			}
		}

		@Override
		public final void onClick(View v) {
			showPicker();
		}
	}

	/**
	 * Integer constants used as the preset switch cases; values returns a copy, so callers cannot
	 * change ALL.
	 */
	static final class PeriodType {
		private PeriodType() { }
		public static final int WEEK = 1;
		public static final int MONTH = 2;
		public static final int YEAR = 3;
		public static final int DUE_DATE = 4;
		private static final int[] ALL = {WEEK, MONTH, YEAR, DUE_DATE};
		public static int[] values() {
			return ALL.clone();
		}
	}

	public interface PeriodCallback {
		public void onPeriodChanged();
	}

	android.support.v4.b.l fragment;
	PeriodCallback callback;
	private final MaterialDialog.j confirmListener = new PeriodConfirmListener(this);
	private final MaterialDialog.j cancelListener = new PeriodCancelListener(this);
	public MaterialDialog dialog;
	/**
	 * Caller-owned calendars that are changed in place on confirm and never replaced.
	 */
	Calendar startDate;
	Calendar endDate;
	private View contentView;
	TextView startField;
	TextView endField;
	/**
	 * Working copies cloned from startDate and endDate; the preset and date listeners all write to
	 * these same objects.
	 */
	Calendar tempStart;
	Calendar tempEnd;
	/**
	 * Day of month used by the due date preset; it is clamped to the month's length only when the
	 * start steps back a month.
	 */
	int dueDay;

	private Button dueDateButton;

	private Button weekButton;
	private Button monthButton;
	private Button yearButton;


	/**
	 * Checks for PeriodCallback first, so a wrong host fails before any view work. The incoming
	 * calendars are cloned, so cancelling leaves the caller's values untouched.
	 */
	public PeriodDialog(Calendar startDate, Calendar endDate, int dueDay, android.support.v4.b.l fragment) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.fragment = fragment;
		this.dueDay = dueDay;
		try {
			callback = (PeriodCallback) fragment;
		} catch (ClassCastException e) {
			throw new ClassCastException(fragment.toString() + " must implement " + PeriodCallback.class.toString());
		}

		dialog = new MaterialDialog.Builder(this.fragment.a())
		.a("Change period")
		.a(R.layout.dialog_pick_date_period)
		.c("Set").a(confirmListener)
		.e("Cancel").b(cancelListener)
		.a(false)
		.c();

		tempStart = (Calendar)this.startDate.clone();
		tempEnd = (Calendar)this.endDate.clone();

		contentView = dialog.g();
		startField = (TextView)contentView.findViewById(R.id.dialog_period_date_start);
		endField = (TextView)contentView.findViewById(R.id.dialog_period_date_end);
		dueDateButton = (Button)contentView.findViewById(R.id.dialog_period_duedate);
		weekButton = (Button)contentView.findViewById(R.id.dialog_period_week);
		monthButton = (Button)contentView.findViewById(R.id.dialog_period_month);
		yearButton = (Button)contentView.findViewById(R.id.dialog_period_year);

		startField.setText(TextFormatter.formatDateLong(tempStart.getTime()));
		endField.setText(TextFormatter.formatDateLong(tempEnd.getTime()));

		// The last millisecond of the current day, used as the end picker's maximum, so the end
		// can be today but not later. It is fixed when the dialog is built.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR, 11);
		today.set(Calendar.MINUTE, 59);
		today.set(Calendar.SECOND, 59);
		today.set(Calendar.MILLISECOND, 999);
		today.set(Calendar.AM_PM, Calendar.PM);

		// The start picker has no minimum and is capped by tempEnd, and the end picker cannot go
		// below tempStart. The calendars themselves are passed, not copies, so these bounds follow
		// later edits and presets.
		PeriodDateListener startListener = new PeriodDateListener(startField, tempStart, null, tempEnd);
		PeriodDateListener endListener = new PeriodDateListener(endField, tempEnd, tempStart, today);

		dueDateButton.setOnClickListener(new PeriodClickListener(PeriodType.DUE_DATE));
		weekButton.setOnClickListener(new PeriodClickListener(PeriodType.WEEK));
		monthButton.setOnClickListener(new PeriodClickListener(PeriodType.MONTH));
		yearButton.setOnClickListener(new PeriodClickListener(PeriodType.YEAR));

		startField.setOnClickListener(startListener);
		startField.setOnFocusChangeListener(startListener);

		endField.setOnClickListener(endListener);
		endField.setOnFocusChangeListener(endListener);
	}
}
