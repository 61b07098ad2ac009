package it.bratetro.winetplus.activities.premium;

import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.SaveSubscriptionRequest;
import it.bratetro.winetplus.webservices.SaveSubscriptionResponse;
import it.bratetro.winetplus.webservices.ValidateCouponRequest;
import it.bratetro.winetplus.webservices.ValidateCouponResponse;

/**
 * Relays between the premium view and PremiumModel: request methods show the loading state and
 * hand the request to the model, and result methods hide the loading state and forward the result
 * to the view. It creates its own model in the constructor, and attachView links both directions,
 * so it must be called before any request.
 */
public class PremiumPresenter implements PremiumContract.Presenter {

    private PremiumContract.View view;
    private PremiumContract.Model model;

    public PremiumPresenter() {
        model = new PremiumModel();
    }

    @Override
    public void attachView(PremiumContract.View view) {
        this.view = view;
        model.attachPresenter(this);
    }

    @Override
    public void freeTrialCoupon(ValidateCouponRequest validateCouponRequest) {
        // The free-trial request shows loading in its text-label-only form, while saveSubscription
        // passes false.
        view.showLoading(true);
        model.freeTrialCoupon(validateCouponRequest);
    }

    @Override
    public void freeTrialCouponSuccess(ValidateCouponResponse validateCouponResponse) {
        view.hideLoading();
        view.freeTrialCouponSuccess(validateCouponResponse);
    }

    @Override
    public void onSaveSubscriptionSuccess(SaveSubscriptionResponse saveSubscriptionResponse) {
        view.hideLoading();
        view.onSaveSubscriptionSuccess(saveSubscriptionResponse);
    }

    @Override
    public void onValidateCouponError(ErrorWebModel errorWebModel) {
        view.hideLoading();
        view.onValidateCouponError(errorWebModel);
    }

    @Override
    public void onValidateCouponSuccess(ValidateCouponResponse validateCouponResponse) {
        view.hideLoading();
        view.onValidateCouponSuccess(validateCouponResponse);
    }

    @Override
    public void onWebResponseError(ErrorWebModel errorWebModel, int errorCode) {
        // For the two general error paths the view is told about the error before loading is
        // hidden, the reverse of the success paths above.
        view.onWebResponseError(errorWebModel, errorCode);
        view.hideLoading();
    }

    @Override
    public void onWebServiceError() {
        view.onWebServiceError();
        view.hideLoading();
    }

    @Override
    public void saveSubscription(SaveSubscriptionRequest saveSubscriptionRequest) {
        view.showLoading(false);
        model.saveSubscription(saveSubscriptionRequest);
    }

    @Override
    public void validateCoupon(ValidateCouponRequest validateCouponRequest) {
        // No loading state is shown before this request, unlike freeTrialCoupon and
        // saveSubscription.
        model.validateCoupon(validateCouponRequest);
    }
}
