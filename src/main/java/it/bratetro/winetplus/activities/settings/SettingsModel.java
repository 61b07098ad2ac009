package it.bratetro.winetplus.activities.settings;

import android.util.Log;

import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.helpers.ErrorHelper;
import it.bratetro.winetplus.helpers.UserManagementHelper;
import it.bratetro.winetplus.webservices.ChangeNotificationRequest;
import it.bratetro.winetplus.webservices.ChangePasswordRequest;
import it.bratetro.winetplus.webservices.CountryResponse;
import it.bratetro.winetplus.webservices.DeleteUserRequest;
import it.bratetro.winetplus.webservices.DeleteUserResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.GeneralResponse;
import it.bratetro.winetplus.webservices.LogoutUserRequest;
import it.bratetro.winetplus.webservices.UpdateUserInfoRequest;
import it.bratetro.winetplus.webservices.UserInfoRequest;
import it.bratetro.winetplus.webservices.UserInfoResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Model side of the settings screen: each method enqueues one Retrofit call and reports the
 * outcome to the attached presenter on the callback thread. attachPresenter must run before any
 * request, or every callback dereferences a null presenter.
 */
public class SettingsModel implements SettingsContract.Model {

    SettingsContract.Presenter presenter;

    @Override
    public void attachPresenter(SettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Success needs a 2xx status, a body and result set to true. A 2xx with result false falls
     * through to the error branch, where the status is below 500 and so the body is handed to
     * ErrorHelper.parseError.
     */
    @Override
    public void changeNotifications(ChangeNotificationRequest request) {
        // init the call by passing the language and the request object
        Call<GeneralResponse> call = Constants.webInterface.changeNotificationSetting(WiNetApp.getLanguage(), request);
        // init the callback
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.i(UserManagementHelper.TAG, "onResponse: " + response.code());

                if (response.isSuccessful() && response.body() != null) {

                    GeneralResponse resp = response.body();

                    if (resp.result) {
                        presenter.onChangeNotificationsResponseSuccess();
                        return;
                    }

                }
                // Every non-success path ends in one of two presenter callbacks: 500 and above is
                // reported as a generic service error, anything lower is parsed as an
                // ErrorWebModel. If parsing yields null, nothing is reported and the presenter is
                // never told the call ended.
                if (response.code() >= 500) {
                    presenter.onWebServiceError();
                } else {
                    ErrorWebModel errorWebModel = ErrorHelper.parseError(response);
                    if (errorWebModel != null) {
                        presenter.onWebResponseError(errorWebModel, response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "onFailure: " + t.getMessage());
                presenter.onWebServiceError();
            }
        });
    }


    /**
     * A raw Call and Callback, so the body is untyped and only checked for null. Any 200 with a
     * non-null body counts as a successful password change, whatever the body says.
     */
    @Override
    public void changePassword(ChangePasswordRequest request) {
        // init the call by passing the language and the request object
        Call call = Constants.webInterface.changePassword(WiNetApp.getLanguage(), request);
        // init the callback
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.i(UserManagementHelper.TAG, "onResponse: " + response.code());
                // Code 200 exactly is required; another 2xx such as 204 skips the success path and
                // goes through error parsing because it is below 500.
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        // check for the response body
                        if (response.body() != null) {
                            // notify the presenter of a successful user credentials update
                            presenter.onChangePasswordSuccess();
                            return;
                        }
                    }
                }


                if (response.code() >= 500) {
                    presenter.onWebServiceError();
                } else {
                    // get the ErrorWebModel from the response
                    ErrorWebModel errorWebModel = ErrorHelper.parseError(response);
                    if (errorWebModel != null) {
                        // notify the presenter of an error from the ws
                        Log.i(UserManagementHelper.TAG, "On user info call: " + errorWebModel.errorDescription);
                        presenter.onWebResponseError(errorWebModel, response.code());
                    }
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "onFailure: " + t.getMessage());
                // notify the presenter of the failure
                presenter.onWebServiceError();
            }
        });
    }

    /**
     * Success requires code 200 and result true on the response body.
     */
    @Override
    public void deleteUser(DeleteUserRequest request) {
        // retrieve the call by passing the language and the request wrapper object
        Call<DeleteUserResponse> call = Constants.webInterface.deleteUser(WiNetApp.getLanguage(), request);
        // init the callback
        call.enqueue(new Callback<DeleteUserResponse>() {
            @Override
            public void onResponse(Call<DeleteUserResponse> call, Response<DeleteUserResponse> response) {
                Log.i(UserManagementHelper.TAG, "On user delete account call: " + response.code());
                // Objects.requireNonNull throws a NullPointerException inside the callback when a
                // 200 arrives without a body, so neither the success nor the error path runs for
                // that case.
                if (response.code() == 200 && Objects.requireNonNull(response.body()).result) {
                    // notify the presenter of a user account deletion success
                    presenter.onDeleteUserSuccess();
                    return;
                }
                if (response.code() >= 500) {
                    presenter.onWebServiceError();
                } else {
                    // get the ErrorWebModel from the response
                    ErrorWebModel errorWebModel = ErrorHelper.parseError(response);
                    if (errorWebModel != null) {
                        // notify the presenter of an error returned from the ws
                        Log.i(UserManagementHelper.TAG, "On user delete account call: " + errorWebModel.errorDescription);
                        presenter.onWebResponseError(errorWebModel, response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteUserResponse> call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "On user delete account call: onFailure()");
                // notify the presenter of the failure
                presenter.onWebServiceError();
            }
        });
    }

    /**
     * The URL, flag, username and language are all fixed arguments, so the request does not depend
     * on WiNetApp.getLanguage() the way the other calls do.
     */
    @Override
    public void getCountry() {
        Call<CountryResponse> call = Constants.webInterface.getCountry("http://api.geonames.org/countryInfoJSON", true, "GEONAMES_USERNAME", "en");
        call.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                Log.i(UserManagementHelper.TAG, "onResponse: " + response.code());
                if (response.code() == 200) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // notify the presenter of a successful get country name
                            presenter.onCountrySuccess(response.body());
                            return;
                        }
                    }
                }
                // Unlike the other calls, any non-200 or empty response is reported as a generic
                // service error and no ErrorWebModel is parsed.
                presenter.onWebServiceError();
            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "onFailure: " + t.getMessage());
                // notify the presenter of the failure
                presenter.onWebServiceError();
            }
        });
    }

    /**
     * Success needs code 200 and a body; the body is passed straight to the presenter.
     */
    @Override
    public void getUserInfo(UserInfoRequest request) {
        // init the call passing the language and the request object
        Call<UserInfoResponse> call = Constants.webInterface.getUserInfo(WiNetApp.getLanguage(), request);
        // init the callback
        call.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                Log.i(UserManagementHelper.TAG, "On user info call: " + response.code());
                if (response.code() == 200 && response.body() != null) {
                    // notify the presenter with the successful result
                    presenter.onUserInfoSuccess(response.body());
                    return;
                }

                if (response.code() >= 500) {
                    presenter.onWebServiceError();
                } else {
                    // get the ErrorWebModel from the response
                    ErrorWebModel errorWebModel = ErrorHelper.parseError(response);
                    if (errorWebModel != null) {
                        // notify the presenter of an error from the ws
                        Log.i(UserManagementHelper.TAG, "On user info call: " + errorWebModel.errorDescription);
                        presenter.onWebResponseError(errorWebModel, response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "get user info call: onFailure()");
                // notify the presenter of the failure
                presenter.onWebServiceError();
            }
        });
    }

    /**
     * Any 200 counts as logged out; the body is not inspected.
     */
    @Override
    public void logOutUser(LogoutUserRequest request) {
        // log the app language info
        Log.i(UserManagementHelper.TAG, "language: ," + WiNetApp.getLanguage());
        // get the call
        Call call = Constants.webInterface.logoutUser(WiNetApp.getLanguage(), request);
        // init the callback
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.i(UserManagementHelper.TAG, "On user logout call: " + response.code());
                if (response.code() == 200) {
                    // notify the presenter of a successful user logout
                    presenter.onLogOutSuccess();
                    return;
                }
                if (response.code() >= 500) {
                    presenter.onWebServiceError();
                } else {
                    Log.i(UserManagementHelper.TAG, "On user logout call: " + response.code());
                    // get the ErrorWebModel from the response
                    ErrorWebModel errorWebModel = ErrorHelper.parseError(response);
                    if (errorWebModel != null) {
                        // notify the presenter of an error returned from ws
                        Log.i(UserManagementHelper.TAG, "On user logout call: " + errorWebModel.errorDescription);
                        presenter.onWebResponseError(errorWebModel, response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "On user logout call: onFailure()");
                presenter.onWebServiceError();
            }
        });
    }

    /**
     * A raw Call, so success is judged only on code 200 and a non-null body.
     */
    @Override
    public void updateUserInfo(UpdateUserInfoRequest request) {
        // init the call passing language and the request object
        Call call = Constants.webInterface.updateUserInfo(WiNetApp.getLanguage(), request);
        // init the callback
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.i(UserManagementHelper.TAG, "On update user info call: " + response.code());
                if (response.code() == 200 && response.body() != null) {
                    // notify the presenter of a successful user info update
                    presenter.onUpdateUserInfoSuccess();
                    return;
                }

                if (response.code() >= 500) {
                    presenter.onWebServiceError();
                } else {
                    // get the ErrorWebModel from the response
                    ErrorWebModel errorWebModel = ErrorHelper.parseError(response);
                    if (errorWebModel != null) {
                        // notify the presenter of an error returned from the ws
                        Log.i(UserManagementHelper.TAG, "On update user info call: " + errorWebModel.errorDescription);
                        presenter.onWebResponseError(errorWebModel, response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "update user info call: onFailure()");
                // notify the presenter of the failure
                presenter.onWebServiceError();
            }
        });
    }

}
