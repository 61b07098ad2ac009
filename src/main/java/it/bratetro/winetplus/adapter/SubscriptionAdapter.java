/*
 * Binds subscription records to rows that show a plan icon, a title, an order id, and start and
 * expiry times. Each record's product id goes through PurchaseId.fromString. A null record, or one
 * whose id maps to no PurchaseId, leaves the row's views as they were. The title comes from the
 * matched PurchaseId, and both times are formatted by Utils.displayConvertedTime.
 */
package it.bratetro.winetplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.billing.PurchaseId;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.Subscription;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView planTitle;
        TextView orderId;
        TextView activatedDate;
        TextView expiryDate;
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            planTitle = itemView.findViewById(R.id.tv_subsc_plan);
            orderId = itemView.findViewById(R.id.tv_order_id);
            activatedDate = itemView.findViewById(R.id.tv_activated);
            expiryDate = itemView.findViewById(R.id.tv_expiry_date);
            icon = itemView.findViewById(R.id.imageView);
        }
    }

    private Context context;
    private List<Subscription> subscriptions;

    public SubscriptionAdapter(Context context, List<Subscription> subscriptions){
        this.context = context;
        this.subscriptions = subscriptions;
    }

    /**
     * Checks the one-year, six-month and three-month ids in that order. Any other id, including
     * other PurchaseId values, gets the free trial icon; for example, the six-month id gives
     * ic_six_mon.
     */
    private int getIconForPurchase(String purchasesId) {
        if(purchasesId.equals(PurchaseId.SUBSCRIPTION_ONE_YEAR.getPurchasesId())) {
            return R.drawable.ic_one_year;
        }
        else if(purchasesId.equals(PurchaseId.SUBSCRIPTION_SIX_MONTHS.getPurchasesId())) {
            return R.drawable.ic_six_mon;
        }
        else if(purchasesId.equals(PurchaseId.SUBSCRIPTION_THREE_MONTHS.getPurchasesId())) {
            return R.drawable.ic_three_mon;
        }

        return R.drawable.ic_free_trial;
    }


    @NonNull
    @Override
    public SubscriptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionAdapter.ViewHolder holder, int position) {

        Subscription subscription = subscriptions.get(position);

        if(subscription != null) {
            // A product id that maps to nothing skips the whole row, including the order id and
            // times.
            PurchaseId purchaseId = PurchaseId.fromString(subscription.getProductId());
            if(purchaseId != null) {
                int iconRes = getIconForPurchase(purchaseId.getPurchasesId());
                holder.icon.setImageResource(iconRes);

                // The title comes from the enum value, not from the subscription record.
                holder.planTitle.setText(purchaseId.getProductTitle());
                holder.orderId.setText(subscription.getLatestOrderId());

                String activatedDate = Utils.displayConvertedTime(subscription.getStartTime());
                holder.activatedDate.setText(activatedDate);

                String expiryDate = Utils.displayConvertedTime(subscription.getExpiryTime());
                holder.expiryDate.setText(expiryDate);
            }
        }

    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }


}
