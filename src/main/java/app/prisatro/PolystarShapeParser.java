/*
 * Reads one polystar shape object from a JsonReader, filling up to ten fields by key and then
 * building a PolystarShape. Keys are matched through the NAMES options, whose positions are the
 * case numbers of the switch. Animated values are handed to AnimatableValueParser or
 * PointKeyframesParser along with the same Composition.
 */
package app.prisatro;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import animatable.AnimatableFloatValue;
import animatable.AnimatableSplitPathValue;
import composition.Composition;

public class PolystarShapeParser {

  /**
   * Order matters: "or" is position 5 and maps to outerRadius, and "ir" is position 7 and maps to
   * innerRadius. Inserting a key shifts every case after it.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  public static PolystarShape parse(
      JsonReader reader,
      Composition composition)
      throws IOException {
    // A key absent from the input leaves its value null, or false for hidden, and that value goes
    // into the shape unchanged.
    String name = null;
    PolystarShape.Type type = null;
    AnimatableFloatValue points = null;
    AnimatableSplitPathValue<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue innerRoundedness = null;
    AnimatableFloatValue outerRoundedness = null;
    boolean hidden = false;

    while (reader.k()) {
      switch (reader.S(NAMES)) {
        case 0:
          name = reader.L();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.D());
          break;
        case 2:
          points = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          position = PointKeyframesParser.parse(reader, composition);
          break;
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 5:
          // Both radii use the two-argument parseFloat, while the other float values pass false as
          // a third argument.
          outerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.u();
          break;
        default:
          // Unknown key: skip its name and value.
          reader.a0();
          reader.e0();
      }
    }

    // The constructor takes inner radius before outer radius and inner roundedness before outer,
    // which differs from the key order.
    return new PolystarShape(
        name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness, outerRoundedness, hidden);
  }
}
