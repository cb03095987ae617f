package com.obvenix.creditmanager.ui.card;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.CurrencyPrefs;
import com.obvenix.creditmanager.common.TextFormatter;
import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.data.model.Transaction;
import com.obvenix.creditmanager.ui.adapter.TransactionAdapter;
import com.obvenix.creditmanager.ui.dialogs.ModifyTransactionDialog;

import java.util.Date;

/**
 * A pager page that shows one card. Its first card is the host's selected card when its view is
 * created; a tapped row opens the transaction dialog in edit mode, the add control in add mode.
 */
public abstract class CardFragment extends android.support.v4.b.l {

    CreditCard card;
    private ModifyTransactionDialog transactionDialog;

    /**
     * Reloads the page for its card.
     */
    public abstract void refresh();

    /**
     * Shows another card; a page without its view yet loads it when the view is created.
     */
    public final void setCard(CreditCard card) {
        this.card = card;
        if (getView() != null) {
            refresh();
        }
    }

    /**
     * Takes the host's selected card and joins the page's list and add control to the dialog.
     */
    final void bindPage(View view, TransactionAdapter adapter) {
        card = ((CardHost) getActivity()).getSelectedCard();
        transactionDialog = new ModifyTransactionDialog(a());
        TransactionListener listener = new TransactionListener(adapter);
        ListView list = (ListView) view.findViewById(R.id.card_transactions);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        view.findViewById(R.id.card_add_transaction).setOnClickListener(listener);
    }

    /**
     * Edit mode for a transaction, add mode for null, as ModifyCreditDialog.show() does for cards.
     */
    final void showTransactionDialog(Transaction transaction) {
        ModifyTransactionDialog d = transactionDialog;
        d.credit = card;
        d.transaction = transaction;
        d.editing = transaction != null;
        d.date = d.editing ? transaction.date : new Date();
        d.dateField.setText(TextFormatter.formatDateLong(d.date));
        d.valueField.setText(d.editing ? String.valueOf(transaction.nominal) : "");
        d.valueField.setError(null);
        d.currencyField.setText(CurrencyPrefs.getCurrency());
        d.descriptionField.setText(d.editing ? transaction.description : "");
        d.dialog.setTitle(d.editing ? "Modify transaction" : "Add transaction");
        d.dialog.a(DialogAction.POSITIVE, d.editing ? "Save" : "Add");
        d.dialog.a(DialogAction.NEUTRAL, "Cancel");
        d.dialog.a(DialogAction.NEGATIVE, d.editing ? "Delete" : null);
        d.dialog.show();
    }

    private final class TransactionListener
            implements AdapterView.OnItemClickListener, View.OnClickListener {

        private final TransactionAdapter adapter;

        TransactionListener(TransactionAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            showTransactionDialog(adapter.getTransaction(position));
        }

        @Override
        public final void onClick(View v) {
            showTransactionDialog(null);
        }
    }
}
