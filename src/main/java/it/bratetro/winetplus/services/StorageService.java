package it.bratetro.winetplus.services;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Play prices and offer tokens fetched at start-up in SharedPreferences, so they are
 * still there on later app starts. Each plan (GOLD one year, SILVER six months, BRONZE three
 * months) has its own keys; a value never saved reads as null.
 */
public class StorageService {

    private static final String PREFERENCES_NAME = "StorageService";

    public static final String GOLD_FORMATTED_PRICE = "GOLD_FORMATTED_PRICE";
    public static final String GOLD_PRICE_LONG = "GOLD_PRICE_LONG";
    public static final String GOLD_OFFER_TOKEN = "GOLD_OFFER_TOKEN";
    public static final String SILVER_FORMATTED_PRICE = "SILVER_FORMATTED_PRICE";
    public static final String SILVER_PRICE_LONG = "SILVER_PRICE_LONG";
    public static final String SILVER_OFFER_TOKEN = "SILVER_OFFER_TOKEN";
    public static final String BRONZE_FORMATTED_PRICE = "BRONZE_FORMATTED_PRICE";
    public static final String BRONZE_PRICE_LONG = "BRONZE_PRICE_LONG";
    public static final String BRONZE_OFFER_TOKEN = "BRONZE_OFFER_TOKEN";

    private static StorageService instance;

    private StorageService() {
    }

    /**
     * Synchronized so two threads calling first at once cannot each create an instance.
     */
    public static synchronized StorageService getInstance() {
        if (instance == null)
            instance = new StorageService();
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        // The preferences are looked up on every call and nothing is cached, so the singleton
        // never holds a Context.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveFormattedPrice(Context context, String formattedPrice, String key) {
        // apply updates memory at once, so the next get already sees the value. The disk write
        // happens later in the background.
        getPreferences(context).edit().putString(key, formattedPrice).apply();
    }

    public String getFormattedPrice(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * The price is in micros, as billing returns it.
     */
    public void savePriceLong(Context context, long price, String key) {
        // A key written with putLong must be read with getLong. Reading it as a String throws
        // ClassCastException.
        getPreferences(context).edit().putLong(key, price).apply();
    }

    public void saveOfferToken(Context context, String offerToken, String key) {
        getPreferences(context).edit().putString(key, offerToken).apply();
    }

    public String getOfferToken(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }
}
