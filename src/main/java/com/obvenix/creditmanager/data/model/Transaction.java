/*
 * Carries one transaction row, linked to a card through creditId, between a cursor, ContentValues
 * and a Parcel. The date is kept in the "date" column and in the parcel as epoch milliseconds.
 * Parcel order is id, creditId, nominal, date milliseconds, then description.
 */
package com.obvenix.creditmanager.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

public class Transaction implements Parcelable , DbEntity {

    /**
     * Unboxes the card's -1 into a primitive long.
     */
    public static final long DEFAULT_ID = CreditCard.DEFAULT_ID;

    public Long id;
    public Long creditId;
    public Date date;
    public Long nominal;
    public String description;

    /**
     * Leaves every field null, so callers must set them before parceling or storing.
     */
    public Transaction() {}

    public Transaction(Long id, Long creditId, Long nominal, Date date, String description) {
        this.id = id;
        this.creditId = creditId;
        this.nominal = nominal;
        this.date = date;
        this.description = description;
    }

    public Transaction(Parcel in) {

        // Reads in the same order writeToParcel writes.
        id = in.readLong();
        creditId = in.readLong();
        nominal = in.readLong();
        date = new Date(in.readLong());
        description = in.readString();
    }

    /**
     * Unlike the card constructor, this has no fallback, so the cursor must be on a row. The
     * stored milliseconds are turned back into a Date through a Calendar.
     */
    public Transaction(Cursor data) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(data.getLong(data.getColumnIndex("date")));

        id = data.getLong(data.getColumnIndex("_id"));
        creditId = data.getLong(data.getColumnIndex("credit_id"));
        date = cal.getTime();
        nominal = data.getLong(data.getColumnIndex("nominal"));
        description = data.getString(data.getColumnIndex("description"));
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(id);
        dest.writeLong(creditId);
        dest.writeLong(nominal);
        // Stores the date as milliseconds; the Parcel constructor wraps them back into a Date.
        dest.writeLong(date.getTime());
        dest.writeString(description);
    }

    public static final Creator<Transaction> CREATOR = new TransactionCreator();

    @Override public final Long getId() {
        return id;
    }

    @Override public final void setId(Long id) {
        this.id = id;
    }

    @Override public final ContentValues toContentValues() {

        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("credit_id", creditId);
        // Saved as epoch milliseconds, which the cursor constructor reads back.
        values.put("date", date.getTime());
        values.put("nominal", nominal);
        values.put("description", description);

        return values;
    }
}
