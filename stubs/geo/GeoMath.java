// A small replacement for the geo library's GeoMath (not served here, not the real library):
// only the degree-to-radian conversions that Measure calls.
package geo;

public final class GeoMath {
    private GeoMath() {
    }

    public static double latitudeToRadians(double latitude) {
        return Math.toRadians(latitude);
    }

    public static double longitudeToRadians(double longitude) {
        return Math.toRadians(longitude);
    }
}
