package com.peldavan.freightdriver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验
 */
public class IdcardValidatorUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * An 18-character ID number: 17 digits, a birth date (yyyyMMdd at positions 7-14) that is a
     * real date not in the future, and the ISO 7064 MOD 11-2 check character (digit or X).
     */
    public static boolean isValidate18Idcard(String idcard) {
        if (idcard == null || idcard.length() != 18) {
            return false;
        }
        String first17 = idcard.substring(0, 17);
        if (!first17.matches("\\d{17}")) {
            return false;
        }
        char check = Character.toUpperCase(idcard.charAt(17));

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(idcard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        if (birth.after(new Date())) {
            return false;
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == check;
    }
}
