/*
 * Relays sign-up actions from the view to a SignUpModel it creates itself, and relays the model's
 * results back to the view. Every request method shows the loading indicator before starting its
 * call. Every result callback hides it before forwarding, so each reply closes the indicator
 * opened for it. The indicator is not counted, so with two requests in flight the first reply
 * hides it.
 */
package it.bratetro.winetplus.activities.singup;

import it.bratetro.winetplus.webservices.CountryResponse;
import it.bratetro.winetplus.webservices.CreateUserRequest;
import it.bratetro.winetplus.webservices.CreateUserResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.UserInfoValideResponse;

public class SignUpPresenter implements SignUpContract.Presenter{
    SignUpContract.View view;
    SignUpContract.Model model = new SignUpModel();
    @Override
    public void attachView(SignUpContract.View view) {
        this.view = view;
        model.attachPresenter(this);
    }
    @Override
    public void getCountry() {
        view.showLoading();
        model.getCountry();
    }

    @Override
    public void onCountrySuccess(CountryResponse countryResponse) {
        view.hideLoading();
        view.onCountrySuccess(countryResponse);

    }

    @Override
    public void onCountryError() {
        view.hideLoading();
        view.onCountryError();
    }

    @Override
    public void onWebServiceError() {
        view.hideLoading();
        view.onWebServiceError();
    }

    @Override
    public void onWebResponseError(ErrorWebModel error, int errorCode) {
        view.hideLoading();
        view.onWebResponseError(error, errorCode);

    }

    @Override
    public void validateUserInfo(CreateUserRequest request) {
        view.showLoading();
        model.validateUserInfo(request);
    }

    @Override
    public void onValidateResponse(UserInfoValideResponse objectResponse) {
        view.hideLoading();
        view.onValidateResponse(objectResponse);
    }

    @Override
    public void registerUser(CreateUserRequest request) {
        view.showLoading();
        model.registerUser(request);
    }

    @Override
    public void onRegisterUserSuccess(CreateUserResponse objectResponse) {
        view.hideLoading();
        view.onRegisterUserSuccess(objectResponse);
    }
}
