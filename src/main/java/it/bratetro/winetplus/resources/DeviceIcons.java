/*
 * Builds, once per process, a map from icon name to drawable resource id by pairing two parallel
 * resource arrays, then looks icons up by name, with a configured default as fallback.
 */
package it.bratetro.winetplus.resources;

import android.content.Context;
import android.content.res.TypedArray;

import it.bratetro.winetplus.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DeviceIcons {

    private static Map<String, Integer> iconCache = null;

    public static Map<String, Integer> getAllIcons(Context context) {
        if (iconCache != null) {
            return iconCache;
        }

        String[] iconNames = context.getApplicationContext().getResources().getStringArray(R.array.icons_names);
        TypedArray resources = context.getApplicationContext().getResources().obtainTypedArray(R.array.icons_resources);
        int[] rids = new int[resources.length()];
        // Copies the typed array into plain ids first; an entry with no resource gives 0.
        for (int index = 0; index < resources.length(); index++) {
            rids[index] = resources.getResourceId(index, 0);
        }

        iconCache = new HashMap<>();
        // Names and ids pair by index, so both arrays need the same order, and more names than ids
        // would throw; a repeated name keeps the later id.
        for (int iconIndex = 0; iconIndex < iconNames.length; iconIndex++) {
            iconCache.put(iconNames[iconIndex], rids[iconIndex]);
        }

        // Returns the typed array to the system; it must not be read after this.
        resources.recycle();
        return iconCache;
    }

    public static int getIconResourceId(Context context, String iconName) {
        Integer rid = getAllIcons(context).get(iconName);
        Integer defaultRid = getAllIcons(context).get(context.getString(R.string.default_icon_name));
        // A name not in the map yields the default icon's id; if the default name is missing too,
        // requireNonNull throws instead.
        if (rid == null) {
            Objects.requireNonNull(defaultRid);
            rid = defaultRid;
        }

        return rid;
    }


}
