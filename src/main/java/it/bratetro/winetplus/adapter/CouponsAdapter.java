/*
 * Binds coupon history entries to rows that show the code, the activation and expiry times, and a
 * status. An entry with the exact code "zzzz-zzzz-zzzz" shows the localized free trial label
 * instead of its code. Both times are formatted by Utils.formatLocalDateTime. The status reads a
 * red "expired" or a green "active" only when the expired flag is present.
 */
package it.bratetro.winetplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.CouponHistory;

import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView code;
        TextView activatedDate;
        TextView expiryDate;
        TextView status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.tv_code);
            activatedDate = itemView.findViewById(R.id.tv_activated);
            expiryDate = itemView.findViewById(R.id.tv_expiry_date);
            status = itemView.findViewById(R.id.tv_status);
        }
    }

    private List<CouponHistory> coupons;
    private Context context;

    public CouponsAdapter(List<CouponHistory> coupons, Context context){
        this.coupons = coupons;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CouponHistory coupon = coupons.get(position);

        // A null entry leaves the recycled row showing its previous texts.
        if(coupon != null) {
            // The comparison is exact and case-sensitive, and getCode must not return null.
            if(coupon.getCode().equals("zzzz-zzzz-zzzz"))
                holder.code.setText(context.getString(R.string.free_trial));
            else
                holder.code.setText(coupon.getCode());

            String activatedDate = Utils.formatLocalDateTime(coupon.getActivatedDateTime());
            holder.activatedDate.setText(activatedDate);

            String expiryDate = Utils.formatLocalDateTime(coupon.getExpireDateTime());
            holder.expiryDate.setText(expiryDate);

            // The flag is a nullable Boolean; when it is null, the status text and color stay as
            // the layout or an earlier bind left them.
            if(coupon.getIsExpired()!=null) {
                if(coupon.getIsExpired()) {
                    holder.status.setText(context.getString(R.string.expired));
                    holder.status.setTextColor(ContextCompat.getColor(context,R.color.md_red_600));
                }
                else {
                    holder.status.setText(context.getString(R.string.active));
                    holder.status.setTextColor(ContextCompat.getColor(context,R.color.md_green_600));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return coupons.size();
    }


}
