/*
 * Pins IdCardUtil's rules for identity numbers and mobile numbers with accepted and rejected
 * examples. An 18-character number must have a known region, a real birth date, and a last
 * character that matches the weighted sum of the first 17 digits. A 15-digit number gets the same
 * region and date checks but has no check character.
 */
package com.game.sdk.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardUtilTest {

    @Test
    public void eighteenDigitsNeedTheCheckCharacterOfTheWeightedSum() {
        assertTrue(IdCardUtil.isIdCard("11010519491231002X"));
        // A lowercase x is accepted just like X.
        assertTrue(IdCardUtil.isIdCard("11010519491231002x"));
        assertTrue(IdCardUtil.isIdCard("440304198506151237"));
        // Same first 17 digits as the first case with a different last character, so only the
        // check fails.
        assertFalse(IdCardUtil.isIdCard("110105194912310021"));
        assertFalse(IdCardUtil.isIdCard("440304198506151238"));
    }

    @Test
    public void fifteenDigitsHaveNoCheckCharacter() {
        assertTrue(IdCardUtil.isIdCard("110105491231002"));
        // The last digit of a 15-digit number is not checked, so 2 and 9 both pass.
        assertTrue(IdCardUtil.isIdCard("110105491231009"));
        assertFalse(IdCardUtil.isIdCard("11010549123100X"));
    }

    @Test
    public void otherLengthsAndNonDigitsAreRejected() {
        assertFalse(IdCardUtil.isIdCard(null));
        assertFalse(IdCardUtil.isIdCard(""));
        // Lengths of 17 and 19 characters are rejected whatever they contain.
        assertFalse(IdCardUtil.isIdCard("11010519491231002"));
        assertFalse(IdCardUtil.isIdCard("11010519491231002X1"));
        assertFalse(IdCardUtil.isIdCard("1101051949123100XX"));
    }

    @Test
    public void unknownRegionIsRejectedEvenWithAMatchingCheckCharacter() {
        assertFalse(IdCardUtil.isIdCard("990105194912310023"));
        assertFalse(IdCardUtil.isIdCard("990105491231002"));
    }

    @Test
    public void birthDateMustBeARealDay() {
        // 2000 is a leap year, so 29 February is accepted.
        assertTrue(IdCardUtil.isIdCard("110105200002290021"));
        // Each has a correct check character: 30 Feb, month 13, 29 Feb of a non-leap year.
        assertFalse(IdCardUtil.isIdCard("110105199002300028"));
        assertFalse(IdCardUtil.isIdCard("110105199013010026"));
        assertFalse(IdCardUtil.isIdCard("110105190002290025"));
        // The 15-digit form carries a two-digit year, as "49" against "1949" above, and must also
        // hold a real date.
        assertFalse(IdCardUtil.isIdCard("110105900230002"));
        assertFalse(IdCardUtil.isIdCard("110105901301002"));
    }

    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        assertTrue(IdCardUtil.isMobile("13800138000"));
        // Ten or twelve digits fail, and so does a first digit other than 1 or any non-digit.
        assertFalse(IdCardUtil.isMobile("1380013800"));
        assertFalse(IdCardUtil.isMobile("138001380001"));
        assertFalse(IdCardUtil.isMobile("23800138000"));
        assertFalse(IdCardUtil.isMobile("1380013800a"));
    }
}
