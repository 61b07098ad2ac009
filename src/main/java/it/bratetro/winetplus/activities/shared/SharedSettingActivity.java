/*
 * Lists the accounts a device, identified by the MAC extra, is shared with, and removes the
 * sharing of the checked ones through two Retrofit calls on Constants.webInterface. onCreate reads
 * the extras, sets up the views and calls loadSharingList, whose response rebuilds the account
 * list, the adapter and an empty selection. Checkbox changes reported by the adapter update
 * selectedEmails and the remove button. The remove request sends those emails and, on success,
 * drops the rows locally. Both calls block the window with the loading view and hide it in their
 * callbacks, which return early when the activity is finishing or destroyed.
 */
package it.bratetro.winetplus.activities.shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.adapter.AdapterSharedAccount;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivitySharedSettingBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.helpers.ErrorHelper;
import it.bratetro.winetplus.models.DeviceSharedAccount;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.DeleteDeviceSharingRequest;
import it.bratetro.winetplus.webservices.DeleteDeviceSharingResponse;
import it.bratetro.winetplus.webservices.DeviceSharingListRequest;
import it.bratetro.winetplus.webservices.DeviceSharingListResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.SharingInfoAccount;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sharing settings of one account device: lists the accounts the device is shared with and removes
 * the sharing of the checked ones. Started from the device list with the extras "Mac_Address" and
 * "Device_Name"; the device list finishes when it starts this screen, so going back opens a new one.
 */
public class SharedSettingActivity extends AppCompatActivity implements View.OnClickListener, AdapterSharedAccount.OnCheckedChangeListener {

    private ActivitySharedSettingBinding binding;
    private final Context context = this;
    private final Activity activity = this;
    /**
     * Taken from the "Mac_Address" extra and sent as is in both the list and the remove request;
     * it is null when the extra is missing.
     */
    private String macAddress;
    private AdapterSharedAccount adapter;
    /**
     * Replaced by a new list on every load and handed to a new adapter; updateEmptyState decides
     * from this list which views to show.
     */
    private List<DeviceSharedAccount> accounts = new ArrayList<>();
    /**
     * Emails of the checked accounts, sent as they are in the remove request.
     */
    private final ArrayList<String> selectedEmails = new ArrayList<>();

    private void setupToolbar(String deviceName) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The device name from the "Device_Name" extra becomes the title; a missing extra
            // gives a null title.
            actionBar.setTitle(deviceName);
        }

        // Going through the dispatcher reaches the callback registered in onCreate, so the arrow
        // reopens the device list just like system back.
        toolbar.setNavigationOnClickListener(this::navigateBack);
    }

    private void navigateBack(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The device list was finished when this screen opened, so back starts it again. The refresh
     * is forced so the device's sharing count reflects any removal made here.
     */
    private void openDeviceList() {
        Intent deviceListIntent = new Intent(context, DeviceListActivity.class);
        deviceListIntent.putExtra(WiNetApp.INTENT_EXTRA_FORCE_DEVICES_REFRESH, true);
        startActivity(deviceListIntent);
        // Finishing here keeps this screen off the back stack behind the new device list.
        finish();
    }

    private void setRemoveButtonEnabled(boolean isEnabled) {
        binding.btnRemove.setEnabled(isEnabled);
        // A disabled button is also dimmed to half opacity, so the state is visible: 1f when
        // emails are selected, 0.5f when none are.
        binding.btnRemove.setAlpha(isEnabled ? 1f : 0.5f);
    }

    /**
     * With no account left, the list and the remove button give way to the "unshared" image and
     * text.
     */
    private void updateEmptyState() {
        if (accounts.isEmpty()) {
            binding.recyclerViewAccount.setVisibility(View.GONE);
            binding.btnRemove.setVisibility(View.GONE);
            binding.ivUnshared.setVisibility(View.VISIBLE);
            binding.tvUnshared.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerViewAccount.setVisibility(View.VISIBLE);
            binding.btnRemove.setVisibility(View.VISIBLE);
            binding.ivUnshared.setVisibility(View.GONE);
            binding.tvUnshared.setVisibility(View.GONE);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks input on the whole window while a request is running; hideLoading
     * must clear it, or the screen stays unresponsive.
     */
    private void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Returns the stored user when it is logged in with a usable token. An empty token shows the
     * expired-session dialog instead, and null is returned.
     */
    private User getLoggedUser() {
        User user = WiNetApp.getDatabase(context).userDao().get();
        if (user == null || !user.isLoggedIn || user.loginToken == null) {
            return null;
        }
        if (user.loginToken.isEmpty()) {
            GeneralDialog.showTokenExpiredDialog(context, activity);
            return null;
        }
        return user;
    }

    private void showResponseError(Response<?> response) {
        // The parsed error may be null, which leads to the support dialog. An expired token is
        // checked before the description, so it always shows the token dialog.
        ErrorWebModel errorWebModel = ErrorHelper.parseError(response);

        if (errorWebModel == null) {
            GeneralDialog.showSupportDialog(context, activity);
        } else if (errorWebModel.tokenExpired) {
            GeneralDialog.showTokenExpiredDialog(context, activity);
        } else if (errorWebModel.errorDescription != null) {
            String htmlAsSpannedError =
                    HtmlCompat.fromHtml(errorWebModel.errorDescription, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
            GeneralDialog.showGeneralDialog(context, activity, htmlAsSpannedError, "", false, R.drawable.ic_info_outline);
        } else {
            GeneralDialog.showSupportDialog(context, activity);
        }
    }

    private void showServerAccessIssue() {
        // Used when a call fails without any HTTP response, such as a network or parsing failure
        // in onFailure.
        GeneralDialog.showGeneralDialog(context, activity, getString(R.string.there_was_a_server_access_issue), getString(R.string.login_derver_error), false, R.drawable.ic_info_outline);
    }

    /**
     * Replaces the list with the accounts from the server. A missing list counts as empty. Every
     * account starts unchecked, so the selection is cleared as well.
     */
    private void showSharingList(List<SharingInfoAccount> sharingList) {
        accounts = new ArrayList<>();
        selectedEmails.clear();

        // With a null list the loop is skipped and the screen shows the unshared state.
        if (sharingList != null) {
            for (SharingInfoAccount info : sharingList) {
                accounts.add(new DeviceSharedAccount(
                        info.getMac(),
                        info.getFriendlyName(),
                        info.getAccountName(),
                        info.getEmail(),
                        info.getFirstName(),
                        info.getLastName(),
                        info.getSharingDate(),
                        info.getExpirationDate(),
                        false));
            }
        }

        // A new adapter per load, with this activity as its checkbox listener; the button starts
        // disabled because no account is checked.
        adapter = new AdapterSharedAccount(context, accounts, this);
        binding.recyclerViewAccount.setAdapter(adapter);
        setRemoveButtonEnabled(false);
        updateEmptyState();
    }

    private void loadSharingList() {
        // Checks run in the order lifecycle, network, user, and the loading view is shown only
        // after all pass, so no early return leaves the window blocked.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (!Utils.isNetworkAvailable(context)) {
            GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, false);
            return;
        }

        User user = getLoggedUser();
        if (user == null) {
            return;
        }

        showLoading();
        DeviceSharingListRequest request = new DeviceSharingListRequest(user.loginToken, macAddress);
        // The app language is sent with every request as the first argument.
        Call<DeviceSharingListResponse> call = Constants.webInterface.getDeviceSharingList(WiNetApp.getLanguage(), request);

        call.enqueue(new Callback<DeviceSharingListResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeviceSharingListResponse> call, @NonNull Response<DeviceSharingListResponse> response) {
                // Returning before hideLoading is harmless here because the screen is already
                // going away.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                hideLoading();

                // The body is tested first so isResult is never called on null. An HTTP error, a
                // missing body or a 200 with result false all go to showResponseError.
                if (response.body() == null || !response.isSuccessful() || !response.body().isResult()) {
                    showResponseError(response);
                } else {
                    showSharingList(response.body().getSharingList());
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeviceSharingListResponse> call, @NonNull Throwable t) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                hideLoading();
                showServerAccessIssue();
            }
        });
    }

    /**
     * Sends one request for all checked accounts. On success they are dropped from the list here,
     * without asking the server for the list again.
     */
    private void removeSelectedSharing() {
        // An empty selection has nothing to send; the button is disabled in that state, so this
        // guards other callers.
        if (activity.isFinishing() || activity.isDestroyed() || selectedEmails.isEmpty()) {
            return;
        }

        if (!Utils.isNetworkAvailable(context)) {
            GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, false);
            return;
        }

        User user = getLoggedUser();
        if (user == null) {
            return;
        }

        // A copy, so later changes to the selection do not alter what was sent.
        ArrayList<String> emails = new ArrayList<>(selectedEmails);

        showLoading();
        DeleteDeviceSharingRequest request = new DeleteDeviceSharingRequest(user.loginToken, macAddress, emails);
        Call<DeleteDeviceSharingResponse> call = Constants.webInterface.removeDeviceSharing(WiNetApp.getLanguage(), request);

        call.enqueue(new Callback<DeleteDeviceSharingResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeleteDeviceSharingResponse> call, @NonNull Response<DeleteDeviceSharingResponse> response) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                hideLoading();

                if (response.body() == null || !response.isSuccessful() || !response.body().isResult()) {
                    showResponseError(response);
                } else {
                    // Only the emails that were sent are removed from the selection. If account C
                    // is checked while the request for A and B runs, C stays selected and the
                    // button stays enabled.
                    for (String email : emails) {
                        adapter.removeAnItem(email);
                        selectedEmails.remove(email);
                    }
                    // removeAnItem sends no notification, so every row is redrawn here.
                    adapter.notifyDataSetChanged();
                    setRemoveButtonEnabled(!selectedEmails.isEmpty());
                    // Removing the last account switches the screen to the unshared image and
                    // text.
                    updateEmptyState();
                    Utils.showSnackbar(binding.root, getString(R.string.sharing_removed_successfully));
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeleteDeviceSharingResponse> call, @NonNull Throwable t) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                hideLoading();
                showServerAccessIssue();
            }
        });
    }

    @Override
    public void onCheckedChanged(DeviceSharedAccount account, boolean isChecked) {
        String email = account.getEmail();
        if (isChecked) {
            // The contains check keeps each email in the list once. Checking A and then B gives
            // [A, B]; unchecking A leaves [B], so the button stays enabled.
            if (!selectedEmails.contains(email)) {
                selectedEmails.add(email);
            }
        } else {
            selectedEmails.remove(email);
        }
        setRemoveButtonEnabled(!selectedEmails.isEmpty());
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnRemove) {
            removeSelectedSharing();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySharedSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // The device list supplies both extras; a missing one yields null.
        macAddress = intent.getStringExtra("Mac_Address");
        setupToolbar(intent.getStringExtra("Device_Name"));

        binding.recyclerViewAccount.setLayoutManager(new LinearLayoutManager(context));
        binding.btnRemove.setOnClickListener(this);
        setRemoveButtonEnabled(false);
        // Called once at start so the loading view is hidden and the window accepts touches before
        // the first request.
        hideLoading();

        // An enabled callback replaces the default back action, so leaving this screen always goes
        // through openDeviceList.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                openDeviceList();
            }
        });

        // Loaded last, once the views, the listeners and the MAC address are in place.
        loadSharingList();
    }
}
