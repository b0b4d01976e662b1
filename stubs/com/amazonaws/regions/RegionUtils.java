// Stand-in for the AWS SDK's RegionUtils (not the real library): looks a region up by name.
package com.amazonaws.regions;

public final class RegionUtils {
    private RegionUtils() {
    }

    public static Region getRegion(String name) {
        return name == null ? null : new Region(name);
    }
}
