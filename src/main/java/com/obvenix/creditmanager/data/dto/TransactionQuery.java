/*
 * Transaction subclass that adds a from/to date range. Its constructors build an empty object, an
 * id-only one, a card id with a date range, or a full transaction.
 */
package com.obvenix.creditmanager.data.dto;

import com.obvenix.creditmanager.data.model.Transaction;

import java.util.Date;

public final class TransactionQuery extends Transaction {
    public Date from;
    public Date to;

    public TransactionQuery() {
    }

    public TransactionQuery(Long id) {
        super.id = id;
    }

    /**
     * Only creditId and the range are set here, matching the arguments
     * TransactionDao.findByCreditIdBetween takes.
     */
    public TransactionQuery(Long creditId, Date from, Date to) {
        super.creditId = creditId;
        this.from = from;
        this.to = to;
    }

    public TransactionQuery(Long id, Long creditId, Long nominal, Date date, String description) {
        super(id, creditId, nominal, date, description);
    }
}
