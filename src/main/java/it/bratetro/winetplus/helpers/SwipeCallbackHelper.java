/*
 * Drives swipe gestures on the sectioned device list. It decides which directions each row allows,
 * paints a labelled background while a row is dragged, and on a completed swipe posts a
 * DeviceEvent on the default EventBus. Rows that are not device items never move, and no row can
 * be swiped unless the stored user is logged in with a non-empty token. A left swipe means
 * removal. A right swipe means register for a non-account device and share for an unshared account
 * device, with sharing gated on a premium account or an unexpired coupon. The three swipe
 * callbacks read the user row from the database each time.
 */
package it.bratetro.winetplus.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.adapter.AdapterListSectioned;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.Device;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.models.events.DeviceEvent;
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import org.greenrobot.eventbus.EventBus;

public class SwipeCallbackHelper extends ItemTouchHelper.Callback {
    /**
     * onSwiped checks this for null, and posts no events when no adapter was given.
     */
    private final AdapterListSectioned adapter;
    private final Context context;
    private final Activity activity;

    public SwipeCallbackHelper(Context context, Activity activity, AdapterListSectioned adapter) {
        this.context = context;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero grants neither drag nor swipe, so non-device rows such as section headers stay
        // fixed.
        int flags = 0;
        if (!(viewHolder instanceof AdapterListSectioned.DeviceItemViewHolder))
            return flags;

        Device currentDevice = ((AdapterListSectioned.DeviceItemViewHolder) viewHolder).getDbDevice();
        AppDatabase dbProvider = WiNetApp.getDatabase(context);
        User dbUser = dbProvider.userDao().get();
        if (!dbUser.isLoggedIn || dbUser.loginToken.isEmpty()) {
            // not logged in
            return flags;
        }

        // Shared account devices allow only LEFT, since onSwiped posts nothing for a right swipe
        // on them. Unshared account devices and non-account devices allow LEFT and RIGHT.
        if (currentDevice.isAccountDevice) { // is account device
            if (currentDevice.isShared) {
                // allow only swipe left as delete
                flags = makeMovementFlags(0, ItemTouchHelper.LEFT);
            } else {
                // allow share (right)
                // and swipe left as delete
                flags = makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        } else {
            // not a registered account device
            // allow register (right)
            // and swipe left as delete
            flags = makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        return flags;
    }


    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // getMovementFlags grants no drag directions, so moves are refused.
        return false;
    }


    @Override
    //add bg paint to left and right
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder
            , float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (viewHolder instanceof AdapterListSectioned.DeviceItemViewHolder) {

            Device currentDevice = ((AdapterListSectioned.DeviceItemViewHolder) viewHolder).getDbDevice();
            AppDatabase dbProvider = WiNetApp.getDatabase(context);
            User dbUser = dbProvider.userDao().get();

            RecyclerViewSwipeDecorator.Builder b = new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            // dX is negative while the row moves left. Zero or a positive dX draws the right-swipe
            // decoration.
            if (dX < 0) {
                // Swiped left - delete
                b.addBackgroundColor(ContextCompat.getColor(context, R.color.md_red_600))
                        .addSwipeLeftLabel(context.getString(R.string.remove))
                        .setSwipeLeftLabelColor(Color.WHITE)
                        .addActionIcon(R.drawable.ic_delete);
            } else {
                // Swiped right - share / reg
                if (!currentDevice.isAccountDevice) {
                    // Non-account devices show the register action, matching the Register event
                    // that onSwiped posts.
                    b.addSwipeRightLabel(context.getString(R.string.register))
                            .setSwipeRightLabelColor(Color.WHITE)
                            .addBackgroundColor(ContextCompat.getColor(context, R.color.md_orange_600))
                            .addActionIcon(R.drawable.ic_cloud);
                } else {
                    if (!currentDevice.isShared) {
                        // Account device
                        b.addBackgroundColor(ContextCompat.getColor(context, R.color.md_blue_A400))
                                .addSwipeRightLabel(context.getString(R.string.share))
                                .setSwipeRightLabelColor(Color.WHITE)
                                .addActionIcon(R.drawable.ic_lock_and_share);
                        // This is the same premium-or-coupon test that onSwiped uses, so the icon
                        // (plain share or locked share) matches whether a Share or a
                        // locked_account event will follow.
                        if (dbUser.isPremiumAccount || (dbUser.hasCoupon && !dbUser.isCouponExpired)) {
                            b.addBackgroundColor(ContextCompat.getColor(context, R.color.md_blue_A400))
                                    .addSwipeRightLabel(context.getString(R.string.share))
                                    .setSwipeRightLabelColor(Color.WHITE)
                                    .addActionIcon(R.drawable.ic_share);
                        } else {
                            // locked sharing for free accounts
                            b.addBackgroundColor(ContextCompat.getColor(context, R.color.md_blue_A400))
                                    .addSwipeRightLabel(context.getString(R.string.share))
                                    .setSwipeRightLabelColor(Color.WHITE)
                                    .addActionIcon(R.drawable.ic_lock_and_share);
                        }
                    }
                }
            }

            b.create().decorate();
        }

        // The default drawing still moves the row by dX; the decorator only paints the area behind
        // it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof AdapterListSectioned.DeviceItemViewHolder) {
            // The layout position at swipe time is carried in every event posted below.
            int pos = viewHolder.getLayoutPosition();
            Device currentDevice = ((AdapterListSectioned.DeviceItemViewHolder) viewHolder).getDbDevice();

            AppDatabase dbProvider = WiNetApp.getDatabase(context);
            User dbUser = dbProvider.userDao().get();
            if (adapter != null) {
                // A right swipe on a shared account device posts nothing.
                if (direction == ItemTouchHelper.RIGHT) {
                    if (!currentDevice.isAccountDevice) {
                        EventBus.getDefault().post(new DeviceEvent(currentDevice, "Register", pos));
                    } else {
                        if (!currentDevice.isShared) {
                            if (dbUser.isPremiumAccount || (dbUser.hasCoupon && !dbUser.isCouponExpired)) {
                                EventBus.getDefault().post(new DeviceEvent(currentDevice, "Share", pos));
                            } else {
                                EventBus.getDefault().post(new DeviceEvent(currentDevice, "locked_account", pos));
                            }
                        }
                    }
                } else if (direction == ItemTouchHelper.LEFT) {
                    // A left swipe posts UnRegister for account and non-account devices alike.
                    EventBus.getDefault().post(new DeviceEvent(currentDevice, "UnRegister", pos));
                }
            }
        }
    }

}
