/*
 * Implements transaction operations over one TransactionDao held in the static
 * Services.transactionDao field. The DAO is created lazily from Services.dbHelper and shared by
 * later instances. A TransactionQuery serves both as a filter (creditId, from, to) and as the
 * record to write. Each result starts as OK and becomes DATA_NOT_FOUND only when an id lookup
 * fails.
 */
package com.obvenix.creditmanager.data.repository;

import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dao.TransactionDao;
import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.data.dto.TransactionResult;

public final class TransactionRepositoryImpl implements TransactionRepository {

  private final TransactionDao transactionDao;

  public TransactionRepositoryImpl() {

    if (Services.transactionDao == null) {

      Services.transactionDao = new TransactionDao(Services.dbHelper);
    }

    transactionDao = Services.transactionDao;
  }

  /**
   * Returns the open cursor for one card's transactions between query.from and query.to. The
   * caller must close it, and the code is always OK.
   */
  @Override public final TransactionResult getTransactions(TransactionQuery query) {

    TransactionResult result = new TransactionResult();
    result.cursor =
        transactionDao.findByCreditIdBetween(query.creditId, query.from, query.to);
    result.result = ResultCode.OK;

    return result;
  }

  @Override public final TransactionResult addTransaction(TransactionQuery query) {

    TransactionResult result = new TransactionResult(ResultCode.OK);

    // using null as unique key to generate it on database
    query.id = null;

    transactionDao.insert(query);
    result.result = ResultCode.OK;

    return result;
  }

  @Override public final TransactionResult updateTransaction(TransactionQuery query) {

    TransactionResult result = new TransactionResult(ResultCode.OK);

    // Update and delete both need query.id; when no row exists for it, the DAO is not called and
    // DATA_NOT_FOUND is returned.
    if (!transactionDao.exists(query)) {

      result.result = ResultCode.DATA_NOT_FOUND;
    } else {

      String selection = "_id = ?";
      String[] selectionArgs = { query.id.toString() };

      transactionDao.update(query, selection, selectionArgs);
      result.result = ResultCode.OK;
    }

    return result;
  }

  @Override public final TransactionResult deleteTransaction(TransactionQuery query) {

    TransactionResult result = new TransactionResult(ResultCode.OK);

    if (!transactionDao.exists(query)) {

      result.result = ResultCode.DATA_NOT_FOUND;
    } else {

      String selection = "_id = ?";
      String[] selectionArgs = { query.id.toString() };

      transactionDao.delete(selection, selectionArgs);
      result.result = ResultCode.OK;
    }

    return result;
  }

  /**
   * Removes every row whose credit_id matches, with no existence check. The result is OK even when
   * nothing matched. query.creditId must be non-null for toString.
   * CreditRepositoryImpl.deleteCredit calls this to remove a deleted card's transactions.
   */
  @Override public final TransactionResult deleteTransactionsByCredit(TransactionQuery query) {

    TransactionResult result = new TransactionResult(ResultCode.OK);

    String selection = "credit_id = ?";
    String[] selectionArgs = { query.creditId.toString() };

    transactionDao.delete(selection, selectionArgs);

    return result;
  }
}
