/*
 * Shows a feedback form and, on send, fills an HTML email template with the typed message, a reply
 * address and device details, then hands the request to the presenter. The presenter shows the
 * loading overlay, has its model post the request, and later calls back one of the View methods
 * below. Each of those callbacks does nothing once the activity is finishing or destroyed. While a
 * request is in flight, the window ignores touches until hideLoading clears the flag. The vote
 * button opens app rating instead of sending anything.
 */
package it.bratetro.winetplus.activities.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivityFeedbackBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.helpers.AppRatingHelper;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.SendGenericEmailRequest;

import java.util.Objects;
import java.util.Optional;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener, FeedbackContract.View, TextWatcher {
    /**
     * Assigned in onCreate; every view access goes through it, so no other method may run before
     * onCreate.
     */
    private ActivityFeedbackBinding binding;
    /**
     * Both this and the next field refer to this activity. They are used as the context for
     * helpers and for the finishing or destroyed checks.
     */
    private final Context context = this;
    private final Activity activity = this;

    private FeedbackContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before setupToolbar, because findViewById(R.id.toolbar) only
        // searches the content view already set.
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setupToolbar();
        // Creates the presenter and attaches this activity as its view. The presenter in turn
        // attaches itself to its model, so results find their way back here.
        initPresenter();

        binding.btnSend.setOnClickListener(this);
        binding.btnVote.setOnClickListener(this);
        // The activity watches its own body field; afterTextChanged uses this to clear the
        // empty-message error once real text is typed.
        binding.etBody.addTextChangedListener(this);
    }

    private void setupToolbar() {
        // Set up the toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The arrow goes through the back dispatcher, so registered back callbacks run just as
        // they do for the system back button.
        toolbar.setNavigationOnClickListener(this::navigateBack);
    }

    /**
     * Returns the filled template, or an empty string when the activity is finishing or destroyed.
     * onClick treats an empty result as a signal not to send.
     */
    private String buildEmailBody() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {

            //get user data from the local database
            User user = WiNetApp.getDatabase(context).userDao().get();
            // Tokens are replaced with plain String.replace, so every occurrence of a token is
            // substituted and a token absent from the template is simply skipped.
            String htmlBody = Utils.readHtmlTemplate(context, R.raw.email_template);
            String userEmail = user.email;
            String replyEmail = "";
            // The typed address is used only when it is non-empty and passes the check; otherwise
            // the stored email is used.
            if (!Objects.requireNonNull(binding.etEmail.getText()).toString().isEmpty() && Utils.isValidEmail(binding.etEmail.getText())) {
                replyEmail = Objects.requireNonNull(binding.etEmail.getText()).toString();
            } else {
                replyEmail = userEmail;
            }

            // The message is substituted last, so text like {@Email} typed in the message stays
            // literal; a userId containing a later token, however, would be expanded by the
            // following replace.
            return htmlBody
                    .replace("{@UserName}", Optional.of(user).map(u -> u.userId).orElse(""))
                    .replace("{@Email}", replyEmail)
                    .replace("{@AppName}", getResources().getString(R.string.project_id))
                    .replace("{@PhoneSDK}", String.valueOf(Constants.PHONE_SDK))
                    .replace("{@PhoneOSVersion}", Constants.OS_VERSION)
                    .replace("{@DeviceManufacturer}", Constants.DEVICE_MANUFACTURE)
                    .replace("{@DeviceName}", Constants.DEVICE_NAME)
                    .replace("{@UniquePhoneID}", Constants.UNIQUE_PHONE_ID)
                    .replace("{@Message}", Optional.ofNullable(binding.etBody.getText()).map(Editable::toString).orElse(""));
        } else {
            return "";
        }
    }

    private void initPresenter() {
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
    }

    private void navigateBack(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Order of checks on send: a non-blank body, then network, then a non-empty built body.
        // Only when all three pass is a request handed to the presenter.
        if (view == binding.btnSend) {
            // An empty or blank body only shows the field error, as afterTextChanged trims before
            // clearing the error.
            if (Objects.requireNonNull(binding.etBody.getText()).toString().trim().isEmpty()) {
                binding.layoutBody.setError(getString(R.string.please_write_your_message_here));
                binding.layoutBody.setErrorEnabled(true);
            } else {

                // When offline, a dialog is shown and nothing is built or sent.
                if (Utils.isNetworkAvailable(context)) {

                    //get user data from the local database
                    User user = WiNetApp.getDatabase(context).userDao().get();

                    if (!buildEmailBody().isEmpty()) {
                        // The request carries the stored login token, the fixed support address
                        // and subject, and the built HTML body.
                        SendGenericEmailRequest request = new SendGenericEmailRequest(user.loginToken, Constants.EMAIL_SUPPORT, "Support Request", buildEmailBody());
                        presenter.sendGenericEmail(request);
                    }

                } else {
                    GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, true);
                }
            }
        }

        if (view == binding.btnVote) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Log.i("FeedbackActivity", "onClick:  Vote button clicked");
                AppRatingHelper.openForRating(context);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only clears the error, never sets it. Typing "  " leaves an existing error showing, while
     * typing "a" hides it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null)
            return;

        // Only edits to the body field count; the editable is compared by identity.
        if (binding.etBody.getEditableText() != null && s == binding.etBody.getEditableText()) {
            if (!s.toString().trim().isEmpty()) {
                binding.layoutBody.setErrorEnabled(false);
                binding.layoutBody.setError("");
            }
        }
    }

    @Override
    public void onWebResponseError(ErrorWebModel body, int errorCode) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // An expired token takes precedence over any error description.
            if (body.tokenExpired) {
                GeneralDialog.showTokenExpiredDialog(context, activity);
            } else {
                if (body.errorDescription != null) {
                    // The server description is HTML; for example "<b>Invalid</b>" is shown as
                    // plain "Invalid".
                    String error = HtmlCompat.fromHtml(body.errorDescription, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
                    GeneralDialog.showGeneralDialog(context, activity, error, "", false, R.drawable.ic_info_outline);
                } else {
                    GeneralDialog.showSupportDialog(context, activity);
                }
            }
        }
    }

    //Called when the web service call fails or returns a server error
    @Override
    public void onWebServiceError() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            GeneralDialog.showSupportDialog(context, activity);
        }
    }

    @Override
    public void sendEmailSuccess() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            GeneralDialog.showGeneralDialog(context, activity, getString(R.string.thank_for_your_feedback), "", true, R.drawable.ic_info_outline);
        }
    }

    @Override
    public void showLoading() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            // Blocking touches keeps the send button from being pressed again while the request
            // runs. hideLoading removes the flag when the presenter reports a result.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void hideLoading() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            binding.loadingView.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
