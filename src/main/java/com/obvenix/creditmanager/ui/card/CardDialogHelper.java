package com.obvenix.creditmanager.ui.card;

import android.os.Bundle;

import com.obvenix.creditmanager.data.model.CreditCard;
import com.obvenix.creditmanager.ui.dialogs.ModifyCreditDialog;

/**
 * Holds the activity's one card dialog and opens it for a card, or in add mode for null.
 */
public final class CardDialogHelper {

    private final ModifyCreditDialog dialog;

    public CardDialogHelper(android.support.v4.b.o activity) {
        dialog = new ModifyCreditDialog(activity);
    }

    public final void showCardDialog(CreditCard card) {
        Bundle args = new Bundle();
        args.putParcelable("credit_credit", card);
        dialog.readArguments(args);
        dialog.show();
    }
}
