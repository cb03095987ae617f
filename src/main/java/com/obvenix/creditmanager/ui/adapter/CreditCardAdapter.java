package com.obvenix.creditmanager.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.CursorAdapter;

import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dto.CreditCardRecord;
import com.obvenix.creditmanager.data.dto.CreditCardResult;
import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.data.repository.CreditRepository;

/**
 * Base adapter for CC model data binding.
 *
 * Provides common method for fetch, mapping and bind
 * CC data for view.
 */
public abstract class CreditCardAdapter extends CursorAdapter {

    final Context context;
    private final CreditRepository repository;

    public CreditCardAdapter(Context context) {

        // Starts with no cursor and autoRequery off, so the rows change only through refresh().
        super(context, null, false);
        this.context = context;
        repository = Services.getCreditRepository();
        // Loads the first cursor inside the base constructor, so the list has rows as soon as it
        // is built.
        refresh();
    }

    /**
     * Fetch data and bind to cursor.
     */
    public final void refresh() {

        CreditCardResult result = repository.getCredits();

        Log.d("ACCA", "fetch executed. response : " + result.result.toString());
        // On any non-OK result the current cursor stays in place.
        if (result.result == ResultCode.OK) {
            Cursor c = result.cursor;

            Log.d("ACCA", "swap cursor executed. getcount : " + c.getCount());
            this.changeCursor(c);
        }
    }

    /**
     * Map cursor item to CreditCard object.
     *
     * @param position Position in data source cursor.
     * @return {@link com.obvenix.creditmanager.data.model.CreditCard} instance.
     */
    public final CreditCard getCreditCard(int position) {
        return new CreditCard((Cursor) getItem(position));
    }

    /**
     * Find CreditCard entity with given ID.
     *
     * @param id CreditCard ID.
     * @return Fetch result if found, null otherwise.
     */
    public final CreditCard findById(long id) {

        CreditCardRecord req = new CreditCardRecord(id);
        CreditCardResult result = repository.getCredit(req);

        Log.d("ACCA", "fetch CC with ID executed. response : " + result.result.toString());
        // Every non-OK result maps to null, so callers must check for it.
        if (result.result != ResultCode.OK) return null;

        // CreditCardResult is itself a CreditCard, so the result object is returned as the entity.
        return result;
    }
}
