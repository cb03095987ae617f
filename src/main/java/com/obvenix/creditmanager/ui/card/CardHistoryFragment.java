/*
 * Shows the selected card's transactions between two dates and lets the user choose that range.
 * Both Calendar fields start at the current moment. A tap on the period button opens PeriodDialog
 * on those same two objects, and its callback hands them to the range adapter, relabels the button
 * and reloads the list. refresh() only swaps the adapter's card and reloads it.
 */
package com.obvenix.creditmanager.ui.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obvenix.creditmanager.R;
import com.obvenix.creditmanager.common.TextFormatter;
import com.obvenix.creditmanager.ui.adapter.TransactionRangeAdapter;
import com.obvenix.creditmanager.ui.dialogs.PeriodDialog;

import java.util.Calendar;

/**
 * Second page: the card's transactions for the current day until a period is chosen.
 */
public final class CardHistoryFragment extends CardFragment
        implements PeriodDialog.PeriodCallback, View.OnClickListener {

    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private TransactionRangeAdapter rangeAdapter;
    private Button periodButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_history, container, false);
        rangeAdapter = new TransactionRangeAdapter(null, getActivity(), null, null);
        // bindPage has to run before refresh(), because it reads the host's selected card into
        // card and refresh() passes that card to the adapter.
        bindPage(view, rangeAdapter);
        periodButton = (Button) view.findViewById(R.id.card_period);
        periodButton.setOnClickListener(this);
        showPeriod();
        refresh();
        return view;
    }

    @Override
    public final void refresh() {
        rangeAdapter.creditCard = card;
        rangeAdapter.refresh();
    }

    @Override
    public final void onClick(View v) {
        new PeriodDialog(start, end, card.dueDate, this).dialog.show();
    }

    @Override
    public final void onPeriodChanged() {
        // The adapter gets the fragment's own Calendar objects, not copies, so its range follows
        // any later change made to them.
        rangeAdapter.fromDate = start;
        rangeAdapter.toDate = end;
        showPeriod();
        refresh();
    }

    private void showPeriod() {
        // Until a period is chosen, start and end are both the moment the fragment was built, so
        // the button shows the same date twice.
        periodButton.setText(TextFormatter.formatDateLong(start.getTime()) + " - "
                + TextFormatter.formatDateLong(end.getTime()));
    }
}
