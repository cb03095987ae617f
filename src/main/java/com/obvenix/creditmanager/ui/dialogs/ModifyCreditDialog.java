/*
 * Builds and drives one form dialog for adding or editing a credit card, backed by the credit
 * repository. Callers construct it with a host that implements CreditChangeListener, call
 * readArguments to choose add or edit mode, then call show to fill the fields. The listener
 * classes in this package call back into its package-private methods: a save runs trimFields, then
 * validateCredit, then saveCredit, and a delete runs deleteCredit after a confirmation. The card
 * number is stored without dashes and re-formatted for display, and the length filter is switched
 * to match each form.
 */
package com.obvenix.creditmanager.ui.dialogs;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.common.TextFormatter;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dto.CreditCardRecord;
import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.data.repository.CreditRepository;

public final class ModifyCreditDialog {

	/**
	 * Strips the formatting while the number field has focus and restores it when focus leaves.
	 * The filter is set before the text, so the 20 character formatted form is not cut to 16.
	 */
	private final class CardNumberFocusListener implements
	OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			applyLengthFilter(!hasFocus);
			creditNumberField.setText(formatCardNumber(creditNumberField.getText().toString(), !hasFocus));
		}
	}

	/**
	 * Opens the due day picker both on gaining focus and on click, so a second tap on a field that
	 * already has focus still opens it.
	 */
	private final class DueDateListener implements OnClickListener,
	OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				showDueDayPicker();
			}
		}

		@Override
		public void onClick(View v) {
			showDueDayPicker();
		}
	}

	EditText cardNameField;
	EditText creditNumberField;
	TextView dueDateField;
	EditText issuerField;
	final CreditRepository repository;
	final android.support.v4.b.o activity;
	MaterialDialog dialog;
	/**
	 * The host activity, cast once in the constructor; it is notified only after a successful save
	 * or delete.
	 */
	CreditChangeListener callback;
	NumberPicker dueDayPicker;
	/**
	 * Set by readArguments; it chooses update or add, and which title and button labels show.
	 */
	boolean isEditing;
	/**
	 * The credit being edited, or a new empty CreditCard in add mode; its id is what save and
	 * delete send.
	 */
	CreditCard credit;
	private MaterialDialog.j saveListener;
	private MaterialDialog.j deleteListener;

	public interface CreditChangeListener {
		public void onCreditChanged(CreditCard credit);
	}

	/**
	 * Fails fast with a ClassCastException naming the activity if the activity does not implement
	 * CreditChangeListener. The dialog is built once here with placeholder texts that show()
	 * replaces. A null content view throws, so the field references can never be left null.
	 */
	public ModifyCreditDialog(android.support.v4.b.o activity) {
		repository = Services.getCreditRepository();
		credit = null;
		saveListener = new CreditSaveListener(this);
		deleteListener = new CreditDeleteListener(this);
		this.activity = activity;
		try {
			callback = (CreditChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement " + CreditChangeListener.class.toString());
		}
		dialog = new MaterialDialog.Builder(this.activity)
				.a("title").a(R.layout.dialog_credit_modify).c("pos").d("neu")
				.e("neg").a(false).a(saveListener).b(deleteListener)
				.c(new CreditCancelListener(this)).c();

		View view = dialog.g();
		if (view == null) {
			Log.e("ModifyCreditDialog", "Dialog view is null");
			throw new NullPointerException("Dialog view is null");
		}
		cardNameField = (EditText) view.findViewById(R.id.dialog_cardNameField);
		creditNumberField = (EditText) view.findViewById(R.id.dialog_creditNumberField);
		dueDateField = (TextView) view.findViewById(R.id.dialog_dueDateField);
		issuerField = (EditText) view.findViewById(R.id.dialog_issuerField);

		// Starts with the 20 character limit because the number field shows formatted text
		// whenever it does not have focus.
		applyLengthFilter(true);
		creditNumberField.setOnFocusChangeListener(new CardNumberFocusListener());
		// Neither listener instance holds state, so using separate instances for focus and click
		// behaves the same as sharing one.
		dueDateField.setOnFocusChangeListener(new DueDateListener());
		dueDateField.setOnClickListener(new DueDateListener());
	}

	/**
	 * Must run before show. A missing "credit_credit" parcel means add mode with a fresh
	 * CreditCard; any parcel present means edit mode.
	 */
	public final void readArguments(Bundle args) {
		credit = (CreditCard) args.getParcelable("credit_credit");
		if (credit != null) {
			isEditing = true;
		} else {
			isEditing = false;
			credit = new CreditCard();
		}
	}

	/**
	 * Replaces the placeholder labels and fills the fields from credit. In add mode it clears the
	 * fields, so values from an earlier use of the same dialog do not linger.
	 */
	public final void show() {
		dialog.a(DialogAction.NEUTRAL, "Cancel");
		if (isEditing) {
			dialog.setTitle("Modify Credit card");
			dialog.a(DialogAction.POSITIVE, "Save");
			dialog.a(DialogAction.NEGATIVE, "Delete");
		} else {
			dialog.setTitle("Add Credit card");
			dialog.a(DialogAction.POSITIVE, "Add");
			dialog.a(DialogAction.NEGATIVE, null);
		}

		if (isEditing) {
			cardNameField.setText(credit.name);
			creditNumberField.setText(formatCardNumber(credit.number, true));
			dueDateField.setText(String.valueOf(credit.dueDate));
			issuerField.setText(credit.issuer);
		} else {
			cardNameField.setText("");
			creditNumberField.setText("");
			dueDateField.setText("");
			issuerField.setText("");
		}
		cardNameField.requestFocus();
		dialog.show();
		// In add mode the soft keyboard is asked to stay visible, so typing into the focused name
		// field can start at once. The window is read after dialog.show().
		if (!isEditing) {
			Window window = dialog.getWindow();
			window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * Replaces all of the number field's filters with one length limit. The limit is 16 for bare
	 * digits while the user edits, and 20 for the formatted form, which leaves room for the
	 * separators that formatting adds.
	 */
	void applyLengthFilter(boolean hasFormatting) {
		if (!hasFormatting) {
			InputFilter[] filter = new InputFilter[1];
			filter[0] = new InputFilter.LengthFilter(16);
			creditNumberField.setFilters(filter);
		} else {
			InputFilter[] filter = new InputFilter[1];
			filter[0] = new InputFilter.LengthFilter(20);
			creditNumberField.setFilters(filter);
		}
	}

	/**
	 * Builds a new picker dialog on every call and reassigns dueDayPicker, which
	 * DueDaySaveListener reads when Pick is chosen. The starting value comes from the current
	 * field text; an empty or non-numeric field falls back to 1.
	 */
	void showDueDayPicker() {
		MaterialDialog picker = new MaterialDialog.Builder(activity)
		.a("Pick due date")
		.a(R.layout.dialog_date_picker)
		.c("Pick").e("Cancel").a(true)
		.a(new DueDaySaveListener(this))
		.b(new CreditDismissListener(this)).c();

		int value = 1;
		try {
			value = Integer.valueOf(dueDateField.getText().toString());
		} catch (NumberFormatException e) {
			// Ignore
		}

		View view = picker.g();
		if (view == null) {
			Log.e("ModifyCreditDialog", "Due picker view is null");
			throw new NullPointerException("Due picker view is null");
		}

		dueDayPicker = (NumberPicker) view.findViewById(R.id.duedialog_number_picker);
		// Days are limited to 1 through 31 whatever the month, and the range is set before the
		// value.
		dueDayPicker.setMaxValue(31);
		dueDayPicker.setMinValue(1);
		dueDayPicker.setValue(value);
		picker.show();
	}

	/**
	 * Always removes every dash first, so formatting an already formatted number does not add a
	 * second set of separators. With formatting false, the bare digits are returned; for example
	 * "1234-5678" becomes "12345678".
	 */
	static String formatCardNumber(String number, boolean formatting) {
		String formatted = number.replace("-", "");
		if (formatting) {
			formatted = TextFormatter.formatCardNumber(formatted);
		}
		return formatted;
	}

	/**
	 * Reads the fields into a record with credit.id and stores the number without dashes. It
	 * relies on validateCredit having filled an empty due date, because Integer.valueOf rejects
	 * empty text. The host gets the credit object held by this dialog, only on ResultCode.OK, but
	 * the dialog is dismissed in either case.
	 */
	void saveCredit() {
		CreditCardRecord record = new CreditCardRecord(
				credit.id,
				cardNameField.getText().toString(),
				Integer.valueOf(dueDateField.getText().toString()),
				formatCardNumber(creditNumberField.getText().toString(), false),
				issuerField.getText().toString());
		if ((isEditing ? repository.updateCredit(record) : repository.addCredit(record)).result == ResultCode.OK) {
			callback.onCreditChanged(credit);
		}
		dialog.dismiss();
	}

	/**
	 * Only the id is sent to the repository. The host is notified only on ResultCode.OK, and the
	 * dialog is dismissed regardless.
	 */
	void deleteCredit() {
		CreditCardRecord record = new CreditCardRecord(credit.id);
		if (repository.deleteCredit(record).result == ResultCode.OK) {
			callback.onCreditChanged(credit);
		}
		dialog.dismiss();
	}

	/**
	 * Only an empty card name fails: it sets the error and leaves the other fields alone. A name
	 * made only of spaces is already empty here, because trimFields runs first. When a name is
	 * present, its error is cleared and blank fields get defaults: issuer "NONE", sixteen zeros
	 * shown formatted, and CreditCard.DEFAULT_DUE_DATE. These defaults are written into the
	 * fields, which is why saveCredit must run after this method.
	 */
	boolean validateCredit() {
		boolean valid = false;
		if (cardNameField.getText().toString().matches("")) {
			cardNameField.setError(emptyNameError);
		} else {
			cardNameField.setError(null);
			if (issuerField.getText().toString().matches("")) {
				issuerField.setText("NONE");
			}
			String number = formatCardNumber(creditNumberField.getText().toString(), false);
			if (number.matches("")) {
				number = formatCardNumber("0000000000000000", true);
				creditNumberField.setText(number);
			}
			if (dueDateField.getText().toString().matches("")) {
				dueDateField.setText(String.valueOf(CreditCard.DEFAULT_DUE_DATE));
			}
			valid = true;
		}
		return valid;
	}

	/**
	 * Runs before validateCredit so that whitespace-only entries count as empty. Setting the
	 * number field's text also passes it through the field's current length filter.
	 */
	void trimFields() {
		cardNameField.setText(cardNameField.getText().toString().trim());
		creditNumberField.setText(creditNumberField.getText().toString().trim());
		dueDateField.setText(dueDateField.getText().toString().trim());
		issuerField.setText(issuerField.getText().toString().trim());
	}

	static final CharSequence emptyNameError = "Cannot be empty";
}
