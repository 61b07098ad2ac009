/*
 * Hosts a two-tab pager, with tabs titled subscription and coupons, whose pages come from
 * ViewPagerAdapter, under a toolbar whose up arrow acts like back. onCreate inflates the binding
 * and sets up the toolbar. It then attaches the adapter, and only after that links the tabs with
 * TabLayoutMediator, which calls setTabTitle for each tab.
 */
package it.bratetro.winetplus.activities.Transactions;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.adapter.ViewPagerAdapter;
import it.bratetro.winetplus.databinding.ActivityTransactionsBinding;

public class TransactionsActivity extends AppCompatActivity {

    private ViewPagerAdapter pagerAdapter;
    private ActivityTransactionsBinding binding;
    private final Context context = this;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(view -> onHomeClicked(view));

    }

    /**
     * Going through the OnBackPressedDispatcher lets any registered back callbacks handle the up
     * arrow just as they handle the system back action.
     */
    private void onHomeClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Position 0 gets the subscription string and position 1 the coupons string; any other
     * position keeps no text.
     */
    private void setTabTitle(TabLayout.Tab tab, int pos) {
        switch (pos) {
            case 0:
                tab.setText(context.getString(R.string.subscription));
                break;
            case 1:
                tab.setText(context.getString(R.string.coupons));
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTransactionsBinding.inflate(getLayoutInflater());
         setContentView(binding.getRoot());

        setupToolbar();
        pagerAdapter = new ViewPagerAdapter(this);
        binding.pager.setAdapter(pagerAdapter);
        // Attached after the pager has its adapter, since TabLayoutMediator requires one when
        // attach is called.
        new TabLayoutMediator(binding.tabLayout, binding.pager,
                (tab, position) -> setTabTitle(tab,position)
        ).attach();
    }
}
