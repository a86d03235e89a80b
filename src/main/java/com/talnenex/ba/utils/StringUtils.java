package com.talnenex.ba.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /** True for null or a string of only white space. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String str) {
        return str != null && str.matches("1[3-9]\\d{9}");
    }

    /** True when str is made of digits only. */
    public static boolean isNumRic(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** True when str is made of letters only. */
    public static boolean isLetterRic(String str) {
        return str != null && str.matches("[a-zA-Z]+");
    }

    /** A file name for a new photo, from the current time: IMG_yyyyMMdd_HHmmss.jpg. */
    public static String getPhotoFileName() {
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss'.jpg'", Locale.US).format(new Date());
    }
}
