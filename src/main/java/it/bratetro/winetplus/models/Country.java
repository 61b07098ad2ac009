/*
 * Maps two-letter language codes to a fixed set of supported languages, and falls back to English
 * whenever a code is not recognised.
 */
package it.bratetro.winetplus.models;

public enum Country {
    DE("de", "German"),
    FR("fr", "French"),
    ES("es", "Spanish"),
    EN("en", "English"),
    PT("pt", "Portuguese"),
    IT("it", "Italian"),
    RO("ro", "Romanian"),
    NL("nl","Dutch");

    private String countryCode;
    private String language;

    Country(String countryCode, String language)
    {
        this.countryCode = countryCode;
        this.language = language;
    }

    /**
     * Compares text with each constant's code ignoring case, so "De" gives DE; an unknown code or
     * null matches nothing and returns EN.
     */
    public static Country fromString(String text) {
        for (Country c : values()) {
            if (c.countryCode.equalsIgnoreCase(text)) {
                return c;
            }
        }
        return EN;
    }

    /**
     * Builds a language-region tag from the constant; EN and any other unmatched value give en-EN.
     */
    public static String returnLocalCode(Country c)
    {
        switch (c) {
            case IT:
                return "it-IT";
            case DE:
                return "de-DE";
            case ES:
                return "es-ES";
            case FR:
                return "fr-FR";
            case NL:
                return "nl-NL";
            case PT:
                return "pt-PT";
            case RO:
                return "ro-RO";
            case EN:
            default:
                return "en-EN";
        }
    }

    public String getCountry() {
        return countryCode;
    }

    /**
     * Enum constants are single shared instances, so these setters change the values every caller
     * sees, and a changed code changes what fromString matches.
     */
    public void setLanguage(String lng) {language = lng;}

    public String getLanguage() {return language;}

    public void setCountry(String countryCode) {
        this.countryCode = countryCode;
    }
}
