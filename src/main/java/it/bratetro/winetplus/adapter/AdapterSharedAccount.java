/*
 * Shows shared accounts in a RecyclerView with a text search and a checkbox on each row. The
 * constructor's list is kept in accounts and never replaced. Rows are bound from filteredAccounts,
 * which starts as that same list object and is swapped for each result the Filter publishes.
 * Ticking a row reports the account to the listener and stores the selected flag on the account,
 * so later binds restore the tick. removeAnItem deletes an account by email from both lists.
 */
package it.bratetro.winetplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.models.DeviceSharedAccount;
import it.bratetro.winetplus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdapterSharedAccount extends RecyclerView.Adapter<AdapterSharedAccount.ViewHolder> implements Filterable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(DeviceSharedAccount account, boolean isChecked);
    }

    /**
     * Source list that every filter pass reads from; filtering never changes its contents.
     */
    private final List<DeviceSharedAccount> accounts;
    /**
     * Starts as the same object as accounts, and is replaced by each filter result, so which list
     * it refers to depends on the last search.
     */
    private List<DeviceSharedAccount> filteredAccounts;
    private final AdapterSharedAccount.OnCheckedChangeListener listener;
    private final Context context;

    public AdapterSharedAccount(Context context, List<DeviceSharedAccount> accounts, AdapterSharedAccount.OnCheckedChangeListener listener){
        this.context = context;
        this.accounts = accounts;
        this.filteredAccounts = accounts;
        this.listener = listener;
    }


    /**
     * The listener is called before the flag is set. position is the one captured when the row was
     * bound, and it is looked up in filteredAccounts, the list the row was bound from.
     */
    private void notifyAccountChecked(DeviceSharedAccount account, int position, CompoundButton button, boolean isChecked) {
        listener.onCheckedChanged(account, isChecked);
        var acc = filteredAccounts.get(position);
        acc.setSelected(isChecked);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults results = new FilterResults();
                // A null or empty query publishes the source list object itself, not a copy, so
                // after clearing the search filteredAccounts and accounts are again the same list.
                if(charSequence == null || charSequence.length() == 0) {
                    results.count=accounts.size();
                    results.values=accounts;
                }
                else {
                    List<DeviceSharedAccount> resultsModel = new ArrayList<>();
                    // Query and both fields are lowercased with the default locale and matched as
                    // substrings anywhere, so the query "AR" matches an account whose name or
                    // email contains "ar".
                    String searchstr = charSequence.toString().toLowerCase();

                    accounts.forEach(account -> {
                        // Both getters are dereferenced, so each account needs a non-null email
                        // and account name or filtering throws.
                        var remoteEmail = account.getEmail().toLowerCase();
                        var remoteUser = account.getAccountName().toLowerCase();

                        if(remoteEmail.contains(searchstr) || remoteUser.contains(searchstr))
                            resultsModel.add(account);
                    });

                    results.count = resultsModel.size();
                    results.values=resultsModel;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // The unchecked cast relies on performFiltering always storing a List of
                // DeviceSharedAccount in values; the whole list is redrawn afterwards.
                filteredAccounts = (List) results.values;
                notifyDataSetChanged();
            }
        };
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView email;
        TextView sharingDate;
        TextView expiryDate;
        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_username);
            email = itemView.findViewById(R.id.tv_email);
            sharingDate = itemView.findViewById(R.id.tv_sharingdate);
            expiryDate = itemView.findViewById(R.id.tv_expirydate);
            checkBox = itemView.findViewById(R.id.checkbox);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shared_account, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null entry is skipped, and the recycled row keeps whatever texts and check state a
        // previous bind gave it.
        if(filteredAccounts.get(position) != null) {
            var account = filteredAccounts.get(position);
            holder.userName.setText(account.getAccountName());
            holder.email.setText(account.getEmail());
            holder.sharingDate.setText(account.getSharingDate());

            // The old listener, tied to a previous account, is removed first so this call does
            // not fire it.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(account.isSelected());

            // Utils.isLimitedDate decides whether the stored expiration text is shown as it is;
            // otherwise the row shows the localized "never" string.
            if(Utils.isLimitedDate(account.getExpirationDate()))
                holder.expiryDate.setText(account.getExpirationDate());
            else
                holder.expiryDate.setText(context.getString(R.string.never));

            // Attached only after setChecked above, so restoring the saved state does not report a
            // change; the lambda captures this bind's account and position.
            holder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                notifyAccountChecked(account, position, compoundButton, isChecked);
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (filteredAccounts == null) ? 0 : filteredAccounts.size();
    }


    /**
     * Matches the email exactly and case-sensitively, and removes only the first match. The method
     * returns straight after removing it, so iteration never continues over the changed list.
     * Nothing is notified here, so the rows on screen change only when the caller notifies the
     * adapter.
     */
    public void removeAnItem(String email) {
        for (var account : accounts) {
            if(account.getEmail().equals(email)) {
                accounts.remove(account);
                filteredAccounts.remove(account);
                return;
            }
        }
    }

}
