package com.obvenix.creditmanager.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds transactions from a parcel. newArray returns a Transaction[] so that typed array casts
 * succeed.
 */
final class TransactionCreator implements Parcelable.Creator {

    @Override public final Object createFromParcel(Parcel parcel) {

        return new Transaction(parcel);
    }

    @Override public final Object[] newArray(int size) {

        return new Transaction[size];
    }
}
