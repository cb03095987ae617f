/*
 * Rebuilds CreditCard objects from parcels through CreditCard's Parcel constructor, and allocates
 * CreditCard arrays for the framework.
 */
package com.obvenix.creditmanager.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CreditCardCreator implements Parcelable.Creator {

    @Override public final Object createFromParcel(Parcel parcel) {

        return new CreditCard(parcel);
    }

    @Override public final Object[] newArray(int size) {

        return new CreditCard[size];
    }
}
