// A small replacement for the geoid library's GeoidModel (not served here, not the real library):
// reads a geoid grid named by the caller from the class path and interpolates it. The grid is the
// plain EGM96 15-minute layout: 721 rows from 90N to 90S, 1440 columns from 0E eastwards, each a
// big-endian signed 16-bit height in centimetres. No grid file ships; nothing in the app reads one yet.
package geoid;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class GeoidModel {
    private static final int ROWS = 721;
    private static final int COLUMNS = 1440;
    private static final double STEP = 0.25;

    private final short[] heights = new short[ROWS * COLUMNS];

    public GeoidModel(String resourceName) {
        InputStream in = GeoidModel.class.getClassLoader().getResourceAsStream(resourceName);
        if (in == null) {
            throw new IllegalStateException("Geoid grid not found: " + resourceName);
        }
        try (DataInputStream data = new DataInputStream(in)) {
            for (int i = 0; i < heights.length; i++) {
                heights[i] = data.readShort();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Geoid height in metres above the ellipsoid, bilinear between the four nearest grid points. */
    public double geoidHeight(double latitudeRadians, double longitudeRadians) {
        double row = (90.0 - Math.toDegrees(latitudeRadians)) / STEP;
        double column = (((Math.toDegrees(longitudeRadians) % 360.0) + 360.0) % 360.0) / STEP;
        int r0 = Math.min((int) Math.floor(row), ROWS - 2);
        int c0 = (int) Math.floor(column) % COLUMNS;
        int c1 = (c0 + 1) % COLUMNS;
        double fr = row - r0;
        double fc = column - Math.floor(column);
        double top = at(r0, c0) * (1 - fc) + at(r0, c1) * fc;
        double bottom = at(r0 + 1, c0) * (1 - fc) + at(r0 + 1, c1) * fc;
        return (top * (1 - fr) + bottom * fr) / 100.0;
    }

    private double at(int row, int column) {
        return heights[row * COLUMNS + column];
    }
}
