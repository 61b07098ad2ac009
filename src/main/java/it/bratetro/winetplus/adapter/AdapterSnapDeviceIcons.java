/*
 * Shows a list of device icons and tints the one whose name matches selectedIconName.
 * setSelectedIcon only stores that name, and each bind compares against it: a match is tinted
 * colorPrimaryDark and every other icon colorPrimary. Holders are tracked in a set from bind until
 * recycle, so resetIconSelection can untint the rows on screen without rebinding. Clicks pass the
 * view, icon and position to an optional listener; the adapter never changes the selection itself.
 */
package it.bratetro.winetplus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.models.DeviceIcon;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * RecyclerView adapter for a list of Items.
 */
public class AdapterSnapDeviceIcons extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int itemLayoutRes;
    private final List<DeviceIcon> icons;

    /**
     * A holder is added on each bind and removed on recycle; a HashSet keeps a holder that is
     * bound again from being listed twice.
     */
    private final Set<DeviceIconViewHolder> boundViewHolders = new HashSet<>();
    private final Context context;

    /**
     * Compared with each icon's name during binding; changing it has no effect until rows are
     * bound again.
     */
    private String selectedIconName = "";

    public AdapterSnapDeviceIcons(Context context, List<DeviceIcon> deviceIcons, int itemLayoutRes) {
        this.icons = deviceIcons;
        this.itemLayoutRes = itemLayoutRes;
        this.context = context;
    }

    /**
     * To keep track of all the currently bound {@link RecyclerView.ViewHolder} objects.
     */
    public Set<DeviceIconViewHolder> getAllBoundViewHolders() {
        // The wrapper is a read-only view of the live set, so it reflects later binds and
        // recycles.
        return Collections.unmodifiableSet(boundViewHolders);
    }

    public DeviceIcon getItem(int position) {
        return icons.get(position);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }


    public String getSelectedIconName() {
        return selectedIconName;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        var icon = icons.get(position);
        if (holder instanceof DeviceIconViewHolder) {
            DeviceIconViewHolder deviceIconViewHolder = (DeviceIconViewHolder) holder;
            deviceIconViewHolder.iconName = icon.name;
            deviceIconViewHolder.image.setImageResource(icon.imageResource);

            // The drawable's resource entry name is stored as the image view's tag, so other code
            // can tell which drawable a row shows.
            var resourceName = context.getResources().getResourceEntryName(icon.imageResource);
            deviceIconViewHolder.image.setTag(resourceName);

            // The click uses the position captured at bind time rather than the holder's current
            // position, which is why the lint check is suppressed.
            deviceIconViewHolder.container.setOnClickListener(view -> {
                onIconClicked(position, view);
            });

            deviceIconViewHolder.setSelected(context, deviceIconViewHolder.iconName.equals(selectedIconName));
            boundViewHolders.add(deviceIconViewHolder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent,false);
        return new DeviceIconViewHolder(v);
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof DeviceIconViewHolder) {
            ((DeviceIconViewHolder) holder).setSelected(context, false);
        }
        // Runs for every holder type, not only DeviceIconViewHolder, so the set never keeps a
        // recycled holder.
        boundViewHolders.remove(holder);
    }


    public static class DeviceIconViewHolder extends RecyclerView.ViewHolder {
        public String iconName;
        public final ImageView image;
        public final View container;

        public DeviceIconViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            container = view.findViewById(R.id.container);
        }

        /**
         * Both branches apply a SRC_IN color filter, which paints the drawable's visible pixels
         * solidly in the chosen color.
         */
        public void setSelected(Context context, boolean isSelected) {
            if(isSelected) {
                image.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            }
            else {
                image.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
        }
    }



    public interface OnItemClickListener {
        void onItemClick(View view, DeviceIcon deviceIcon, int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AdapterSnapDeviceIcons.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Rows already on screen keep their tint until they are bound again.
     */
    public void setSelectedIcon(String iconName) {
        this.selectedIconName = iconName;
    }

    /**
     * selectedIconName is left unchanged, so a later bind highlights the stored name again.
     */
    public void resetIconSelection() {
        for (DeviceIconViewHolder iconViewHolder : boundViewHolders) {
            iconViewHolder.setSelected(context, false);
        }
    }

    /**
     * With no listener set, a click does nothing.
     */
    private void onIconClicked(int position, View view) {
        if(itemClickListener != null) {
            itemClickListener.onItemClick(view,icons.get(position), position);
        }
    }

}
