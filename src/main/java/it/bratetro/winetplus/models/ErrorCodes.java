/*
 * Integer error codes numbered one after another from 1000 to 1009, one for an already existing
 * user and one for each invalid account field, such as name, email, password, country code,
 * address or phone number.
 */
package it.bratetro.winetplus.models;

public class ErrorCodes {
    public static final int ERROR_CODE_USER_ALREADY_EXISTS = 1000;
    public static final int ERROR_CODE_INVALID_ACCOUNT_NAME = 1001;
    public static final int ERROR_CODE_INVALID_EMAIL = 1002;
    public static final int ERROR_CODE_INVALID_PASSWORD = 1003;
    public static final int ERROR_CODE_INVALID_COUNTRY_TWO_LETTER_ISO_CODE = 1004;
    public static final int ERROR_CODE_INVALID_ADDRESS = 1005;
    public static final int ERROR_CODE_INVALID_CITY = 1006;
    public static final int ERROR_CODE_INVALID_POSTAL_CODE = 1007;
    public static final int ERROR_CODE_INVALID_STATE = 1008;
    public static final int ERROR_CODE_INVALID_PHONE_NUMBER = 1009;
}
