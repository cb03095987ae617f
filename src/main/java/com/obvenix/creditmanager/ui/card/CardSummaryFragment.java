/*
 * Fills the first page with a spending chart and a list of recent transactions for the selected
 * card. View creation and refresh() both end in showPage, which scales the chart's Y axis to the
 * data's rounded maximum, relabels both axes and reloads the list for the current card.
 */
package com.obvenix.creditmanager.ui.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jjoe64.graphview.GraphView;
import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.ui.adapter.RecentTransactionAdapter;
import com.obvenix.creditmanager.ui.adapter.SpendingChartData;

/**
 * First page: the card's spending over the last 12 months and its last month's transactions.
 */
public final class CardSummaryFragment extends CardFragment {

    private SpendingChartData chartData;
    private RecentTransactionAdapter recentAdapter;
    private GraphView chart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_summary, container, false);
        recentAdapter = new RecentTransactionAdapter(null, getActivity());
        bindPage(view, recentAdapter);
        // This has to come after bindPage, because card holds the host's selected card only once
        // bindPage has run.
        chartData = new SpendingChartData(card, getActivity());
        chart = (GraphView) view.findViewById(R.id.card_chart);
        chart.setSeries(chartData.series);
        showPage();
        return view;
    }

    @Override
    public final void refresh() {
        chartData.setCreditCard(card);
        showPage();
    }

    private void showPage() {
        chart.setMaxY(chartData.getRoundedMax().doubleValue());
        chart.setLabels(chartData.getMonthLabels(), chartData.getYAxisLabels());
        recentAdapter.creditCard = card;
        recentAdapter.refresh();
    }
}
