/*
 * Read queries over the transactions table, built on BaseDao. findByCreditIdBetween returns an
 * open cursor that the caller must close. exists checks for a row with the entity's id and closes
 * its own cursor.
 */
package com.obvenix.creditmanager.data.dao;

import android.database.Cursor;
import android.util.Log;

import com.obvenix.creditmanager.data.DatabaseHelper;
import com.obvenix.creditmanager.data.model.DbEntity;

import java.util.Date;

public final class TransactionDao extends BaseDao {
    public TransactionDao(DatabaseHelper helper) {
        super(helper, "transactions");
    }

    public final Cursor findByCreditIdBetween(Long creditId, Date from, Date to) {
        openReadable();
        Integer limit = 100;
        String[] args = {creditId.toString(), String.valueOf(from.getTime()), String.valueOf(to.getTime())};
        // Both date bounds are exclusive and compared as epoch milliseconds; rows come newest
        // first and are capped at 100.
        Cursor cursor = db.query("transactions", null, "credit_id = ? AND date > ? AND date < ?", args, null, null, "date DESC", limit.toString());
        Log.d("TRXDAO", "request trx return count : " + cursor.getCount());
        return cursor;
    }

    public final boolean exists(DbEntity entity) {
        openReadable();
        String[] args = {entity.getId().toString()};
        Cursor cursor = db.query("transactions", null, "_id = ?", args, null, null, null, "1");
        boolean exists = cursor.getCount() != 0;
        cursor.close();
        return exists;
    }
}
