package it.bratetro.winetplus.models;

/**
 * Language code plus display language name; the code is what fromString matches against.
 */
public enum Country {
    DE("de", "German"),
    FR("fr", "French"),
    ES("es", "Spanish"),
    EN("en", "English"),
    PT("pt", "Portuguese"),
    IT("it", "Italian"),
    RO("ro", "Romanian"),
    NL("nl","Dutch");

    private String Country;
    private String Language;

    Country(String countryCode, String Language)
    {
        Country = countryCode;
        this.Language = Language;
    }

    /**
     * Matches the code ignoring case; null or an unknown code falls back to EN rather than
     * failing.
     */
    public static Country fromString(String text) {
        for (Country c : values()) {
            if (c.Country.equalsIgnoreCase(text)) {
                return c;
            }
        }
        return EN;
    }

    /**
     * Locale tag for each constant; EN and any unlisted constant map to "en-EN".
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
        return Country;
    }

    public void setLanguage(String lng) {Language = lng;}

    public String getLanguage() {return Language;}

    public void setCountry(String countryCode) {
        this.Country = countryCode;
    }
}
