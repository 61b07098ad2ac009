/*
 * Application subclass that holds the process-wide singletons and a session-refresh check. The
 * Retrofit service, the Room database and the networking helper are each built lazily under their
 * own lock and handed out through static getters, and every DAO getter goes through getDatabase.
 * In onCreate it starts Firebase and registers lifecycle callbacks that count started activities.
 * When that count falls to zero outside a configuration change, the time is stored; when the first
 * activity starts again more than twenty minutes later, a logged-in user is logged in again on a
 * background thread to get a new token.
 */
package it.bratetro.winetplus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.BillingDao;
import it.bratetro.winetplus.database.DeviceDao;
import it.bratetro.winetplus.database.SubscriptionDao;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.database.UserDao;
import it.bratetro.winetplus.models.Country;
import it.bratetro.winetplus.networking.NetworkingHelper;
import it.bratetro.winetplus.settings.Settings;
import it.bratetro.winetplus.webservices.LoginUserRequest;
import it.bratetro.winetplus.webservices.LoginUserResponse;
import it.bratetro.winetplus.webservices.WinetServices;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WiNetApp extends Application implements Configuration.Provider {

    /**
     * As the Configuration.Provider, this supplies the settings WorkManager uses when it
     * initializes on demand, logging only at INFO level and above.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
    }

    public static final String
            INTENT_EXTRA_GOTO_MAIN_ACTIVITY_ON_FINISH = "goto-main-activity-on-finish",
            INTENT_EXTRA_RETURN_TO_MAIN_ACTIVITY = "return-to-main-activity",
            INTENT_EXTRA_PERFORM_DEVICE_DISCOVERY = "perform-device-discovery",
            INTENT_EXTRA_FORCE_DEVICES_REFRESH = "force-devices-refresh",
            INTENT_EXTRA_SKIP_DEVICES_REFRESH_ONCE = "skip-devices-refresh-once",
            INTENT_EXTRA_DEVICE_NAME = "device-name";

    /**
     * Volatile so that the unlocked first check in getServices sees a fully built instance
     * published by another thread.
     */
    private static volatile WinetServices winetServices;
    public static Country appLanguage = Country.EN;
    public static String acceptLanguage = Country.returnLocalCode(appLanguage);

    private static final Object servicesLock = new Object();
    /**
     * Double-checked lazy init: the outer null test skips the lock once the service exists, and
     * the inner test stops two threads that both saw null from building it twice.
     */
    public static WinetServices getServices()
    {
        if (winetServices == null)
            synchronized (servicesLock) {
                if (winetServices == null) {

                    final Gson gson = new GsonBuilder()
                            .disableHtmlEscaping()
                            .create();

                    // Each line the interceptor emits is routed through logRetrofit, so the
                    // AppFeatures switches decide whether it reaches logcat.
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> logRetrofit(message));
                    // Bodies carry credentials and tokens, so only request lines are logged.
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

                    // Read and connect each give up after 20 seconds, and the failure then
                    // surfaces as an IOException from the call.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(loggingInterceptor)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .connectTimeout(20, TimeUnit.SECONDS).build();

                    winetServices = new Retrofit
                            .Builder()
                            .baseUrl("https://app.service.example/api/")
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build()
                            .create(WinetServices.class);
                }
            }
        return winetServices;
    }

    /**
     * Compile-time switches: logRetrofit and onCreate read three of them, and branches guarded by
     * a false constant never run.
     */
    public static class AppFeatures {
        public static final boolean TEST_CRASHLYTICS = false;
        public static final boolean RETROFIT_LOG_ENABLED = true;
        public static final boolean RETROFIT_JSON_FORMATTED_LOG = false;
        public static final boolean USE_FAULTY_WEB_SERVICES_URL = false;
        public static final boolean ENABLE_APP_INTEGRITY_CHECK = false;
    }

    /**
     * As the flags are set, each message goes to logcat unchanged under the tag Retrofit, because
     * the JSON pretty-printing branch is off.
     */
    private static void logRetrofit(String message) {
        if (!WiNetApp.AppFeatures.RETROFIT_LOG_ENABLED) return;

        String printMessage = message;
        if (WiNetApp.AppFeatures.RETROFIT_JSON_FORMATTED_LOG)
            printMessage = WiNetApp.formatJsonResponse(message);

        Log.d("Retrofit", printMessage);
    }

    /**
     * Application is itself a Context, so this alias is usable as soon as the instance exists.
     */
    private final Context appContext = this;

    /**
     * Pretty-prints by parsing into generic maps and lists and serializing them again. Gson reads
     * untyped numbers as doubles, so {"a":1} comes back indented as "a": 1.0. Text that does not
     * parse, such as a plain log line, is returned unchanged through the catch.
     */
    public static String formatJsonResponse(String text) {
        String originalText = text;
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            Object model = gson.fromJson(text, Object.class);
            text = gson.toJson(model);
        } catch (Exception ex) {
            text = originalText;
        }

        return text;
    }

    public static final String
            FIREBASE_TRACE_DEVICE_SYSTEM_WIFI_QR_CODE_SCANNING = "system_wifi_qr_code_scan",
            FIREBASE_TRACE_DEVICE_CUSTOM_WIFI_QR_CODE_SCANNING = "custom_wifi_qr_code_scan",
            FIREBASE_EVENT_DEVICE_OPEN_LOCAL_WEB_VIEW = "device_open_web_view",
            FIREBASE_EVENT_HELP_ACTIVITY = "event_help_activity",
            FIREBASE_EVENT_DEVICE_OPEN_WEB_BROWSER = "device_open_web_browser",
            FIREBASE_TRACE_DEVICE_LIST_UPDATE = "trace_device_list_update",
            FIREBASE_EVENT_DEVICE_OPEN_INTERNAL = "device_open_internal",
            FIREBASE_EVENT_APP_RATING_REQUEST   = "app_rating_request";

    /**
     * Logs the event with no parameters. It takes the application context so the analytics
     * instance never holds on to an activity.
     */
    public static void FirebaseAnalyticsLogEvent(Context context, String eventID) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        firebaseAnalytics.logEvent(eventID, null);
    }

    /**
     * Besides returning the language code, this overwrites the static appLanguage and
     * acceptLanguage with values derived from the current default locale, so later readers of
     * those fields see the same locale.
     */
    public static String getLanguage() {
        Country country = Country.fromString(Locale.getDefault().getLanguage());
        appLanguage = country;
        acceptLanguage = Country.returnLocalCode(appLanguage);
        return acceptLanguage;
    }

    public static volatile AppDatabase database = null;
    private final static Object databaseLock = new Object();
    /**
     * Same double-checked pattern as getServices. The application context keeps the database from
     * holding on to an activity. Main-thread queries are allowed, which the synchronous DAO calls
     * below rely on. A schema change with no path in MIGRATIONS drops and recreates the database
     * rather than failing.
     */
    public static AppDatabase getDatabase(Context context) {
        if (database == null)
            synchronized (databaseLock) {
                if (database == null)
                    database = Room
                            .databaseBuilder(context.getApplicationContext(), AppDatabase.class, context.getString(R.string.winet_database_name))
                            .allowMainThreadQueries()
                            .addMigrations(AppDatabase.MIGRATIONS)
                            .fallbackToDestructiveMigration()
                            .build();
            }
        return database;
    }

    private static volatile int counter = 0;
    private final static Object counterLock = new Object();
    /**
     * The increment runs under the lock because ++ on a volatile is not atomic. The first call
     * returns 1, and after Integer.MAX_VALUE the value wraps to negative.
     */
    public static int getNextCounter()
    {
        int res;
        synchronized (counterLock) {
            res = ++counter;
        }
        return res;
    }

    /**
     * Static synchronized, so two concurrent callers cannot both find no row and each insert a new
     * User. The result is the stored user or a freshly inserted default one.
     */
    public synchronized static User getDbUser(Context context) {

        User user = getUserDao(context).get();
        if (user == null) {
            user = new User();
            getUserDao(context).insert(user);
        }
        return user;
    }

    public static UserDao getUserDao(Context context) {
        return getDatabase(context).userDao();
    }
    public static DeviceDao getDeviceDao(Context context) {
        return getDatabase(context).deviceDao();
    }
    public static BillingDao getBillingDao(Context context) { return getDatabase(context).billingDao(); }
    public static SubscriptionDao getSubscriptionDao(Context context) { return getDatabase(context).subscriptionDao(); }

    public static String getWebServiceToken()
    {
        return "YOUR_WEB_SERVICE_TOKEN";
    }

    private int startedActivityCount = 0;
    private boolean changingConfigurations = false;

    /**
     * A stored time of 0 means no time was ever saved, so nothing happens. The limit is 1000 * 20
     * * 60 = 1,200,000 ms. For example, returning 25 minutes after the last stop gives a
     * difference of 1,500,000, which triggers a new login.
     */
    private void checkLastActivity() {
        Settings settings = new Settings(appContext);
        long lastActivityTime = settings.getLong("user-last-activity-time", 0);
        if (lastActivityTime != 0) {
            long diff = System.currentTimeMillis() - lastActivityTime;
            Log.d("diff: ", diff+"");
            if (diff > 1000 * 20 * 60)
                updateUserLoginToken();
        }
    }

    private void updateUserLoginToken() {

        Log.d("Create a new User token: ", "updateUserLoginToken: ");

        AppDatabase database = getDatabase(appContext);
        User user = database.userDao().get();
        // A new login is attempted only when the user row exists, is marked logged in and has a
        // non-empty id and password.
        if (user != null && user.isLoggedIn && !user.userId.isEmpty() && !user.loginPassword.isEmpty()) {
            // Log in again on a background thread, shut down once the login has run.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> performBackgroundLogin(user));
            // shutdown lets the task already queued run to the end and then lets the thread
            // terminate, so no executor is left open.
            executor.shutdown();
        }
    }

    /**
     * Written under the same key that checkLastActivity reads.
     */
    private void saveLastActivityTime() {
        Settings settings = new Settings(appContext);
        settings.setValue("user-last-activity-time", System.currentTimeMillis());
    }

    /**
     * The user row is written back whenever the response has a body, but the token is replaced
     * only when result is true. An IOException is rethrown unchecked and lands in the outer catch,
     * which, like any other failure, only prints the message.
     */
    private void performBackgroundLogin(@NonNull User user) {

        try {
            LoginUserRequest loginUserRequest = new LoginUserRequest(getWebServiceToken(),
                    user.userId,
                    user.loginPassword);

            Call<LoginUserResponse> loginCall = Constants.webInterface
                    .loginUser(getLanguage(), loginUserRequest);

            try {

                Response<LoginUserResponse> res = loginCall.execute();

                if (res.body() != null) {
                    if (res.body().result == true) {
                        user.loginToken = res.body().token;
                        Log.d("Token: ", "updated");
                    }
                    AppDatabase database = getDatabase(appContext);
                    database.userDao().update(user);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } catch (Exception ex) {
            System.err.print(ex.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase is initialized before Crashlytics is touched, because getInstance needs an
        // initialized default app.
        FirebaseApp.initializeApp(appContext);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        if (WiNetApp.AppFeatures.TEST_CRASHLYTICS) {
            FirebaseCrashlytics.getInstance().log("Test from " + BuildConfig.VERSION_NAME);
            FirebaseCrashlytics.getInstance().sendUnsentReports();
            FirebaseCrashlytics.getInstance().recordException(new Exception("Test From Version " + BuildConfig.VERSION_NAME));
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the first start after a full stop runs the idle check. A flag captured at
                // the last stop as a configuration change (for example a rotation) suppresses it,
                // so recreating an activity does not count as returning.
                if (startedActivityCount == 0 && changingConfigurations == false) {
                    checkLastActivity();
                }

                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                // The configuration-change flag is taken from the activity being stopped. With a
                // single activity being rotated, the count reaches 0 but no time is saved, and the
                // matching restart skips the check.
                startedActivityCount--;
                changingConfigurations = activity.isChangingConfigurations();

                if (startedActivityCount == 0 && changingConfigurations == false) {
                    saveLastActivityTime();
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        }
        );
    }

    public static volatile NetworkingHelper networkingHelper = null;
    private final static Object networkingLock = new Object();
    /**
     * Same lazy double-checked pattern as the other singletons. Whichever caller arrives first
     * fixes the instance, built from the application context so it does not depend on that
     * caller's lifetime.
     */
    public static NetworkingHelper getNetworkingHelper(@NonNull Context context) {

        if (networkingHelper == null) {
            synchronized (networkingLock) {
                if (networkingHelper == null)
                    networkingHelper = new NetworkingHelper(context.getApplicationContext());
            }
        }
        return networkingHelper;
    }

}
