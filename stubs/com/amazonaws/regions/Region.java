// Stand-in for the AWS SDK's Region (not the real library): a named AWS region.
package com.amazonaws.regions;

public final class Region {
    private final String name;

    Region(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
