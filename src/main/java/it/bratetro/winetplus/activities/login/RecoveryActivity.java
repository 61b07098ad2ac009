/*
 * Runs the password-recovery screen: the user types an email, and a valid one enables the button
 * that sends the app's web-service token and that email to the login presenter as a recovery
 * request. The activity acts as the presenter's view, so the presenter's callbacks drive the
 * loading overlay and the success and error dialogs. onCreate must run setupToolbar and
 * initPresenter before clicks can arrive, because onClick uses the presenter and binding fields.
 * Each view callback first checks that the activity is neither finishing nor destroyed and does
 * nothing otherwise.
 */
package it.bratetro.winetplus.activities.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.databinding.ActivityRecoveryBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.LoginUserResponse;
import it.bratetro.winetplus.webservices.RecoveryPasswordRequest;

import java.util.Objects;

public class RecoveryActivity extends AppCompatActivity implements LoginContract.View, View.OnClickListener {

    /**
     * Both fields alias this activity and are passed to the GeneralDialog helpers, which take a
     * context and an activity separately.
     */
    private final Context context = this;
    private final Activity activity = this;

    private LoginContract.Presenter presenter;

    private ActivityRecoveryBinding binding;

    /**
     * Besides disabling the button, a disabled button is drawn at half opacity (alpha 0.5) so its
     * state is visible.
     */
    private void updateRecoveryButton(boolean isEnabled) {
        binding.recoveryBtn.setEnabled(isEnabled);
        binding.recoveryBtn.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    private void setupToolbar() {
        // Set Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Add some properties to toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The toolbar's up arrow goes through the back dispatcher, so it behaves exactly like the
        // system back action.
        toolbar.setNavigationOnClickListener(RecoveryActivity.this::onNavigationClick);
    }

    private void initPresenter() {
        presenter = new LoginPresenter();
        // Attaching this activity as the view is what lets the presenter call showLoading,
        // hideLoading and the result callbacks below.
        presenter.attachView(this);
    }

    private void onNavigationClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void hideLoading() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            binding.recoveryBtn.setEnabled(true);
            binding.loadingView.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);

            // Removes the flag set in showLoading so the window accepts touches again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.recoveryBtn) {
            String token = WiNetApp.getWebServiceToken();
            // requireNonNull throws a NullPointerException if the field returns null text instead
            // of sending a request without an email.
            String email = Objects.requireNonNull(binding.etEmail.getText()).toString();

            RecoveryPasswordRequest recoveryPasswordRequest = new RecoveryPasswordRequest(token, email);
            presenter.recoveryPassword(recoveryPasswordRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecoveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initPresenter();

        binding.recoveryBtn.setOnClickListener(this);

        // The button starts disabled and is only enabled by the text watcher below once the field
        // holds a valid email.
        updateRecoveryButton(false);

        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { /* Not in use */ }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { /* Not in use */ }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isEmailOk = Utils.isValidEmail(editable);

                updateRecoveryButton(isEmailOk);
                // The helper prompt depends only on emptiness: any non-empty text, even an invalid
                // address, clears it, while the button state follows the validity check above.
                if (editable.length() > 0) {
                    binding.layoutEmail.setHelperText("");
                } else {
                    binding.layoutEmail.setHelperText(getString(R.string.please_provide_your_e_mail));
                }
            }
        });
    }

    @Override
    public void onLoginSuccess(LoginUserResponse loginUserResponse) { /* Not in use */ }

    @Override
    public void onRecoveryPasswordSuccess() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            GeneralDialog.showGeneralDialog(context, activity,
                    getString(R.string.check_your_email),
                    getString(R.string.check_email_to_recovery_your_password),
                    true, R.drawable.mail);
        }
    }

    @Override
    public void onWebResponseError(ErrorWebModel errorWebModel, int errorCode) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String message;

            // A server-supplied description is shown as the dialog message; when there is none,
            // the token-expired flag chooses between the token-expired dialog and the generic
            // support dialog.
            String error = errorWebModel.errorDescription;
            if (error != null) {
                // The description may hold HTML markup; converting it to plain text means, for
                // example, that "<b>Wrong</b> email" is shown as "Wrong email".
                Spanned body = HtmlCompat.fromHtml(error, HtmlCompat.FROM_HTML_MODE_COMPACT);
                message = body.toString();

                GeneralDialog.showGeneralDialog(context, activity, message, "", false, R.drawable.ic_info_outline);

            } else {
                if (errorWebModel.tokenExpired) {
                    GeneralDialog.showTokenExpiredDialog(context, activity);
                } else {
                    GeneralDialog.showSupportDialog(context, activity);
                }
            }
        }
    }

    @Override
    public void onWebServiceError() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            GeneralDialog.showSupportDialog(context, activity);
        }
    }

    @Override
    public void showLoading() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            binding.recoveryBtn.setEnabled(false);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.VISIBLE);

            // While loading, the whole window ignores touches, not only the disabled button, until
            // hideLoading clears the flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
