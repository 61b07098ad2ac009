/*
 * Sends the login and password-recovery calls asynchronously through Retrofit, with the app's
 * language passed to each call. Each response is sorted into one of three outcomes for the
 * attached presenter: success, a parsed server error with its HTTP code, or a general service
 * error. The presenter must be attached first, because every callback reports through it.
 */
package it.bratetro.winetplus.activities.login;

import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.helpers.ErrorHelper;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.GeneralResponse;
import it.bratetro.winetplus.webservices.LoginUserRequest;
import it.bratetro.winetplus.webservices.LoginUserResponse;
import it.bratetro.winetplus.webservices.RecoveryPasswordRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel implements LoginContract.Model{
    LoginContract.Presenter presenter;

    @Override
    public void attachPresenter(LoginContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void recoveryPassword(RecoveryPasswordRequest recoveryPasswordRequest) {
        Constants.webInterface.recoveryPassword(
                WiNetApp.getLanguage(),
                recoveryPasswordRequest)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // Recovery counts as successful only when the HTTP call succeeds, a body
                        // is present, and the body's result flag is true; anything else is treated
                        // as an error.
                        if(response.body() != null && response.isSuccessful() && ((GeneralResponse) response.body()).result) {
                            presenter.onRecoveryPasswordSuccess();
                        } else {
                            // An error body that cannot be parsed gives null, which falls back to
                            // the general service error.
                            ErrorWebModel error = ErrorHelper.parseError(response);
                            if(error != null) {
                                presenter.onWebResponseError(error, response.code());
                            } else {
                                presenter.onWebServiceError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Retrofit calls this when no HTTP response was obtained, for example on a
                        // connection failure or a timeout.
                        presenter.onWebServiceError();
                    }
                });
    }

    @Override
    public void userLogin(LoginUserRequest loginUserRequest) {
        Constants.webInterface.loginUser(
                WiNetApp.getLanguage(),
                loginUserRequest)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // Unlike recovery, the result flag is not checked here; any successful
                        // response with a body is forwarded, and the view treats result false as a
                        // wrong password.
                        if(response.body() != null && response.isSuccessful()) {
                            presenter.onLoginSuccess((LoginUserResponse)response.body());
                        } else {
                            ErrorWebModel error = ErrorHelper.parseError(response);
                            if(error != null) {
                                presenter.onWebResponseError(error, response.code());
                            } else {
                                presenter.onWebServiceError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        presenter.onWebServiceError();
                    }
                });
    }
}
