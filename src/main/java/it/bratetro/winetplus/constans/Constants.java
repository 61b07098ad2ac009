/*
 * Holds app-wide settings in static fields: the server base URL, support email, manual download
 * location and file name, and device details. The device fields are non-final and have no value
 * here, so they are filled at runtime. webInterface is built once, when the class is first loaded,
 * through RetrofitGenerator.
 */
package it.bratetro.winetplus.constans;

import it.bratetro.winetplus.utils.RetrofitGenerator;
import it.bratetro.winetplus.webservices.WinetServices;

public class Constants {

    public static String BASE_URL = "https://cloud.example/api/";
    public static String OS_VERSION;
    public static String DEVICE_NAME;
    public static String DEVICE_MANUFACTURE;
    public static String UNIQUE_PHONE_ID;
    public static int PHONE_SDK;
    public static String PROJECT_ID;
    public static String EMAIL_SUPPORT = "android.support@support.example";
    /**
     * Created during class initialisation, so every user shares this one service instance.
     */
    public static WinetServices webInterface = RetrofitGenerator.create(WinetServices.class);
    public static final String display_trial_version = "DisplayTrialVersion";
    public static final String FREE_TRIAL_COUPON_CODE = "zzzz-zzzz-zzzz";
    public static final String PDF_URL = "https://download.example/public/app/winet_plus/manual_winet_plus.pdf";
    public static final String FILE_NAME = "manual_winet_plus.pdf";
}
