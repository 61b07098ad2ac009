/*
 * Splits the login screen into model-view-presenter roles. The view starts requests on the
 * presenter and receives results. The presenter relays between view and model. The model performs
 * the web calls and reports their outcomes back to the presenter.
 */
package it.bratetro.winetplus.activities.login;

import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.LoginUserRequest;
import it.bratetro.winetplus.webservices.LoginUserResponse;
import it.bratetro.winetplus.webservices.RecoveryPasswordRequest;

public interface LoginContract {

    /**
     * Implemented by the screen. Every result callback here follows a matching hideLoading call.
     */
    interface View {

        void showLoading();

        void hideLoading();

        void onLoginSuccess(LoginUserResponse response);

        void onRecoveryPasswordSuccess();

        void onWebResponseError(ErrorWebModel errorModel, int statusCode);

        void onWebServiceError();

    }

    /**
     * Its outcome methods mirror those of the View, so the model's results pass straight through
     * to the screen.
     */
    interface Presenter {

        void attachView(View view);

        void onLoginSuccess(LoginUserResponse response);

        void onRecoveryPasswordSuccess();

        void onWebResponseError(ErrorWebModel errorModel, int statusCode);

        void onWebServiceError();

        void recoveryPassword(RecoveryPasswordRequest recoveryPasswordRequest);

        void userLogin(LoginUserRequest loginUserRequest);

    }

    /**
     * attachPresenter must be called before any request, because the callbacks report to the
     * stored presenter.
     */
    interface Model {
        void attachPresenter(Presenter presenter);

        void recoveryPassword(RecoveryPasswordRequest recoveryPasswordRequest);

        void userLogin(LoginUserRequest loginUserRequest);
    }
}
