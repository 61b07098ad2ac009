/*
 * Model-view-presenter contract for the settings screens. The view calls presenter methods for
 * each request. The presenter forwards them to the model, which reports back through the
 * presenter's on* methods, whose names match the view callbacks. attachView and attachPresenter
 * wire the layers together before any request is made.
 */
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

public interface SettingsContract {
    /**
     * Runs the requests. attachPresenter gives it the presenter whose callbacks receive each
     * result.
     */
    interface Model {
        void attachPresenter(SettingsContract.Presenter presenter);

        void getCountry();

        void changePassword(ChangePasswordRequest request);

        void changeNotifications(ChangeNotificationRequest request);

        void getUserInfo(UserInfoRequest request);

        void updateUserInfo(UpdateUserInfoRequest request);

        void deleteUser(DeleteUserRequest request);

        void logOutUser(LogoutUserRequest request);

    }

    /**
     * Sits between the view and the model: it exposes the same requests as the model, plus result
     * callbacks that mirror the view's.
     */
    interface Presenter {

        void attachView(SettingsContract.View view);

        void getCountry();

        void changePassword(ChangePasswordRequest request);

        void changeNotifications(ChangeNotificationRequest request);

        void getUserInfo(UserInfoRequest request);

        void updateUserInfo(UpdateUserInfoRequest request);

        void deleteUser(DeleteUserRequest request);

        void onCountrySuccess(CountryResponse countryResponse);

        void onChangePasswordSuccess();

        void onChangeNotificationsResponseSuccess();

        void onUserInfoSuccess(UserInfoResponse userInfoResponse);

        void onUpdateUserInfoSuccess();

        void onDeleteUserSuccess();

        void onWebServiceError();

        void onWebResponseError(ErrorWebModel errorWebModel, int errorCode);

        void onLogOutSuccess();

        void logOutUser(LogoutUserRequest request);

    }

    /**
     * Implemented by screens such as SettingActivity. Besides the result callbacks, it has
     * showLoading and hideLoading, which have no presenter counterpart.
     */
    interface View {

        void onCountrySuccess(CountryResponse countryResponse);

        void onChangePasswordSuccess();

        void onChangeNotificationsResponseSuccess();

        void onUserInfoSuccess(UserInfoResponse userInfoResponse);

        void onUpdateUserInfoSuccess();

        void onDeleteUserSuccess();

        void showLoading();

        void hideLoading();

        void onWebServiceError();

        void onWebResponseError(ErrorWebModel errorWebModel, int errorCode);

        void onLogOutSuccess();

    }
}
