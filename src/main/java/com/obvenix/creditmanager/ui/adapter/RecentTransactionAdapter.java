/*
 * Lists one credit card's transactions from about the last month, each row showing amount, short
 * date and description. TransactionAdapter.refresh calls query, which recomputes the time window
 * on every call and records it in fromDate and toDate. newView inflates a row and tags it with a
 * ViewHolder that bindView then fills from the cursor's current Transaction.
 */
package com.obvenix.creditmanager.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.TextFormatter;
import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.data.dto.TransactionResult;
import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.data.model.Transaction;
import com.obvenix.creditmanager.data.repository.TransactionRepository;

import java.math.BigInteger;
import java.util.Calendar;

public final class RecentTransactionAdapter extends TransactionAdapter {

    /**
     * Bounds of the most recent query; rewritten on each refresh, so values assigned from outside
     * are never used for querying.
     */
    public Calendar fromDate;
    public Calendar toDate;

    public RecentTransactionAdapter(CreditCard creditCard, Context context) {
        super(creditCard, context);
    }

    @Override
    protected final TransactionResult query(TransactionRepository repository) {

        // The window ends 30 seconds after now and starts one calendar month before now: a refresh
        // at 10:00:00 on 15 March queries 15 Feb 10:00:00 through 15 March 10:00:30.
        toDate = Calendar.getInstance();
        toDate.add(Calendar.SECOND, 30);
        fromDate = Calendar.getInstance();
        fromDate.add(Calendar.MONTH, -1);

        TransactionQuery q = new TransactionQuery(creditCard.id, fromDate.getTime(), toDate.getTime());
        return repository.getTransactions(q);
    }

    @Override
    public final View newView(Context context, Cursor c, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.transaction_list_item, null);

        ViewHolder h = new ViewHolder();
        h.amountView = (TextView) v.findViewById(R.id.recent_view_item_list_nominal);
        h.dateView = (TextView) v.findViewById(R.id.recent_view_item_list_date);
        h.descriptionView = (TextView) v.findViewById(R.id.recent_view_item_list_description);
        v.setTag(h);
        return v;
    }

    @Override
    public final void bindView(View v, Context context, Cursor c) {

        ViewHolder h = (ViewHolder) v.getTag();

        Transaction t = new Transaction(c);
        // The nominal is converted to a long before formatting, so any fractional part is not
        // shown.
        h.amountView.setText(TextFormatter.formatAmount(BigInteger.valueOf(t.nominal.longValue())));
        h.dateView.setText(TextFormatter.formatDateShort(t.date));
        h.descriptionView.setText(t.description);
    }

    private final static class ViewHolder {
        TextView amountView;
        TextView dateView;
        TextView descriptionView;
    }
}
