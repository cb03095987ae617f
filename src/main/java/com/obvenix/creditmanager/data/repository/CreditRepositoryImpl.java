/*
 * Implements card operations over one CreditCardDao held in the static Services.creditCardDao
 * field. The DAO is created on first construction from whatever Services.dbHelper holds then, and
 * later instances reuse it. Each method builds a fresh CreditCardResult and sets its code to OK,
 * DATA_NOT_FOUND or ERROR. Deleting a card also deletes its transactions through the transaction
 * repository.
 */
package com.obvenix.creditmanager.data.repository;

import android.database.Cursor;
import android.util.Log;

import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dao.CreditCardDao;
import com.obvenix.creditmanager.data.dto.CreditCardRecord;
import com.obvenix.creditmanager.data.dto.CreditCardResult;
import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.data.dto.TransactionResult;
import com.obvenix.creditmanager.data.model.CreditCard;

public final class CreditRepositoryImpl implements CreditRepository {

  private final CreditCardDao creditDao;

  public CreditRepositoryImpl() {

    if (Services.creditCardDao == null) {
      Services.creditCardDao = new CreditCardDao(Services.dbHelper);
    }

    creditDao = Services.creditCardDao;
  }

  /**
   * Builds the card before checking the row count. On an empty cursor, CreditCard falls back to
   * its defaults, and the count check below reports DATA_NOT_FOUND instead.
   */
  @Override public final CreditCardResult getCredit(CreditCardRecord record) {

    CreditCardResult result = new CreditCardResult();

    Cursor data = creditDao.findById(record.id);

    CreditCard creditCard;

    try {

      creditCard = new CreditCard(data);
    } catch (NullPointerException exception) {

      result.result = ResultCode.DATA_NOT_FOUND;
      return result;
    }

    if (data.getCount() == 0) {

      result.result = ResultCode.DATA_NOT_FOUND;
    } else {

      result.id = creditCard.id;
      result.name = creditCard.name;
      result.dueDate = creditCard.dueDate;
      result.number = creditCard.number;
      result.issuer = creditCard.issuer;

      result.result = ResultCode.OK;
    }
    // The cursor is closed only after its values have been copied into the result.
    data.close();

    return result;
  }

  @Override public final CreditCardResult getCredits() {

    CreditCardResult result = new CreditCardResult();
    // The open cursor is handed to the caller, who must close it; this method does not.
    result.cursor = creditDao.findAll();
    result.result = ResultCode.OK;

    return result;
  }

  @Override public final CreditCardResult addCredit(CreditCardRecord record) {

    CreditCardResult result = new CreditCardResult();

    // using null as unique key to generate it from sqlite
    record.id = null;
    creditDao.insert(record);
    result.result = ResultCode.OK;

    return result;
  }

  @Override public final CreditCardResult updateCredit(CreditCardRecord record) {

    CreditCardResult result = new CreditCardResult();

    // Both branches need record.id; it is turned into a string for the "_id = ?" argument.
    if (!creditDao.exists(record)) {

      result.result = ResultCode.DATA_NOT_FOUND;
    } else {

      String selection = "_id = ?";
      String[] selectionArgs = { record.id.toString() };

      creditDao.update(record, selection, selectionArgs);
      result.result = ResultCode.OK;
    }

    return result;
  }

  @Override public final CreditCardResult deleteCredit(CreditCardRecord record) {

    CreditCardResult result = new CreditCardResult();

    // check if exists

    if (!creditDao.exists(record)) {

      result.result = ResultCode.DATA_NOT_FOUND;
    } else {

      // delete

      String creditWhereClause = "_id = ?";
      String[] creditWhereArgs = { record.id.toString() };

      // The card row is removed before its transactions. If the wipe then fails, the card is
      // already gone and the result is ERROR.
      creditDao.delete(creditWhereClause, creditWhereArgs);

      // wipe all transaction mentioning credit card above

      TransactionQuery query = new TransactionQuery(null, record.id, null, null, null);
      TransactionResult wipeResult =
          Services.getTransactionRepository().deleteTransactionsByCredit(query);

      Log.d("CCSImpl", "credit id "
          + record.id
          + " deleted, transaction wipe status : "
          + wipeResult.result.toString());

      // The code reflects only the transaction wipe, because the card delete itself reports no
      // status here.
      if (wipeResult.result != ResultCode.OK) {

        result.result = ResultCode.ERROR;
      } else {

      result.result = ResultCode.OK;
      }
    }

    return result;
  }
}
