package com.obvenix.creditmanager.ui.card;

import com.obvenix.creditmanager.data.model.CreditCard;

/**
 * The activity that hosts the card pages and knows which card is chosen.
 */
public interface CardHost {

    CreditCard getSelectedCard();
}
