/*
 * Lists one credit card's transactions between two caller-given calendar bounds, or across the
 * current day when either bound is missing. The bounds are read each time
 * TransactionAdapter.refresh calls query, so assigning fromDate or toDate takes effect on the next
 * refresh. Rows are inflated in newView with their TextViews cached in a ViewHolder tag, and
 * bindView fills them with amount, short date and description from the cursor's current
 * Transaction.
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
import java.util.Date;

public final class TransactionRangeAdapter extends TransactionAdapter {

    /**
     * Either may be null; query then falls back to today rather than an open-ended range.
     */
    public Calendar fromDate;
    public Calendar toDate;

    public TransactionRangeAdapter(CreditCard creditCard, Context context, Calendar fromDate, Calendar toDate) {
        super(creditCard, context);
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    protected final TransactionResult query(TransactionRepository repository) {

        Date from;
        Date to;

        // Only two present bounds count as a range; a single missing bound discards the other one
        // as well.
        if (fromDate == null || toDate == null) {

            // No range given: use the whole current day.
            Calendar now = Calendar.getInstance();
            // HOUR 11 with PM is 23 on the 24-hour clock, so the end is today at 23:59:59.999; it
            // is captured before the same Calendar is reset below.
            now.set(Calendar.MINUTE, 59);
            now.set(Calendar.HOUR, 11);
            now.set(Calendar.SECOND, 59);
            now.set(Calendar.MILLISECOND, 999);
            now.set(Calendar.AM_PM, Calendar.PM);
            to = now.getTime();

            // Resetting the same instance keeps its date, so on 15 March the query covers 15 March
            // 00:00:00.000 through 23:59:59.999.
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.HOUR, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.AM_PM, Calendar.AM);
            now.set(Calendar.MILLISECOND, 0);
            from = now.getTime();
        }
        else {
            // Given bounds are passed on unchanged, with no rounding to the start or end of a day.
            from = fromDate.getTime();
            to = toDate.getTime();
        }

        TransactionQuery query = new TransactionQuery(creditCard.id, from, to);
        return repository.getTransactions(query);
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
    public final void bindView(View view, Context context, Cursor cursor) {

        // The holder comes from the tag newView set, so bindView expects views created there.
        ViewHolder h = (ViewHolder) view.getTag();

        Transaction t = new Transaction(cursor);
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
