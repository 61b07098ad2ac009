/*
 * Declares the three roles of the transactions screens: the model runs the web requests and
 * reports to the presenter, the presenter brackets each request with the view's loading calls and
 * relays the outcome, and the view renders it. The presenter's outcome callbacks mirror the view's
 * one for one.
 */
package it.bratetro.winetplus.activities.Transactions;

import it.bratetro.winetplus.webservices.CheckSubscriptionResponse;
import it.bratetro.winetplus.webservices.CouponHistoryResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;

public interface TransactionsContract {

    interface Model {

        void attachPresenter(Presenter presenter);

        void checkSubscription(String token);

        void getCouponsHistory(String token);
    }

    interface Presenter {

        void attachView(View view);

        void onCouponsHistorySuccess(CouponHistoryResponse response);

        void onCheckSubscriptionSuccess(CheckSubscriptionResponse response);

        void checkSubscription(String token);

        void getCouponsHistory(String token);

        void onWebResponseError(ErrorWebModel error);

        void onWebServiceError();
    }

    interface View {

        void showLoading();

        void hideLoading();

        void onCheckSubscriptionSuccess(CheckSubscriptionResponse response);

        void onCouponsHistorySuccess(CouponHistoryResponse response);

        void onWebResponseError(ErrorWebModel error);

        void onWebServiceError();
    }
}
