/*
 * Static helpers that turn dates, amounts and card numbers into display strings. Dates use fixed
 * patterns with the default locale. Amounts carry the currency from CurrencyPrefs as a prefix and
 * use dot grouping and comma decimals.
 */
package com.obvenix.creditmanager.common;

import android.annotation.SuppressLint;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TextFormatter {
    @SuppressLint({"SimpleDateFormat"})
    public static String formatDateLong(Date date) {
        return new SimpleDateFormat("dd MMM yyyy").format(date);
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatDateShort(Date date) {
        return new SimpleDateFormat("dd/MM/yy").format(date);
    }

    public static String formatAmount(BigInteger value) {
        String currency = CurrencyPrefs.getCurrency();
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance();
        // The separators are set explicitly, so the pattern gives the same marks whatever the
        // locale: 1234567 becomes "1.234.567,00" after the currency and a space.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);
        formatter.applyPattern("#,##0.00");
        // The currency must be readable, so CurrencyPrefs.prefs has to be assigned before this
        // call.
        return currency + " " + formatter.format(value.doubleValue());
    }

    // Inserts a dash after every group of four characters
    public static String formatCardNumber(String number) {
        String formatted = "";
        int i = 0;
        while (i < number.length()) {
            try {
                formatted = formatted + number.charAt(i);
            } catch (IndexOutOfBoundsException e) {
            }
            // The length check stops a dash after the final character: "12345678" gives
            // "1234-5678", not "1234-5678-", while "123456" gives "1234-56".
            if ((i + 1) % 4 == 0 && i < number.length() - 1) {
                formatted = formatted + "-";
            }
            ++i;
        }
        return formatted;
    }
}
