/*
 * Declares credit card operations. All of them return a CreditCardResult, and all but the listing
 * take a CreditCardRecord that identifies or describes the card.
 */
package com.obvenix.creditmanager.data.repository;

import com.obvenix.creditmanager.data.dto.CreditCardRecord;
import com.obvenix.creditmanager.data.dto.CreditCardResult;

public interface CreditRepository {

  CreditCardResult getCredits();

  CreditCardResult getCredit(CreditCardRecord record);

  CreditCardResult addCredit(CreditCardRecord record);

  CreditCardResult updateCredit(CreditCardRecord record);

  CreditCardResult deleteCredit(CreditCardRecord record);
}
