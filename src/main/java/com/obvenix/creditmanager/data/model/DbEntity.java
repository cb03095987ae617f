/*
 * Contract for model rows that expose an id and convert to ContentValues.
 */
package com.obvenix.creditmanager.data.model;

import android.content.ContentValues;

public interface DbEntity {

    Long getId();

    void setId(Long id);

    ContentValues toContentValues();
}
