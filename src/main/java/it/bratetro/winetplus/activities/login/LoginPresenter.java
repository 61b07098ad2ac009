/*
 * Relays calls between the login view and the model. Starting a request first shows the loading
 * state and then hands the request to the model. Each outcome hides loading before forwarding the
 * result, so the view's touch block is lifted before it handles the result.
 */
package it.bratetro.winetplus.activities.login;

import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.LoginUserRequest;
import it.bratetro.winetplus.webservices.LoginUserResponse;
import it.bratetro.winetplus.webservices.RecoveryPasswordRequest;

public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.View view;
    LoginContract.Model model;

    /**
     * Each presenter creates and owns its own model; attachView completes the two-way link.
     */
    public LoginPresenter(){
        model = new LoginModel();
    }

    @Override
    public void attachView(LoginContract.View view) {
        this.view=view;
        // The model is linked here, not in the constructor, so attachView must run before any
        // request.
        model.attachPresenter(this);
    }

    @Override
    public void onLoginSuccess(LoginUserResponse response) {
        view.hideLoading();
        view.onLoginSuccess(response);
    }

    @Override
    public void onRecoveryPasswordSuccess() {
        view.hideLoading();
        view.onRecoveryPasswordSuccess();
    }

    @Override
    public void onWebResponseError(ErrorWebModel errorModel, int statusCode) {
        view.hideLoading();
        view.onWebResponseError(errorModel, statusCode);
    }

    @Override
    public void onWebServiceError() {
        view.hideLoading();
        view.onWebServiceError();
    }

    @Override
    public void recoveryPassword(RecoveryPasswordRequest recoveryPasswordRequest) {
        view.showLoading();
        model.recoveryPassword(recoveryPasswordRequest);
    }

    @Override
    public void userLogin(LoginUserRequest loginUserRequest) {
        view.showLoading();
        model.userLogin(loginUserRequest);
    }
}
