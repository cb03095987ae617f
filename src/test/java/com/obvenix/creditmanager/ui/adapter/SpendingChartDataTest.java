/*
 * Tests for SpendingChartData. It rounds the chart maximum up on its leading digit and builds six
 * y-axis labels at fifths of it, shortened with K and M and a comma as the decimal mark. It also
 * adds transactions into twelve monthly totals that end with the current month, and a purchase a
 * year old falls outside them. The chart is always built from a card record that holds only the
 * id.
 */
package com.obvenix.creditmanager.ui.adapter;

import static com.obvenix.creditmanager.TestApp.addCard;
import static com.obvenix.creditmanager.TestApp.addTransaction;
import static com.obvenix.creditmanager.TestApp.startIntro;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obvenix.creditmanager.data.dto.CreditCardRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SpendingChartDataTest {

    /**
     * Calls startIntro and adds one card, then one transaction per value dated now, so all values
     * fall in the current month.
     */
    private static SpendingChartData chartOf(long... values) throws Exception {
        startIntro();
        Long id = addCard("Visa", 10);
        for (long value : values) {
            addTransaction(id, value, new Date(), "");
        }
        return new SpendingChartData(new CreditCardRecord(id), RuntimeEnvironment.getApplication());
    }

    @Test
    public void maximumRoundsUpToItsLeadingDigitAndLabelsScaleWithSuffixes() throws Exception {
        // Whether the peak is one purchase or the month's sum, it lies in the 3000s and rounds up
        // to 4000. A fifth of 4000 gives steps of 800: 1600 reads "1,6K" and 4000 reads "4K".
        SpendingChartData chart = chartOf(3000, 450);
        assertEquals(0, new BigDecimal(4000).compareTo(chart.getRoundedMax()));
        assertArrayEquals(new String[] {"0", "800", "1,6K", "2,4K", "3,2K", "4K"}, chart.getYAxisLabels());

        // 1500000 rounds up to 2000000, so the step is 400000 and labels cross from K to M at
        // 1200000 ("1,2M").
        chart = chartOf(1500000);
        assertArrayEquals(new String[] {"0", "400K", "800K", "1,2M", "1,6M", "2M"}, chart.getYAxisLabels());

        chart = chartOf(45);
        // compareTo is used because BigDecimal.equals also compares scale.
        assertEquals(0, new BigDecimal(50).compareTo(chart.getRoundedMax()));
        assertArrayEquals(new String[] {"0", "10", "20", "30", "40", "50"}, chart.getYAxisLabels());

        // With no transactions the maximum is zero, and every label is "0".
        chart = chartOf();
        assertEquals(0, BigDecimal.ZERO.compareTo(chart.getRoundedMax()));
        assertArrayEquals(new String[] {"0", "0", "0", "0", "0", "0"}, chart.getYAxisLabels());
    }

    @Test
    public void updateSumsTwelveCalendarMonthsEndingWithTheCurrentOne() throws Exception {
        startIntro();
        Long id = addCard("Visa", 10);
        Calendar date = Calendar.getInstance();
        // The first day of this month at 9:00 checks that the current month's total counts its
        // early days, and it should land in the last slot.
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.HOUR_OF_DAY, 9);
        addTransaction(id, 100, date.getTime(), "first morning of this month");
        // Going back eleven months and setting the 15th lands in the first slot. One more month
        // back is twelve months ago, so its 7 must not count and the total is 120.
        date.add(Calendar.MONTH, -11);
        date.set(Calendar.DAY_OF_MONTH, 15);
        addTransaction(id, 20, date.getTime(), "eleven months ago");
        date.add(Calendar.MONTH, -1);
        addTransaction(id, 7, date.getTime(), "a year ago, out of the window");

        SpendingChartData chart = new SpendingChartData(new CreditCardRecord(id), RuntimeEnvironment.getApplication());
        assertEquals(12, chart.monthlyTotals.size());
        assertEquals(new BigDecimal(20), chart.monthlyTotals.get(0));
        assertEquals(new BigDecimal(100), chart.monthlyTotals.get(11));
        assertEquals(new BigDecimal(120), chart.monthlyTotals.stream().reduce(BigDecimal.ZERO, BigDecimal::add));
        String[] months = chart.getMonthLabels();
        assertEquals(12, months.length);
        // Not every month gets a label; the second slot's label is empty.
        assertEquals("", months[1]);
    }
}
