/*
 * Supplies two ViewPager2 pages: subscriptions at position 0 and coupons at position 1. The page
 * count is fixed at 2, and each request creates a new fragment whose state FragmentStateAdapter
 * manages.
 */
package it.bratetro.winetplus.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import it.bratetro.winetplus.activities.Transactions.CouponsFragment;
import it.bratetro.winetplus.activities.Transactions.SubscriptionsFragment;

public class ViewPagerAdapter extends FragmentStateAdapter {

    public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch(position) {
            case 0:
                return new SubscriptionsFragment();
            case 1:
                return new CouponsFragment();
            // Any other position falls through to a new SubscriptionsFragment, so createFragment
            // never returns null.
            default:
                break;
        }
        return new SubscriptionsFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
