package com.obvenix.creditmanager.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.CursorAdapter;

import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dto.TransactionResult;
import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.data.model.Transaction;
import com.obvenix.creditmanager.data.repository.TransactionRepository;

/**
 * Base adapter for Transaction model data binding.
 *
 * Provides common method for fetch, mapping and bind
 * transaction data to view.
 */
public abstract class TransactionAdapter extends CursorAdapter {

    /**
     * Read at each query, so assigning a new card and then calling refresh() reloads for that
     * card.
     */
    public CreditCard creditCard;
    final Context context;
    private final TransactionRepository repository;

    public TransactionAdapter(CreditCard creditCard, Context context) {
        // Unlike CreditCardAdapter, nothing is loaded here; the owner must call refresh() before
        // rows appear.
        super(context, null, false);

        this.context = context;
        repository = Services.getTransactionRepository();
        this.creditCard = creditCard;
    }

    /**
     * Query data source and assign result to cursor.
     */
    public final void refresh() {
        Log.d("BTA", "reload data source requested");
        TransactionResult result = query(repository);

        // A non-OK result keeps the previous cursor.
        if (result.result == ResultCode.OK) {
            changeCursor(result.cursor);
        }

        // Views are notified even when no new cursor was swapped in.
        notifyDataSetChanged();
    }

    /**
     * Map cursor item to transaction object.
     *
     * @param position Position in data source cursor.
     * @return {@link com.obvenix.creditmanager.data.model.Transaction} instance.
     */
    public final Transaction getTransaction(int position) {
        return new Transaction((Cursor)getItem(position));
    }

    /**
     * Query {@link Transaction} data source.
     *
     * @param repository Transaction data source.
     * @return {@link TransactionResult} instance.
     */
    protected abstract TransactionResult query(TransactionRepository repository);

}
