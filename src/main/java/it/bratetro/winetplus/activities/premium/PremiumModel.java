/*
 * Sends the premium-flow requests asynchronously through the shared Retrofit web interface,
 * tagging each with the app's current language, and reports each outcome to the attached
 * presenter. A response counts as a success only when it has a body, an HTTP success status and a
 * true result flag in that body. Any other response is run through ErrorHelper, and a parsed error
 * is passed on as a web-response error; a network failure or an unparseable response becomes the
 * generic web-service error.
 */
package it.bratetro.winetplus.activities.premium;

import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.helpers.ErrorHelper;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.SaveSubscriptionRequest;
import it.bratetro.winetplus.webservices.SaveSubscriptionResponse;
import it.bratetro.winetplus.webservices.ValidateCouponRequest;
import it.bratetro.winetplus.webservices.ValidateCouponResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PremiumModel implements PremiumContract.Model {

    /**
     * Set by attachPresenter; the callbacks dereference it, so a request made before attaching
     * would fail with a NullPointerException when the response arrives.
     */
    PremiumContract.Presenter presenter;

    @Override
    public void attachPresenter(PremiumContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void freeTrialCoupon(ValidateCouponRequest validateCouponRequest) {
        // Uses the same coupon-validation endpoint as validateCoupon; the difference is only in
        // which presenter callbacks receive the outcome.
        Call<ValidateCouponResponse> validateCouponCall = Constants.webInterface.validateCoupon(WiNetApp.getLanguage(), validateCouponRequest);
        validateCouponCall.enqueue(new Callback<ValidateCouponResponse>() {
            @Override
            public void onFailure(Call<ValidateCouponResponse> call, Throwable t) {
                presenter.onWebServiceError();
            }

            @Override
            public void onResponse(Call<ValidateCouponResponse> call, Response<ValidateCouponResponse> response) {
                // A successful HTTP status whose body has a false result also falls through to the
                // error parsing below.
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    presenter.freeTrialCouponSuccess(response.body());
                } else {
                    ErrorWebModel error = ErrorHelper.parseError(response);
                    if (error != null) {
                        // The HTTP status code travels with the parsed error so the view can
                        // inspect both.
                        presenter.onWebResponseError(error, response.code());
                    } else {
                        presenter.onWebServiceError();
                    }
                }
            }
        });
    }

    @Override
    public void saveSubscription(SaveSubscriptionRequest saveSubscriptionRequest) {
        Call<SaveSubscriptionResponse> saveSubscriptionCall = Constants.webInterface.saveSubscription(WiNetApp.getLanguage(), saveSubscriptionRequest);
        saveSubscriptionCall.enqueue(new Callback<SaveSubscriptionResponse>() {
            @Override
            public void onFailure(Call<SaveSubscriptionResponse> call, Throwable t) {
                presenter.onWebServiceError();
            }

            @Override
            public void onResponse(Call<SaveSubscriptionResponse> call, Response<SaveSubscriptionResponse> response) {
                // The body's flag is read through getResult here, unlike isResult on the coupon
                // response, but the success rule is the same.
                if (response.body() != null && response.isSuccessful() && response.body().getResult()) {
                    presenter.onSaveSubscriptionSuccess(response.body());
                } else {
                    ErrorWebModel error = ErrorHelper.parseError(response);
                    if (error != null) {
                        presenter.onWebResponseError(error, response.code());
                    } else {
                        presenter.onWebServiceError();
                    }
                }
            }
        });
    }

    @Override
    public void validateCoupon(ValidateCouponRequest validateCouponRequest) {
        Call<ValidateCouponResponse> validateCouponCall = Constants.webInterface.validateCoupon(WiNetApp.getLanguage(), validateCouponRequest);
        validateCouponCall.enqueue(new Callback<ValidateCouponResponse>() {
            @Override
            public void onFailure(Call<ValidateCouponResponse> call, Throwable t) {
                presenter.onWebServiceError();
            }

            @Override
            public void onResponse(Call<ValidateCouponResponse> call, Response<ValidateCouponResponse> response) {
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    presenter.onValidateCouponSuccess(response.body());
                } else {
                    // Unlike freeTrialCoupon, a parsed error here goes to the coupon-specific
                    // error callback, without the HTTP status code.
                    ErrorWebModel error = ErrorHelper.parseError(response);
                    if (error != null) {
                        presenter.onValidateCouponError(error);
                    } else {
                        presenter.onWebServiceError();
                    }
                }
            }
        });
    }
}
