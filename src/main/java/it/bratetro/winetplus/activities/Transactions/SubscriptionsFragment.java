/*
 * Shows the user's Google Play subscriptions: one active subscription in a detail card with a
 * button that opens the store's subscription page, and the expired ones in a list. onCreateView
 * creates and attaches a TransactionsPresenter. When online with a logged-in user holding a
 * non-empty token, it asks the presenter to check subscriptions. The presenter shows the loading
 * overlay, then hides it before calling back with success or an error. On success,
 * extractExpiredSubscriptions splits the response and stores the non-expired entry in
 * activeSubscription, and showSubscriptions or showNoSubscription then picks the screen; both
 * error callbacks switch to the no-subscription text while the activity is alive.
 */
package it.bratetro.winetplus.activities.Transactions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.adapter.SubscriptionAdapter;
import it.bratetro.winetplus.billing.PurchaseId;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.CheckSubscriptionResponse;
import it.bratetro.winetplus.webservices.CouponHistoryResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.Subscription;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsFragment extends Fragment    implements TransactionsContract.View {

    private TransactionsContract.Presenter presenter;
    private MaterialButton cancelButton;
    private TextView orderIdText,planText, activatedText, expiryDateText, remainingDaysText,noSubscriptionText;
    private ImageView planImage;
    private NestedScrollView scrollView;
    private View loadingView;
    private ProgressBar progressBar;
    private RecyclerView subscriptionsRecycler;
    private MaterialCardView activeCardView;
    /**
     * The last non-expired subscription seen by extractExpiredSubscriptions;
     * onCheckSubscriptionSuccess and showSubscriptions read it to decide whether the active card
     * appears.
     */
    private Subscription activeSubscription;


    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.btn_cancel_subscriptions);
        planImage = view.findViewById(R.id.imageView);
        planText = view.findViewById(R.id.tv_subsc_plan);
        orderIdText = view.findViewById(R.id.tv_order_id);
        activatedText = view.findViewById(R.id.tv_activated);
        expiryDateText = view.findViewById(R.id.tv_expiry_date);
        remainingDaysText = view.findViewById(R.id.tv_remaining_days);
        noSubscriptionText = view.findViewById(R.id.tv_no_subscription);
        loadingView = view.findViewById(R.id.loadingView);
        progressBar = view.findViewById(R.id.progressBar);
        subscriptionsRecycler = view.findViewById(R.id.recyclerView);
        scrollView = view.findViewById(R.id.scrollView);
        activeCardView = view.findViewById(R.id.active_cardview);
    }

    /**
     * Replaces the whole scroll area, card and list together, with the no-subscription message.
     */
    private void showNoSubscription()
    {
        scrollView.setVisibility(View.GONE);
        noSubscriptionText.setVisibility(View.VISIBLE);
    }

    private void createPresenter() {
        presenter = new TransactionsPresenter();
        presenter.attachView(this);
    }

    private void hideLoadingViews() {
        progressBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Sets FLAG_NOT_TOUCHABLE on the activity's window, so the whole screen, the other tab
     * included, refuses touches until hideLoadingViews clears the flag.
     */
    private void showLoadingViews() {
        progressBar.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void onCancelClicked(View view) {
        openSubscriptionsStore();
    }

    /**
     * Sends an ACTION_VIEW intent for the Play subscriptions web address, which the system hands
     * to whichever app handles it, so the user manages or cancels the subscription there rather
     * than inside this app.
     */
    private void openSubscriptionsStore() {

        if (getActivity() != null && getActivity().isFinishing() && getActivity().isDestroyed())
        {
            getActivity().finish();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
        startActivity(intent);

    }

    /**
     * Returns the expired entries in response order and, as a side effect, stores each non-expired
     * one in activeSubscription, so when there are several the last one wins. For entries [A
     * expired, B active, C expired] it returns [A, C] and leaves B as active. A null subscription
     * list yields an empty result and leaves the field unchanged.
     */
    private List<Subscription> extractExpiredSubscriptions(CheckSubscriptionResponse response) {

        List<Subscription> listSubscriptions = new ArrayList<>();

        if (response.getSubscriptions() != null)
        {
            for (Subscription subscription: response.getSubscriptions()) {

                if (subscription.getExpired())
                {
                    listSubscriptions.add(subscription);
                }
                else
                {
                    activeSubscription = subscription;
                }
            }
        }

        return listSubscriptions;

    }

    /**
     * Fills the active card; nothing is written when either argument is null or the activity is
     * going away, and the card then keeps its inflated texts.
     */
    private void bindSubscription(PurchaseId purchaseId, Subscription subscription)
    {
        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                if (purchaseId != null && subscription != null)
                {
                    planImage.setImageResource(getPlanImageRes(purchaseId.getPurchasesId()));
                    planText.setText(purchaseId.getProductTitle());
                    orderIdText.setText(subscription.getLatestOrderId());
                    // Start and expiry times are formatted through Utils.displayConvertedTime,
                    // while the remaining time is shown as its plain numeric value.
                    activatedText.setText(Utils.displayConvertedTime(subscription.getStartTime()));
                    expiryDateText.setText(Utils.displayConvertedTime(subscription.getExpiryTime()));
                    remainingDaysText.setText(String.valueOf(subscription.getRemainTime()));
                }

            }
        }

    }

    /**
     * Maps a product id to plan artwork by comparing it with the three known PurchaseId values;
     * any other id gets the free-trial image. The argument must be non-null because equals is
     * called on it.
     */
    private int getPlanImageRes(String purchaseId)
    {
        if (purchaseId.equals(PurchaseId.SUBSCRIPTION_ONE_YEAR.getPurchasesId())) {
            return R.drawable.ic_one_year;
        } else if (purchaseId.equals(PurchaseId.SUBSCRIPTION_SIX_MONTHS.getPurchasesId())) {
            return R.drawable.ic_six_mon;
        } else if (purchaseId.equals(PurchaseId.SUBSCRIPTION_THREE_MONTHS.getPurchasesId())) {
            return R.drawable.ic_three_mon;
        } else {
            return R.drawable.ic_free_trial;
        }
    }

    /**
     * The scroll area is shown first, then duplicates are dropped and the list attached, and last
     * the card is shown or hidden depending on whether an active subscription was found, so with
     * only expired entries the card stays hidden.
     */
    private void showSubscriptions(List<Subscription> subscriptions)
    {
        scrollView.setVisibility(View.VISIBLE);
        noSubscriptionText.setVisibility(View.GONE);

        List <Subscription>subscriptionList = new ArrayList<>();

        // Keeps the first entry for each latest order id and drops later repeats, so ids X, Y, X
        // give two rows, X and Y; each check is a linear scan, making the loop quadratic in the
        // list size.
        for (Subscription subscription : subscriptions) {
            if (isOrderIdUnique(subscriptionList, subscription.getLatestOrderId())) {
                subscriptionList.add(subscription);
            }
        }

        Log.d("SubscriptionsFragment", "filteredSubscriptions: " + subscriptionList.size());
        Log.d("SubscriptionsFragment", "subscriptions: " + subscriptions.size());



        SubscriptionAdapter subscriptionAdapter =   new SubscriptionAdapter(getContext(), subscriptionList);
        subscriptionsRecycler.setAdapter(subscriptionAdapter);
        // Runs after setAdapter so the adapter's items are in place when the height is worked out
        // from them.
        Utils.setRecyclerViewHeightBasedOnItems(subscriptionsRecycler);

        activeCardView.setVisibility(activeSubscription == null ? View.GONE : View.VISIBLE);

        if (activeSubscription != null)
        {
            bindSubscription(PurchaseId.fromString(activeSubscription.getProductId()), activeSubscription);
            // The cancel listener is attached only when there is an active subscription.
            cancelButton.setOnClickListener(this::onCancelClicked);
        }
    }

    /**
     * Returns false as soon as a kept entry has the same latest order id; an empty list always
     * gives true.
     */
    private Boolean isOrderIdUnique(List<Subscription> subscriptions, String orderId) {
        for (Subscription subscription : subscriptions) {
            if (subscription.getLatestOrderId().equals(orderId)) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_subscriptions,container, false);

        bindViews(view);
        createPresenter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        subscriptionsRecycler.setLayoutManager(layoutManager);


        User user = WiNetApp.getDbUser(getContext());
        if (Utils.isNetworkAvailable(getContext()))
        {
            // A logged-out user or a null or empty token means no request is made and the screen
            // keeps its inflated state.
            if (user.isLoggedIn)
            {
                String token = user.loginToken;
                if (token != null && !token.isEmpty())
                {
                    presenter.checkSubscription(user.loginToken);
                }
            }
        }
        else
        {
            // Offline, only the connection dialog is shown; the layout keeps its inflated
            // visibility.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                GeneralDialog.showInternetConnectionNotAvailableDialog(getContext(),getActivity(), true);
            }
        }


        return view;
    }

    @Override
    public void onCheckSubscriptionSuccess(CheckSubscriptionResponse response) {

        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                if (response != null)
                {
                    // This call must come before the activeSubscription check below, because it is
                    // what sets that field.
                    List<Subscription> listSubscriptions = extractExpiredSubscriptions(response);

                    // The no-subscription text appears only when there is neither an expired entry
                    // nor an active one; a lone active subscription still goes through
                    // showSubscriptions with an empty list.
                    if (listSubscriptions.isEmpty() && activeSubscription == null)
                    {
                        showNoSubscription();
                    }
                    else
                    {
                       showSubscriptions(listSubscriptions);
                    }
                }
            }
        }


    }

    @Override
    public void onCouponsHistorySuccess(CouponHistoryResponse response) {

    }

    @Override
    public void onWebServiceError() {

        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                GeneralDialog.showSupportDialog(getContext(), getActivity());
                showNoSubscription();
            }
        }


    }

    @Override
    public void onWebResponseError(ErrorWebModel error) {


        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                // The no-subscription state is set before any dialog, so the screen behind the
                // dialog already shows it.
                showNoSubscription();
                if (error.tokenExpired)
                {
                    GeneralDialog.showTokenExpiredDialog(getContext(), getActivity());
                }
                else
                {
                    String errorMsg = error.errorDescription;
                    if (errorMsg != null)
                    {
                        // fromHtml strips the tags, so "<b>Invalid</b> token" is displayed as
                        // "Invalid token".
                        String htmlError  = HtmlCompat.fromHtml(errorMsg, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
                        GeneralDialog.showGeneralDialog(getContext(), getActivity(), htmlError, "",
                                false, R.drawable.ic_info_outline);
                    }
                    else
                    {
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
                // runOnUiThread runs the change at once when already on the main thread and posts
                // it to the main thread otherwise.
                getActivity().runOnUiThread(() -> showLoadingViews());
            }
        }


    }

    @Override
    public void hideLoading() {

        if (getActivity() != null)
        {
            if (!getActivity().isFinishing() && !getActivity().isDestroyed())
            {
                getActivity().runOnUiThread(() -> hideLoadingViews());
            }
        }


    }
}
