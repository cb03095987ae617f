/*
 * Tests how the repositories report records that do not exist, and how an old database file is
 * upgraded. The first test reads, updates and deletes by an id no row has. The second writes the
 * version-one schema straight into the app's database file before the app starts, so the app's
 * helper must upgrade it when it opens the file.
 */
package com.obvenix.creditmanager.data;

import static com.obvenix.creditmanager.TestApp.startIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.data.dto.CreditCardRecord;
import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.data.model.Transaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void missingCardsAndTransactionsAreReportedNotFound() throws Exception {
        // startIntro resets Services, so the repositories are built for this test's application.
        startIntro();
        CreditCardRecord missing = new CreditCardRecord(42L);
        assertEquals(ResultCode.DATA_NOT_FOUND, Services.getCreditRepository().getCredit(missing).result);
        assertEquals(ResultCode.DATA_NOT_FOUND, Services.getCreditRepository().updateCredit(missing).result);
        assertEquals(ResultCode.DATA_NOT_FOUND, Services.getCreditRepository().deleteCredit(missing).result);

        // Id 42 names the transaction; the card id, the value and the date only fill the query.
        TransactionQuery trx = new TransactionQuery(42L, 1L, 5L, new Date(), "x");
        assertEquals(ResultCode.DATA_NOT_FOUND, Services.getTransactionRepository().updateTransaction(trx).result);
        assertEquals(ResultCode.DATA_NOT_FOUND, Services.getTransactionRepository().deleteTransaction(trx).result);
    }

    @Test
    public void aVersionOneDatabaseGetsTheDescriptionColumn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The databases directory may not exist yet, and the file cannot be created without it.
        context.getDatabasePath("CreditMaster.db").getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("CreditMaster.db"), null);
        v1.execSQL("CREATE TABLE credit_card (_id INTEGER PRIMARY KEY ,name TEXT ,issuer TEXT ,number TEXT ,duedate INTEGER )");
        v1.execSQL("CREATE TABLE transactions (_id INTEGER PRIMARY KEY ,credit_id TEXT ,date INTEGER ,nominal INTEGER )");
        // The old row has no description column, so after the upgrade its description can only be
        // null.
        v1.execSQL("INSERT INTO transactions (credit_id, date, nominal) VALUES ('1', 5, 70)");
        v1.setVersion(1);
        v1.close();

        // The app opens the file only now, and the version check shows that its helper moved it
        // from 1 to 2.
        startIntro();
        assertEquals(2, Services.dbHelper.getReadableDatabase().getVersion());
        Cursor rows = Services.getTransactionRepository().getTransactions(
                new TransactionQuery(1L, new Date(0), new Date())).cursor;
        rows.moveToFirst();
        Transaction old = new Transaction(rows);
        assertEquals(Long.valueOf(70), old.nominal);
        assertNull(old.description);
    }
}
