package it.bratetro.winetplus.helpers;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rejects an edit when the text as it would look after the edit, and not merely the typed
 * characters, neither fully matches the pattern nor can still grow into a match.
 */
public class RegexInputFilter implements InputFilter {

    public static final String REGEX_STRING_PATTERN = "^[#.0-9a-zA-Z\\s,-]+$";
    public static final String REGEX_STRING_WITHOUT_SPACE_PATTERN = "^[\\w]+$";
    public static final String REGEX_STRING_WITH_SPACE_PATTERN = "^[\\w\\s]+$";
    public static final String REGEX_NUMBER_WITH_SPACE_PATTERN = "^[0-9\\s]+$";
    /**
     * Allows an optional "+" or "00" plus a non-zero digit, then 7–32 of digits, spaces, "-", "(",
     * ")" and ".". Example: "+39 012 345 6789".
     */
    public static final String REGEX_PHONE_NUMBER_PATTERN = "^((\\+|00)[1-9]|)[0-9 \\-\\(\\)\\.]{7,32}$";
    /**
     * Needs at least 5 word characters; shorter text is let through while typing, as it can
     * still grow into a match.
     */
    public static final String REGEX_ACCOUNT_NAME_PATTERN = "^[\\w_]{5,}$";

    private Pattern pattern;

    public RegexInputFilter(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Compose the current text and the user's input
        String input = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());

        // Check whether it fulfills the conditions, or still can with more typing
        Matcher matcher = pattern.matcher(input);
        if (!matcher.matches() && !matcher.hitEnd()) {
            // Return empty string to disallow the input
            return "";
        }

        // Return null to allow the input
        return null;
    }
}
