/*
 * Base for single-table DAOs that provides insert, delete and update. Each call closes any
 * database handle this DAO holds, opens a fresh one from the helper and runs the operation. Every
 * write then notifies Services.backupManager that data changed.
 */
package com.obvenix.creditmanager.data.dao;

import android.database.sqlite.SQLiteDatabase;

import com.obvenix.creditmanager.data.DatabaseHelper;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.model.DbEntity;

public abstract class BaseDao {
    /**
     * Static, so it is shared by all DAOs, and each constructor call replaces it with the latest
     * helper.
     */
    private static DatabaseHelper helper;
    private String tableName;
    protected SQLiteDatabase db;

    protected BaseDao(DatabaseHelper helper, String tableName) {
        BaseDao.helper = helper;
        this.tableName = tableName;
    }

    protected final void openReadable() {
        if (db != null) {
            db.close();
        }
        db = helper.getReadableDatabase();
    }

    private void openWritable() {
        if (db != null) {
            db.close();
        }
        db = helper.getWritableDatabase();
    }

    public final void insert(DbEntity entity) {
        openWritable();
        long rowId = db.insert(tableName, null, entity.toContentValues());
        // SQLiteDatabase.insert returns -1 on failure, and that value would then become the
        // entity's id.
        entity.setId(Long.valueOf(rowId));
        Services.backupManager.dataChanged();
    }

    /**
     * id is passed as the WHERE clause, with any ? placeholders filled from selectionArgs, not as
     * a row id value.
     */
    public final void delete(String id, String... selectionArgs) {
        openWritable();
        db.delete(tableName, id, selectionArgs);
        Services.backupManager.dataChanged();
    }

    public final void update(DbEntity entity, String id, String... selectionArgs) {
        openWritable();
        db.update(tableName, entity.toContentValues(), id, selectionArgs);
        Services.backupManager.dataChanged();
    }
}
