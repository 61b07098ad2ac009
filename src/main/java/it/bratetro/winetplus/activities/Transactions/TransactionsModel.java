/*
 * Sends the subscription check and coupon history requests with Retrofit, passing the current
 * language and a map holding the user's token under "Token", and reports each outcome to the
 * attached presenter. Both methods map outcomes the same way. A successful response with a body
 * goes to the matching success callback, and an error that ErrorHelper parses goes to
 * onWebResponseError. Everything else, including transport failures, goes to onWebServiceError.
 * attachPresenter must be called first, since every callback uses the presenter field.
 */
package it.bratetro.winetplus.activities.Transactions;

import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.helpers.ErrorHelper;
import it.bratetro.winetplus.webservices.CheckSubscriptionResponse;
import it.bratetro.winetplus.webservices.CouponHistoryResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsModel implements TransactionsContract.Model {

    TransactionsContract.Presenter presenter;

    @Override
    public void attachPresenter(TransactionsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void checkSubscription(String token) {

        Map<String, String> properties = new HashMap<>();
        properties.put("Token", token);


        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers
        // onResponse and onFailure on the main thread.
        Constants.webInterface.checkSubscription(WiNetApp.getLanguage(), properties).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                presenter.onWebServiceError();
            }

            @Override
            public void onResponse(Call call, Response response) {

                // isSuccessful means a 2xx status; a 2xx response whose body is null still takes
                // the error path below.
                if (response.body() != null && response.isSuccessful())
                {
                    presenter.onCheckSubscriptionSuccess((CheckSubscriptionResponse) response.body());
                }
                else
                {
                    // A null result from parseError falls back to the generic service error.
                    ErrorWebModel error = ErrorHelper.parseError(response);
                    if (error != null)
                    {
                        presenter.onWebResponseError(error);
                    }
                    else
                    {
                        presenter.onWebServiceError();
                    }
                }

            }
        });

    }

    @Override
    public void getCouponsHistory(String token) {

        Map<String, String> properties = new HashMap<>();
        properties.put("Token", token);


        Constants.webInterface.couponHistory(WiNetApp.getLanguage(), properties).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

                presenter.onWebServiceError();
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (response.body() != null && response.isSuccessful())
                {
                    presenter.onCouponsHistorySuccess((CouponHistoryResponse) response.body());
                }
                else
                {
                    ErrorWebModel error = ErrorHelper.parseError(response);
                    if (error != null)
                    {
                        presenter.onWebResponseError(error);
                    }
                    else
                    {
                        presenter.onWebServiceError();
                    }
                }
            }
        });

    }
}
