/*
 * Drives a form dialog for adding or editing one transaction of a credit card through the
 * transaction repository. The host activity must implement TransactionCallback. This class only
 * reads transaction, credit and editing, and never assigns them, so they must be set before a save
 * or delete runs. A save goes through TransactionSaveListener, which calls validateValue and then
 * saveTransaction. A delete goes through a confirmation dialog that ends in deleteTransaction.
 * Dates are chosen in a DatePickerDialog that is created on first use, and its listener writes
 * back to date and the date field.
 */
package com.obvenix.creditmanager.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.common.TextFormatter;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.data.dto.TransactionResult;
import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.data.model.Transaction;
import com.obvenix.creditmanager.data.repository.TransactionRepository;

import java.util.Calendar;
import java.util.Date;

public final class ModifyTransactionDialog {
	/**
	 * One instance serves the date field's click and focus events and the picker's date callback.
	 * onDateSet starts from the current moment and changes only the year, month and day, so the
	 * saved date carries the current time of day.
	 */
	private final class TransactionDateListener implements OnDateSetListener,
			OnClickListener, OnFocusChangeListener {
		@Override
		public final void onDateSet(DatePicker view, int year,
				int monthOfYear, int dayOfMonth) {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, monthOfYear);
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			date = c.getTime();
			dateField.setText(TextFormatter.formatDateLong(date));
		}

		@Override
		public final void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				showDatePicker();
			}
		}

		@Override
		public final void onClick(View v) {
			showDatePicker();
		}
	}

	/**
	 * When the value field loses focus while empty, it is set to "0". That value still fails
	 * validateValue as not positive, so a save then shows "Must be positive" instead of "Cannot be
	 * empty".
	 */
	private final class ValueFocusListener implements OnFocusChangeListener {
		@Override
		public final void onFocusChange(View v, boolean hasFocus) {
			TextView view = (TextView)v;
			if (!hasFocus) {
				if (view.getText().toString().matches("")) {
					view.setText("0");
				}
			}
		}
	}

	public interface TransactionCallback {
		public void onTransactionChanged();
	}

	final TransactionRepository repository;
	final android.support.v4.b.o activity;
	public MaterialDialog dialog;
	TransactionCallback callback;
	public Transaction transaction;
	/**
	 * The date shown and saved; showDatePicker needs it non-null before the picker opens.
	 */
	public Date date;
	public TextView dateField;
	public EditText valueField;
	public TextView currencyField;
	public TextView descriptionField;
	private View view;
	public CreditCard credit;
	public boolean editing;
	/**
	 * Created on the first showDatePicker call and reused after that; later calls move it to the
	 * current date with updateDate.
	 */
	private DatePickerDialog datePicker;
	private TransactionDateListener dateListener;

	private MaterialDialog.j saveListener;

	private MaterialDialog.j deleteListener;

	/**
	 * Fails with a ClassCastException naming the activity if the activity does not implement
	 * TransactionCallback. A null dialog content view throws before any field is looked up.
	 */
	public ModifyTransactionDialog(android.support.v4.b.o activity) {
		repository = Services.getTransactionRepository();
		saveListener = new TransactionSaveListener(this);
		deleteListener = new TransactionDeleteListener(this);
		this.activity = activity;
		try {
			callback = (TransactionCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement " + TransactionCallback.class.toString());
		}
		dialog = new MaterialDialog.Builder(this.activity)
		.a("title")
		.a(R.layout.dialog_transaction_modify)
		.c("pos")
		.d("neu")
		.e("neg")
		.a(false)
		.a(saveListener)
		.b(deleteListener)
		.c(new TransactionCancelListener(this)).c();

		view = dialog.g();
		if (view == null) {
			Log.e("ModifyTxDialog", "Dialog view is null");
			throw new NullPointerException("Dialog view is null");
		}
		dateField = (TextView) view.findViewById(R.id.dialog_trx_date);
		valueField = (EditText) view.findViewById(R.id.dialog_trx_value);
		currencyField = (TextView) view.findViewById(R.id.dialog_trx_value_currency);
		descriptionField = (TextView) view.findViewById(R.id.dialog_trx_description);
		dateListener = new TransactionDateListener();
		dateField.setOnClickListener(dateListener);
		dateField.setOnFocusChangeListener(dateListener);
		valueField.setOnFocusChangeListener(new ValueFocusListener());
	}

	/**
	 * Opens the picker at date and caps it at the current moment, so future dates cannot be
	 * picked. The cap is reset on every call because the picker is reused and would otherwise keep
	 * the moment from its first opening.
	 */
	void showDatePicker() {
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		if (datePicker == null) {
			datePicker = new DatePickerDialog(
					activity,
					dateListener,
					year, month, day);
		}

		Calendar today = Calendar.getInstance();
		datePicker.getDatePicker().setMaxDate(today.getTimeInMillis());
		datePicker.updateDate(year, month, day);
		datePicker.show();
	}

	/**
	 * Edit mode keeps the transaction's own id and credit id; add mode sends a null id with the
	 * selected credit's id. The amount is parsed from the field as a whole number, so
	 * validateValue must pass first. The host is notified only on ResultCode.OK, but the dialog is
	 * dismissed in either case.
	 */
	void saveTransaction() {
		TransactionResult result;
		if (editing) {
			TransactionQuery query = new TransactionQuery(
					transaction.id,
					transaction.creditId,
					Long.valueOf(valueField.getText().toString()),
					this.date,
					descriptionField.getText().toString());
			result = repository.updateTransaction(query);
		} else {
			TransactionQuery query = new TransactionQuery(
					null,
					credit.id,
					Long.valueOf(valueField.getText().toString()),
					this.date,
					descriptionField.getText().toString());
			result = repository.addTransaction(query);
		}
		if (result.result == ResultCode.OK) {
			callback.onTransactionChanged();
		}
		dialog.dismiss();
	}

	/**
	 * Sends a query that carries only the transaction id; the dialog is dismissed whatever the
	 * result.
	 */
	void deleteTransaction() {
		TransactionQuery query = new TransactionQuery();
		query.id = transaction.id;
		TransactionResult result = repository.deleteTransaction(query);
		if (result.result == ResultCode.OK) {
			callback.onTransactionChanged();
		}
		dialog.dismiss();
	}

	/**
	 * Empty text fails with emptyValueError. Otherwise the value must be above zero: "0" or "-5"
	 * fails with negativeValueError, while "250" passes and clears any earlier error.
	 */
	boolean validateValue() {
		boolean valid = false;
		if (valueField.getText().toString().matches("")) {
			valueField.setError(emptyValueError);
		} else {
			Long value = Long.valueOf(valueField.getText().toString());
			if (value <= 0) {
				valueField.setError(negativeValueError);
			} else {
				valueField.setError(null);
				valid = true;
			}
		}
		return valid;
	}

	static final CharSequence emptyValueError = "Cannot be empty";
	static final CharSequence negativeValueError = "Must be positive";
}
