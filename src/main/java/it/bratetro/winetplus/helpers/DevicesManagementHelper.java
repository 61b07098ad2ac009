/*
 * Keeps the local device table in step with three sources: a LAN discovery scan, the account's
 * device list from the web service, and per-device extra info. updateEverything runs them in that
 * order after marking every device offline, so the scan and the account list decide which devices
 * are online again. Discovery and account sync use blocking Retrofit calls and Room DAOs on the
 * calling thread. fetchExtraInfo instead enqueues an asynchronous call whose callback saves the
 * device later. Network failures whose message says the host cannot be resolved become
 * IrreversibleNetworkError, and other failures are rethrown wrapped in RuntimeException.
 */
package it.bratetro.winetplus.helpers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.Device;
import it.bratetro.winetplus.database.DeviceDao;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.exceptions.IrreversibleNetworkError;
import it.bratetro.winetplus.settings.Settings;
import it.bratetro.winetplus.utils.NetworkUtils;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.GetAccountDevicesRequest;
import it.bratetro.winetplus.webservices.GetAccountDevicesResponse;
import it.bratetro.winetplus.webservices.GetDeviceInfoRequest;
import it.bratetro.winetplus.webservices.GetDeviceInfoResponse;
import it.bratetro.winetplus.webservices.LoginUserRequest;
import it.bratetro.winetplus.webservices.LoginUserResponse;
import it.bratetro.winetplus.webservices.Notifications;
import it.bratetro.winetplus.webservices.PushNotification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DevicesManagementHelper {

    public static final String TAG = "DevicesManagementHelper";

    private final Context context;
    private final Activity activity;
    /**
     * Used by the instance methods. updateLocalNetworkDevice takes its own handle from
     * WiNetApp.getDatabase(context) instead, and the static saveDevice goes through
     * WiNetApp.getDeviceDao.
     */
    private final AppDatabase database;

    /**
     * Instance shortcut to the static upsert using the helper's own context. The extra-info
     * callback saves through it.
     */
    public void saveDevice(@NonNull Device device) {
        Log.i(TAG, "SAVE DEVICE");
        saveDevice(context, device);
    }

    /**
     * Upserts by SSID: a row with the same ssid is updated, otherwise a new row is inserted. The
     * SSID is the identity every sync path here uses to match rows.
     */
    public static void saveDevice(@NonNull Context context, Device device) {
        DeviceDao deviceDao = WiNetApp.getDeviceDao(context);

        if (deviceDao.exists(device.ssid)) {
            Log.i(TAG, "UPDATE DEVICE");
            deviceDao.update(device);
        } else {
            Log.i(TAG, "INSERT DEVICE");
            deviceDao.insert(device);
        }
    }


    public DevicesManagementHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // The database handle comes from the application context, not from the context passed in.
        this.database = WiNetApp.getDatabase(context.getApplicationContext());
    }


    /**
     * Builds an unsaved, non-account row for a device seen on the LAN but not yet in the table.
     * The row is marked online, both timestamps get the current time, and the label falls back to
     * the SSID when discovery gave none. extraInfoAcquired starts false, so updateDevicesExtraInfo
     * will pick the device up.
     */
    private Device createDevice(DevicesDiscoveryHelper.ResponseItem device, double latitude, double longitude) {
        Device newDevice = new Device();
        newDevice.label = device.label == null ? device.ssid : device.label;
        newDevice.deviceTypeName = device.deviceTypeName;
        newDevice.ssid = device.ssid;
        newDevice.isOnline = true;
        newDevice.discoveryTimeStamp = System.currentTimeMillis();
        newDevice.lastConnectionTimeStamp = System.currentTimeMillis();
        newDevice.ipAddress = device.ip;
        newDevice.isSaved = false;
        // Only these two type names set firmWareType: HOMELIFE gives 103 and ALLMATIC gives 105.
        // Any other name leaves the Device default. A null deviceTypeName throws
        // NullPointerException here.
        if (device.deviceTypeName.equals("HOMELIFE"))
            newDevice.firmWareType = 103;
        else if (device.deviceTypeName.equals("ALLMATIC"))
            newDevice.firmWareType = 105;

        newDevice.latitude = latitude;
        newDevice.longitude = longitude;
        newDevice.isAccountDevice = false;
        newDevice.extraInfoAcquired = false;

        return newDevice;
    }
    /**
     * Refreshes an existing row from a fresh discovery hit: it is marked online, takes the new IP
     * and, for the two known type names, the firmware type, and is then written back. Label, saved
     * and account flags keep their stored values.
     */
    private void updateDevice(@NonNull AppDatabase database, @NonNull Device dbDevice, @NonNull DevicesDiscoveryHelper.ResponseItem networkDevice, double latitude, double longitude) {
        // now this device is online
        dbDevice.isOnline = true;
        // update ip
        dbDevice.ipAddress = networkDevice.ip;
        if (networkDevice.deviceTypeName.equals("HOMELIFE"))
            dbDevice.firmWareType = 103;
        else if (networkDevice.deviceTypeName.equals("ALLMATIC"))
            dbDevice.firmWareType = 105;

        // Coordinates are overwritten only when the row already has them; a row with a null
        // latitude or longitude keeps null.
        if (dbDevice.latitude != null)
            dbDevice.latitude = latitude;
        if (dbDevice.longitude != null)
            dbDevice.longitude = longitude;

        database.deviceDao().update(dbDevice);
    }

    /**
     * Fires an asynchronous device-info request for the stored logged-in user and returns at once;
     * dbDevice is changed and saved later from the callback. When no user is stored, or the user
     * is not logged in, nothing happens.
     */
    private void fetchExtraInfo(Device dbDevice) {
        User dbUser = database.userDao().get();
        if (dbUser != null && dbUser.isLoggedIn) {
            Log.i(TAG, "UPDATE DEVICE EXTRA INFO AFTER LOGIN");
            // ask the web service for the extra info of this device
            final GetDeviceInfoRequest request = new GetDeviceInfoRequest(WiNetApp.getWebServiceToken(), dbDevice.ssid,"------", dbUser.loginToken);
            Call<GetDeviceInfoResponse> call = Constants.webInterface.getDeviceInfo(WiNetApp.getLanguage(), request);
            call.enqueue(new Callback<GetDeviceInfoResponse>() {
                @Override
                public void onResponse(Call<GetDeviceInfoResponse> call, Response<GetDeviceInfoResponse> response) {
                    // An HTTP error or an empty body leaves the device unchanged and unsaved.
                    if (!response.isSuccessful() || response.body() == null) {
                        Log.e(TAG, "On GetDeviceInfoRequest call: response.isSuccessful() == false, aborting user login");
                    } else {
                        // A null result counts as a refusal, the same as false.
                        if (response.body().getResult() != null && response.body().getResult()) {
                            dbDevice.macAddress = response.body().getMacAddress();
                            dbDevice.registrationCode = response.body().getRegistrationCode();
                            dbDevice.password = response.body().getPassword();
                            dbDevice.serialNumber = String.valueOf(response.body().getSerialNumber());
                            dbDevice.firmwareVersion = response.body().getFirmwareVersion();
                            dbDevice.extraInfoAcquired = true;
                            // Setting version 3 together with extraInfoAcquired is what stops
                            // updateDevicesExtraInfo from requesting this device again.
                            dbDevice.extraInfoVersion = 3;
                            Log.i(TAG, "EXTRA INFO ACQUIRED");
                        } else {
                            Log.i(TAG, "EXTRA INFO NOT ACQUIRED");
                            dbDevice.extraInfoAcquired = false;
                            // On a refusal the error body is parsed; if it reports an expired
                            // token, the in-memory user's loginToken is cleared.
                            ErrorWebModel errorWebModel = ErrorHelper.parseError(response);
                            if (errorWebModel != null && errorWebModel.tokenExpired) {
                                dbUser.loginToken = "";
                            }
                        }
                        // Runs after both success and refusal, so a refusal still records
                        // extraInfoAcquired as false in the table.
                        saveDevice(dbDevice);
                    }
                }

                @Override
                public void onFailure(Call<GetDeviceInfoResponse> call, Throwable t) {
                    // A transport failure only logs, and nothing is saved.
                    Log.e(TAG, "On GetDeviceInfoRequest call: onFailure():" + t.getMessage());
                }
            });
        }
    }

    /**
     * Copies the account's notification settings onto dbUser without saving; the caller persists
     * the user. Only the first push entry whose phone id equals UNIQUE_PHONE_ID is applied. With
     * no match, the push fields keep their previous values.
     */
    private void applyNotifications(User dbUser, Notifications notifications) {
        if (notifications == null) {
            return;
        }
        dbUser.isNotificationsEnabled = notifications.getNotificationsEnabled();
        if (notifications.getPushNotifications() != null) {
            for (PushNotification pushNotification : notifications.getPushNotifications()) {
                if (pushNotification.getPhoneId().equals(Constants.UNIQUE_PHONE_ID)) {
                    dbUser.pushNotifications = pushNotification.getEnabled();
                    dbUser.notificationLevel = pushNotification.getLevel();
                    break;
                }
            }
        }
    }

    /**
     * Blocking sync of the account's device list into the table. Account rows are first passed to
     * the delete with every MAC in the response. Then each returned device that matches this
     * build's customer code is upserted by SSID and flagged as a saved account device. Nothing is
     * changed when there is no context, no logged-in user, no token, or when the response is
     * unsuccessful or has no body.
     */
    public void updateAccountDevices() throws IrreversibleNetworkError {
        try {
            if (this.context != null) {
                User user = database.userDao().get();
                // Without a stored user there is nothing to sync.
                if (user != null && user.isLoggedIn && user.loginToken != null) {
                    GetAccountDevicesRequest getAccountDevicesRequest = new GetAccountDevicesRequest(WiNetApp.getDbUser(this.context).loginToken);
                    Call<GetAccountDevicesResponse> call = Constants.webInterface.getAccountDevices(WiNetApp.getLanguage(), getAccountDevicesRequest);
                    // execute() blocks the calling thread until the response arrives, which is why
                    // the callers are worker-thread methods.
                    Response<GetAccountDevicesResponse> devicesResponse = call.execute();
                    if (devicesResponse.isSuccessful() && (devicesResponse.body() != null)) {
                        DeviceDao deviceDao = database.deviceDao();
                        ArrayList<String> macAddressList = new ArrayList<>();
                        for (GetAccountDevicesResponse.Device d : devicesResponse.body().devices) {
                            macAddressList.add(d.macAddress);
                        }
                        // The delete receives every MAC in the response, including devices that
                        // the customer-code filter below skips.
                        deviceDao.deleteAccountDevicesByMacAddressNotInSet(macAddressList.toArray(new String[0]));
                        String customerCode = this.context.getResources().getString(R.string.customer_code);
                        Log.d(TAG, "customerCode: " + customerCode);
                        for (GetAccountDevicesResponse.Device d : devicesResponse.body().devices) {
                            // show only devices matching the customer code ("0" shows all)
                            if (d.customerCode.equals(customerCode) || customerCode.equals("0")) {
                                boolean isNewDevice = false;
                                Device dbDevice;
                                // Existing rows are reloaded by SSID, so fields not set below,
                                // such as coordinates and timestamps, keep their stored values.
                                // New rows start from the Device defaults.
                                if (deviceDao.exists(d.ssid)) {
                                    dbDevice = deviceDao.getBySSID(d.ssid);
                                } else {
                                    dbDevice = new Device();
                                    isNewDevice = true;
                                }
                                dbDevice.label = d.label;
                                dbDevice.macAddress = d.macAddress;
                                dbDevice.registrationCode = d.regCode;
                                dbDevice.userName = WiNetApp.getDbUser(this.context).userId;
                                dbDevice.ssid = d.ssid;
                                dbDevice.password = d.apPassword;
                                dbDevice.deviceType = d.deviceType;
                                dbDevice.isAccountDevice = true;
                                dbDevice.firmWareType = d.devFwId;
                                dbDevice.status = d.devStatus;
                                if (!d.localIp.equals("255.255.255.255"))
                                    dbDevice.ipAddress = d.localIp;
                                // The service sends these flags as integers, and only 1 counts as
                                // true.
                                dbDevice.isOnline = d.isOnline == 1;
                                dbDevice.firmwareVersion = d.firmwareVersion;
                                dbDevice.isShared = d.isShared == 1;
                                dbDevice.isSaved = true;
                                dbDevice.sharingDeviceCount = d.sharingList.getCount();
                                if (isNewDevice) {
                                    deviceDao.insert(dbDevice);
                                } else {
                                    deviceDao.update(dbDevice);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.print(e.getMessage());
            // The match on "unable to resolve host" ignores case. Every other exception, including
            // HTTP and database errors, is wrapped in RuntimeException, so callers see only these
            // two types.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().toLowerCase().contains("unable to resolve host")) {
                throw new IrreversibleNetworkError(e);
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Re-logs the user in with the stored credentials at most once per
     * USER_LOGIN_STATUS_CHECK_INTERVAL_LONG. It then fetches the device's extra info only if that
     * login succeeded. Within the interval the login is skipped and extra info is requested
     * straight away, with fetchExtraInfo making its own logged-in check.
     */
    @WorkerThread
    public void updateDeviceExtraInfo(Device dbDevice) throws IrreversibleNetworkError {
        if (context != null) {
            Settings settings = new Settings(context);
            long lastLogin = settings.getLong("user-last-successful-login-time", 0);
            // Example: with the last login stored at t, a call at t plus 11 minutes gives 660000 >
            // 600000, so a login runs; at t plus 5 minutes the else branch runs. A missing setting
            // reads as 0, so the first call takes the login branch.
            if ((System.currentTimeMillis() - lastLogin) > UserManagementHelper.USER_LOGIN_STATUS_CHECK_INTERVAL_LONG) {
                User dbUser = database.userDao().get();
                boolean isLoggedIn = false;
                if (dbUser != null) {
                    // An unregistered or missing user never logs in here, so isLoggedIn stays
                    // false and no extra info is fetched.
                    if (dbUser.isRegistered) {
                        // user registered
                        // try to log in
                        final LoginUserRequest request = new LoginUserRequest(WiNetApp.getWebServiceToken(), dbUser.userId, dbUser.loginPassword);
                        Call<LoginUserResponse> call = Constants.webInterface.loginUser(WiNetApp.getLanguage(), request);

                        try {
                            Response<LoginUserResponse> response = call.execute();
                            // An empty body returns at once without updating the user or the
                            // timestamp, so the next call tries the login again.
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().result) {
                                // store the token locally
                                dbUser.loginToken = response.body().token;
                                dbUser.isLoggedIn = true;
                                isLoggedIn = true;
                                if (response.body().getEmail() != null)
                                    dbUser.email = response.body().getEmail();
                                else
                                    dbUser.email = "";
                                // With no subscription object, isPremiumAccount keeps its stored
                                // value.
                                if (response.body().getSubscription() != null)
                                    dbUser.isPremiumAccount = !response.body().getSubscription().getExpired();
                                if (response.body().getCoupon() != null) {
                                    // A coupon counts only when it exists and has remaining time
                                    // above zero. A null trial flag means not a free trial.
                                    dbUser.hasCoupon = response.body().getCoupon().getHasCoupon() && response.body().getCoupon().getRemainTime() > 0;
                                    dbUser.isFreeTrial = response.body().getCoupon().getTrialVersion() != null && response.body().getCoupon().getTrialVersion();
                                }
                                applyNotifications(dbUser, response.body().getNotifications());
                            } else {
                                // A refused login clears only isLoggedIn; the token and account
                                // flags keep their stored values.
                                dbUser.isLoggedIn = false;
                            }
                            database.userDao().update(dbUser);
                            // The timestamp is also written after a refused login, so the next
                            // attempt waits the full interval.
                            settings.setValue("user-last-successful-login-time", System.currentTimeMillis());
                        } catch (IOException e) {
                            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().toLowerCase().contains("unable to resolve host")) {
                                throw new IrreversibleNetworkError(e);
                            } else {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
                if (isLoggedIn) {
                    fetchExtraInfo(dbDevice);
                }
            } else {
                Log.i(TAG, "SKIP DISCOVERY, NO WIFI ACTIVE FOR NOW");
                fetchExtraInfo(dbDevice);
            }
        }
    }

    /**
     * Requests extra info, on the calling thread, for each stored device that lacks it or has a
     * version other than 3. Each request may log in first as in updateDeviceExtraInfo. After the
     * first login, the stored timestamp makes later devices in the loop skip it.
     */
    @WorkerThread
    public void updateDevicesExtraInfo() throws IrreversibleNetworkError {
        User dbUser = database.userDao().get();

        // The stored user must already be logged in; otherwise no device is refreshed.
        if (dbUser != null && dbUser.isLoggedIn) {
            // user is logged in
            // update all devices extra info
            for (Device dbDevice : database.deviceDao().getAll()) {
                if (!dbDevice.extraInfoAcquired || dbDevice.extraInfoVersion != 3) {
                    updateDeviceExtraInfo(dbDevice);
                }
            }
        }
    }

    @WorkerThread
    public void updateEverything(double latitude, double longitude) throws IrreversibleNetworkError {
        // Everything is marked offline first, then the LAN scan and the account list set the
        // online flags. Extra info runs last, so it sees the rows those steps inserted. An
        // IrreversibleNetworkError from any step stops the later ones.
        database.deviceDao().setAllOffline();
        updateLocalNetworkDevice(latitude, longitude);
        updateAccountDevices();
        updateDevicesExtraInfo();
    }

    /**
     * Scans the LAN when Wi-Fi is connected and matches each hit to the table by SSID. A match
     * among saved rows, and then among unsaved rows, is refreshed through updateDevice; any other
     * hit is inserted as a new unsaved device. Hits without an SSID are ignored, and without Wi-Fi
     * nothing changes.
     */
    @WorkerThread
    public void updateLocalNetworkDevice(double latitude, double longitude) throws IrreversibleNetworkError {
        // check the network connection, if connected to network, do discovery
        if (NetworkUtils.isConnectedToWifi(context)) {
            Log.i(TAG, "UPDATE LOCAL NETWORK DEVICE");
            DevicesDiscoveryHelper discoveryHelper = new DevicesDiscoveryHelper(context.getApplicationContext());
            // scan for devices on the network
            ArrayList<DevicesDiscoveryHelper.ResponseItem> discoveredDevices = discoveryHelper.lanDiscovery();
            Log.d(TAG, "discoveredDevices: " + discoveredDevices.size());

            AppDatabase tmpDatabase = WiNetApp.getDatabase(context);
            // Both lists are read once before the loop, so rows inserted during this scan do not
            // appear in them.
            List<Device> dbSavedDevices = tmpDatabase.deviceDao().getSaved();
            List<Device> dbUnsavedDevices = tmpDatabase.deviceDao().getUnsaved();
            Log.d(TAG, "unsavedDevices: " + dbUnsavedDevices.size());

            for (DevicesDiscoveryHelper.ResponseItem discoveredDevice : discoveredDevices) {
                if (TextUtils.isEmpty(discoveredDevice.ssid)) {
                    // invalid ssid
                    continue;
                }

                boolean processed = false;
                // iterate saved devices
                for (Device dbSavedDevice : dbSavedDevices) {
                    if (dbSavedDevice.ssid.equals(discoveredDevice.ssid)) {
                        // device discovered
                        // update ip
                        Device reloadedSavedDevice = tmpDatabase.deviceDao().getBySSID(dbSavedDevice.ssid);
                        if (reloadedSavedDevice != null) {
                            updateDevice(tmpDatabase, reloadedSavedDevice, discoveredDevice, latitude, longitude);
                            processed = true;
                            break;
                        }
                    }
                }
                if (processed) {
                    continue;
                }
                // iterate unsaved devices
                for (Device dbUnsavedDevice : dbUnsavedDevices) {
                    if (dbUnsavedDevice.ssid.equals(discoveredDevice.ssid)) {
                        Device reloadedUnsavedDevice = tmpDatabase.deviceDao().getBySSID(dbUnsavedDevice.ssid);
                        if (reloadedUnsavedDevice != null) {
                            updateDevice(tmpDatabase, reloadedUnsavedDevice, discoveredDevice, latitude, longitude);
                            processed = true;
                            break;
                        }
                    }
                }
                if (processed) {
                    continue;
                }
                Device newDevice = createDevice(discoveredDevice, latitude, longitude);
                tmpDatabase.deviceDao().insert(newDevice);
            }
        } else {
            Log.i(TAG, "SKIP DISCOVERY, NO WIFI ACTIVE FOR NOW");
        }
    }
}
