/*
 * Checks the StringUtils input rules for phone numbers, letter-and-digit passwords, ID card
 * numbers and amount formatting.
 */
package com.talravia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules that log-in, register and the trade and bank-card forms rest on. */
public class StringUtilsTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(StringUtils.isPhoneNumber("13800138000"));
        // A leading 2 fails even at eleven digits.
        assertFalse(StringUtils.isPhoneNumber("23800138000"));
        // Ten digits fails even with a leading 1.
        assertFalse(StringUtils.isPhoneNumber("1380013800"));
    }

    @Test
    public void passwordsMustMixLettersAndDigits() {
        assertTrue(StringUtils.isAlphanumericMixed("abc123"));
        assertFalse(StringUtils.isAlphanumericMixed("123456"));
        assertFalse(StringUtils.isAlphanumericMixed("abcdef"));
        // Fails because of the space, even though both letters and digits are present.
        assertFalse(StringUtils.isAlphanumericMixed("abc 123"));
    }

    @Test
    public void idCardsAreSeventeenDigitsAndACheckCharacter() {
        assertTrue(StringUtils.isIdCard("11010519491231002X"));
        // Seventeen digits with no check character fails.
        assertFalse(StringUtils.isIdCard("11010519491231002"));
    }

    @Test
    public void amountsRoundHalfEvenAndBadInputCountsAsZero() {
        // Half-even rounding: the dropped 5 leaves the even 2 as it is, while in the next case the
        // odd 3 rounds up to 4.
        assertEquals("2.12", StringUtils.formatDecimal("2.125", 2));
        assertEquals("2.14", StringUtils.formatDecimal("2.135", 2));
        // Text that cannot be parsed gives 0 rather than throwing.
        assertEquals(0f, StringUtils.toFloatOrZero("abc"), 0f);
    }
}
