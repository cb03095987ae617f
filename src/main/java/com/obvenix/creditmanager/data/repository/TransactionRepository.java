/*
 * Declares transaction operations for listing, adding, updating, deleting one transaction and
 * deleting all of a card's transactions, each driven by a TransactionQuery.
 */
package com.obvenix.creditmanager.data.repository;

import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.data.dto.TransactionResult;

public interface TransactionRepository {

  TransactionResult getTransactions(TransactionQuery query);

  TransactionResult addTransaction(TransactionQuery query);

  TransactionResult updateTransaction(TransactionQuery query);

  TransactionResult deleteTransaction(TransactionQuery query);

  TransactionResult deleteTransactionsByCredit(TransactionQuery query);
}
