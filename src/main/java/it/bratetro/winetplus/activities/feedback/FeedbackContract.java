/*
 * Declares the three roles of the feedback screen. The View shows loading and results, the Model
 * performs the send, and the Presenter sits between them, forwarding requests down and outcomes
 * up.
 */
package it.bratetro.winetplus.activities.feedback;

import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.SendGenericEmailRequest;

public interface FeedbackContract {
    interface Model {
        void attachPresenter(Presenter presenter);

        void sendGenericEmail(SendGenericEmailRequest request);

    }

    /**
     * Implementations show exactly one result callback per send, after loading ends.
     */
    interface View {
        void onWebResponseError(ErrorWebModel body, int errorCode);

        void onWebServiceError();

        void sendEmailSuccess();

        void showLoading();

        void hideLoading();
    }

    /**
     * Result methods are called by the Model; attachView and sendGenericEmail by the View.
     */
    interface Presenter {
        void attachView(View view);

        void onWebResponseError(ErrorWebModel body, int errorCode);

        void onWebServiceError();

        void sendEmailSuccess();

        void sendGenericEmail(SendGenericEmailRequest request);
    }
}
