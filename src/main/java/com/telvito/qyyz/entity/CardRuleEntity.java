/*
 * Wraps one cardBagRule string. The field is public, so it can be read or written without the
 * accessors.
 */
package com.telvito.qyyz.entity;

public class CardRuleEntity {
    public String getCardBagRule() {
        return cardBagRule;
    }

    public void setCardBagRule(String cardBagRule) {
        this.cardBagRule = cardBagRule;
    }

    public String cardBagRule;

}
