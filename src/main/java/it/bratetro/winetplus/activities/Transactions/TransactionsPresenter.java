/*
 * Sits between the fragments and TransactionsModel: each request first calls the view's
 * showLoading and then starts the model call, and each model outcome first calls hideLoading and
 * then forwards the result to the view. It creates its own model when constructed, and attachView
 * wires both directions, so attachView must run before any request.
 */
package it.bratetro.winetplus.activities.Transactions;

import it.bratetro.winetplus.webservices.CheckSubscriptionResponse;
import it.bratetro.winetplus.webservices.CouponHistoryResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;

public class TransactionsPresenter implements TransactionsContract.Presenter {

   TransactionsContract.View view;
    TransactionsContract.Model model = new TransactionsModel();

    @Override
    public void attachView(TransactionsContract.View view) {
        this.view = view;
        model.attachPresenter(this);
    }


    @Override
    public void checkSubscription(String token) {
        view.showLoading();
        model.checkSubscription(token);
    }

    @Override
    public void getCouponsHistory(String token) {
        view.showLoading();
        model.getCouponsHistory(token);
    }

    @Override
    public void onCheckSubscriptionSuccess(CheckSubscriptionResponse response) {
        view.hideLoading();
        view.onCheckSubscriptionSuccess(response);
    }

    @Override
    public void onCouponsHistorySuccess(CouponHistoryResponse response) {
        view.hideLoading();
        view.onCouponsHistorySuccess(response);
    }

    @Override
    public void onWebResponseError(ErrorWebModel error) {
        view.hideLoading();
        view.onWebResponseError(error);
    }

    @Override
    public void onWebServiceError() {
        view.hideLoading();
        view.onWebServiceError();
    }
}
