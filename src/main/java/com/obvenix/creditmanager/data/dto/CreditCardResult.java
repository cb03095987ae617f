/*
 * CreditCard that also carries a ResultCode, which starts as ERROR until set, and a Cursor field.
 */
package com.obvenix.creditmanager.data.dto;

import android.database.Cursor;

import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.data.model.CreditCard;

public final class CreditCardResult extends CreditCard {
    public ResultCode result = ResultCode.ERROR;
    public Cursor cursor;

    public CreditCardResult() {
    }
}
