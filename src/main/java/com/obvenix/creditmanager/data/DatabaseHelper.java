/*
 * SQLiteOpenHelper for the database CreditMaster.db at schema version 2. onCreate builds the
 * credit_card and transactions tables on first open, and onUpgrade brings an older schema forward.
 */
package com.obvenix.creditmanager.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "CreditMaster.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE credit_card (_id INTEGER PRIMARY KEY ,name TEXT ,issuer TEXT ,number TEXT ,duedate INTEGER )");
        // The date column is an INTEGER that TransactionDao compares against Date.getTime()
        // values.
        db.execSQL("CREATE TABLE transactions (_id INTEGER PRIMARY KEY ,credit_id TEXT ,date INTEGER ,nominal INTEGER ,description TEXT )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade from version 1 changes anything: it adds the description column that
        // version 2's onCreate already defines, and any other old version is left as is.
        switch (oldVersion) {
            case 1:
                Log.d("DBH", "database upgrade to v2");
                db.execSQL("ALTER TABLE transactions ADD COLUMN description TEXT ");
            default:
                break;
        }
    }
}
