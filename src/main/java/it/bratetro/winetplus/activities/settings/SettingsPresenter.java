package it.bratetro.winetplus.activities.settings;

import it.bratetro.winetplus.webservices.ChangeNotificationRequest;
import it.bratetro.winetplus.webservices.ChangePasswordRequest;
import it.bratetro.winetplus.webservices.CountryResponse;
import it.bratetro.winetplus.webservices.DeleteUserRequest;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.LogoutUserRequest;
import it.bratetro.winetplus.webservices.UpdateUserInfoRequest;
import it.bratetro.winetplus.webservices.UserInfoRequest;
import it.bratetro.winetplus.webservices.UserInfoResponse;

/**
 * Presenter for the settings screen. It owns its model, created in the constructor, and relays
 * model results to the attached view. attachView must be called before any request, because every
 * method dereferences view and the model needs the presenter reference that attachView registers.
 */
public class SettingsPresenter implements SettingsContract.Presenter {

    SettingsContract.View view;
    SettingsContract.Model model;

    public SettingsPresenter() {
        this.model = new SettingsModel();
    }

    @Override
    public void attachView(SettingsContract.View view) {
        this.view = view;
        // Registering with the model here means a presenter whose view was never attached has no
        // callbacks wired.
        model.attachPresenter(this);
    }

    @Override
    public void changeNotifications(ChangeNotificationRequest request) {
        // The request is enqueued before showLoading, unlike the other requests. Retrofit delivers
        // enqueue callbacks asynchronously, so hideLoading from the result should still come after
        // showLoading.
        model.changeNotifications(request);
        view.showLoading();
    }

    @Override
    public void changePassword(ChangePasswordRequest request) {
        // notify the view of the request
        view.showLoading();
        // perform the request on the model
        model.changePassword(request);
    }

    @Override
    public void deleteUser(DeleteUserRequest request) {
        // notify the view of the request
        view.showLoading();
        // perform the request on the model
        model.deleteUser(request);
    }

    @Override
    public void getCountry() {
        // notify the view of the request
        view.showLoading();
        // perform the request on the model
        model.getCountry();
    }


    @Override
    public void getUserInfo(UserInfoRequest request) {
        // notify the view of the request
        view.showLoading();
        // perform the request on the model
        model.getUserInfo(request);
    }

    @Override
    public void logOutUser(LogoutUserRequest request) {
        // notify the view of the request
        view.showLoading();
        // perform the request on the model
        model.logOutUser(request);
    }

    @Override
    public void onChangeNotificationsResponseSuccess() {
        view.hideLoading();
        view.onChangeNotificationsResponseSuccess();
    }

    @Override
    public void onChangePasswordSuccess() {
        // notify the view to hide the loading bar
        view.hideLoading();
        // notify the view of the successful result
        view.onChangePasswordSuccess();
    }

    @Override
    public void onCountrySuccess(CountryResponse response) {
        view.hideLoading();
        view.onCountrySuccess(response);
    }

    @Override
    public void onDeleteUserSuccess() {
        // notify the view to hide the loading bar
        view.hideLoading();
        // notify the view of the successful result
        view.onDeleteUserSuccess();
    }

    /**
     * Logout success calls showLoading rather than hideLoading, so the loading state stays visible
     * when onLogOutSuccess reaches the view.
     */
    @Override
    public void onLogOutSuccess() {
        view.showLoading();
        view.onLogOutSuccess();
    }

    @Override
    public void onUpdateUserInfoSuccess() {
        // notify the view to hide the loading bar
        view.hideLoading();
        // notify the view of a successful result
        view.onUpdateUserInfoSuccess();
    }

    @Override
    public void onUserInfoSuccess(UserInfoResponse response) {
        // notify the view to hide the loading bar
        view.hideLoading();
        // notify the view of the successful result
        view.onUserInfoSuccess(response);
    }

    /**
     * Each of these result paths hides loading first and then forwards the result, so the view
     * sees the loading bar gone before it handles the outcome.
     */
    @Override
    public void onWebResponseError(ErrorWebModel errorWebModel, int responseCode) {
        // notify view to hide the loading bar
        view.hideLoading();
        // notify view of the webservice returned error
        view.onWebResponseError(errorWebModel, responseCode);
    }

    @Override
    public void onWebServiceError() {
        // notify view to hide the loading bar
        view.hideLoading();
        // notify view of a webservice error
        view.onWebServiceError();
    }

    @Override
    public void updateUserInfo(UpdateUserInfoRequest request) {
        // notify the view of the request
        view.showLoading();
        // perform the request on the model
        model.updateUserInfo(request);
    }

}
