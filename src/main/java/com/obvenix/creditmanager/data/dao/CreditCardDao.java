/*
 * Read queries over the credit_card table, using BaseDao's handle management. findById and findAll
 * return open cursors that the caller must close. exists closes its own cursor and only reports
 * whether a row matched.
 */
package com.obvenix.creditmanager.data.dao;

import android.database.Cursor;
import android.util.Log;

import com.obvenix.creditmanager.data.DatabaseHelper;
import com.obvenix.creditmanager.data.model.DbEntity;

public final class CreditCardDao extends BaseDao {
    public CreditCardDao(DatabaseHelper helper) {
        super(helper, "credit_card");
    }

    public final Cursor findById(Long id) {
        openReadable();
        String[] args = {id.toString()};
        Cursor cursor = db.query("credit_card", null, "_id = ?", args, null, null, null, "1");
        // The cursor is placed on the first row so columns can be read at once; with no match,
        // moveToFirst is false and no row is current.
        cursor.moveToFirst();
        return cursor;
    }

    public final Cursor findAll() {
        openReadable();
        Integer limit = 100;
        // Returns at most 100 cards, ordered by _id ascending.
        Cursor cursor = db.query("credit_card", null, null, null, null, null, "_id ASC", limit.toString());
        Log.d("CCDAO", "request credit card return count : " + cursor.getCount());
        return cursor;
    }

    public final boolean exists(DbEntity entity) {
        openReadable();
        // getId() must be non-null, otherwise toString throws before the query runs.
        String[] args = {entity.getId().toString()};
        Cursor cursor = db.query("credit_card", null, "_id = ?", args, null, null, null, "1");
        boolean exists = cursor.getCount() != 0;
        cursor.close();
        return exists;
    }
}
