package it.bratetro.winetplus.models;

/**
 * an enum class representing every kind of package
 */

public enum PackageTypes {
    /**
     * Each constant carries its package length in days; Expired has zero.
     */
    FreeTrial  (30),
    Bronze     (90),
    Silver     (180),
    Gold       (365),
    Expired    (0);

    private final int packageCount;

    PackageTypes(int i) {
        packageCount = i;
    }

    /**
     * converts int value to a {@link PackageTypes}
     * @param packageCount package length in days
     * @return a {@link PackageTypes}
     */
    public static PackageTypes getPackageType(int packageCount) {
        // Only exact day counts match; any other count, including 0 or negative, yields Expired.
        switch (packageCount) {
            case 30:
                return FreeTrial;
            case 90:
                return Bronze;
            case 180:
                return Silver;
            case 365:
                return Gold;
            default:
                return Expired;
        }
    }

    /**
     * get package total days by package type
     * @param type the package type
     * @return an int value
     */
    public static int getTotal(PackageTypes type) {
        // Returns the same day counts as getPackageCount, so both must be kept in step when
        // lengths change.
        switch (type) {
            case FreeTrial:
                return 30;
            case Bronze:
                return 90;
            case Silver:
                return 180;
            case Gold:
                return 365;
            default:
                return 0;
        }
    }

    public int getPackageCount() {
        return packageCount;
    }
}
