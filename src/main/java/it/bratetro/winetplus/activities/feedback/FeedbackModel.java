/*
 * Posts the feedback email request asynchronously through Retrofit, passing the app language. It
 * sorts each outcome into exactly one presenter callback: success, a parsed web error, or a
 * generic service error. Retrofit on Android delivers these callbacks on the main thread, so the
 * presenter can update views directly.
 */
package it.bratetro.winetplus.activities.feedback;

import android.util.Log;

import androidx.annotation.NonNull;

import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.helpers.ErrorHelper;
import it.bratetro.winetplus.helpers.UserManagementHelper;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.GeneralResponse;
import it.bratetro.winetplus.webservices.SendGenericEmailRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackModel implements FeedbackContract.Model {

    /**
     * Set through attachPresenter before any send; both Retrofit callbacks dereference it.
     */
    FeedbackContract.Presenter presenter;

    @Override
    public void attachPresenter(FeedbackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void sendGenericEmail(SendGenericEmailRequest request) {
        Call<GeneralResponse> requestCall = Constants.webInterface.sendGenericEmail(WiNetApp.getLanguage(), request);
        requestCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {

                Log.i(UserManagementHelper.TAG, "onResponse: " + response.code());

                //successful response with a positive result
                if (response.isSuccessful() && response.body() != null && response.body().result) {
                    presenter.sendEmailSuccess();
                }
                //server-side error (5xx)
                else if (response.code() >= 500) {
                    presenter.onWebServiceError();
                }
                //for all other generic web response error
                else {
                    // A success with a false result has no error body to parse; it, and an error
                    // body that parses to nothing, is reported as a service error.
                    ErrorWebModel errorModel = response.isSuccessful() ? null : ErrorHelper.parseError(response);
                    if (errorModel != null) {
                        presenter.onWebResponseError(errorModel, response.code());
                    } else {
                        presenter.onWebServiceError();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                Log.e(UserManagementHelper.TAG, "onFailure: " + t.getMessage());

                presenter.onWebServiceError();
            }
        });
    }
}
