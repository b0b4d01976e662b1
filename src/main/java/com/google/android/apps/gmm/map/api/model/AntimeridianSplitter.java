package com.google.android.apps.gmm.map.api.model;

import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzcy;
import com.google.android.libraries.maps.il.zzee;
import com.google.android.libraries.maps.il.zzgu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A helper for splitting polygons at the antimeridian (on the back side of the globe).
 */
public final class AntimeridianSplitter {
  public static final int ANTIMERIDIAN_E7 = LatLngE7.of(0.0, 180.0).lngE7;
  /**
   * One past the line. It marks vertices already on a cut, which isAntimeridianCrossing ignores
   * and the final pass maps back to ±ANTIMERIDIAN_E7.
   */
  public static final int ANTIMERIDIAN_PLUS_ONE = ANTIMERIDIAN_E7 + 1;
  /**
   * Written over consumed vertices during the walk. It lies outside ±ANTIMERIDIAN_PLUS_ONE.
   */
  public static final int SKIP_MARKER = ANTIMERIDIAN_E7 + 17;
  public static final int POLE_LAT_E7 = LatLngE7.of(0.0, 90.0).lngE7;

  /**
   * Takes in a polygon and resolves conflicts with Antimeridian crossings
   * First cuts off the edges that cross the antimeridian so that they point towards the pole
   * created a horizontal line that connects both segments, and concatenates them together
   * to form a single contour that has the upper and lower segments connected to eachother
   * Returns list of polygons that have been created after this split, or null if the
   * polygon was not split
   * @param original The original array of vertices
   * @param boundaryPointIndices The indices of the boundaries
   * @return A list of vertices for each polygon
   */
  public static List<List<Integer>> cutAtAntimeridian(int[] original, List<Integer> boundaryPointIndices) {
    // Works on a copy so normalising does not change the caller's array.
    int[] poly = original.clone();
    zzcy<Integer> segmentVertexCountsList = zzcv.zzi();
    segmentVertexCountsList.zza(boundaryPointIndices);
    // With no boundaries, or when the value read from them differs from the vertex count, the
    // vertex count is appended. This makes the last ring reach the end of the array.
    if (boundaryPointIndices.isEmpty() || zzee.zzc(boundaryPointIndices) != poly.length/2) {
      segmentVertexCountsList.zza(poly.length/2);
    }

    // Only the first component of each pair is wrapped. Values past the line move to the other
    // side: ANTIMERIDIAN_E7 + 5 becomes -ANTIMERIDIAN_E7 + 5, and -(ANTIMERIDIAN_E7 + 5) becomes
    // ANTIMERIDIAN_E7 - 5.
    for (int i = 0; i < poly.length; i+=2) {
      if (poly[i] > ANTIMERIDIAN_E7 || poly[i] < -ANTIMERIDIAN_E7) {
        // Adjust longitudes if they are out of bounds
        poly[i] = (int) (((poly[i] + (long) ANTIMERIDIAN_E7) % (2L * ANTIMERIDIAN_E7)
            + 2L * ANTIMERIDIAN_E7) % (2L * ANTIMERIDIAN_E7) - ANTIMERIDIAN_E7);
      }
    }

    // Cuts off the edges that cross over the antimeridian
    int[] cutOffAntimeridianBoundarySegments = new int[poly.length];
    int polylen = poly.length/2;
    for (int vert = 0; vert < polylen; vert++) {
      int next = vert == polylen - 1 ? 0 : vert + 1;
      int latV1 = poly[2 * vert];
      int lngV1 = poly[2 * vert + 1];
      int latV2 = poly[2 * next];
      int lngV2 = poly[2 * next + 1];

      cutOffAntimeridianBoundarySegments[2 * vert] = latV1;
      cutOffAntimeridianBoundarySegments[2 * vert + 1] = lngV1;
      cutOffAntimeridianBoundarySegments[2 * next] = latV2;
      cutOffAntimeridianBoundarySegments[2 * next + 1] = lngV2;

      // Correcting position of vertices even if exactly on the 180 meridian
      if (Math.abs(latV1) == ANTIMERIDIAN_E7 || Math.abs(latV2) == ANTIMERIDIAN_E7) {
        if (!(Math.abs(latV1) == ANTIMERIDIAN_E7 && Math.abs(latV2) == ANTIMERIDIAN_E7)) {
          if (latV1 == -ANTIMERIDIAN_E7 && latV2 > 0) {
            cutOffAntimeridianBoundarySegments[2 * vert] = ANTIMERIDIAN_E7;
            cutOffAntimeridianBoundarySegments[2 * next] = latV2;
          } else if (latV1 == ANTIMERIDIAN_E7 && latV2 < 0) {
            cutOffAntimeridianBoundarySegments[2 * vert] = -ANTIMERIDIAN_E7;
            cutOffAntimeridianBoundarySegments[2 * next] = latV2;
          } else if (latV2 == -ANTIMERIDIAN_E7 && latV1 > 0) {
            cutOffAntimeridianBoundarySegments[2 * next] = ANTIMERIDIAN_E7;
            cutOffAntimeridianBoundarySegments[2 * vert] = latV1;
          } else if (latV2 == ANTIMERIDIAN_E7 && latV1 < 0) {
            cutOffAntimeridianBoundarySegments[2 * next] = -ANTIMERIDIAN_E7;
            cutOffAntimeridianBoundarySegments[2 * vert] = latV1;
          }
        }
      }
    }

    // Splits the vertices into rings at the boundary indices
    zzcv<Integer> segmentVertexCounts = segmentVertexCountsList.zza();

    // Represents the split polygons
    CutBuffers split = new CutBuffers();
    split.rings.clear();

    int startIndex = 0;
    // Each value is an exclusive end vertex. Ends 3 and 7 give rings of vertices 0-2 and 3-6.
    for (int index : segmentVertexCounts) {
      List<Integer> ring = new ArrayList<>();
      for (int vert = startIndex; vert < index; vert++) {
        ring.add(cutOffAntimeridianBoundarySegments[2 * vert]);
        ring.add(cutOffAntimeridianBoundarySegments[2 * vert + 1]);
      }
      split.rings.add(ring);
      startIndex = index;
    }

    split.leftEntries.clear();
    split.rightEntries.clear();
    // Adds empty entry lists to left and right entries
    for (int i = 0; i < split.rings.size(); i++) {
      split.leftEntries.add(new ArrayList<Map.Entry<Integer, Integer>>());
      split.rightEntries.add(new ArrayList<Map.Entry<Integer, Integer>>());
    }

    for (List<Integer> segment : split.rings) {
      // indexOf compares by content, so rings with equal contents all take the first one's index.
      int i = split.rings.indexOf(segment);
      int segmentstart = 0;
      int segmentLen = 0;

      // Gives this ring's element offset in the cut array: the previous end times two.
      segmentstart = i > 0
          ? segmentVertexCounts.get(i - 1) * 2
          : 0;

      segmentLen = segment.size()/2;
      int segmentVertCount = 0;
      for (int vert = 0; vert < segmentLen; vert++) {
        int next = vert == segmentLen - 1 ? 0 : vert + 1;
        int latV1 = cutOffAntimeridianBoundarySegments[segmentstart + 2 * vert];
        int lngV1 = cutOffAntimeridianBoundarySegments[segmentstart + 2 * vert + 1];
        int latV2 = cutOffAntimeridianBoundarySegments[segmentstart + 2*next];
        int lngV2 = cutOffAntimeridianBoundarySegments[segmentstart + 2*next + 1];

        boolean crosses = isAntimeridianCrossing(latV1, latV2);
        boolean reverseCrosses = isAntimeridianCrossing(latV2, latV1);

        // If latv1 or latv2 crosses the antimeridian
        if (crosses || reverseCrosses) {
          // Moves the negative end past the line so both ends lie on one side and the
          // interpolation below is continuous. -ANTIMERIDIAN_E7 + 10 becomes ANTIMERIDIAN_E7 + 10.
          // A crossing has exactly one negative end, so only one end is shifted.
          if (latV1 < 0) {
            latV1 = 2 * ANTIMERIDIAN_E7 - Math.abs(latV1);
          } else {
            latV2 = 2 * ANTIMERIDIAN_E7 - Math.abs(latV2);
          }

          // Find longitude at which to create split by
          float lngBottom = lngV1;
          float latBottom = latV1;
          // Interpolates the second component where the first equals ANTIMERIDIAN_E7: lngV1 + m *
          // (ANTIMERIDIAN_E7 - latV1) / dx. Ends at ANTIMERIDIAN_E7 - 10 and ANTIMERIDIAN_E7 + 30,
          // with second components 100 and 500, give 200. A zero dx falls back to the midpoint.
          float m = lngV2 - lngV1;
          float dx = latV2 - latV1;
          int latMid;
          if (dx == 0) {
            latMid = lngV1 + (int) (m/2);
          } else {
            latMid = Math.round(m*ANTIMERIDIAN_E7/dx + (lngBottom - latBottom*m/dx));
          }

          // Cuts a horizontal line from antimeridian to pole to bring segments together
          // Traces back up segments to represent segment full polygon is covering
          int segVertex = (segmentVertCount + 1) * 2;

          // Cuts off split segment and bridges open edges together
          split.addCut(i, segVertex, latMid, reverseCrosses);
          // The first cut sits at vertex segmentVertCount + 2 and the second at segmentVertCount +
          // 1. The crossing direction decides which list each goes to.
          Map.Entry<Integer, Integer> entry = zzgu.zza((segVertex + 2)/2, latMid);
          if (reverseCrosses) {
            split.leftEntries.get(i).add(entry);
          } else {
            split.rightEntries.get(i).add(entry);
          }

          // Creates split for other segment
          split.addCut(i, segVertex, latMid, !reverseCrosses);
          entry = zzgu.zza(segVertex/2, latMid);
          if (reverseCrosses) {
            split.rightEntries.get(i).add(entry);
          } else {
            split.leftEntries.get(i).add(entry);
          }
          segmentVertCount+=2;
        }
        segmentVertCount++;
      }
    }

    // Nothing was split: there are no rings, or one ring still holds as many elements as the
    // input.
    if (split.rings.isEmpty() || (split.rings.size() == 1 && split.rings.get(0).size() == poly.length)) {
      return null;
    }

    for (List<Map.Entry<Integer, Integer>> entries : split.leftEntries) {
      Collections.sort(entries, CutBuffers.leftComparator);
    }

    for (List<Map.Entry<Integer, Integer>> entries : split.rightEntries) {
      Collections.sort(entries, CutBuffers.rightComparator);
    }


    for (List<Integer> segment : split.rings) {
      // Filter only the entries affecting the current polygon and segment
      int i = split.rings.indexOf(segment);
      List<Map.Entry<Integer, Integer>> lEntries = split.leftEntries.get(i);

      // An odd number of left cuts leaves one unpaired, so the ring is closed over a pole with
      // nodes added along the cut.
      if (lEntries.size() % 2 != 0) {
        boolean winding = false;
        // Winding is true when positive-to-negative crossings outnumber the reverse, counting
        // edges between the two marker values. It picks the north pole (86) over the south (-86).
        if (segment != null && !segment.isEmpty() && segment.size() % 2 != 1) {
          int numVerts = segment.size()/2;
          int clockwise = 0;
          int cclockwise = 0;
          for (int vert = 0; vert < numVerts; vert++) {
            int next = vert == numVerts - 1 ? 0 : vert + 1;
            int lat1 = segment.get(2 * vert);
            int lat2 = segment.get(2 * next);
            if (isAntimeridianCrossing(lat1, lat2)
                || lat1 == ANTIMERIDIAN_PLUS_ONE && lat2 == -ANTIMERIDIAN_PLUS_ONE) {
              clockwise++;
            } else if (isAntimeridianCrossing(lat2, lat1)
                || lat2 == ANTIMERIDIAN_PLUS_ONE && lat1 == -ANTIMERIDIAN_PLUS_ONE) {
              cclockwise++;
            }
          }

          if (clockwise > cclockwise) {
            winding = true;
          }
        }

        // Winding rings start from the last entry. Otherwise the start is the last entry of the
        // leading run equal to the first value: values 5, 5, 9 give 1, and 5, 5 also give 1.
        int transitionPos = lEntries.size() - 1;
        if (!winding) {
          int startLat = lEntries.get(0).getValue();
          transitionPos = 0;
          while (transitionPos < lEntries.size()
              && lEntries.get(transitionPos).getValue() == startLat) {
            transitionPos++;
          }

          if (transitionPos == lEntries.size()
              || lEntries.get(transitionPos).getValue() != startLat) {
            transitionPos--;
          }
        }

        Map.Entry<Integer, Integer> entry = lEntries.get(transitionPos);
        int intersect = entry.getValue();
        // The first pass always runs, because current equals intersect. The loop stops once values
        // move past intersect in the winding direction.
        while (true) {
          int current = entry.getValue();
          if (winding && current < intersect
              || !winding && current > intersect) {
            break;
          }
          List<Map.Entry<Integer, Integer>> rEntries = split.rightEntries.get(i);
          int rpos = 0;
          // Winding rings pair with the first right entry. Otherwise rpos lands on the start of
          // the trailing run of right entries equal to current.
          if (!winding) {
            rpos = rEntries.size() - 1;
            while (rpos >= 0 && rEntries.get(rpos).getValue() == current) {
              rpos--;
            }
            if (rpos < 0 || rEntries.get(rpos).getValue() != current) {
              rpos++;
            }
          }

          int e = rEntries.get(rpos).getKey();
          int seg = entry.getKey();

          // Removing the pair keeps it from being bridged again in a later pass.
          lEntries.remove(transitionPos);
          rEntries.remove(rpos);

          // The two submitted lines are "tied" together with the poles
          segment.set(seg * 2, ANTIMERIDIAN_E7);
          segment.set(e * 2, -ANTIMERIDIAN_E7);

          int s = seg < e ? 1 : 0; // s=edge is left of right intersect = right side of polygon

          // For each added node, generate latE7 coordinate on anti-meridian at Lat,
          // such that distance between adjacent latE7s is at most 10 degrees lat.
          // In layman's terms, the polar segments are drawn every 10 degrees
          // Rounds to closest multiple of 10
          int startLatn = (int) (Math.round(new LatLngE7(current, 0).getLatitude() / 10.0) * 10);
          // There is one node per 10 degrees between startLatn and the pole, plus one. startLatn
          // 40 with winding gives (86 - 40)/10 + 1 = 5 nodes, and the k == numlatNodes node is
          // pinned to 86 (or -86).
          int numlatNodes = winding ? (86 - startLatn)/10 : (startLatn + 86)/10;
          numlatNodes++;

          // Creates forward nodes
          for (int k = numlatNodes; k > 0; k--) {
            int intersectLat = startLatn + (winding ? 10 : -10) * k;
            if (k == numlatNodes) {
              intersectLat = winding ? 86 : -86;
            }
            LatLngE7 node = LatLngE7.of(intersectLat, 0.0);
            int latIntersect = node.latE7;
            int addSpot = s == 1
                ? (seg + 1) * 2
                : (e + 1) * 2;
            int forwardLoc = s == 1
                ? ANTIMERIDIAN_E7
                : -ANTIMERIDIAN_E7;
            segment.add(addSpot, forwardLoc);
            segment.add(addSpot + 1, latIntersect);
          }

          // Creates reversed nodes
          for (int k = numlatNodes; k > 0; k--) {
            int intersectLat = startLatn + (winding ? 10 : -10) * k;
            if (k == numlatNodes) {
              intersectLat = winding ? 86 : -86;
            }
            LatLngE7 node = LatLngE7.of(intersectLat, 0.0);
            int latIntersect = node.latE7;

            // This offset grows as k falls, so the return run is laid out 86, 80, ... 50, from the
            // pole back outward, mirroring the forward run.
            int addSpot = s == 1
                ? (e + numlatNodes * 2 - k) * 2
                : (seg + numlatNodes * 2 - k) * 2;
            int reverseLoc = s == 1
                ? -ANTIMERIDIAN_E7
                : ANTIMERIDIAN_E7;
            segment.add(addSpot, reverseLoc);
            segment.add(addSpot + 1, latIntersect);
          }
          transitionPos--;
          if (lEntries.isEmpty() || transitionPos < 0) {
            break;
          }
          entry = lEntries.get(transitionPos);
        }
        List<Map.Entry<Integer, Integer>> rEntries = split.rightEntries.get(i);
        // rEntries is read at the same index, so it must hold at least as many entries as
        // lEntries.
        if (lEntries.size()%2 == 1) {
          int transitionPosR = lEntries.size() - 1;
          int e = lEntries.get(transitionPosR).getKey();
          lEntries.remove(transitionPosR);
          segment.set(e * 2, ANTIMERIDIAN_E7);
          int e2 = rEntries.get(transitionPosR).getKey();
          rEntries.remove(transitionPosR);
          segment.set(e2 * 2, -ANTIMERIDIAN_E7);
        }
      }
    }

    // Walks each ring, jumping across the cut between paired entries to build the output polygons
    List<List<Integer>> split3 = new ArrayList<>();
    for (List<Integer> segment : split.rings) {
      int i = split.rings.indexOf(segment);
      if (!split.leftEntries.get(i).isEmpty() && !split.rightEntries.get(i).isEmpty()) {
        List<Integer> polyTemp = new ArrayList<>();
        int s, eHold, sHold;
        s = eHold = sHold = 0;
        boolean oneTemp = false;
        int it = 0;
        while (it < segment.size()/2) {
          int lat = segment.get(s*2);
          int lng = segment.get(s*2+1);
          if (lat == SKIP_MARKER || lng == SKIP_MARKER) {
            if (s == eHold - 1 && eHold != 0 && sHold != 0 && polyTemp.size() >= 3) {
              split3.add(polyTemp);
              polyTemp = new ArrayList<>();
              eHold = sHold = 0;
              oneTemp = false;
            }
            s = nextIndex(s, segment.size()/2);
          } else if (Math.abs(lat) != ANTIMERIDIAN_PLUS_ONE || !oneTemp && !polyTemp.isEmpty()) {
            polyTemp.add(lat);
            polyTemp.add(lng);
            // Marked consumed so each vertex is emitted once. Each taken vertex counts toward
            // ending the walk.
            segment.set(s*2, SKIP_MARKER);
            segment.set(s*2+1, SKIP_MARKER);
            it++;
            if (Math.abs(lat) == ANTIMERIDIAN_PLUS_ONE) {
              // The first cut vertex of a polygon records the vertex after it as eHold. Returning
              // to eHold - 1 emits the polygon.
              if (eHold < s && sHold == 0) {
                eHold = nextIndex(s, segment.size()/2);
                sHold = 1;
              }

              // Jumps to the paired cut. Positive-side vertices search left entries and move to
              // the following entry; negative ones search right entries and move to the preceding
              // one. The parity of the matched index can switch to the other neighbour.
              boolean side = lat > 0;
              List<Map.Entry<Integer, Integer>> cutEntries = side
                  ? split.leftEntries.get(i)
                  : split.rightEntries.get(i);
              int lentry = -1;
              for (Map.Entry<Integer, Integer> l : cutEntries) {
                if (l.getValue() == lng) {
                  lentry = cutEntries.indexOf(l);
                  break;
                }
              }

              boolean even = lentry%2 == 0;

              if (side && lentry < cutEntries.size() - 1 || !side && lentry > 0) {
                s = cutEntries.get(side ? lentry + 1 : lentry - 1).getKey();
              } else {
                s = -1;
              }
              int lentryNext = -1;
              if (side && lentry > 0 || !side && lentry < cutEntries.size()
                  - 1) {
                lentryNext = side ? lentry - 1 : lentry + 1;
                int elower = cutEntries.get(lentryNext).getKey();
                lentryNext = elower;
              }

              if (side ? !even : even) {
                s = lentryNext;
              }

              // The partner is appended at once and oneTemp is set, so the next cut vertex reached
              // is passed over rather than starting another jump.
              int ext = s*2;
              int ex = segment.get(ext);
              int ey = segment.get(ext + 1);

              polyTemp.add(ex);
              polyTemp.add(ey);
              it++;
              segment.set(ext, SKIP_MARKER);
              segment.set(ext+1, SKIP_MARKER);
              oneTemp = true;
            } else {
              oneTemp = false;
            }
            s = nextIndex(s, segment.size()/2);
          } else {
            s = nextIndex(s, segment.size()/2);
          }
        }
        if (polyTemp.size() >= 3) {
          split3.add(polyTemp);
        }
      } else {
        List<Integer> polyTemp2 = new ArrayList<>(segment.size());
        polyTemp2.addAll(segment);
        split3.add(polyTemp2);
      }
    }

    // Closes each ring by appending its first vertex when the tail differs from it.
    for (List<Integer> segment : split3) {
      int lat1 = segment.get(segment.size() - 2);
      int lng1 = zzee.zzc(segment);

      int lat2 = segment.get(0);
      int lng2 = segment.get(1);

      if (lat1 != lat2 || lng1 != lng2) {
        segment.add(lat2);
        segment.add(lng2);
      }
    }

    // Walks backwards so that removing a ring does not shift the ones not yet visited. Marker
    // values go back to ±ANTIMERIDIAN_E7, and rings lying wholly on the line are dropped.
    for (int i = split3.size() - 1; i >= 0; i--) {
      List<Integer> segment = split3.get(i);
      boolean allAntimeridian = true;
      for (int k = 0; k < segment.size(); k++) {
        if (k % 2 == 0) {
          int t = segment.get(k);
          if (Math.abs(t) == ANTIMERIDIAN_PLUS_ONE) {
            segment.set(k, t == ANTIMERIDIAN_PLUS_ONE ? ANTIMERIDIAN_E7 : -ANTIMERIDIAN_E7);
          }
          if (Math.abs(t) != ANTIMERIDIAN_E7 && Math.abs(t) != ANTIMERIDIAN_PLUS_ONE) {
            allAntimeridian = false;
          }

        }
      }
      if (allAntimeridian) {
        split3.remove(i);
      }
    }
    return split3;
  }

  /**
   * Wraps to 0 past the last index: 4 with max 5 gives 0. max must be positive; a zero max throws
   * ArithmeticException from the remainder.
   */
  public static int nextIndex(int current, int max) {
    int i = current + 1;
    return i < max ? i : i % max;
  }

  /**
   * Direction matters: this is true only for positive-to-negative, so callers test both orders.
   */
  public static boolean isAntimeridianCrossing(int lat1, int lat2) {
      // Returns true if the edge goes from at least 90 degrees on the positive side to at most
      // -90 degrees on the negative side, with neither end already lying on the cut.
      return Math.abs(lat2) != ANTIMERIDIAN_PLUS_ONE
          && Math.abs(lat1) != ANTIMERIDIAN_PLUS_ONE
          && POLE_LAT_E7 <= lat1
          && lat1 <= ANTIMERIDIAN_PLUS_ONE
          && -ANTIMERIDIAN_PLUS_ONE <= lat2
          && lat2 <= -POLE_LAT_E7;

  }

}
