/*
 * Declares the three roles of the sign-up screen's model-view-presenter split: the Model issues
 * the network requests, the Presenter starts them and receives their results, and the View shows
 * loading state and outcomes. The Presenter's on* methods mirror the View's so each Model result
 * can be forwarded unchanged. attachView and attachPresenter wire the references those callbacks
 * travel through.
 */
package it.bratetro.winetplus.activities.singup;

import it.bratetro.winetplus.webservices.CountryResponse;
import it.bratetro.winetplus.webservices.CreateUserRequest;
import it.bratetro.winetplus.webservices.CreateUserResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.UserInfoValideResponse;

public interface SignUpContract {
    interface View {
        void showLoading();
        void hideLoading();
        void onCountrySuccess(CountryResponse countryResponse);
        void onCountryError();
        void onWebServiceError();
        /**
         * errorCode carries the HTTP status of a response whose error body could be parsed into an
         * ErrorWebModel.
         */
        void onWebResponseError(ErrorWebModel error, int errorCode);
        void onValidateResponse(UserInfoValideResponse objectResponse);
        void onRegisterUserSuccess(CreateUserResponse objectResponse);
    }

    interface Presenter {
        void attachView(SignUpContract.View view);
        void getCountry();
        void onCountrySuccess(CountryResponse countryResponse);
        void onCountryError();
        void registerUser(CreateUserRequest request);
        void onRegisterUserSuccess(CreateUserResponse objectResponse);
        void onWebServiceError();
        void onWebResponseError(ErrorWebModel error,int errorCode);
        void validateUserInfo(CreateUserRequest request);
        void onValidateResponse(UserInfoValideResponse objectResponse);
    }

    interface Model {
        void attachPresenter(SignUpContract.Presenter presenter);
        void getCountry();
        void registerUser(CreateUserRequest request);
        void validateUserInfo(CreateUserRequest request);
    }
}
