/*
 * Transaction paired with a ResultCode and a Cursor; the code defaults to ERROR unless the
 * constructor is given one, and the cursor starts null.
 */
package com.obvenix.creditmanager.data.dto;

import android.database.Cursor;

import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.data.model.Transaction;

public final class TransactionResult extends Transaction {
    public ResultCode result = ResultCode.ERROR;
    public Cursor cursor;

    public TransactionResult() {
    }

    public TransactionResult(ResultCode result) {
        this.result = result;
    }
}
