/*
 * Declares the three roles of the premium-subscription flow: the Model issues the web calls, the
 * Presenter sits in the middle, and the View shows results. The Presenter has both request
 * methods, called by the view, and result methods, called back by the model after each
 * asynchronous call completes. attachView on the presenter and attachPresenter on the model link
 * the layers and must be called before any request.
 */
package it.bratetro.winetplus.activities.premium;

import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.SaveSubscriptionRequest;
import it.bratetro.winetplus.webservices.SaveSubscriptionResponse;
import it.bratetro.winetplus.webservices.ValidateCouponRequest;
import it.bratetro.winetplus.webservices.ValidateCouponResponse;

public interface PremiumContract {
    interface Model {
        void attachPresenter(PremiumContract.Presenter presenter);
        void freeTrialCoupon(ValidateCouponRequest validateCouponRequest);
        void saveSubscription(SaveSubscriptionRequest saveSubscriptionRequest);
        void validateCoupon(ValidateCouponRequest validateCouponRequest);
    }

    interface Presenter {
        void attachView(PremiumContract.View view);
        void freeTrialCoupon(ValidateCouponRequest validateCouponRequest);
        /**
         * Result methods named after a request report that request's success; the remaining error
         * methods cover failures shared by several requests.
         */
        void freeTrialCouponSuccess(ValidateCouponResponse validateCouponResponse);
        void onSaveSubscriptionSuccess(SaveSubscriptionResponse saveSubscriptionResponse);
        void onValidateCouponError(ErrorWebModel errorWebModel);
        void onValidateCouponSuccess(ValidateCouponResponse validateCouponResponse);
        void onWebResponseError(ErrorWebModel errorWebModel, int errorCode);
        void onWebServiceError();
        void saveSubscription(SaveSubscriptionRequest saveSubscriptionRequest);
        void validateCoupon(ValidateCouponRequest validateCouponRequest);
    }

    interface View {
        void freeTrialCouponSuccess(ValidateCouponResponse validateCouponResponse);
        void hideLoading();
        void onSaveSubscriptionSuccess(SaveSubscriptionResponse saveSubscriptionResponse);
        void onValidateCouponError(ErrorWebModel errorWebModel);
        void onValidateCouponSuccess(ValidateCouponResponse validateCouponResponse);
        void onWebResponseError(ErrorWebModel errorWebModel, int errorCode);
        void onWebServiceError();
        /**
         * onlyTextLabel is passed as true for the free-trial coupon request and false for saving a
         * subscription.
         */
        void showLoading(boolean onlyTextLabel);
    }
}
