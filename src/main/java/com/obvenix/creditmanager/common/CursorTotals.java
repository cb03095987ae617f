/*
 * Sums the nominal value of each cursor row as a BigDecimal by building a Transaction from that
 * row.
 */
package com.obvenix.creditmanager.common;

import android.database.Cursor;

import com.obvenix.creditmanager.data.model.Transaction;

import java.math.BigDecimal;

public final class CursorTotals {
    public static BigDecimal sumAmounts(Cursor cursor) {
        BigDecimal total = BigDecimal.ZERO;
        // moveToFirst is false on an empty cursor, so zero is returned; the cursor is left past
        // its last row and is not closed.
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getCount() != 0) {
                    Transaction trx = new Transaction(cursor);
                    total = total.add(new BigDecimal(trx.nominal.longValue()));
                }
            } while (cursor.moveToNext());
        }
        return total;
    }
}
