/*
 * Carries one credit card row between a database cursor, ContentValues for writes and an Android
 * Parcel. The cursor constructor and toContentValues use the same column names: "_id", "name",
 * "issuer", "number" and "duedate". The parcel is written and read in one fixed order: id, name,
 * issuer, number, dueDate.
 */
package com.obvenix.creditmanager.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard implements Parcelable , DbEntity {

    /**
     * The -1 id marks a card that was not read from the database. Transaction.DEFAULT_ID reuses
     * it.
     */
    public static final Long DEFAULT_ID = Long.valueOf(-1);
    public static final Integer DEFAULT_DUE_DATE = 1;

    public Long id;
    public String name;
    public String number;
    public String issuer;
    public Integer dueDate;

    /**
     * The chained constructors give name "No Name", due date 1, a number of sixteen zeros, issuer
     * "NONE" and id -1.
     */
    public CreditCard() {
        this("No Name");
    }

    private CreditCard(String name) {
        this(name, DEFAULT_DUE_DATE, "0000000000000000");
    }

    private CreditCard(String name, int duedate, String number) {
        this(DEFAULT_ID, name, duedate, number, "NONE");
    }

    public CreditCard(Long id, String name, int dueDate, String number, String issuer) {
        this.id = id;
        this.name = name;
        this.issuer = issuer;
        this.number = number;
        this.dueDate = dueDate;
    }

    /**
     * Reads the row the cursor is positioned on. If the cursor is not on a row, the getters throw
     * CursorIndexOutOfBoundsException, and every field falls back to the same defaults the no-arg
     * constructor uses. Any other exception, such as one from a null cursor, goes to the caller.
     */
    public CreditCard(Cursor data) {

        try {

            id = data.getLong(data.getColumnIndex("_id"));

            name = data.getString(data.getColumnIndex("name"));
            issuer = data.getString(data.getColumnIndex("issuer"));
            number = data.getString(data.getColumnIndex("number"));
            dueDate = data.getInt(data.getColumnIndex("duedate"));

        } catch (CursorIndexOutOfBoundsException exception) {

            id = DEFAULT_ID;
            number = "0000000000000000";
            dueDate = DEFAULT_DUE_DATE;
            issuer = "NONE";
            name = "No Name";
        }
    }

    @Override public final ContentValues toContentValues() {

        // The keys must match the column names the cursor constructor reads, or a stored card will
        // not load back.
        ContentValues values = new ContentValues();

        values.put("_id", id);
        values.put("name", name);
        values.put("issuer", issuer);
        values.put("number", number);
        values.put("duedate", dueDate);

        return values;
    }

    /**
     * Constructor to use when re-constructing object from a parcel
     *
     * @param in a parcel from which to read this object
     */
    public CreditCard(Parcel in) {
        // Must read fields in exactly the order writeToParcel writes them. Reordering one side
        // without the other puts values into the wrong fields.
        id = in.readLong();

        name = in.readString();
        issuer = in.readString();
        number = in.readString();
        dueDate = in.readInt();
    }

    public final Long getId() {
        return id;
    }

    @Override public final void setId(Long id) {
        this.id = id;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(issuer);
        dest.writeString(number);
        dest.writeInt(dueDate);
    }

    /**
     * The Parcelable framework looks up this field to rebuild cards from parcels.
     */
    public static final Creator<CreditCard> CREATOR = new CreditCardCreator();
}
