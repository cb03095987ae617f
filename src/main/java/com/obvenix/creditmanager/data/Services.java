/*
 * Static registry of shared data-layer objects. The helper, the two DAOs and the BackupManager are
 * public fields that callers must assign before use; BaseDao calls backupManager on every write.
 * The two repositories are created on first request and then reused.
 */
package com.obvenix.creditmanager.data;

import android.app.backup.BackupManager;

import com.obvenix.creditmanager.data.dao.CreditCardDao;
import com.obvenix.creditmanager.data.dao.TransactionDao;
import com.obvenix.creditmanager.data.repository.CreditRepository;
import com.obvenix.creditmanager.data.repository.CreditRepositoryImpl;
import com.obvenix.creditmanager.data.repository.TransactionRepository;
import com.obvenix.creditmanager.data.repository.TransactionRepositoryImpl;

public final class Services {
    public static DatabaseHelper dbHelper;
    public static CreditCardDao creditCardDao;
    public static TransactionDao transactionDao;
    public static BackupManager backupManager;
    /**
     * Private, so access goes through the lazy getters below.
     */
    private static CreditRepository creditRepository;
    private static TransactionRepository transactionRepository;

    public static CreditRepository getCreditRepository() {
        if (creditRepository == null) {
            creditRepository = new CreditRepositoryImpl();
        }
        return creditRepository;
    }

    public static TransactionRepository getTransactionRepository() {
        if (transactionRepository == null) {
            transactionRepository = new TransactionRepositoryImpl();
        }
        return transactionRepository;
    }
}
