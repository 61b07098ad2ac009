/*
 * Runs the sign-up screen's three network requests through the shared Retrofit interface and
 * reports each outcome back to the attached presenter. Each method enqueues its call
 * asynchronously and returns at once. The result arrives later in onResponse or onFailure, and
 * each of these picks exactly one presenter callback. The presenter must be set through
 * attachPresenter before any reply arrives, since every callback path dereferences it.
 */
package it.bratetro.winetplus.activities.singup;

import android.util.Log;

import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.helpers.ErrorHelper;
import it.bratetro.winetplus.helpers.UserManagementHelper;
import it.bratetro.winetplus.webservices.CountryResponse;
import it.bratetro.winetplus.webservices.CreateUserRequest;
import it.bratetro.winetplus.webservices.CreateUserResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.UserInfoValideResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpModel implements SignUpContract.Model {
    SignUpContract.Presenter presenter;

    @Override
    public void attachPresenter(SignUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getCountry() {
        // Passes a full URL and fixed query values rather than going through the app's own API,
        // and the language argument is fixed to English instead of WiNetApp.getLanguage().
        Call<CountryResponse> call = Constants.webInterface.getCountry("http://api.geonames.org/countryInfoJSON", true
                , "GEONAMES_USERNAME", "en");
        call.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "onFailure: " + t.getMessage());
                presenter.onCountryError();
            }

            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                Log.i(UserManagementHelper.TAG, "onResponse: " + response.code());

                // Success needs status 200 and a non-null body; a 204, or a 200 with no body, both
                // end in onCountryError.
                if (response.code() == 200 && response.isSuccessful()) {
                    if (response.body() != null) {
                        presenter.onCountrySuccess(response.body());
                    } else
                        presenter.onCountryError();
                } else
                    presenter.onCountryError();
            }
        });
    }

    @Override
    public void registerUser(CreateUserRequest request) {
        Call<CreateUserResponse> call = Constants.webInterface.createUser(WiNetApp.getLanguage(),request);
        call.enqueue(new Callback<CreateUserResponse>() {
            @Override
            public void onFailure(Call<CreateUserResponse> call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "onFailure: " + t.getMessage());
                presenter.onWebServiceError();
            }
            @Override
            public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> response) {
                Log.i(UserManagementHelper.TAG, "onResponse: " + response.code());
                // Any 2xx status with a body counts as success here, unlike the 200-only checks in
                // the other two requests.
                if (response.body() != null && response.isSuccessful()) {
                    presenter.onRegisterUserSuccess(response.body());
                } else {
                    // Other responses have their error body parsed. When parsing yields null, only
                    // the generic error is reported, so for example a 500 with an unreadable body
                    // reaches the view without its status code.
                    ErrorWebModel error = ErrorHelper.parseError(response);
                    if (error != null) {
                        presenter.onWebResponseError(error, response.code());
                    } else
                        presenter.onWebServiceError();
                }
            }
        });
    }

    @Override
    public void validateUserInfo(CreateUserRequest request) {
        Call<UserInfoValideResponse> call = Constants.webInterface.validateUserInfo(WiNetApp.getLanguage(),request);
        call.enqueue(new Callback<UserInfoValideResponse>() {
            @Override
            public void onFailure(Call<UserInfoValideResponse> call, Throwable t) {
                Log.e(UserManagementHelper.TAG, "onFailure: " + t.getMessage());
                // Transport failure and a bad status both reach onWebServiceError, so the view
                // cannot tell them apart for this request.
                presenter.onWebServiceError();
            }
            @Override
            public void onResponse(Call<UserInfoValideResponse> call, Response<UserInfoValideResponse> response) {
                Log.i(UserManagementHelper.TAG, "onResponse: " + response.code());
                // Success requires a 200 with a body. Every other response goes to the presenter's
                // onWebServiceError.
                if (response.code() == 200 && response.body() != null ) {
                    presenter.onValidateResponse(response.body());
                } else
                    presenter.onWebServiceError();
            }
        });
    }
}
