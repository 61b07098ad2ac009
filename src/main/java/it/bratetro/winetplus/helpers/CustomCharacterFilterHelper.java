/*
 * Installs InputFilters on EditTexts that accept typed or pasted text only when every inserted
 * character belongs to an allowed set. There are three sets: basic (letters, digits, space and - _
 * + * = # @ , .), extended (which adds / ! $ % ~ ^ & ( ) | ? < >), and one with letters and digits
 * only.
 */
package it.bratetro.winetplus.helpers;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class CustomCharacterFilterHelper {

    private static CharSequence filterBasicCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Scans only the inserted range start..end. One disallowed character returns "", which
        // drops the whole insertion, while returning null accepts it unchanged; pasting "ab!" is
        // rejected entirely rather than trimmed to "ab".
        for (int i = start; i < end; i++) {
            String allowedChar = "0123456789qwertzuiopasdfghjklyxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_+-*=#@*,. ";
            if (!allowedChar.contains(String.valueOf(source.charAt(i)))) {
                return "";
            }
        }
        return null;
    }

    private static CharSequence filterExtendedCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            String allowedChar = "0123456789qwertzuiopasdfghjklyxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_+-*=/!#@$%~^&*()|?<>,./ ";
            if (!allowedChar.contains(String.valueOf(source.charAt(i)))) {
                return "";
            }
        }
        return null;
    }

    private static CharSequence filterMacAddressCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            // The set has no separators such as ':', so only bare letters and digits pass.
            String allowedChar = "0123456789qwertzuiopasdfghjklyxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
            if (!allowedChar.contains(String.valueOf(source.charAt(i)))) {
                return "";
            }
        }
        return null;
    }

    /**
     * setFilters replaces any filters already on the field, such as a maximum length, rather than
     * adding to them.
     */
    public static void setCharacterFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    return filterBasicCharacters(source, start, end, dest, dstart, dend);
                }
        });
    }

    public static void setCustomCharacterFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    return filterExtendedCharacters(source, start, end, dest, dstart, dend);
                }
        });
    }

    public static void setCustomCharacterMacAddressFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    return filterMacAddressCharacters(source, start, end, dest, dstart, dend);
                }
        });
    }

}
