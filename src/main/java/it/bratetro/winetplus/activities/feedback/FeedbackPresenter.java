/*
 * Relays between the feedback view and its model. A send shows loading before the model is called.
 * Every result callback hides loading first and then forwards to the view, and the model reports
 * exactly one result per send.
 */
package it.bratetro.winetplus.activities.feedback;

import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.SendGenericEmailRequest;

public class FeedbackPresenter implements FeedbackContract.Presenter {
    FeedbackContract.View view;
    FeedbackContract.Model model;

    /**
     * The model is created here but the view only arrives in attachView, which must run before
     * sendGenericEmail.
     */
    public FeedbackPresenter() {
        this.model = new FeedbackModel();
    }

    @Override
    public void attachView(FeedbackContract.View view) {
        this.view = view;
        model.attachPresenter(this);
    }

    @Override
    public void onWebResponseError(ErrorWebModel body, int errorCode) {
        view.hideLoading();
        view.onWebResponseError(body, errorCode);
    }

    @Override
    public void onWebServiceError() {
        view.hideLoading();
        view.onWebServiceError();
    }

    @Override
    public void sendEmailSuccess() {
        view.hideLoading();
        view.sendEmailSuccess();
    }

    @Override
    public void sendGenericEmail(SendGenericEmailRequest request) {
        view.showLoading();
        model.sendGenericEmail(request);
    }
}
