/*
 * Reads and writes the currency label under the key tx_currency in the static prefs, which must be
 * assigned before either method runs; reading falls back to the default locale's currency symbol.
 */
package com.obvenix.creditmanager.common;

import android.content.SharedPreferences;

import java.util.Currency;
import java.util.Locale;

public final class CurrencyPrefs {
    public static SharedPreferences prefs;

    public static String getCurrency() {
        Currency currency = Currency.getInstance(Locale.getDefault());
        return prefs.getString("tx_currency", currency.getSymbol());
    }

    public static void setCurrency(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("tx_currency", value);
        editor.apply();
    }
}
