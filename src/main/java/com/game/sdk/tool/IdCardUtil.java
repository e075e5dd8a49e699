/*
 * Validation helpers for mobile numbers and for 15- or 18-character ID numbers, plus null-or-empty
 * checks. isIdCard routes by length. Both forms need an allowed two-character prefix and a real
 * calendar date. The 18-character form also needs its last character to equal the check character
 * computed from a weighted sum of the first 17 digits.
 */
package com.game.sdk.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;

public final class IdCardUtil {
    private final static String[] CITY_CODES = {"11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34",
            "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"};

    /**
     * One weight for each leading digit of an 18-character ID, applied by position in weightedSum.
     */
    private final static int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};


    /**
     * Returns 0 when the digit count is not 17; the nested loops only add when i equals j, so the
     * result is the plain positional sum of ints[i] * WEIGHTS[i].
     */
    private static int weightedSum(int[] ints) {
        if (WEIGHTS.length != ints.length) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < ints.length; i++) {
            for (int j = 0; j < WEIGHTS.length; j++) {
                if (i == j) {
                    sum += ints[i] * WEIGHTS[j];
                }
            }
        }
        return sum;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * 判断字符串是否为空
     *
     * @param text 需要判空的字符串
     * @return 如果为空则返回true，反之
     */
    public static boolean isEmpty(String text) {
        // Besides null and "", the literal text "null" counts as empty, so such input fails every
        // check built on this.
        return isNull(text) || text.length() == 0 || text.equals("null");
    }

    public static boolean matchesRegex(String text, String regex) {
        return !isEmpty(text) && text.matches(regex);
    }

    public static boolean isEmpty(Collection collection) {
        return isNull(collection) || collection.isEmpty();
    }

    private static int[] toDigits(final char[] chars) {
        int[] result = new int[chars.length];
        int count = 0;

        for (char aChar : chars) {
            // Throws NumberFormatException on any non-digit; callers pass only text already
            // checked against a digits-only pattern.
            result[count++] = Integer.parseInt(String.valueOf(aChar));
        }
        return result;
    }

    public static boolean isMobile(String mobile) {
        return matchesRegex(mobile, "1[0-9]{10}");
    }

    public static boolean isIdCard(String idCard) {
        if (isEmpty(idCard)) {
            return false;
        }
        // Any length other than 15 goes to the 18-character check, which rejects every length
        // other than 18.
        if (idCard.length() == 15) {
            return isIdCard15(idCard);
        } else {
            return isIdCard18(idCard);
        }

    }

    private static boolean isIdCard18(String idCard) {
        if (isEmpty(idCard)) {
            return false;
        }
        if (idCard.length() != 18) {
            return false;
        }
        String code17 = idCard.substring(0, 17);
        if (!matchesRegex(code17, "^[0-9]*$")) {
            return false;
        }

        // Uppercasing only matters for the last position, since the first 17 characters already
        // matched digits.
        idCard = idCard.toUpperCase();

        String cityCode = idCard.substring(0, 2);
        if (!isValidCityCode(cityCode)) {
            return false;
        }


        String birthDayStr = idCard.substring(6, 6 + 8);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            // Parsing is lenient, so 19990230 would roll over to 19990302; formatting it back and
            // comparing rejects such impossible dates.
            if (!format.format(format.parse(birthDayStr)).equals(birthDayStr)) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        String checkCode = idCard.substring(17, 18);// the check code, it may be a number or character X.
        String expected = null;
        int weightedSum = weightedSum(toDigits(code17.toCharArray()));
        // A remainder r maps to (12 - r) % 11, with 10 written as X: r 0 gives 1, r 2 gives X, r 3
        // gives 9. A sum of 189 leaves 2, so the ID must end in X or x.
        switch (weightedSum % 11) {
            case 2:
                expected = "X";
                break;
            case 3:
                expected = "9";
                break;
            case 4:
                expected = "8";
                break;
            case 5:
                expected = "7";
                break;
            case 6:
                expected = "6";
                break;
            case 7:
                expected = "5";
                break;
            case 8:
                expected = "4";
                break;
            case 9:
                expected = "3";
                break;
            case 10:
                expected = "2";
                break;
            case 0:
                expected = "1";
                break;
            case 1:
                expected = "0";
                break;
        }

        if (isEmpty(expected)) {
            return false;
        }
        if (!checkCode.equalsIgnoreCase(expected)) {
            return false;
        }

        return true;
    }

    /**
     * The 15-digit form has no check character, so only the digits, the prefix and the date are
     * tested.
     */
    private static boolean isIdCard15(String idCard) {
        if (isEmpty(idCard)) {
            return false;
        }

        if (idCard.length() != 15) {
            return false;
        }
        if (!matchesRegex(idCard, "^[0-9]*$")) {
            return false;
        }
        // check city code
        String cityCode = idCard.substring(0, 2);
        if (!isValidCityCode(cityCode)) {
            return false;
        }

        // Six digits are read as yyMMdd; SimpleDateFormat places a two-digit year within 80 years
        // before and 20 years after the current date, and the round trip again rejects impossible
        // dates.
        String birthDayStr = idCard.substring(6, 6 + 6);
        SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
        try {
            if (!format.format(format.parse(birthDayStr)).equals(birthDayStr)) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        return true;
    }


    private static boolean isValidCityCode(String cityCode) {
        for (String c : CITY_CODES) {
            if (c.equals(cityCode)) {
                return true;
            }
        }
        return false;
    }
}
