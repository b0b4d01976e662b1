/*
 * Builds a multi-row map label out of text, icon and spacer parts, sizes it, turns each visible
 * part into a sprite with an offset from the label centre, and draws those sprites, optionally on
 * a background shape. A static zza factory walks a layout's segments into rows of parts plus a
 * parallel grid of styles, then works out pill padding, background spec, justification and
 * orientation. zzd() builds the sprites and offsets and swaps them into the shared zzx state held
 * in zzc_3. The zza draw methods read that state, and zza() releases it. Per-frame animation
 * values come from style stroke curves, sampled by renderAge.
 */
package com.google.android.libraries.maps.ct;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.android.libraries.maps.il.zzee;
import com.google.android.libraries.maps.lv.zzem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class zzq {

  /**
   * Style used for text parts, spacers, and icons whose rules carry no style of their own.
   */
  public static final com.google.android.libraries.maps.lc.zzc zzi =
      com.google.android.libraries.maps.lc.zzc.zzd;

  /**
   * Eight coordinates, read as four x,y corner points, that each animated frame maps through its
   * transform to get the quad passed to the renderer.
   */
  public static final float[] zzj = { 0f, 1f, 0f, 0f, 1f, 0f, 1f, 1f };
  /**
   * Animation values used before any curve is applied. Slot 0 is opacity, 1 is rotation in turns,
   * 2 and 3 are x and y scale, 4 and 5 are x and y offset, and 6 and 7 are the anchor in
   * unit-square coordinates.
   */
  public static final float[] zzk = { 1f, 0f, 1f, 1f, 0f, 0f, 0.5f, 0.5f };

  /**
   * Rows of label parts; row index and column index line up with the style grid in zzl.
   */
  public final ArrayList<ArrayList<com.google.android.libraries.maps.cz.zzf>> zzb_4;
  /**
   * Style for each part, shaped exactly like zzb_4: zzd() reads zzl.get(i).get(j) for every part
   * in zzb_4.get(i).
   */
  public final ArrayList<ArrayList<com.google.android.libraries.maps.lc.zzc>> zzl;

  /**
   * Current sprites, styles, offsets and last draw position. zzd() and zza() replace it whole with
   * getAndSet, so a draw call always works with one consistent set of lists.
   */
  public final AtomicReference<zzx> zzc_3;

  /**
   * Row alignment used by zzd(); setting it through zza(justification) rebuilds the offsets.
   */
  public com.google.android.libraries.maps.lc.zzaq.zzb zza_5;

  public final zzv zzd_3;

  /**
   * Label width (the widest row) and height (all rows plus top and bottom bearing overflow).
   */
  public final float zzm, zzn;
  /**
   * zzo is the extra height above the top row; zzg and zzh are pill padding taken from the widths
   * of the first row's outer parts.
   */
  public final float zzo, zzg, zzh;
  /**
   * Screen density, scaling stroke offsets in the frame draw step.
   */
  public final float zzq;

  /**
   * When false, zza(zzn) reports a zero animation length.
   */
  public final boolean zzp;
  public final boolean zze;

  /**
   * Background geometry; null when the constructor got no spec, and then zzb()/zzc() fall back to
   * zzm/zzn.
   */
  public final zzt zzf;

  /**
   * Only measures the label; no sprites are made here. zzc_3 starts as a zzx from its no-argument
   * constructor, and zzd() replaces it with one holding sprites. On empty segments every size and
   * pad stays 0.
   */
  public zzq(
      ArrayList<ArrayList<com.google.android.libraries.maps.cz.zzf>> segments,
      ArrayList<ArrayList<com.google.android.libraries.maps.lc.zzc>> styles,
      zzs spec, com.google.android.libraries.maps.lc.zzaq.zzb justification, zzu pillSide,
      zzv orientation, boolean fitted, boolean animated, float screenDensity) {
    this.zzp = animated;
    this.zzb_4 = segments;
    this.zzl = styles;
    this.zzc_3 = new AtomicReference<>(new zzx());
    this.zza_5 = justification;
    this.zzd_3 = orientation;
    this.zze = fitted;

    // Compute size before we create the background
    float width = 0f, height = 0f, topPad = 0f, leftPad = 0f, rightPad = 0f;
    if (!segments.isEmpty()) {
      float totalRaise = 0f;

      // Each row adds its tallest part to the total height, and the label width is the widest
      // row's summed part widths.
      for (int row = 0; row < segments.size(); ++row) {
        ArrayList<com.google.android.libraries.maps.cz.zzf> segment = segments.get(row);
        float rowWidth = 0.0f;
        float maxAscent = 0.0f;
        int numSegments = segment.size();
        for (int col = 0; col < numSegments; col++) {
          com.google.android.libraries.maps.cz.zzf part = segment.get(col);
          rowWidth += part.zza_5;
          float height1 = part.zzd();
          maxAscent = Math.max(maxAscent, height1);
        }
        width = Math.max(width, rowWidth);
        totalRaise += maxAscent;
      }

      // Pill padding comes from the outer parts of the first row
      ArrayList<com.google.android.libraries.maps.cz.zzf> firstRow = segments.get(0);
      // Pads are read only when the first row has parts, so an empty first row leaves both pads at
      // 0.
      if (!firstRow.isEmpty()) {
        if (pillSide == zzu.LEFT || pillSide == zzu.BOTH) {
          leftPad = firstRow.get(0).zza_5;
        }
        if (pillSide == zzu.RIGHT || pillSide == zzu.BOTH) {
          rightPad = zzee.zzc(firstRow).zza_5;
        }
      }
      ArrayList<com.google.android.libraries.maps.cz.zzf> topRow = segments.get(0);
      ArrayList<com.google.android.libraries.maps.cz.zzf> bottomRow = segments.get(segments.size() - 1);

      // Extra height where parts of the top row reach above their half height
      float maxUpperAscent = 0f;
      float maxUpperLeftBearing = 0f;
      int size = topRow.size();
      // For each top-row part, a is half its height and b adds the part's zzb(); the largest b
      // beyond the largest a is how far the row reaches above its slot.
      for (int i = 0; i < size; i++) {
        com.google.android.libraries.maps.cz.zzf part = topRow.get(i);
        float height1 = part.zzd();
        float a = height1 / 2.0f;
        float b = a + part.zzb();
        maxUpperAscent = Math.max(maxUpperAscent, a);
        maxUpperLeftBearing = Math.max(maxUpperLeftBearing, b);
      }
      // Example: one top part of height 20 with zzb() of 14 gives a=10 and b=24, so the upper
      // bearing is 14; a zzb() of 0 or less gives 0.
      float upperBearingHeight =
          maxUpperLeftBearing > maxUpperAscent ? (maxUpperLeftBearing - maxUpperAscent) : 0f;

      float maxLowerRightBearing = 0f, maxLowerDescent = 0f;
      size = bottomRow.size();
      for (int i = 0; i < size; i++) {
        com.google.android.libraries.maps.cz.zzf part = bottomRow.get(i);
        float height2 = part.zzd();
        float a = height2 / 2.0f;
        float b = a + part.zzc();
        maxLowerDescent = Math.max(maxLowerDescent, a);
        maxLowerRightBearing = Math.max(maxLowerRightBearing, b);
      }
      float lowerBearingHeight =
          maxLowerRightBearing > maxLowerDescent ? (maxLowerRightBearing - maxLowerDescent) : 0f;
      // Example: rows with tallest parts 20 and 30, an upper bearing of 14 and a lower bearing of
      // 5 give height 50+14+5=69 and topPad 14.
      height = totalRaise + upperBearingHeight + lowerBearingHeight;
      topPad = upperBearingHeight;
    }

    this.zzq = screenDensity;
    this.zzm = width;
    this.zzn = height;
    this.zzo = topPad;
    this.zzg = leftPad;
    this.zzh = rightPad;

    // The background metrics take the computed size and pads, but density comes from the spec's
    // resources rather than the screenDensity argument.
    if (spec != null) {
      float screenDensity1 = spec.zzc.getDisplayMetrics().density;
      com.google.android.libraries.maps.cv.zza metrics = new com.google.android.libraries.maps.cv.zza(
          zzm, zzn, leftPad, rightPad, spec.zzd, spec.zza,
          screenDensity1, false);
      this.zzf = new zzt(metrics, spec.zzb, spec.zzc);
    } else {
      this.zzf = null;
    }
  }

  /**
   * Convenience form: zoom 0, null resources, render config, text atlas, label factory and font
   * cache, and fitted, showBackground and allowUnsafeClicks all false.
   */
  public static zzq zza(com.google.android.libraries.maps.lc.zzaq layout, zzda options,
      com.google.android.libraries.maps.cw.zzd scaleContext) {
    return zza(layout, options, 0, null, null, null, null, null, scaleContext, false,
        false, false);
  }

  /**
   * Width to lay out with: the background's width when one exists, else the width of the parts
   * alone.
   */
  public final float zzb() {
    return zzf != null ? zzf.zza.zze : zzm;
  }

  /**
   * Height counterpart of zzb(), using the background's height when present.
   */
  public final float zzc() {
    return zzf != null ? zzf.zza.zzf : zzn;
  }

  /**
   * Returns false, leaving the current state untouched, when any part cannot yet supply a sprite.
   * Returns true with nothing swapped when there are no rows. Sprites, styles and offsets are
   * appended in the same order, so index i of each list describes one part.
   */
  public final boolean zzd() {
    if (zzb_4.size() == 0) {
      return true;
    }
    // First build a list of sprites, based on the styleset
    ArrayList<com.google.android.libraries.maps.ed.zzdj> sprites = new ArrayList<>(zzb_4.size());
    ArrayList<com.google.android.libraries.maps.lc.zzc> containers = new ArrayList<>(zzl.size());
    for (int i = 0; i < zzb_4.size(); i++) {
      ArrayList<com.google.android.libraries.maps.cz.zzf> segments = zzb_4.get(i);
      ArrayList<com.google.android.libraries.maps.lc.zzc> containerRow = zzl.get(i);
      for (int j = 0, n = segments.size(); j < n; j++) {
        com.google.android.libraries.maps.cz.zzf part = segments.get(j);
        com.google.android.libraries.maps.lc.zzc container = containerRow.get(j);
        // Spacers produce no sprite, style entry or offset; they only take up width.
        if (!(part instanceof com.google.android.libraries.maps.cz.zza)) {
          com.google.android.libraries.maps.ed.zzdj sprite = part.zza();
          if (sprite != null) {
            sprites.add(sprite);
            containers.add(container);
          } else {
            // Releases the sprites already collected in this pass so that a failed build holds
            // nothing.
            zza(sprites);
            return false;
          }
        }
      }
    }

    // Align sprites into a grid according to the justification
    ArrayList<com.google.android.apps.gmm.map.api.model.zzar> offsets =
        new ArrayList<>(zzb_4.size());
    // Start at the top of the first row, below the top bearing, and move down one row height at a
    // time.
    float rowTop = zzn - zzo;
    for (int row = 0; row < zzb_4.size(); row++) {
      ArrayList<com.google.android.libraries.maps.cz.zzf> segment = zzb_4.get(row);
      int numSegments = segment.size();
      float maxHeight = 0.0f;
      float width = 0.0f;

      // Compute the max-height and total width for the row
      for (int col = 0; col < numSegments; col++) {
        com.google.android.libraries.maps.cz.zzf part = segment.get(col);
        float height = part.zzd();
        maxHeight = Math.max(maxHeight, height);
        width += part.zza_5;
      }

      // Example: a label 100 wide and a row 60 wide start at 0 when left-justified, 20 when
      // centred and 40 when right-justified.
      float rowLeft = 0;
      if (zza_5 == com.google.android.libraries.maps.lc.zzaq.zzb.CENTER_JUSTIFY) {
        rowLeft = (zzm - width) / 2f;
      } else if (zza_5 == com.google.android.libraries.maps.lc.zzaq.zzb.RIGHT_JUSTIFY) {
        rowLeft = zzm - width;
      }
      for (int idx = 0; idx < segment.size(); idx++) {
        com.google.android.libraries.maps.cz.zzf part = segment.get(idx);

        // Spacers only advance the row
        if (part instanceof com.google.android.libraries.maps.cz.zza) {
          rowLeft += part.zza_5;
          continue;
        }

        float partWidth = part.zza_5;
        float partBaseline = part.zzb;
        // Vertically centres a shorter part inside the row's tallest part, then lifts it by the
        // part's zzb().
        float vCenterOfMaxGlyph = rowTop - (maxHeight - part.zzd()) / 2;
        float lift = part.zzb();
        float liftedTop = vCenterOfMaxGlyph + lift;
        float rowHorizontalCenter = rowLeft - zzm * 0.5f;
        float rowVerticalCenter = liftedTop - zzn * 0.5f;
        // The offset is the part's centre relative to the label centre, with y negated. Example: a
        // label 100 wide, rowLeft 20 and part width 30 give x = (20-50) + 15 = -15.
        com.google.android.apps.gmm.map.api.model.zzar p =
            new com.google.android.apps.gmm.map.api.model.zzar(
                (rowHorizontalCenter + (partWidth + rowHorizontalCenter)) * 0.5f,
                -(rowVerticalCenter - partBaseline + rowVerticalCenter) * 0.5f);
        offsets.add(p);
        rowLeft += part.zza_5;
      }
      // Rows stack downward, each taking its tallest part's height.
      rowTop -= maxHeight;
    }

    // Swap first and release afterwards, so the sprites released are never the ones being drawn.
    zzx next = new zzx(this, sprites, containers, offsets);
    zzx old = zzc_3.getAndSet(next);
    zza(old.zza);
    if (old.zzc != null) {
      old.zzc.zzb();
    }
    return true;
  }

  /**
   * Same as the full factory with fitted and showBackground both true.
   */
  public static zzq zza(com.google.android.libraries.maps.lc.zzaq layout, zzda options,
      int zoom, Resources resources, com.google.android.libraries.maps.cw.zzb renderConfig,
      com.google.android.libraries.maps.db.zza textAtlas,
      com.google.android.libraries.maps.cz.zze labelFactory,
      com.google.android.libraries.maps.cs.zzg fontCache,
      com.google.android.libraries.maps.cw.zzd scaleContext,
      boolean allowUnsafeClicks) {
    return zza(layout, options, zoom, resources, renderConfig, textAtlas, labelFactory,
        fontCache, scaleContext, true, true, allowUnsafeClicks);
  }

  /**
   * Returns null when the layout is null or an icon part cannot be built. Segments hidden by their
   * rules, text without an atlas or visible paint, and spacers without a size extension are left
   * out. Row breaks come from segment flags.
   */
  public static zzq zza(com.google.android.libraries.maps.lc.zzaq layout, zzda options,
      int zoom, Resources resources, com.google.android.libraries.maps.cw.zzb renderConfig,
      com.google.android.libraries.maps.db.zza textAtlas,
      com.google.android.libraries.maps.cz.zze labelFactory,
      com.google.android.libraries.maps.cs.zzg fontCache,
      com.google.android.libraries.maps.cw.zzd scaleContext, boolean fitted,
      boolean showBackground, boolean allowUnsafeClicks) {
    com.google.android.libraries.maps.ij.zzae.zza(renderConfig);
    if (layout == null) {
      return null;
    }
    float density = resources.getDisplayMetrics().density;

    ArrayList<ArrayList<com.google.android.libraries.maps.cz.zzf>> labels = new ArrayList<>();
    ArrayList<com.google.android.libraries.maps.cz.zzf> row = new ArrayList<>();
    ArrayList<ArrayList<com.google.android.libraries.maps.lc.zzc>> styles = new ArrayList<>();
    ArrayList<com.google.android.libraries.maps.lc.zzc> styleRow = new ArrayList<>();

    boolean isEmpty = true, hasLeft = false, hasRight = false, isFirstSegment = true;

    // hasLeft and hasRight test the segment index in the whole layout, so an icon counts as an
    // outer edge only if it is the very first or last segment.
    for (int i = 0, n = layout.zzb_5.size(); i < n; i++) {
      com.google.android.libraries.maps.lc.zzap segment = layout.zzb_5.get(i);
      com.google.android.libraries.maps.cf.zzav rules =
          labelFactory.zza(segment, options.zza(), options.zzc(), zoom);

      // A break closes the current row before this segment is placed, even when that row is empty;
      // isFirstSegment then records that the label has more than one row.
      if (segment.zzf) {
        labels.add(row);
        styles.add(styleRow);
        row = new ArrayList<>();
        styleRow = new ArrayList<>();
        isFirstSegment = false;
      }
      // Segments whose rules set zzf are dropped entirely and do not make the label non-empty.
      if (rules.zzf) {
        continue;
      }

      // Text is used only when the text is non-empty, an atlas exists, the high eight bits of
      // textRules.zza() are non-zero and the size from zzc() is positive; otherwise the segment is
      // skipped.
      if ((segment.zza & 1) != 0 && !rules.zzf()) {
        boolean isText = false;
        if (segment.zzb != null && segment.zzb.length() != 0 && textAtlas != null) {
          com.google.android.libraries.maps.cf.zzbg textRules = rules.zzp;
          isText = textRules != null
              && (textRules.zza() & ~0xFFFFFF) != 0
              && rules.zzp.zzc() > 0;
        }
        if (!isText) {
          continue;
        }
        String text = segment.zzb;
        com.google.android.libraries.maps.cf.zzbg textRules = rules.zzp;
        // Text size from the rules is scaled through the scale context and density, then truncated
        // to whole pixels for the atlas.
        int size = (int) com.google.android.libraries.maps.cw.zza
            .zza(textRules != null ? textRules.zzc() : 0, scaleContext,
                density);
        float[] dimensions = textAtlas.zza(text, rules, size);
        row.add(new com.google.android.libraries.maps.cz.zzd(textAtlas, text, rules, size,
            dimensions));
        styleRow.add(zzi);
      } else if (rules.zzf()) {
        com.google.android.libraries.maps.cz.zzb iconOn = com.google.android.libraries.maps.cz.zzb
            .zza(renderConfig, segment, rules, scaleContext, fontCache, allowUnsafeClicks);
        if (iconOn == null) {
          return null;
        }
        row.add(iconOn);
        com.google.android.libraries.maps.lc.zzc style = rules.zzx != null ? rules.zzx : zzi;
        styleRow.add(style);
        if (i == 0) {
          hasLeft = true;
        }
        if (i == n - 1) {
          hasRight = true;
        }
      } else {
        // we most likely have a spacer
        com.google.android.libraries.maps.lv.zzau.zzg sizeExtension =
            com.google.android.libraries.maps.lv.zzau.zza(
                com.google.android.libraries.maps.cf.zzae.zza_5);
        // The size extension is registered on the segment before its presence is checked in the
        // extension map.
        segment.zza(sizeExtension);
        com.google.android.libraries.maps.lv.zzam extensions = segment.zzs_2;
        com.google.android.libraries.maps.lv.zzap descriptor = sizeExtension.zzd;
        // Presence can only be tested for a single, non-repeated field.
        if (descriptor.zzd()) {
          throw new IllegalArgumentException(
              "hasField() can only be called on non-repeated fields.");
        }
        if (extensions.zza.get(descriptor) != null) {
          com.google.android.libraries.maps.lv.zzau.zzg valueExtension =
              com.google.android.libraries.maps.lv.zzau.zza(
                  com.google.android.libraries.maps.cf.zzae.zza_5);
          segment.zza(valueExtension);
          Object value = segment.zzs_2.zza(valueExtension.zzd);
          // A missing value falls back to the extension's default. Repeated enum values are
          // converted one by one, and a single value is converted directly.
          if (value == null) {
            value = valueExtension.zzb;
          } else {
            com.google.android.libraries.maps.lv.zzau.zzd valueDescriptor = valueExtension.zzd;
            if (valueDescriptor.zzd) {
              // Repeated enum values are converted one by one
              if (valueDescriptor.zzc.zzi == zzem.ENUM) {
                List converted = new ArrayList<>();
                for (Object element : (List) value) {
                  converted.add(valueExtension.zza(element));
                }
                value = converted;
              }
            } else {
              value = valueExtension.zza(value);
            }
          }
          // The spacer width is in density-independent units: a value of 4 at density 2.5 gives a
          // spacer 10 pixels wide.
          float spacerWidth = ((Integer) value).intValue() * density;
          com.google.android.libraries.maps.cz.zza spacer =
              new com.google.android.libraries.maps.cz.zza(spacerWidth);
          row.add(spacer);
          styleRow.add(zzi);
        }
        continue;
      }
      // Reached only by text and icon parts, so a label made only of spacers or skipped segments
      // counts as empty.
      isEmpty = false;
    }
    // Any trailing row holding parts is appended, since rows are otherwise added only at a break.
    if (!row.isEmpty()) {
      labels.add(row);
      styles.add(styleRow);
    }

    // Clear all data and glyphs if no segments are left after culling
    if (isEmpty) {
      labels.clear();
      styles.clear();
    }

    // Fill in the mask of sides to which we'll add padding (if using pills for callouts)
    com.google.android.libraries.maps.cf.zzav shapeRules =
        labelFactory.zza(layout, options.zza(), options.zzc(), zoom);
    zzu pillSide = zzu.NONE;
    // Pill padding applies only to a single-row, non-empty label whose first or last segment is an
    // icon, and only when the shape rules ask for a pill.
    if (!labels.isEmpty() && isFirstSegment && (hasLeft || hasRight)) {
      com.google.android.libraries.maps.cf.zzbe rules = shapeRules.zzq;
      if (rules != null && rules.zzo()
          && shapeRules.zzq.zzn() == com.google.android.libraries.maps.lc.zzcj.zza.PILL) {
        if (hasLeft && hasRight) {
          pillSide = zzu.BOTH;
        } else if (hasLeft) {
          pillSide = zzu.LEFT;
        } else if (hasRight) {
          pillSide = zzu.RIGHT;
        } else {
          pillSide = zzu.NONE;
        }
      }
    }

    // Create a label spec if we have background geometry
    zzs spec = null;
    // A background spec is built only when background drawing is requested and the shape rules
    // hold something other than zzbe.zza_5.
    if (showBackground && shapeRules.zzq != null
        && !shapeRules.zzq.equals(com.google.android.libraries.maps.cf.zzbe.zza_5)) {
      com.google.android.libraries.maps.lc.zza labelStyle = options.zza().zzd;
      com.google.android.libraries.maps.lc.zza.zza_2 localAnchor =
          com.google.android.libraries.maps.lc.zza.zza_2.zza(
              (labelStyle == null ? com.google.android.libraries.maps.lc.zza.zzf : labelStyle).zzc);
      // The anchor comes from the label style, or lc.zza.zzf when there is none, and defaults to
      // CENTER when it cannot be parsed.
      com.google.android.libraries.maps.lc.zza.zza_2 anchor = localAnchor == null
          ? com.google.android.libraries.maps.lc.zza.zza_2.CENTER : localAnchor;
      spec = new zzs(shapeRules, renderConfig, resources, anchor);
    }
    // An unrecognised layout justification falls back to centring.
    com.google.android.libraries.maps.lc.zzaq.zzb localJustification =
        com.google.android.libraries.maps.lc.zzaq.zzb.zza(layout.zze);
    com.google.android.libraries.maps.lc.zzaq.zzb justification = localJustification != null
        ? localJustification : com.google.android.libraries.maps.lc.zzaq.zzb.CENTER_JUSTIFY;
    zzv orientation = options.zzo() ? zzv.DECAL : zzv.BILLBOARDED;
    return new zzq(labels, styles, spec, justification, pillSide, orientation, fitted,
        allowUnsafeClicks, density);
  }

  /**
   * Swaps in a fresh zzx, then releases the old sprites and background and clears both part grids,
   * so a later zzd() returns true without building anything.
   */
  public final void zza() {
    zzx prev = zzc_3.getAndSet(new zzx());
    zza(prev.zza);

    if (prev.zzc != null) {
      prev.zzc.zzb();
    }
    zzb_4.clear();
    zzl.clear();
  }

  /**
   * zzd() result is ignored; if sprites cannot be made yet, the old offsets and sprites remain in
   * place.
   */
  public final void zza(com.google.android.libraries.maps.lc.zzaq.zzb justification) {
    this.zza_5 = justification;
    zzd();
  }

  /**
   * Records the draw centre, zero rotation and scale in the state first, so they are current even
   * when drawing goes through the background path.
   */
  public final boolean zza(zzck buffers, com.google.android.libraries.maps.ed.zzci renderer,
      float cx, float cy, float scale, float alpha,
      com.google.android.libraries.maps.ed.zzac paint, zzm zoomMode, long renderAge) {
    zzx state = zzc_3.get();
    state.zze.zza(cx, cy);
    state.zzf = 0.0;
    state.zzg = scale;

    // With a background, the unanimated background path is used and zoomMode and renderAge have no
    // effect.
    if (state.zzc != null && zzf != null) {
      return zza(renderer, cx, cy, scale, alpha, paint);
    }

    // Uses the offset, sprite and style at the same index; zzd() keeps these lists aligned.
    int size = state.zzd.size();
    for (int i = 0; i < size; i++) {
      com.google.android.apps.gmm.map.api.model.zzar op = state.zzd.get(i);
      com.google.android.libraries.maps.ed.zzdj sprite = state.zza.get(i);
      com.google.android.libraries.maps.ij.zzae.zza(sprite);
      com.google.android.libraries.maps.lc.zzc style = state.zzb.get(i);
      com.google.android.libraries.maps.ij.zzae.zza(style);

      // Calculate the screen position of the label
      com.google.android.apps.gmm.map.api.model.zzar p =
          new com.google.android.apps.gmm.map.api.model.zzar(op.zzb_4 * scale + cx,
              op.zzc * scale + cy);

      // Draw each sprite frame
      Matrix matrix = buffers.zzi;
      // Reset per sprite so the first frame rebuilds the base transform at this sprite's position.
      matrix.reset();
      // Frames after the first reuse the matrix left by the previous frame, so each frame is
      // positioned relative to the one before.
      for (int k = 0; k < sprite.zza(); k++) {
        zza(sprite, k, buffers, renderer, p, 0.0f, scale, zzq, alpha, paint, zoomMode,
            renderAge, style, matrix);
      }
    }
    return true;
  }

  /**
   * Rotated form of the draw above; rotation is in radians and each offset is combined with
   * boxOffset before scaling.
   */
  public final boolean zza(zzck buffers, com.google.android.libraries.maps.ed.zzci renderer,
      float cx, float cy, double rotation, float scale,
      com.google.android.apps.gmm.map.api.model.zzar boxOffset, float alpha,
      com.google.android.libraries.maps.ed.zzac paint, zzm zoomMode, long renderAge) {
    zzx state = zzc_3.get();
    state.zze.zza(cx, cy);
    state.zzf = rotation;
    // Scale is stored only after this check, so the background path keeps the previous scale in
    // the state.
    if (state.zzc != null && zzf != null) {
      return zza(renderer, cx, cy, rotation, scale, boxOffset, buffers.zzb, alpha,
          paint);
    }
    state.zzg = scale;

    int size = state.zzd.size();
    for (int i = 0; i < size; i++) {
      com.google.android.apps.gmm.map.api.model.zzar out = buffers.zzb;
      // buffers.zzb is reused as scratch space for every sprite, so no per-sprite offset object is
      // made.
      com.google.android.apps.gmm.map.api.model.zzar.zzd(state.zzd.get(i), boxOffset, out);
      com.google.android.libraries.maps.ed.zzdj sprite = state.zza.get(i);
      com.google.android.libraries.maps.ij.zzae.zza(sprite);
      com.google.android.libraries.maps.lc.zzc style = state.zzb.get(i);
      com.google.android.libraries.maps.ij.zzae.zza(style);

      // Calculate the screen position of the label
      com.google.android.apps.gmm.map.api.model.zzar p =
          new com.google.android.apps.gmm.map.api.model.zzar(out.zzb_4 * scale + cx,
              out.zzc * scale + cy);

      Matrix matrix = buffers.zzi;
      matrix.reset();

      for (int k = 0; k < sprite.zza(); k++) {
        zza(sprite, k, buffers, renderer, p, (float) rotation, scale, zzq, alpha,
            paint, zoomMode, renderAge, style, matrix);
      }
    }
    return true;
  }

  /**
   * Draws one frame of a sprite. It sets animation values from the style's stroke for this frame
   * and mode, builds a transform from them, and sends the mapped quad to the renderer. The
   * vertices, corner and matrix buffers belong to buffers and are overwritten on each call.
   */
  public static void zza(com.google.android.libraries.maps.ed.zzdj sprite, int index,
      zzck buffers, com.google.android.libraries.maps.ed.zzci renderer,
      com.google.android.apps.gmm.map.api.model.zzar origin, float rotation, float scale,
      float density, float alpha, com.google.android.libraries.maps.ed.zzac paint,
      zzm zoomMode, long renderAge, com.google.android.libraries.maps.lc.zzc style,
      Matrix matrix) {
    // Interpolate the animation fields and set them on the draw() buffer
    float vertices[] = buffers.zzf;
    // Start from the defaults so that channels without a curve, or a frame past its stroke, keep
    // neutral values.
    System.arraycopy(zzk, 0, vertices, 0, vertices.length);

    // Interpolate values for the frame.
    float frameTime;
    com.google.android.libraries.maps.lc.zzae stroke;
    // Ordinals 1 and 2 play their strokes once, applied only while renderAge is within the
    // stroke's duration. Ordinal 3 loops. Other modes use the defaults.
    switch (zoomMode.ordinal()) {
      case 1:
        com.google.android.libraries.maps.lc.zzad strokes =
            style.zzb != null ? style.zzb : com.google.android.libraries.maps.lc.zzad.zzd;
        if (strokes.zza.size() > index) {
          stroke = strokes.zza.get(index);
          if (stroke.zzb > 0) {
            // Example: renderAge 300 against a stroke duration of 200 gives 1.5, which is out of
            // range, so the defaults stay.
            frameTime = (float) renderAge / stroke.zzb;
            if (frameTime <= 1 && frameTime >= 0) {
              zza(stroke, frameTime, vertices);
            }
          }
        }
        break;
      case 2:
        strokes = style.zzb != null ? style.zzb : com.google.android.libraries.maps.lc.zzad.zzd;
        if (strokes.zzb.size() > index) {
          stroke = strokes.zzb.get(index);
          if (stroke.zzb > 0) {
            frameTime = (float) renderAge / stroke.zzb;
            if (frameTime <= 1 && frameTime >= 0) {
              zza(stroke, frameTime, vertices);
            }
          }
        }
        break;
      case 3:
        strokes = style.zzb != null ? style.zzb : com.google.android.libraries.maps.lc.zzad.zzd;
        if (strokes.zzc.size() > index) {
          stroke = strokes.zzc.get(index);
          if (stroke.zzb > 0) {
            // Looping keeps only the fraction, so renderAge 300 over 200 samples at 0.5.
            frameTime = ((float) renderAge / stroke.zzb) % 1f;
            zza(stroke, frameTime, vertices);
          }
        }
        break;
      default:
        break;
    }

    // Size of the frame on screen
    float w = sprite.zza * scale;
    float h = sprite.zzb * scale;

    // Map the anchor point of the frame into screen coordinates
    float uvCoords[] = buffers.zzk;
    // The anchor, in unit-square coordinates, is what gets placed on screen.
    uvCoords[0] = vertices[6];
    uvCoords[1] = vertices[7];

    // Maps the unit square, centred, onto a w by h box at origin, so anchor (0.5,0.5) lands
    // exactly on origin and (1,0.5) lands w/2 to its right.
    if (index == 0) {
      matrix.postTranslate(-0.5f, -0.5f);
      matrix.postScale(w, h);
      matrix.postTranslate(origin.zzb_4, origin.zzc);
    }

    matrix.mapPoints(uvCoords);

    // Moves the anchor to zero, applies the frame's scale and turns, shifts by the offset
    // channels, applies the caller's rotation, then moves back onto the screen anchor.
    Matrix lm = buffers.zzj;
    lm.reset();
    lm.postTranslate(-vertices[6], -vertices[7]);
    lm.postScale(w * vertices[2], h * vertices[3]);
    lm.postRotate(360 * vertices[1]);
    float offsetScale = scale * density;
    // Offsets scale with both zoom scale and density, so an offset of 4 at scale 1 and density 2
    // moves 8 pixels.
    lm.postTranslate(vertices[4] * offsetScale, offsetScale * vertices[5]);
    // Converts the rotation argument from radians to the degrees that Matrix uses.
    lm.postRotate(rotation * 180 / 3.1415926535f);
    lm.postTranslate(uvCoords[0], uvCoords[1]);
    // Saved before the frame-specific pre-scaling below, so the next frame chains from this
    // transform without it.
    matrix.set(lm);

    // Read now, because buffers.zzf is overwritten with the mapped corners below.
    float opacity = vertices[0];
    com.google.android.libraries.maps.ed.zzdk frame = sprite.zza(index);
    if (frame != null) {
      // The frame may be smaller or larger than the sprite; the quad is scaled about its centre by
      // that ratio.
      float frameScaleX = frame.zza() / sprite.zza;
      float frameScaleY = frame.zzb() / sprite.zzb;

      lm.preTranslate(0.5f, 0.5f);
      lm.preScale(frameScaleX, frameScaleY);
      lm.preTranslate(-0.5f, -0.5f);

      float r[] = buffers.zzf;
      // Eight mapped coordinates, with the frame's texture coordinates and the combined alpha, go
      // to the renderer.
      lm.mapPoints(r, zzj);
      renderer.zza(frame, paint,
          r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7],
          frame.zzb, frame.zzc, frame.zzd, frame.zze, alpha * opacity);
    }
  }

  /**
   * Unanimated draw: the background's first frame at the centre, then only the first frame of each
   * part sprite. A missing frame is skipped.
   */
  public final boolean zza(
      com.google.android.libraries.maps.ed.zzci renderer, float cx, float cy, float scale,
      float alpha, com.google.android.libraries.maps.ed.zzac paint) {
    zzx state = zzc_3.get();
    state.zze.zza(cx, cy);
    state.zzf = 0.0;
    state.zzg = scale;

    // Without a background sprite or zzf, the parts are drawn around the original centre.
    if (state.zzc != null && zzf != null) {
      com.google.android.libraries.maps.ed.zzdk frame = state.zzc.zza(0);
      if (frame != null) {
        renderer.zza(frame, paint, cx, cy, frame.zza() * scale, frame.zzb() * scale,
            frame.zzb, frame.zzc, frame.zzd, frame.zze, alpha);

        // Compute label-offsets on top of the background
        RectF bounds = zzf.zza.zzg;
        // Half of (left minus right) is minus half the width. Example: bounds from 0 to 40 move
        // the centre 20 units left, times scale.
        float dx = (bounds.left - bounds.right) / 2f;
        float dy = (bounds.top - bounds.bottom) / 2f;
        cx += dx * scale;
        cy += dy * scale;
      }
    }
    // Offsets are scaled the same way as the background size, so parts stay in place at any zoom.
    int size = state.zzd.size();
    for (int i = 0; i < size; i++) {
      com.google.android.apps.gmm.map.api.model.zzar op = state.zzd.get(i);
      com.google.android.libraries.maps.ed.zzdk glyph = state.zza.get(i).zza(0);
      if (glyph != null) {
        renderer.zza(glyph, paint, cx + op.zzb_4 * scale, cy + op.zzc * scale,
            glyph.zza() * scale, glyph.zzb() * scale, glyph.zzb, glyph.zzc,
            glyph.zzd, glyph.zze, alpha);
      }
    }
    return true;
  }

  /**
   * Rotated form of the unanimated draw: the renderer gets boxOffset for every quad. The shift to
   * the background is combined with boxOffset into out, which is then reused for each part's
   * offset.
   */
  public final boolean zza(
      com.google.android.libraries.maps.ed.zzci renderer, float cx, float cy, double rotation,
      float scale, com.google.android.apps.gmm.map.api.model.zzar boxOffset,
      com.google.android.apps.gmm.map.api.model.zzar out, float alpha,
      com.google.android.libraries.maps.ed.zzac paint) {
    zzx state = zzc_3.get();
    state.zze.zza(cx, cy);
    state.zzf = rotation;
    if (state.zzc != null && zzf != null) {
      com.google.android.libraries.maps.ed.zzdk frame = state.zzc.zza(0);
      if (frame != null) {
        renderer.zza(frame, paint, cx, cy, boxOffset.zzb_4, boxOffset.zzc, frame.zza() * scale,
            frame.zzb() * scale, frame.zzb, frame.zzc, frame.zzd, frame.zze, alpha);

        // Compute label-offsets on top of the background
        RectF bounds = zzf.zza.zzg;
        // Same half-extent shift as the unrotated draw, already multiplied by scale before it is
        // combined with boxOffset.
        out.zza((bounds.left - bounds.right) / 2f * scale,
            (bounds.top - bounds.bottom) / 2f * scale);
        com.google.android.apps.gmm.map.api.model.zzar.zzd(out, boxOffset, out);
        cx += out.zzb_4;
        cy += out.zzc;
      }
    }

    // Each part's first frame is drawn; frames are not checked for null here as they are in the
    // unrotated form.
    state.zzg = scale;
    int size = state.zzd.size();
    for (int i = 0; i < size; i++) {
      com.google.android.apps.gmm.map.api.model.zzar.zzd(state.zzd.get(i), boxOffset, out);
      com.google.android.libraries.maps.ed.zzdk frame = state.zza.get(i).zza(0);
      com.google.android.libraries.maps.ij.zzae.zza(frame);
      renderer.zza(frame, paint, cx + out.zzb_4 * scale, cy + out.zzc * scale, boxOffset.zzb_4,
          boxOffset.zzc, frame.zza() * scale, frame.zzb() * scale, frame.zzb, frame.zzc,
          frame.zzd, frame.zze, alpha);
    }
    return true;
  }

  /**
   * Fills slots 0 to 5 from the stroke's curves, using the default curve for any that are null.
   * Anchor slots 6 and 7 change only when the matching flag bit is set.
   */
  public static void zza(com.google.android.libraries.maps.lc.zzae stroke, float t,
      float target[]) {
    zza(stroke.zzj != null ? stroke.zzj : com.google.android.libraries.maps.lc.zzd.zzb, t,
        target, 0);
    zza(stroke.zzi != null ? stroke.zzi : com.google.android.libraries.maps.lc.zzd.zzb, t,
        target, 1);
    zza(stroke.zzg != null ? stroke.zzg : com.google.android.libraries.maps.lc.zzd.zzb, t,
        target, 2);
    zza(stroke.zzh != null ? stroke.zzh : com.google.android.libraries.maps.lc.zzd.zzb, t,
        target, 3);
    zza(stroke.zze != null ? stroke.zze : com.google.android.libraries.maps.lc.zzd.zzb, t,
        target, 4);
    zza(stroke.zzf != null ? stroke.zzf : com.google.android.libraries.maps.lc.zzd.zzb, t,
        target, 5);
    // Bit 0x02 sets the anchor x and bit 0x04 the anchor y; otherwise the values already in target
    // stay.
    if ((stroke.zza & 0x02) != 0) {
      target[6] = stroke.zzc;
    }
    if ((stroke.zza & 0x04) != 0) {
      target[7] = stroke.zzd;
    }
  }

  /** Samples the curve at {@code t} and stores the value at {@code index}. */
  public static void zza(com.google.android.libraries.maps.lc.zzd curve, float t,
      float target[], int index) {
    // An empty curve leaves target untouched. A sampler with no samples writes 1. Otherwise t is
    // clamped to [0,1] and the value is read by linear interpolation between neighbouring samples.
    if (curve.zza.size() > 0) {
      com.google.android.libraries.maps.do_.zza sampler =
          new com.google.android.libraries.maps.do_.zza(
              com.google.android.libraries.maps.il.zzcv.zza(curve.zza));
      float[] samples = sampler.zza_5;
      float result = samples.length == 0 ? 1f : 0f;
      if (samples.length != 0) {
        if (t >= 1f) {
          result = samples[samples.length - 1];
        } else if (t <= 0f) {
          result = samples[0];
        } else {
          // Example: samples 0, 10, 20 at t=0.25 give delta 0.5, lo 0 and hi 1, and weights of 0.5
          // each, so the result is 5.
          final float delta = (samples.length - 1) * t;
          int lo = (int) Math.floor(delta);
          int hi = (int) Math.ceil(delta);
          if (lo == hi) {
            result = sampler.zza_5[lo];
          } else {
            samples = sampler.zza_5;
            result = (1 - ((float) hi - delta) / (hi - lo)) * samples[hi]
                + (1 - (delta - (float) lo) / (hi - lo)) * samples[lo];
          }
        }
      }
      // Only this slot is written, so each channel sampled leaves the other slots as they were.
      target[index] = result;
    }
  }

  /**
   * Longest stroke duration, for the track chosen by ordinal, across every part style; 0 when
   * animation is off or there are no strokes. Styles without strokes use zzad.zzd.
   */
  public final long zza(zzn trackType) {
    if (!zzp) {
      return 0L;
    }
    int max = 0;
    // A later style with an unhandled ordinal sets the result back to 0, so it depends on the
    // order of styles.
    for (ArrayList<com.google.android.libraries.maps.lc.zzc> row : zzl) {
      for (com.google.android.libraries.maps.lc.zzc containerStyle : row) {
        switch (trackType.ordinal()) {
          case 1:
            com.google.android.libraries.maps.lc.zzad strokes =
                containerStyle.zzb != null ? containerStyle.zzb
                    : com.google.android.libraries.maps.lc.zzad.zzd;
            for (com.google.android.libraries.maps.lc.zzae stroke : strokes.zza) {
              max = Math.max(max, stroke.zzb);
            }
            break;
          case 2:
            strokes = containerStyle.zzb != null ? containerStyle.zzb
                : com.google.android.libraries.maps.lc.zzad.zzd;
            for (com.google.android.libraries.maps.lc.zzae stroke : strokes.zzb) {
              max = Math.max(max, stroke.zzb);
            }
            break;
          case 3:
            strokes = containerStyle.zzb != null ? containerStyle.zzb
                : com.google.android.libraries.maps.lc.zzad.zzd;
            for (com.google.android.libraries.maps.lc.zzae stroke : strokes.zzc) {
              max = Math.max(max, stroke.zzb);
            }
            break;
          default:
            // Any other track type resets the running maximum
            max = 0;
            break;
        }
      }
    }
    return (long) max;
  }

  /**
   * Calls zzb() on each sprite; zzd() and zza() use it to release sprite lists they no longer
   * need.
   */
  public static void zza(List<com.google.android.libraries.maps.ed.zzdj> sprites) {
    for (int i = 0, n = sprites.size(); i < n; i++) {
      sprites.get(i).zzb();
    }
  }
}
