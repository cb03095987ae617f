package com.obvenix.creditmanager.ui.adapter;

import android.content.Context;
import android.database.Cursor;

import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.CursorTotals;
import com.obvenix.creditmanager.common.ResultCode;
import com.obvenix.creditmanager.data.Services;
import com.obvenix.creditmanager.data.dto.TransactionQuery;
import com.obvenix.creditmanager.data.dto.TransactionResult;
import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.data.repository.TransactionRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Spending chart data source.
 *
 * Container for chart data. Providing interface for
 * notify data changes, month labels and Y axis labels.
 */
public final class SpendingChartData {

    /**
     * Created once by update() and later fed new points, so views holding this series see each
     * update.
     */
    public com.jjoe64.graphview.b.e<com.jjoe64.graphview.b.c> series;
    /**
     * Current displayed {@link CreditCard} instance.
     */
    CreditCard creditCard;
    /**
     * Spendings in last 12 month in {@link java.math.BigDecimal} collection.
     */
    List<BigDecimal> monthlyTotals;
    /**
     * Highest monthly spending in monitoring period.
     */
    BigDecimal maxTotal;
    Context context;
    /**
     * Start of monitoring period.
     */
    public Calendar startMonth;
    /**
     * End of monitoring period.
     */
    public Calendar endMonth;
    /**
     * Monitored month count.
     */
    int monthCount;
    /**
     * Data source.
     */
    TransactionRepository repository;

    public SpendingChartData(CreditCard creditCard, Context context) {
        this.context = context;
        this.repository = Services.getTransactionRepository();
        // Each card change runs a full update, which means 12 repository queries.
        setCreditCard(creditCard);
    }

    public final void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
        update();
    }

    /**
     * Get nearest round number value to
     * maximum value in data source.
     *
     * @return Round maximum value.
     */
    public final BigDecimal getRoundedMax() {
        // monthCount is 0 only before the first update; update() always sets it to 12.
        if (monthCount == 0)
            return BigDecimal.ZERO;

        // Rounds up to the leading digit for whole-number totals, e.g. 3450: d = 4, p = 3,
        // ceil(3.45) = 4, giving 4000. Below 100, p is forced to 1, so 45 becomes 50.
        int d = (int) Math.floor(Math.log10(maxTotal.longValue())) + 1;
        int p = d - 1;

        if (p <= 0) {
            p = 1;
        }
        return maxTotal.divide(BigDecimal.valueOf(Math.pow(10d, p)), RoundingMode.CEILING)
                .multiply(BigDecimal.valueOf(Math.pow(10d, p)));
    }

    /**
     * Get month array.
     *
     * @return String array with abbreviated month name for
     * every second month, empty string in between.
     */
    public final String[] getMonthLabels() {

        // Always 12 labels starting at startMonth; even indexes get a month name.
        String[] labels = new String[12];

        Calendar cal = Calendar.getInstance();
        cal.setTime(startMonth.getTime());

        for (int i = 0; i < 12; i++) {
            if (i % 2 == 0) {
                labels[i] = new SimpleDateFormat("MMM").format(cal.getTime());
            }
            else {
                labels[i] = "";
            }
            cal.add(Calendar.MONTH, 1);
        }
        return labels;
    }

    /**
     * Get Y labels array.
     *
     * @return Six labels from zero to rounded maximum,
     * scaled with magnitude suffix.
     */
    public final String[] getYAxisLabels() {

        String[] labels = new String[6];
        final BigDecimal max = getRoundedMax();
        // Dividing by 5 always ends in a finite decimal, so divide without a rounding mode cannot
        // throw here.
        final BigDecimal inc = max.divide(BigDecimal.valueOf(5));
        BigDecimal curr = BigDecimal.ZERO;

        for (int i = 0; i <= 5; i++) {

            // Each label picks a power of ten that is a multiple of 3, e.g. 2400 gives p = 3 and
            // "2,4K", and 1500000 gives p = 6 and "1,5M". Under 1000, and for zero, p is 0, so
            // 800 shows "800" and zero "0".
            int d = (int) Math.floor(Math.log10(curr.longValue())) + 1;
            int p = d - 1;
            p = p - (p % 3);

            if (p <= 0) {
                p = 0;
            }
            else if (p > 15) {
                p = 15;
            }
            // Dividing by a power of ten is always exact.
            BigDecimal sc = curr.divide(BigDecimal.valueOf(Math.pow(10d, p)));
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance();
            DecimalFormatSymbols formatSymbol = new DecimalFormatSymbols();
            // Separators are fixed: ',' for decimals and '.' for grouping, whatever the device
            // locale.
            formatSymbol.setDecimalSeparator(',');
            formatSymbol.setGroupingSeparator('.');
            formatter.setDecimalFormatSymbols(formatSymbol);
            formatter.applyPattern("#.##");

            String num = formatter.format(sc);
            int pi = p + 1;
            String suffix = pi >= 16 ? "Z" : pi >= 13 ? "T" : pi >= 10 ? "B" : pi >= 7 ? "M" : pi >= 4 ? "K" : "";
            labels[i] = num + suffix;

            curr = curr.add(inc);
        }

        return labels;
    }

    /**
     * Build data points to plot.
     *
     * @return Array of x,y coordinate data point.
     */
    private com.jjoe64.graphview.b.c[] buildPoints() {
        com.jjoe64.graphview.b.c[] points = new com.jjoe64.graphview.b.c[12];
        for (int i = 0; i < 12; i++) {
            // Relies on monthlyTotals holding 12 entries, which update() guarantees.
            points[i] = new com.jjoe64.graphview.b.c(i, monthlyTotals.get(i).doubleValue());
        }
        return points;
    }

    /**
     * Update data source for every spending in last 12 month.
     *
     */
    public final void update() {

        Calendar startFetch = Calendar.getInstance();
        Calendar endFetch = Calendar.getInstance();
        endMonth = Calendar.getInstance();
        // endMonth is moved to the first day of the current month; startMonth, 11 months earlier,
        // makes the window 12 months long including the current one.
        endMonth.set(Calendar.DAY_OF_MONTH, 1);
        endMonth.set(Calendar.SECOND, 1);
        endMonth.set(Calendar.MINUTE, 0);
        endMonth.set(Calendar.HOUR_OF_DAY, 0);

        startMonth = Calendar.getInstance();
        startMonth.setTime(endMonth.getTime());
        startMonth.add(Calendar.MONTH, -11);
        maxTotal = BigDecimal.ZERO;

        monthCount  = 12;
        List<BigDecimal> totals = new ArrayList<BigDecimal>(monthCount);

        // Each pass queries one month from startFetch to endFetch, and both move ahead one month
        // per pass.
        startFetch.setTime(startMonth.getTime());
        endFetch.setTime(startMonth.getTime());

        for (int i = 0; i < 12; i++) {

            endFetch.add(Calendar.MONTH, 1);

            TransactionQuery query = new TransactionQuery(creditCard.id, startFetch.getTime(), endFetch.getTime());
            TransactionResult result = repository.getTransactions(query);
            // A failed month counts as zero, so index i always matches month i.
            if (result.result == ResultCode.OK) {
                Cursor cursor = result.cursor;
                BigDecimal total = CursorTotals.sumAmounts(cursor);
                cursor.close();
                totals.add(total);

                // maxTotal only grows from zero, so it never goes negative.
                if (maxTotal.compareTo(total) == -1) {
                    maxTotal = total;
                }
            }
            else {
                totals.add(BigDecimal.ZERO);
            }

            startFetch.add(Calendar.MONTH, 1);
        }

        monthlyTotals = totals;
        // Styling is applied only when the series is first built; later updates replace its
        // points.
        if (series == null) {
            com.jjoe64.graphview.b.c[] points = buildPoints();

            series = new com.jjoe64.graphview.b.e<com.jjoe64.graphview.b.c>(points);
            series.e.e = context.getResources().getColor(R.color.primary_transparent);
            series.e.b = true;
        }
        else {
            com.jjoe64.graphview.b.c[] points = buildPoints();
            series.a(points);
        }
    }

}
