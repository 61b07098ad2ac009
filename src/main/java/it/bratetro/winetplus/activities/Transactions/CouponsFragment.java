/*
 * Shows the signed-in user's coupon history as a list, using a TransactionsPresenter that this
 * fragment creates and attaches itself to as the view. onCreateView binds the views. When online
 * with a logged-in user holding a non-empty token, it asks the presenter for the history. The
 * presenter then calls showLoading, and later hideLoading followed by exactly one success or error
 * callback. Results and errors are applied only while the hosting activity is neither finishing
 * nor destroyed, and when offline a connection dialog and the empty state replace the request.
 */
package it.bratetro.winetplus.activities.Transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.adapter.CouponsAdapter;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.CheckSubscriptionResponse;
import it.bratetro.winetplus.webservices.CouponHistoryResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends Fragment implements TransactionsContract.View {

    private TransactionsContract.Presenter presenter;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private CouponsAdapter adapter;
    private View loadingView;
    private ProgressBar progressBar;
    /**
     * Raw list holding the last history received; it starts empty in onCreateView and is replaced
     * wholesale by the response list, never merged.
     */
    private List history;


    private void bindViews(View view) {
        emptyView = view.findViewById(R.id.tvCouponsHistory);
        recyclerView = view.findViewById(R.id.recyclerView);
        loadingView = view.findViewById(R.id.loadingView);
        progressBar = view.findViewById(R.id.progressBar);
    }

    private void createPresenter() {
        presenter = new TransactionsPresenter();
        presenter.attachView(this);
    }

    private void showEmptyState(){
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Undoes showLoadingViews: hides the spinner and overlay and clears the window flag so the
     * screen takes touches again; it changes views, so it must run on the main thread.
     */
    private void hideLoadingViews() {
        progressBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Sets FLAG_NOT_TOUCHABLE on the activity's window, not just this tab, so the whole screen
     * refuses touches until hideLoadingViews clears the flag.
     */
    private void showLoadingViews() {
        progressBar.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupons, container, false);

        bindViews(view);
        createPresenter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Set before any request so the field is non-null even if no history ever arrives.
        history = new ArrayList();

        User user = WiNetApp.getDbUser(getContext());
        if (Utils.isNetworkAvailable(getContext()))
        {

            // A logged-out user or a null or empty token means no request is made and the list
            // keeps its inflated state with no loading overlay.
            if (user.isLoggedIn)
            {
                String token = user.loginToken;
                if (token != null && !token.isEmpty())
                {
                    presenter.getCouponsHistory(user.loginToken);
                }
            }
        }
        else
        {
            // Both the dialog and the empty state are skipped if the activity is already going
            // away.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                GeneralDialog.showInternetConnectionNotAvailableDialog(getContext(),getActivity(), true);
                showEmptyState();
            }

        }


        return view;
    }


    @Override
    public void onCheckSubscriptionSuccess(CheckSubscriptionResponse response) {

    }

    @Override
    public void onCouponsHistorySuccess(CouponHistoryResponse response) {

        // A null response changes nothing here; the presenter has already hidden the loading
        // overlay before this call.
        if (getActivity() != null && response != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {

                // A null or empty history falls back to the empty state; otherwise a new adapter
                // replaces any earlier one, so a repeated response shows only the latest list.
                if (response.getHistory() != null && !response.getHistory().isEmpty())
                {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    history = response.getHistory();
                    adapter = new CouponsAdapter(history, getContext());
                    recyclerView.setAdapter(adapter);
                }
                else {
                    showEmptyState();
                }
            }
        }

    }

    @Override
    public void onWebServiceError() {

        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                GeneralDialog.showSupportDialog(getContext(), getActivity());
            }
        }

    }

    @Override
    public void onWebResponseError(ErrorWebModel error) {

        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {

                // An expired token takes priority over any description the error carries.
                if (error.tokenExpired)
                {
                    GeneralDialog.showTokenExpiredDialog(getContext(), getActivity());
                }
                else
                {
                    String errorMsg = error.errorDescription;
                    if (errorMsg != null)
                    {
                        // fromHtml drops the markup and keeps the text, so a description such as
                        // "<b>Invalid</b> token" is shown as "Invalid token".
                        String htmlError  = HtmlCompat.fromHtml(errorMsg, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
                        GeneralDialog.showGeneralDialog(getContext(), getActivity(), htmlError, "",
                                false, R.drawable.ic_info_outline);
                    }
                    else
                    {
                        // Without a description the generic support dialog is used, the same one
                        // shown for a transport failure.
                        GeneralDialog.showSupportDialog(getContext(), getActivity());
                    }
                }

            }
        }


    }

    @Override
    public void showLoading() {

        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it there otherwise, so callers on any thread end up changing the views on the
                // main thread.
                getActivity().runOnUiThread(() -> {
                    showLoadingViews();
                });
            }
        }


    }

    @Override
    public void hideLoading() {

        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                getActivity().runOnUiThread(() -> {
                    hideLoadingViews();
                });
            }
        }


    }
}
