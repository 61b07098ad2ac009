/*
 * Shows a device list in two sections, saved devices and other devices found on the network,
 * rebuilt from the local database by reloadDeviceList. A full refresh (swipe, the forced first
 * refresh in onStart, or a network signature change through scheduleRefresh) runs
 * DevicesManagementHelper.updateEverything on a one-off background thread and then posts
 * reloadDeviceList back to the main thread. Register, unregister, share and locked-account
 * requests arrive as DeviceEvent messages over EventBus. They open bottom sheets or an alert
 * dialog whose buttons send Retrofit calls, and the callbacks then reload or refresh the list. The
 * loading overlay, the share-duration fields and the suppressRefresh/refreshPending pair are
 * activity state shared by these paths. EventBus is bound in onStart/onStop and the update
 * broadcast receiver in onResume/onPause.
 */
package it.bratetro.winetplus.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.orhanobut.hawk.Hawk;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.shared.SharedSettingActivity;
import it.bratetro.winetplus.adapter.AdapterListSectioned;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.BillingDetails;
import it.bratetro.winetplus.database.Device;
import it.bratetro.winetplus.database.DeviceDao;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivityDevicesListBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.dialog.PremiumDialog;
import it.bratetro.winetplus.dialog.TrialDialog;
import it.bratetro.winetplus.helpers.AppRatingHelper;
import it.bratetro.winetplus.helpers.CustomCharacterFilterHelper;
import it.bratetro.winetplus.helpers.DeviceListActivityHelper;
import it.bratetro.winetplus.helpers.DevicesManagementHelper;
import it.bratetro.winetplus.helpers.ErrorHelper;
import it.bratetro.winetplus.helpers.SwipeCallbackHelper;
import it.bratetro.winetplus.models.DeviceListItem;
import it.bratetro.winetplus.models.ListItemBase;
import it.bratetro.winetplus.models.SectionListItem;
import it.bratetro.winetplus.models.TextListItem;
import it.bratetro.winetplus.models.events.BooleanEvent;
import it.bratetro.winetplus.models.events.DeviceEvent;
import it.bratetro.winetplus.networking.NetworkSignatureChangedEvent;
import it.bratetro.winetplus.networking.NetworkSignatureChangedEventListener;
import it.bratetro.winetplus.networking.NetworkingHelper;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.RegisterDeviceRequest;
import it.bratetro.winetplus.webservices.RegisterDeviceResponse;
import it.bratetro.winetplus.webservices.ShareDeviceRequest;
import it.bratetro.winetplus.webservices.ShareDeviceResponse;
import it.bratetro.winetplus.webservices.UnregisterDeviceRequest;
import it.bratetro.winetplus.webservices.UnregisterDeviceResponse;
import it.bratetro.winetplus.worker.VerifyPurchaseWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that also serves as its own swipe-to-refresh listener, so a pull on the list calls
 * onRefresh, which starts a full device update at once.
 */
public class DeviceListActivity extends WinetBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Action strings compared with DeviceEvent.getMessage() in onEvent; a message matching none of
     * them only makes the row at the event position redraw.
     */
    public final static String UN_REGISTER_DEVICE = "UnRegister";
    public final static String REGISTER_DEVICE = "Register";
    public final static String SHARED_DEVICE = "Share";
    /**
     * Broadcast action that makes updateReceiver rebuild the list from the database; the receiver
     * is registered for it only between onResume and onPause.
     */
    public final static String UPDATE_ITEMS_ACTION = "update_items_action";
    /**
     * Action that redraws the tapped row and then opens the premium dialog instead of performing a
     * device operation.
     */
    public static final String LOCKED_ACCOUNT = "locked_account";
    private final static String logTag = DeviceListActivity.class.getSimpleName();
    /**
     * Inflated in onCreate; every view access in this class goes through it, so no method that
     * touches views may run before onCreate has set it.
     */
    private ActivityDevicesListBinding binding;
    /**
     * Replaced by a new instance in resetAdapter and reloadDeviceList, which is why the click
     * listener and swipe helper are set up again after each replacement in reloadDeviceList.
     */
    private AdapterListSectioned adapter;
    /**
     * Set only from the force-devices-refresh extra; stays false when the extra is absent, and
     * when true onStart runs one refresh without the five-second delay.
     */
    private boolean forceDevicesRefresh;
    /**
     * Set from the skip-devices-refresh-once extra and consumed by the first scheduleRefresh call
     * that is not suppressed, which then does nothing.
     */
    private boolean skipDevicesRefreshOnce;
    /**
     * Keeps the forced refresh in onStart to one run per activity instance, since onStart runs
     * again each time the activity returns to the foreground.
     */
    private boolean initialRefreshDone;
    /**
     * Guards showLoadingUi and hideLoadingUi so the overlay and window touch flag change only on a
     * real transition, not on repeated calls.
     */
    boolean loading = false;
    private final Activity thisActivity = DeviceListActivity.this;
    /**
     * Filled once in onCreate from the stored user and passed to updateEverything; without a
     * stored user both stay 0.0.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Backing list handed to the adapter; reassigned to a fresh list on each rebuild, and filled
     * only by addSavedSections and addUnsavedSections.
     */
    private List<ListItemBase> listItems = new ArrayList<>();
    /**
     * Share duration in hours sent with the share request; 0 is sent for the unlimited option.
     */
    private int shareDuration = 0;
    /**
     * Hour and day fields hold the dropdown positions, which equal the chosen counts because index
     * 0 of each option list is a placeholder.
     */
    private int shareHours = 0;
    private int shareDays = 0;
    /**
     * Group code sent with the share request, derived from the dropdown position in
     * onShareGroupSelected.
     */
    private int shareGroup = 0;
    /**
     * One trace object for the activity: started in refreshDevices and stopped in
     * reloadDeviceList, so it spans the background update and the list rebuild.
     */
    final Trace updateTrace = FirebasePerformance.getInstance().newTrace("trace_device_list_update");
    /**
     * Held by reloadDeviceList so that two rebuilds never interleave their writes to listItems and
     * adapter.
     */
    private final Object listLock = new Object();
    /**
     * While paused, scheduleRefresh only records a pending refresh here; onResume clears the
     * suppression and replays one pending refresh.
     */
    boolean suppressRefresh = false;
    boolean refreshPending = false;
    /**
     * The listener is kept in a field so that onDestroy can remove the same reference that
     * onCreate added.
     */
    private NetworkingHelper networkingHelper;
    private NetworkSignatureChangedEventListener networkSignatureListener;

    /**
     * Delivered on the main thread. With no network it ignores the action, rebuilds the list and
     * shows a snackbar; otherwise it dispatches on the action, and an event without a device is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceEvent deviceEvent) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() || thisActivity.isDestroyed()) {
            return;
        }

        String action = deviceEvent.getMessage();
        Device item = deviceEvent.getDevice();

        // The network check comes before the switch, so with no connection even the default case
        // rebuilds the whole list instead of redrawing one row.
        if (Utils.isNetworkAvailable(context)) {
            if (item != null) {
                switch (action) {
                    case REGISTER_DEVICE:
                        showRegisterDialog(item, deviceEvent.getPosition());
                        break;
                    case UN_REGISTER_DEVICE:
                        confirmRemoveDevice(item, deviceEvent.getPosition());
                        break;
                    case SHARED_DEVICE:
                        showSharedDialog(item, deviceEvent.getPosition());
                        break;
                    case LOCKED_ACCOUNT:
                        // The row is redrawn before the premium dialog opens, so it shows its
                        // normal state behind the dialog.
                        adapter.notifyItemChanged(deviceEvent.getPosition());
                        new PremiumDialog().showPremiumDialog(context, thisActivity);
                        break;
                    default:
                        adapter.notifyItemChanged(deviceEvent.getPosition());
                        break;
                }
            }
        } else {
            reloadDeviceList();
            Utils.showSnackbar(binding.swipeRefreshLayout, context.getString(R.string.internet_connection_not_available));
        }

    }

    /**
     * Delivered on the main thread. The overlay is hidden for any result, and the list is rebuilt
     * from the database only when the result is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanEvent booleanEvent) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() || thisActivity.isDestroyed()) {
            return;
        }

        hideLoading();
        if (booleanEvent.isResult()) {
            reloadDeviceList();
        }
    }

    /**
     * Runs only when the project_name string resource contains the text checked here; called after
     * each adapter replacement so the callback is built around the current adapter.
     */
    private void attachSwipeToDelete() {
        if (getString(R.string.project_name).contains("winet-commercial")) {
            // Display Swipe-to-Delete feature
            SwipeCallbackHelper swipeCallback = new SwipeCallbackHelper(getApplicationContext(), thisActivity, adapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
            itemTouchHelper.attachToRecyclerView(binding.deviceListViewSectioned);
        }
    }

    /**
     * Looks for the device's SSID in the saved and unsaved tables and calls the delete-by-SSID
     * method of each table where a match is found, so a device present in both is removed from
     * both. Runs its queries on the calling thread.
     */
    private void removeDeviceFromDb(Device device) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() || thisActivity.isDestroyed()) {
            return;
        }

        AppDatabase database = WiNetApp.getDatabase(context);
        List<Device> dbSavedDevices = database.deviceDao().getSaved();
        List<Device> dbUnsavedDevices = database.deviceDao().getUnsaved();
        Log.i(logTag, "savedDevices size : " + dbSavedDevices.size() + "dbUnsavedDevices size : " + dbUnsavedDevices.size());

        DeviceDao deviceDao = WiNetApp.getDeviceDao(getApplicationContext());

        for (Device savedDevice : dbSavedDevices) {
            // equals is called on the stored row's ssid, so each stored row is expected to have a
            // non-null SSID.
            if (savedDevice.ssid.equals(device.ssid)) {
                deviceDao.deleteSavedBySSID(device.ssid);
                break;
            }
        }
        for (Device unsavedDevice : dbUnsavedDevices) {
            if (unsavedDevice.ssid.equals(device.ssid)) {
                deviceDao.deleteUnsavedBySSID(device.ssid);
                break;
            }
        }

        // These lists are read again only to log the table sizes after the deletes.
        List<Device> dbSavedDevicesUpdated = database.deviceDao().getSaved();
        List<Device> dbUnsavedDevicesUpdated = database.deviceDao().getUnsaved();
        Log.i(logTag, "savedDevices size : " + dbSavedDevicesUpdated.size() + "dbUnsavedDevices size : " + dbUnsavedDevicesUpdated.size());
    }

    /**
     * Chooses one of three cases: while paused it only marks a refresh as pending; when a skip is
     * armed it consumes it and does nothing; otherwise it shows the spinner and runs
     * refreshDevices five seconds later. Example: a network change while paused sets
     * refreshPending, and onResume calls this again to run it.
     */
    private void scheduleRefresh() {
        if (suppressRefresh) {
            refreshPending = true;
        } else if (skipDevicesRefreshOnce) {
            skipDevicesRefreshOnce = false;
        } else {
            refreshPending = false;
            // Run the refresh method with a delay
            new Handler(Looper.getMainLooper()).post(this::showRefreshing);
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshDevices, 5000);
        }
    }

    /**
     * Empties the list, then runs the device update on a background thread; that thread posts
     * reloadDeviceList back to the main thread when it ends, which also stops the spinner and the
     * trace.
     */
    private void refreshDevices() {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        updateTrace.start();
        // Swaps in an empty adapter so the old rows disappear while the background update runs.
        resetAdapter();

        // A new single-thread executor is made for each refresh; after shutdown the queued task
        // still runs to its end and the thread then exits, so two refreshes close together run on
        // separate threads.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executor.execute(() -> updateDevicesInBackground(mainHandler));
        // The thread ends once the update is done.
        executor.shutdown();
    }

    /**
     * 31 entries: index 0 is the "_" placeholder and indexes 1 to 30 are their own numbers, so the
     * selected position is the day count. Example: picking "3" gives position 3 and shareDays 3.
     */
    private String[] buildDayOptions() {
        String[] dayOptions = new String[31];
        for (int i = 0; i < 31; i++) {
            if (i == 0) {
                dayOptions[i] = "_";
            } else {
                dayOptions[i] = String.valueOf(i);
            }
        }
        return dayOptions;
    }

    /**
     * The order of this array matters: onShareGroupSelected maps positions to codes, with 0 as the
     * placeholder and 7 as the last (other) entry.
     */
    private String[] buildGroupOptions() {
        return new String[]{
                "_",
                getResources().getString(R.string.family),
                getResources().getString(R.string.friends),
                getResources().getString(R.string.neighbor),
                getResources().getString(R.string.host),
                getResources().getString(R.string.work_team),
                getResources().getString(R.string.service),
                getResources().getString(R.string.other)
        };
    }

    /**
     * 24 entries: index 0 is the "_" placeholder and indexes 1 to 23 are hour counts, so position
     * equals hours.
     */
    private String[] buildHourOptions() {
        String[] hourOptions = new String[24];
        for (int i = 0; i < 24; i++) {
            if (i == 0) {
                hourOptions[i] = "_";
            } else {
                hourOptions[i] = String.valueOf(i);
            }
        }
        return hourOptions;
    }

    /**
     * When the device_type_id resource is "*" all saved or unsaved devices are read; any other
     * value is parsed as an integer firmware type filter, and a non-numeric value throws
     * NumberFormatException.
     */
    private List<Device> loadDevices(AppDatabase database, boolean saved) {
        List<Device> devices;
        String deviceTypeIdString = getString(R.string.device_type_id);

        if (deviceTypeIdString.equals("*")) {
            if (saved) {
                devices = database.deviceDao().getSaved();
            } else {
                devices = database.deviceDao().getUnsaved();
            }
        } else {
            int deviceTypeId = Integer.parseInt(deviceTypeIdString);

            if (saved) {
                devices = database.deviceDao().getSavedByFirmwareTypeId(deviceTypeId);
            } else {
                devices = database.deviceDao().getUnsavedByFirmwareTypeId(deviceTypeId);
            }

        }

        return devices;
    }

    /**
     * Reads the stored user's coordinates; with no stored user the fields keep their 0.0 defaults.
     */
    private void loadUserLocation() {
        User user = WiNetApp.getDbUser(context);
        if (user != null) {
            latitude = user.latitude;
            longitude = user.longitude;
            Log.d("Location", "Latitude: " + latitude + ", Longitude: " + longitude);
        }
    }

    /**
     * Sends the register request for a logged-in user. With no network, or with no logged-in user,
     * nothing is sent and the list is rebuilt, which also hides the overlay shown by
     * onRegisterSaveClick.
     */
    private void registerDevice(Device device, String deviceLabel) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        if (Utils.isNetworkAvailable(context)) {
            User user = WiNetApp.getDatabase(context.getApplicationContext()).userDao().get();
            if (user != null && user.isLoggedIn) {
                // Check for null before calling isEmpty
                if (user.loginToken != null && user.loginToken.isEmpty()) {
                    GeneralDialog.showTokenExpiredDialog(context, thisActivity);
                    return;
                }

                // MAC address, code and serial number come from the device after
                // onRegisterSaveClick copied the form values into it; the label is passed in
                // separately.
                RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(
                        user.loginToken,
                        device.macAddress,
                        device.registrationCode,
                        device.serialNumber,
                        deviceLabel,
                        device.latitude,
                        device.longitude
                );
                Log.i("registerDivice toString: ", registerDeviceRequest.toString());
                Call<RegisterDeviceResponse> call = Constants.webInterface.registerDevice(WiNetApp.getLanguage(), registerDeviceRequest);

                call.enqueue(new Callback<RegisterDeviceResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<RegisterDeviceResponse> call, @NonNull Response<RegisterDeviceResponse> response) {
                        // A null body, a non-2xx status or a false result all count as failure;
                        // the body is tested for null first so body().result is never read on a
                        // null body.
                        if (response.body() == null || !response.isSuccessful() || !response.body().result) {

                            ErrorWebModel errorWebModel = ErrorHelper.parseError(response);

                            // An expired token only shows the token dialog; this branch does not
                            // rebuild the list.
                            if (errorWebModel.tokenExpired) {
                                GeneralDialog.showTokenExpiredDialog(context, thisActivity);
                            } else {

                                String message;
                                if (errorWebModel.errorDescription != null) {
                                    message = errorWebModel.getErrorDescription();
                                } else {
                                    message = "";
                                }

                                // The list is rebuilt before the error dialog opens, which also
                                // hides the overlay.
                                reloadDeviceList();

                                if (message.isEmpty()) {
                                    message = context.getString(R.string.failed_register_device);
                                }

                                if (context != null) {
                                    GeneralDialog.showGeneralDialog(context, thisActivity, message, "", false, R.drawable.ic_info_outline);
                                }
                            }
                        } else {
                            // On success the local row for this SSID is deleted and a full refresh
                            // reloads the list through the update helper.
                            removeDeviceFromDb(device);
                            refreshDevices();
                            Utils.showSnackbar(binding.swipeRefreshLayout, context.getString(R.string.registered_device_successfully));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<RegisterDeviceResponse> call, @NonNull Throwable t) {
                        if (context != null) {
                            GeneralDialog.showGeneralDialog(context, thisActivity, getString(R.string.there_was_a_server_access_issue), getString(R.string.login_derver_error), false, R.drawable.ic_info_outline);
                        }
                        reloadDeviceList();
                    }
                });
            } else {
                // With no logged-in user no request is sent; the rebuild hides the overlay.
                reloadDeviceList();
            }
        } else {
            reloadDeviceList();
            Utils.showSnackbar(binding.swipeRefreshLayout, context.getString(R.string.internet_connection_not_available));
        }
    }

    /**
     * Sends the share request with the email, duration in hours and group code. It follows
     * registerDevice, but with no network it shows a dialog rather than a snackbar, and after any
     * failed response it always rebuilds the list.
     */
    private void shareDevice(Device device, String emailAddress, int duration, int group) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        if (Utils.isNetworkAvailable(context)) {
            User user = WiNetApp.getDatabase(context.getApplicationContext()).userDao().get();
            if (user != null && user.isLoggedIn) {
                if (user.loginToken != null && user.loginToken.isEmpty()) {
                    GeneralDialog.showTokenExpiredDialog(context, thisActivity);
                    return;
                }

                ShareDeviceRequest shareDeviceRequest = new ShareDeviceRequest(user.loginToken, device.macAddress, emailAddress, duration, group);
                Call<ShareDeviceResponse> call = Constants.webInterface.shareDevice(WiNetApp.getLanguage(), shareDeviceRequest);

                call.enqueue(new Callback<ShareDeviceResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ShareDeviceResponse> call, @NonNull Response<ShareDeviceResponse> response) {
                        if (response.body() == null || !response.isSuccessful() || !response.body().result) {
                            ErrorWebModel errorWebModel = ErrorHelper.parseError(response);

                            if (errorWebModel.tokenExpired) {
                                GeneralDialog.showTokenExpiredDialog(context, thisActivity);
                            } else {
                                String message;
                                if (errorWebModel.errorDescription != null) {
                                    message = errorWebModel.getErrorDescription();
                                } else {
                                    message = "";
                                }

                                String messageDescription = "";

                                // Replace Firebase error messages with a generic one
                                if (message.isEmpty() || message.contains("Firebase")) {
                                    message = getResources().getString(R.string.failed_shared_device);
                                    messageDescription = getResources().getString(R.string.please_try_again_later);
                                }

                                if (context != null) {
                                    GeneralDialog.showGeneralDialog(context, thisActivity, message, messageDescription, false, R.drawable.ic_info_outline);
                                }
                            }
                            // Unlike registerDevice, the rebuild here also runs after the
                            // expired-token dialog, so the overlay is hidden on every failed
                            // response.
                            reloadDeviceList();
                        } else {
                            // On success the snackbar is shown first, then a full refresh replaces
                            // the list.
                            Utils.showSnackbar(binding.swipeRefreshLayout, getResources().getString(R.string.device_shared_successfully));
                            refreshDevices();
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ShareDeviceResponse> call, @NonNull Throwable t) {
                        if (context != null) {
                            GeneralDialog.showGeneralDialog(context, thisActivity, getString(R.string.there_was_a_server_access_issue), getString(R.string.login_derver_error), false, R.drawable.ic_info_outline);
                        }
                        reloadDeviceList();
                    }
                });
            } else {
                reloadDeviceList();
            }
        } else {
            reloadDeviceList();
            GeneralDialog.showInternetConnectionNotAvailableDialog(context, thisActivity, Boolean.TRUE);
        }
    }

    /**
     * Sends the unregister request by MAC address for a logged-in user, with the same no-network
     * and not-logged-in fallbacks as registerDevice.
     */
    private void unregisterDevice(Device device) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        if (Utils.isNetworkAvailable(context)) {
            User user = WiNetApp.getDatabase(context.getApplicationContext()).userDao().get();
            if (user != null && user.isLoggedIn) {
                // Check for null before calling isEmpty
                if (user.loginToken != null && user.loginToken.isEmpty()) {
                    GeneralDialog.showTokenExpiredDialog(context, thisActivity);
                    return;
                }

                UnregisterDeviceRequest unRegisterDeviceRequest = new UnregisterDeviceRequest(user.loginToken, device.macAddress);
                Call<UnregisterDeviceResponse> call = Constants.webInterface.unRegisterDevice(WiNetApp.getLanguage(), unRegisterDeviceRequest);

                call.enqueue(new Callback<UnregisterDeviceResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UnregisterDeviceResponse> call, @NonNull Response<UnregisterDeviceResponse> response) {
                        // Success here needs status code exactly 200, not any 2xx as the other two
                        // requests accept, plus a non-null body with a true result.
                        if (response.body() == null || response.code() != 200 || !response.body().result) {

                            // Use ErrorHelper to parse the error response
                            ErrorWebModel errorWebModel = ErrorHelper.parseError(response);

                            if (errorWebModel.tokenExpired) {
                                GeneralDialog.showTokenExpiredDialog(context, thisActivity);
                            } else {
                                String message;
                                if (errorWebModel.errorDescription != null) {
                                    message = errorWebModel.getErrorDescription();
                                } else {
                                    message = "";
                                }

                                // The rebuild runs before the message is chosen, so the overlay is
                                // gone when the error dialog opens.
                                reloadDeviceList();

                                String messageDescription = "";
                                if (message.isEmpty()) {
                                    message = getResources().getString(R.string.failed_unregister_device);
                                    messageDescription = getResources().getString(R.string.please_try_again_later);
                                }

                                if (context != null) {
                                    GeneralDialog.showGeneralDialog(context, thisActivity, message, messageDescription, false, R.drawable.ic_info_outline);
                                }
                            }
                        } else {
                            // On success the local row is deleted by SSID as well, then a full
                            // refresh reloads the list.
                            Utils.showSnackbar(binding.swipeRefreshLayout, getResources().getString(R.string.removed_device_successfully));
                            removeDeviceFromDb(device);
                            refreshDevices();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UnregisterDeviceResponse> call, @NonNull Throwable t) {
                        if (context != null) {
                            GeneralDialog.showGeneralDialog(context, thisActivity, getString(R.string.there_was_a_server_access_issue), getString(R.string.login_derver_error), false, R.drawable.ic_info_outline);
                        }
                        reloadDeviceList();
                    }
                });
            } else {
                reloadDeviceList();
            }
        } else {
            reloadDeviceList();
            Utils.showSnackbar(binding.swipeRefreshLayout, context.getString(R.string.internet_connection_not_available));
        }
    }

    /**
     * Shows an empty list with no click listener while the background update runs;
     * reloadDeviceList later builds the real adapter.
     */
    private void resetAdapter() {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        listItems = new ArrayList<>();
        adapter = new AdapterListSectioned(context, listItems);
        binding.deviceListViewSectioned.setAdapter(adapter);
    }

    /**
     * When the toolbar layout has a toolbarTitle TextView, that view gets the title, or an empty
     * title when the device_list_activity_omit_title resource reads "true"; otherwise the action
     * bar title is set.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (toolbar.findViewById(R.id.toolbarTitle) != null && toolbar.findViewById(R.id.toolbarTitle) instanceof TextView) {
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            if (getText(R.string.device_list_activity_omit_title).equals("true")) {
                toolbarTitle.setText("");
                setTitle("");
            } else {
                toolbarTitle.setText(R.string.devices_list);
            }
        } else {
            Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.devices_list);
        }
    }

    /**
     * Posted from scheduleRefresh so the spinner appears at once, before the delayed refresh
     * starts.
     */
    private void showRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Runs on the executor thread. Any exception from the update is printed and swallowed, so the
     * rebuild is still posted to the main thread and the spinner and overlay are always cleared.
     */
    private void updateDevicesInBackground(Handler mainHandler) {
        try {
            DevicesManagementHelper helper = new DevicesManagementHelper(context, thisActivity);
            helper.updateEverything(latitude, longitude);
        } catch (Exception e) {
            System.err.print(e.getMessage());
        }

        mainHandler.post(this::reloadDeviceList);
    }

    /**
     * Must run on the UI thread; clearing FLAG_NOT_TOUCHABLE lets the window take touches again.
     */
    private void hideLoadingUi() {
        if (loading) {
            loading = false;
            binding.progressBar.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Every signature change schedules a refresh; the event's contents are not read.
     */
    private void onNetworkSignatureChanged(NetworkSignatureChangedEvent networkSignatureChangedEvent) {
        scheduleRefresh();
    }

    /**
     * Posted onto swipeRefreshLayout from onStart so the spinner is set after layout; the refresh
     * runs at once, without scheduleRefresh's delay and flags.
     */
    private void startInitialRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        refreshDevices();
    }

    /**
     * The premium gate applies only when project_name contains the checked text and the user is
     * logged in; in all other cases the tap shows the overlay and goes straight to
     * DeviceListActivityHelper.manageItemClick.
     */
    private void onDeviceItemClick(User user, View view, DeviceListItem item, int position) {
        // Skip premium check if global variable is not set
        if (getString(R.string.project_name).contains("winet-commercial") && user != null && user.isLoggedIn) {

            // A locked row opens only the premium dialog and never shows the overlay.
            if (isPremiumLocked(user, item, position)) {
                // Display Premium dialog
                new PremiumDialog().showPremiumDialog(context, thisActivity);
            } else {
                showLoading();
                DeviceListActivityHelper.manageItemClick(this, view);
            }
        } else {
            showLoading();
            DeviceListActivityHelper.manageItemClick(this, view);
        }
    }

    /**
     * Makes the whole window ignore touches while the overlay is visible; the loading flag makes a
     * second call do nothing.
     */
    private void showLoadingUi() {
        if (!loading) {
            loading = true;
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Redraws the row that opened the sheet and then closes the sheet; the register form's values
     * are discarded.
     */
    private void dismissRegisterDialog(View view, int position, BottomSheetDialog bottomSheetDialog, View innerView) {
        Utils.hideKeyboardInDialog(view, context);
        adapter.notifyItemChanged(position);
        bottomSheetDialog.cancel();
    }

    /**
     * Validity is read from the error-enabled state that the TextWatchers in showRegisterDialog
     * keep: the MAC address error is on unless the text is 12 characters long, and the code error
     * is on unless it is 6. The MAC address error is reported first, and an empty friendly name
     * falls back to the MAC text.
     */
    private void onRegisterSaveClick(
            View view,
            TextInputLayout macAddressLayout,
            TextInputLayout registerCodeLayout,
            EditText macAddressEdit,
            EditText registerCodeEdit,
            EditText deviceNameEdit,
            EditText serialNumberEdit,
            Device device,
            BottomSheetDialog bottomSheetDialog,
            View innerView
    ) {
        Utils.hideKeyboardInDialog(view, context);
        // The prefill in showRegisterDialog runs the watchers, so a field left empty or of the
        // wrong length is already flagged here and only needs its message.
        if (macAddressLayout.isErrorEnabled()) {
            macAddressLayout.setErrorEnabled(true);
            macAddressLayout.setError(getResources().getString(R.string.mac_address_helper));
        } else if (registerCodeLayout.isErrorEnabled()) {
            registerCodeLayout.setErrorEnabled(true);
            registerCodeLayout.setError(getResources().getString(R.string.wrong_registration_code));
        } else if (!macAddressLayout.isErrorEnabled() && !registerCodeLayout.isErrorEnabled()) {
            String macEdit = macAddressEdit.getText().toString();
            String codeEdit = registerCodeEdit.getText().toString();
            String deviceEdit = deviceNameEdit.getText().toString();
            String serialEdit = serialNumberEdit.getText().toString();
            if (deviceEdit.isEmpty()) {
                deviceEdit = macAddressEdit.getText().toString();
            }

            // Left-pad the serial number with zeros to 6 characters
            int serialLength = 6;
            // Example: "42" becomes "000042" and an empty field becomes "000000"; six or more
            // characters are kept as they are.
            if (serialEdit.length() < serialLength) {
                StringBuilder zeros = new StringBuilder();
                for (int i = 0; i < serialLength - serialEdit.length(); i++) {
                    zeros.append("0");
                }
                serialEdit = zeros + serialEdit;
            }
            // The form values are written into the device so registerDevice can build its request
            // from that object.
            device.macAddress = macEdit;
            device.registrationCode = codeEdit;
            device.serialNumber = serialEdit;
            // Shown first, so that the paths of registerDevice that end at once can hide it.
            showLoading();
            registerDevice(device, deviceEdit);

            // The sheet closes right after the call is queued; the result arrives later in the
            // Retrofit callback.
            bottomSheetDialog.cancel();
        }
    }

    /**
     * Can be called from any thread: runOnUiThread runs the hide at once on the UI thread or posts
     * it there from another thread.
     */
    private void hideLoading() {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        thisActivity.runOnUiThread(this::hideLoadingUi);
    }

    /**
     * Redraws the row that opened the share sheet and closes it without sending anything.
     */
    private void dismissShareDialog(View view, int position, BottomSheetDialog bottomSheetDialog, View innerView) {
        Utils.hideKeyboardInDialog(view, context);
        adapter.notifyItemChanged(position);
        bottomSheetDialog.cancel();
    }

    /**
     * Every change of radio option clears both dropdown texts and sets the duration, hour and day
     * counters to 0, so values from the other option never carry over. The "always" option is
     * recognised by comparing the button's displayed text with R.string.always.
     */
    void onShareTimeOptionChanged(
            View view,
            AutoCompleteTextView autoCompleteDay,
            AutoCompleteTextView autoCompleteHour,
            ConstraintLayout layout,
            RadioGroup radioGroupShare,
            int checkedId
    ) {
        RadioButton radioButton = view.findViewById(checkedId);
        String selectedText = radioButton.getText().toString();

        autoCompleteDay.setText("");
        autoCompleteHour.setText("");

        shareDuration = 0;
        shareHours = 0;
        shareDays = 0;

        if (getResources().getString(R.string.always).equals(selectedText)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);

            String[] dayOptions = buildDayOptions();
            String[] hourOptions = buildHourOptions();

            ArrayAdapter<String> dayAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_dropdown_item, dayOptions);
            ArrayAdapter<String> hourAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_dropdown_item, hourOptions);

            // The dropdown adapters are set again each time the limited option is chosen, which is
            // harmless because they are rebuilt from the same fixed arrays.
            autoCompleteHour.setAdapter(hourAdapter);
            autoCompleteDay.setAdapter(dayAdapter);
        }
    }

    private void onShareConfirmClick(
            TextInputLayout emailLayout,
            RadioButton radioButtonLimitedTime,
            TextView tvTimeError,
            Device device,
            EditText emailEdit,
            BottomSheetDialog bottomSheetDialog,
            View innerView
    ) {
        Log.d(logTag, "showShareDialog: " + shareDuration);
        // The email is checked by both the watcher's flag and a direct validity test, so an
        // untouched empty field also fails.
        if (emailLayout.isErrorEnabled() || !Utils.isValidEmail(emailEdit.getText())) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getResources().getString(R.string.wrong_email_address));
        } else if (shareDays == 0 && shareHours == 0 && radioButtonLimitedTime.isChecked()) {
            tvTimeError.setVisibility(View.VISIBLE);
        } else {
            // The duration is in hours: days * 24 + hours. For example, 2 days and 5 hours gives
            // 48 + 5 = 53. For the unlimited option shareDuration stays at the 0 set when the
            // dialog opened or by onShareTimeOptionChanged, so 0 is sent.
            if (radioButtonLimitedTime.isChecked()) {

                if (shareDays != 0) {
                    shareDuration = shareDays * 24;
                }

                if (shareHours != 0) {
                    shareDuration += shareHours;
                }
            }
            Log.i(logTag, "showShareDialog: " + shareDuration);
            // The overlay is shown before the request; every reload path in shareDevice hides it
            // again.
            showLoading();
            shareDevice(device, emailEdit.getText().toString(), shareDuration, shareGroup);
            bottomSheetDialog.cancel();
        }
    }

    /**
     * A placeholder pick (position 0) clears the field text and leaves shareDays at 0; any real
     * day hides the missing-time error.
     */
    private void onShareDaySelected(AutoCompleteTextView autoCompleteDay, TextView tvTimeError, AdapterView<?> parent, View view, int position, long id) {
        shareDays = position;
        if (position == 0) {
            autoCompleteDay.setText("");
        } else {
            tvTimeError.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the day dropdown: position 0 clears the text, and any other position is the
     * hour count and hides the error.
     */
    private void onShareHourSelected(AutoCompleteTextView autoCompleteHour, TextView tvTimeError, AdapterView<?> parent, View view, int position, long id) {
        shareHours = position;
        if (position == 0) {
            autoCompleteHour.setText("");
        } else {
            tvTimeError.setVisibility(View.GONE);
        }
    }

    /**
     * Maps positions from buildGroupOptions to codes: position 1 gives 2, position 6 gives 7, and
     * both position 7 (the last entry) and the placeholder give 0. The placeholder also clears the
     * field text.
     */
    private void onShareGroupSelected(AutoCompleteTextView autoCompleteGroup, AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            autoCompleteGroup.setText("");
            shareGroup = 0;
        } else if (position == 7) {
            shareGroup = 0;
        } else {
            shareGroup = position + 1;
        }
    }

    /**
     * Rebuilds the list, then opens SharedSettingActivity with the MAC address and the displayed
     * device name as extras, and finishes this activity before closing the sheet.
     */
    private void openSharedSettings(Device device, TextView tvDeviceName, BottomSheetDialog bottomSheetDialog, View innerView) {
        reloadDeviceList();

        Intent intentSharedSetting = new Intent(this, SharedSettingActivity.class);
        intentSharedSetting.putExtra("Mac_Address", device.macAddress);
        intentSharedSetting.putExtra("Device_Name", tvDeviceName.getText().toString());
        startActivity(intentSharedSetting);
        finish();
        bottomSheetDialog.cancel();
    }

    /**
     * Redraws the row so it shows its normal state again after the prompt is refused.
     */
    private void onRemoveCancel(int position, DialogInterface dialog, int id) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Account devices are removed through the server call; local-only devices are deleted by SSID,
     * and the rebuild that follows hides the overlay straight away.
     */
    private void onRemoveConfirm(Device device, DialogInterface dialog, int id) {
        showLoading();

        // Check if it is an account device
        if (device.isAccountDevice) {
            unregisterDevice(device);
        } else {
            removeDeviceFromDb(device);
            reloadDeviceList();
            Utils.showSnackbar(binding.swipeRefreshLayout, getResources().getString(R.string.removed_device_successfully));
        }
    }

    /**
     * Appends the saved-section header, then one row for each saved device, or one text row when
     * there are none; it expects listItems to have just been reset by reloadDeviceList.
     */
    private void addSavedSections(AppDatabase database) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        listItems.add(new SectionListItem(getString(R.string.saved_devices)));
        List<Device> dbSavedDevices = loadDevices(database, true);
        if (dbSavedDevices.isEmpty()) {
            listItems.add(new TextListItem(getString(R.string.no_saved_devices)));
        } else {
            for (Device item : dbSavedDevices) {
                listItems.add(new DeviceListItem(item));
            }
        }
    }

    /**
     * Appends the second section the same way, so this must run after addSavedSections to keep the
     * section order.
     */
    private void addUnsavedSections(AppDatabase database) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        listItems.add(new SectionListItem(getString(R.string.other_wifi_devices_found)));
        List<Device> dbUnsavedDevices = loadDevices(database, false);
        Log.i(logTag, "unsavedDevices size : " + dbUnsavedDevices.size());
        if (dbUnsavedDevices.isEmpty()) {
            listItems.add(new TextListItem(getString(R.string.no_other_devices_found_in_the_network)));
        } else {
            for (Device item : dbUnsavedDevices) {
                listItems.add(new DeviceListItem(item));
            }
        }
    }

    /**
     * Can be called from any thread, like hideLoading; the overlay and touch block are applied on
     * the UI thread.
     */
    private void showLoading() {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        thisActivity.runOnUiThread(this::showLoadingUi);
    }

    /**
     * The user read in reloadDeviceList is captured by the listener, so changes to the stored user
     * take effect on clicks only after the next rebuild.
     */
    private void setItemClickListener(User user) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        adapter.setOnItemClickListener((view, item, position) -> onDeviceItemClick(user, view, item, position));
    }

    /**
     * Locked only for a non-premium user without a valid coupon tapping an account device at an
     * adapter position above 2. Example: such a user tapping position 3 is locked, while position
     * 2, or a user whose coupon is not expired, is not.
     */
    private boolean isPremiumLocked(User user, DeviceListItem item, int position) {
        return !user.isPremiumAccount && (!user.hasCoupon || user.isCouponExpired) && item.getDbDevice().isAccountDevice && position > 2;
    }

    /**
     * Builds the register bottom sheet for one device. The MAC field takes filtered characters up
     * to a length of 12, and the sheet can be closed only with its close icon or a successful
     * save.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showRegisterDialog(Device device, int position) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        BottomSheetDialog bottomSheetDialogRegister = new BottomSheetDialog(thisActivity, R.style.BottomSheetTheme);
        LayoutInflater layoutInflaterRegister = LayoutInflater.from(thisActivity);
        View rootView = layoutInflaterRegister.inflate(R.layout.dialog_register_new_device, thisActivity.findViewById(R.id.layout_bottom_sheet));

        EditText macAddressEdit = rootView.findViewById(R.id.et_mac_address);
        CustomCharacterFilterHelper.setCustomCharacterMacAddressFilter(macAddressEdit);
        macAddressEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        TextInputLayout macAddressLayout = rootView.findViewById(R.id.mac_address);
        EditText registerCodeEdit = rootView.findViewById(R.id.et_reg_code);
        TextInputLayout registerCodeLayout = rootView.findViewById(R.id.reg_code);
        EditText serialNumberEdit = rootView.findViewById(R.id.et_serial_number);
        EditText deviceNameEdit = rootView.findViewById(R.id.et_device_name);
        CustomCharacterFilterHelper.setCustomCharacterFilter(deviceNameEdit);

        ImageView dismiss = rootView.findViewById(R.id.iv_close);
        Button save = rootView.findViewById(R.id.btn_save);

        macAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 12 characters clears the error; any other length turns the flag on
                // without a message, and the message is set only when save is pressed.
                if (s.length() == 12) {
                    macAddressLayout.setErrorEnabled(false);
                    macAddressLayout.setError("");
                } else {
                    macAddressLayout.setErrorEnabled(true);
                }
            }
        });

        registerCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 6 characters clears the error flag, and every other length sets it.
                if (s.length() == 6) {
                    registerCodeLayout.setErrorEnabled(false);
                    registerCodeLayout.setError("");
                } else {
                    registerCodeLayout.setErrorEnabled(true);
                }
            }
        });
        TextInputLayout serialNumberLayout = rootView.findViewById(R.id.serial_number);
        // Both optional fields get their hint built from two string resources, such as the serial
        // number label followed by the optional label in brackets.
        serialNumberLayout.setHint(getResources().getString(R.string.serial_number) + " (" + getResources().getString(R.string.optional) + ")");

        TextInputLayout deviceNameLayout = rootView.findViewById(R.id.device_name);
        deviceNameLayout.setHint(getResources().getString(R.string.friendly_name) + " (" + getResources().getString(R.string.optional) + ")");

        // Setting the text runs the watcher above, so a missing or wrong-length MAC address starts
        // with its error flag on.
        if (device.macAddress != null) {
            macAddressEdit.setText(device.macAddress);
        } else {
            macAddressEdit.setText("");
        }

        // Same as the MAC address: the prefill runs the code watcher, so a missing code starts
        // flagged.
        if (device.registrationCode != null) {
            registerCodeEdit.setText(device.registrationCode);
        } else {
            registerCodeEdit.setText("");
        }

        dismiss.setOnClickListener(view -> dismissRegisterDialog(rootView, position, bottomSheetDialogRegister, view));
        save.setOnClickListener(view -> onRegisterSaveClick(
                rootView,
                macAddressLayout,
                registerCodeLayout,
                macAddressEdit,
                registerCodeEdit,
                deviceNameEdit,
                serialNumberEdit,
                device,
                bottomSheetDialogRegister,
                view
                )
        );
        bottomSheetDialogRegister.setContentView(rootView);
        // With both calls, an outside tap and the back key do nothing, leaving the sheet's own
        // buttons as the only way to close it.
        bottomSheetDialogRegister.setCanceledOnTouchOutside(false);
        bottomSheetDialogRegister.setCancelable(false);
        int pixels = 1500;
        // The peek height is set to 1500 px, so the sheet opens at up to that height.
        bottomSheetDialogRegister.getBehavior().setPeekHeight(pixels);
        bottomSheetDialogRegister.show();
    }

    /**
     * Builds the share bottom sheet: it shows the MAC address and best available name, the current
     * share count with a link to SharedSettingActivity, the email field, the always/limited choice
     * with day and hour dropdowns, and a group dropdown.
     */
    @SuppressLint("SetTextI18n")
    private void showSharedDialog(Device device, int position) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        BottomSheetDialog bottomSheetDialogShare = new BottomSheetDialog(thisActivity, R.style.BottomSheetTheme);
        LayoutInflater layoutInflaterShare = LayoutInflater.from(thisActivity);
        View rootView = layoutInflaterShare.inflate(R.layout.dialog_shared_device, thisActivity.findViewById(R.id.layout_bottom_sheet));

        ConstraintLayout constraintLayoutSharedInfo = rootView.findViewById(R.id.layout_info_shared);
        ConstraintLayout constraintLayoutLimitedTime = rootView.findViewById(R.id.layout_limited);
        TextView tvShared = rootView.findViewById(R.id.tv_shared);
        TextView tvDeviceMac = rootView.findViewById(R.id.tv_mac_address);
        TextView tvDeviceName = rootView.findViewById(R.id.tv_device_name);
        TextView deviceNameLabel = rootView.findViewById(R.id.device_name);
        EditText emailAddressEdit = rootView.findViewById(R.id.et_email);
        TextInputLayout emailAddressLayout = rootView.findViewById(R.id.email_address);
        ImageView dismiss = rootView.findViewById(R.id.iv_close);
        Button shared = rootView.findViewById(R.id.btn_share);

        TextView tvTimeError = rootView.findViewById(R.id.tv_select_time);
        AutoCompleteTextView tvDay = rootView.findViewById(R.id.auto_complete_day);
        AutoCompleteTextView tvHour = rootView.findViewById(R.id.auto_complete_hour);
        AutoCompleteTextView tvGroup = rootView.findViewById(R.id.auto_complete_group);

        // All three dropdowns get one height from a dimension resource so long option lists scroll
        // inside it.
        int dropdownHeight = context.getResources().getDimensionPixelSize(R.dimen.custom_dropdown_height);
        tvHour.setDropDownHeight(dropdownHeight);
        tvDay.setDropDownHeight(dropdownHeight);
        tvGroup.setDropDownHeight(dropdownHeight);

        String[] group = buildGroupOptions();

        ArrayAdapter<String> adapterGroup = new ArrayAdapter<>(context, R.layout.simple_spinner_dropdown_item, group);
        tvGroup.setAdapter(adapterGroup);

        RadioGroup radioGroupShare = rootView.findViewById(R.id.radioGroup);
        RadioButton radioButtonLimitedTime = rootView.findViewById(R.id.rb_limited_time);

        // The day and hour fields start disabled here.
        tvHour.setEnabled(false);
        tvDay.setEnabled(false);

        if (device.macAddress != null) {
            tvDeviceMac.setText(device.macAddress);
        } else {
            tvDeviceMac.setText("");
        }

        // The device name is preferred; otherwise the label is used, which must then be non-null,
        // and with neither the name row and its caption are hidden.
        if (device.deviceName != null && !device.deviceName.isEmpty()) {
            tvDeviceName.setText(device.deviceName);
        } else if (!device.label.isEmpty()) {
            tvDeviceName.setText(device.label);
        } else {
            tvDeviceName.setVisibility(View.GONE);
            deviceNameLabel.setVisibility(View.GONE);
        }

        // A count of 1 uses the singular string and any other non-zero count is formatted into the
        // plural string, while 0 hides the row that leads to shared settings.
        if (device.sharingDeviceCount != 0) {
            if (device.sharingDeviceCount == 1) {
                constraintLayoutSharedInfo.setVisibility(View.VISIBLE);
                tvShared.setText(getResources().getString(R.string.shared_with_a_people));
            } else {
                Log.d(logTag, "showShareDialog: " + device.sharingDeviceCount);
                constraintLayoutSharedInfo.setVisibility(View.VISIBLE);
                tvShared.setText(getResources().getString(R.string.shared_with_others, device.sharingDeviceCount));
            }
        } else {
            constraintLayoutSharedInfo.setVisibility(View.GONE);
        }

        tvDay.setOnItemClickListener((parent, view, itemPosition, id) -> onShareDaySelected(tvDay, tvTimeError, parent, view, itemPosition, id));

        tvHour.setOnItemClickListener((parent, view, itemPosition, id) -> onShareHourSelected(tvHour, tvTimeError, parent, view, itemPosition, id));

        tvGroup.setOnItemClickListener((parent, view, itemPosition, id) -> onShareGroupSelected(tvGroup, parent, view, itemPosition, id));

        constraintLayoutSharedInfo.setOnClickListener(view -> openSharedSettings(device, tvDeviceName, bottomSheetDialogShare, view));

        emailAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Valid input clears the error; invalid input only turns on the flag, and the
                // message is shown by onShareConfirmClick.
                if (Utils.isValidEmail(s)) {
                    emailAddressLayout.setErrorEnabled(false);
                    emailAddressLayout.setError("");
                } else {
                    emailAddressLayout.setErrorEnabled(true);
                }
            }
        });

        dismiss.setOnClickListener(view -> dismissShareDialog(rootView, position, bottomSheetDialogShare, view));
        // The limited-time fields stay hidden until a non-"always" option is chosen, and a new
        // dialog starts from no duration and no group.
        constraintLayoutLimitedTime.setVisibility(View.GONE);
        shareDuration = shareDays = shareHours = shareGroup = 0;
        // The listener is attached after the fields are reset, so the reset does not trigger it.
        radioGroupShare.setOnCheckedChangeListener((radioGroup, checkedId) -> onShareTimeOptionChanged(rootView, tvDay, tvHour, constraintLayoutLimitedTime, radioGroup, checkedId));

        shared.setOnClickListener(view -> onShareConfirmClick(
                emailAddressLayout,
                radioButtonLimitedTime,
                tvTimeError,
                device,
                emailAddressEdit,
                bottomSheetDialogShare,
                view
                )
        );

        bottomSheetDialogShare.setContentView(rootView);
        bottomSheetDialogShare.setCanceledOnTouchOutside(false);
        bottomSheetDialogShare.setCancelable(false);
        int pixels = 1500;
        bottomSheetDialogShare.getBehavior().setPeekHeight(pixels);
        bottomSheetDialogShare.show();
    }

    /**
     * Asks before removal with a title made from the remove label and the device label; account
     * devices get a different message, and the dialog closes only through its two buttons.
     */
    private void confirmRemoveDevice(Device item, int position) {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        String message;
        // Check if it is an account device
        if (item.isAccountDevice) {
            message = getResources().getString(R.string.remove_device_from_account);
        }
        else {
            message = getResources().getString(R.string.are_you_sure_want_to_remove_device);
        }

        new MaterialAlertDialogBuilder(context).
                setTitle(getResources().getString(R.string.remove) + " " + item.label).
                setCancelable(false).
                setMessage(message).
                setNegativeButton(getResources().getString(R.string.NO), (dialog, id) -> onRemoveCancel(position, dialog, id)).
                setPositiveButton(getResources().getString(R.string.YES), (dialog, id) -> onRemoveConfirm(item, dialog, id)).
                show();
    }

    /**
     * Rebuilds both sections from the database on the calling thread under listLock, swaps in a
     * new adapter, reattaches swipe and click handling, and clears the spinner, trace and overlay.
     * Every request path above ends here, which is how the overlay is hidden.
     */
    private void reloadDeviceList() {
        // Always check
        if (thisActivity == null || thisActivity.isFinishing() ||
                thisActivity.isDestroyed()) {
            return;
        }

        synchronized (listLock) {
            AppDatabase database = WiNetApp.getDatabase(this);
            User user = database.userDao().get();

            listItems = new ArrayList<>();
            addSavedSections(database);
            addUnsavedSections(database);

            // A new adapter is created rather than notifying the old one, since listItems is now a
            // different list object.
            adapter = new AdapterListSectioned(getApplicationContext(), listItems);
            binding.deviceListViewSectioned.setAdapter(adapter);

            attachSwipeToDelete();
            setItemClickListener(user);
            binding.swipeRefreshLayout.setRefreshing(false);
            updateTrace.stop();
            hideLoading();
        }
    }

    /**
     * After the base cleanup, every unsaved device is deleted and the list rebuilt, so the
     * other-devices section shows its empty text.
     */
    @Override
    protected void cleanupList() {
        super.cleanupList();
        WiNetApp.getDeviceDao(getApplicationContext()).deleteUnsavedDevices();
        reloadDeviceList();
    }

    /**
     * Reads the optional extras, sets up the toolbar and list, and draws the list from the
     * database before any network update. It then registers the network signature listener,
     * initialises Hawk and may show the trial dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDevicesListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Parse optional parameters
        Intent intent = getIntent();
        // The extra's default of true is used only when the key exists, so a missing key leaves
        // the field false.
        if (intent.hasExtra("force-devices-refresh")) {
            forceDevicesRefresh = intent.getBooleanExtra("force-devices-refresh", true);
        }
        if (intent.hasExtra("skip-devices-refresh-once")) {
            skipDevicesRefreshOnce = intent.getBooleanExtra("skip-devices-refresh-once", false);
        }

        setupToolbar();
        loadUserLocation();

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        binding.swipeRefreshLayout.setColorSchemeColors(
                getColor(R.color.colorPrimary),
                getColor(R.color.colorPrimary),
                getColor(R.color.colorPrimary));
        binding.swipeRefreshLayout.setProgressViewOffset(false, 200, 350);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.deviceListViewSectioned.setLayoutManager(new LinearLayoutManager(this));
        binding.deviceListViewSectioned.setHasFixedSize(true);

        // The first list comes straight from stored data; the network update runs later from
        // onStart or a refresh trigger.
        reloadDeviceList();

        if (!thisActivity.isFinishing() || !thisActivity.isDestroyed()) {
            AppRatingHelper.askForAppRating(this);
        }

        networkingHelper = WiNetApp.getNetworkingHelper(getApplicationContext());
        networkSignatureListener = this::onNetworkSignatureChanged;
        networkingHelper.addCustomEventListener(networkSignatureListener);

        // Initialize Hawk
        Hawk.init(context).build();

        User user = WiNetApp.getDatabase(this).userDao().get();

        // Skip Free Trial Version check if global variable is not set
        if (getString(R.string.project_name).contains("winet-commercial") && user != null && user.isLoggedIn &&
                user.loginToken != null && !user.loginToken.isEmpty() && user.hasFreeTrialCoupon) {

            // Read after Hawk.init above, with false when the key was never stored.
            boolean displayTrial = Hawk.get("DisplayTrialVersion", false);

            // Check if user is on Trial version and it is expired
            if (user.isCouponExpired && user.remainingDaysCoupon == -1) {
                TrialDialog.displayExpiredFreeTrialDialog(context, thisActivity);
            } else if (!displayTrial) {
                // Display Free Trial dialog
                TrialDialog.displayFreeTrialDialog(context, thisActivity);
            }
        }
    }

    /**
     * Removes the exact listener instance added in onCreate, so signature changes stop scheduling
     * refreshes for this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        networkingHelper.removeCustomEventListener(networkSignatureListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the activity, and the item is still passed to the base class.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Pairs with onResume: the receiver registered there is unregistered here, and unregistering a
     * receiver that is not registered throws IllegalArgumentException, so the two must stay
     * balanced.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Lock the refresh trigger until onResume
        suppressRefresh = true;
        unregisterReceiver(updateReceiver);
    }

    /**
     * Runs the refresh at once, bypassing scheduleRefresh, so the delay and the suppress and skip
     * flags do not apply to a swipe.
     */
    @Override
    public void onRefresh() {
        refreshDevices();
        hideLoading();
    }

    /**
     * Registers the update receiver with RECEIVER_NOT_EXPORTED, a flag added in API 33, which the
     * annotation on this method declares as required.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_ITEMS_ACTION);
        // Registered on every resume and unregistered in onPause; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // Unlock the refresh trigger
        suppressRefresh = false;
        // A pending refresh goes back through scheduleRefresh, so an armed skipDevicesRefreshOnce
        // can still swallow it and otherwise it waits the usual five seconds.
        if (refreshPending) {
            refreshPending = false;
            scheduleRefresh();
        }
    }

    /**
     * Runs the forced first refresh once, registers for EventBus events, warns about an empty
     * login token, and schedules verification retries for stored purchases not yet verified.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!initialRefreshDone && forceDevicesRefresh) {
            initialRefreshDone = true;
            binding.swipeRefreshLayout.post(this::startInitialRefresh);
        }

        // Paired with the unregister in onStop; EventBus throws if the same subscriber is
        // registered twice, so the two must stay balanced.
        EventBus.getDefault().register(this);

        User user = WiNetApp.getDatabase(context.getApplicationContext()).userDao().get();

        // A logged-in user whose token is present but empty gets the expired-token dialog each
        // time the activity starts.
        if (user != null && user.isLoggedIn && user.loginToken != null && user.loginToken.isEmpty()) {
            GeneralDialog.showTokenExpiredDialog(context, thisActivity);
        }

        // Get the stored purchases.
        List<BillingDetails> unverifiedPurchases = WiNetApp.getBillingDao(context).getAll();

        // Each unverified purchase gets a retry scheduled by its token on every onStart; verified
        // ones are skipped.
        if (unverifiedPurchases != null && !unverifiedPurchases.isEmpty()) {
            for (BillingDetails purchase : unverifiedPurchases) {
                // Schedule a retry for purchases not yet verified.
                if (!purchase.isVerified) {
                    VerifyPurchaseWorker.scheduleRetry(purchase.purchaseToken, context);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops event delivery while the activity is not visible, so dialogs are not opened from
        // the background.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the update action on the main thread and only rebuilds the list from the database;
     * no network update is started.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadDeviceList();
        }
    };
}
