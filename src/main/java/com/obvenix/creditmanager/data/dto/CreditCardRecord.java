/*
 * CreditCard subclass with constructors for an empty record, an id-only record, and a fully
 * populated card.
 */
package com.obvenix.creditmanager.data.dto;

import com.obvenix.creditmanager.data.model.CreditCard;

public final class CreditCardRecord extends CreditCard {
    public CreditCardRecord() {
    }

    public CreditCardRecord(Long id) {
        super.id = id;
    }

    public CreditCardRecord(Long id, String name, int dueDate, String number, String issuer) {
        super(id, name, dueDate, number, issuer);
    }
}
