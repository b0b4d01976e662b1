/*
 * Keeps style layers in a map keyed by integer id, and a cache of textures keyed by bitmap and
 * wrap mode. Bitmaps are handed to the texture manager zzc, and lookups are answered against the
 * current tile-set version or an older one. The constructor fills ids 0 to 2 with three
 * namespaces. Client styles and line definitions all go through namespace zzd at id 1. Line
 * definitions are checked first, then their bitmaps are registered, then the cached textures are
 * read back into zzi objects. Fields for the version, the tile set and the cache are guarded by
 * this object's monitor, while zzo_2 has its own monitor.
 */
package com.google.android.libraries.maps.bv;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.libraries.maps.bj.zzbe;
import com.google.android.libraries.maps.bj.zzq;
import com.google.android.libraries.maps.cf.zzam;
import com.google.android.libraries.maps.cf.zzaz;
import com.google.android.libraries.maps.il.zziq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers bitmaps as textures and keeps the style namespaces that use them.
 */
public final class zzez implements com.google.android.apps.gmm.map.internal.vector.gl.zzm,
    com.google.android.libraries.maps.bj.zzbh, com.google.android.libraries.maps.cf.zzab,
    com.google.android.libraries.maps.do_.zzv {
  public static final com.google.android.libraries.maps.bj.zzat zza_5 = new zzfc();
  /**
   * Fallback returned by zzc(int) when the id is absent or the layer found there is not a zzam.
   */
  public static final zzff zzn = new zzff();

  /**
   * Current version number. zzd, zze and zza(Long, int, ...) compare against it to choose between
   * zzk or zzj_2 and the tile source zzb.
   */
  public int zzi;

  /**
   * Current tile set; while it is null, zza(int) and zza(long) return zzaw.zzg.
   */
  public zzaz zzj_2;

  /**
   * Current entry whose zza descriptor and zzb data serve lookups for version zzi; either may be
   * absent when this is null.
   */
  public com.google.android.libraries.maps.cf.zzan zzk;

  /** Next id for layers added through {@link #zza(zzaz)}; ids 0 to 2 are taken by the constructor. */
  public final AtomicInteger zzl = new AtomicInteger(3);

  /**
   * Layers by id, guarded by synchronizing on the map itself rather than on this object.
   */
  public final Map<Integer, zzbe> zzo_2 = new HashMap<>();

  /** Base map type. */
  public com.google.android.libraries.maps.le.zzak.zza zzg;

  public final List<com.google.android.libraries.maps.bj.zzbg> zzh;

  /** Textures registered for each bitmap and wrap mode. */
  public final com.google.android.libraries.maps.il.zzaj<zzfb,
      com.google.android.apps.gmm.map.internal.vector.gl.zzl> zzp;

  /**
   * Source queried for versions other than zzi.
   */
  public final com.google.android.libraries.maps.cf.zzt zzb;

  /** The manager for all texture-related stuff. */
  public final zzfl zzc;

  /**
   * When false, WRAP_T bitmaps are copied to ARGB_8888 before their texture info is built.
   */
  public final boolean zzm;

  /**
   * Namespace kept at layer id 0.
   */
  public final zzfa zze;
  /**
   * Namespace at layer id 1. Every client style, line definition and glyph page is created in it,
   * and zza(zzat) only destroys styles it owns.
   */
  public final zzfa zzd;
  /**
   * Layer kept at id 2.
   */
  public final zzfh zzf;

  public zzez(com.google.android.libraries.maps.cf.zzt tileSource,
      com.google.android.libraries.maps.bg.zzk bitmapRegistry,
      com.google.android.libraries.maps.cr.zze threadPool, boolean useTile, boolean useSwtex) {
    this(tileSource, bitmapRegistry, threadPool, useTile, useSwtex, (byte) 0);
  }

  public zzez(com.google.android.libraries.maps.cf.zzt tileSource,
      com.google.android.libraries.maps.bg.zzk bitmapRegistry,
      com.google.android.libraries.maps.cr.zze threadPool, boolean useTile, boolean useSwtex,
      byte unused) {
    new SparseArray<>();
    // Map type copied into the zzad snapshots made by zze and zzb().
    zzg = com.google.android.libraries.maps.le.zzak.zza.ROADMAP;
    zzh = new ArrayList<>();
    zzp = new com.google.android.libraries.maps.il.zzbz<>();
    this.zzb = tileSource;
    this.zzc = new zzfl(bitmapRegistry, threadPool);
    this.zzm = useSwtex;
    this.zze = new zzfi(this, useTile);
    zzo_2.put(0, zze);
    this.zzd = new zzfa(this, "GMM-CLIENT-INJECTED-STYLE-NAMESPACE", 1, useTile);
    zzo_2.put(1, zzd);
    this.zzf = new zzfh(this);
    zzo_2.put(2, zzf);
  }

  /** Registers the textures of every bitmap style that has an owner again. */
  @Override
  public void c_() {
    // Locks nest as layer map, then namespace style map, then style. Other code taking the same
    // locks should follow this order.
    synchronized (zzo_2) {
      for (zzbe layer : zzo_2.values()) {
        if (layer instanceof zzfa) {
          zzfa namespace = (zzfa) layer;
          synchronized (namespace.zza) {
            for (zzcx style : namespace.zza.values()) {
              if (style instanceof zzaw) {
                zzaw bitmapStyle = (zzaw) style;
                synchronized (bitmapStyle) {
                  if (bitmapStyle.zza != null) {
                    // zzc is cleared before re-registering, and reload is passed as true, so old
                    // textures are dropped and registered again.
                    bitmapStyle.zzc = false;
                    bitmapStyle.zza.zza(bitmapStyle, true);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  public synchronized com.google.android.libraries.maps.cf.zzaw zza(int id) {
    if (zzj_2 == null) {
      return com.google.android.libraries.maps.cf.zzaw.zzg;
    }
    return zzj_2.zza(id);
  }

  /**
   * Reads zzi under the lock, but calls zza(int, int) after leaving it, so the tile source is not
   * queried while this object is held.
   */
  @Deprecated
  public int zzb(int id) {
    int version;
    synchronized (this) {
      version = zzi;
    }
    return zza(id, version);
  }

  /**
   * Returns the layer with the given id, or the empty style when there is none.
   */
  public zzam zzc(int layerId) {
    synchronized (zzo_2) {
      // Both the presence check and the instanceof check fall back to zzn.
      if (!zzo_2.containsKey(layerId)) {
        return zzn;
      }
      zzbe layer = zzo_2.get(layerId);
      return (layer instanceof zzam) ? (zzam) layer : zzn;
    }
  }

  /** Returns the data associated with the given version. */
  public synchronized com.google.android.libraries.maps.cf.zzf zzd(int version) {
    // For the current version, the data comes from zzk. Any other version is read from the tile
    // source only if it reports that version.
    if (version == zzi) {
      return zzk == null ? null : zzk.zzb;
    }
    if (zzb.zza(version)) {
      com.google.android.libraries.maps.cf.zzan entry = zzb.zzb(version);
      return entry == null ? null : entry.zzb;
    }
    return null;
  }

  /** Returns the tile set given a version. */
  public zzaz zze(int version) {
    com.google.android.libraries.maps.cf.zzad snapshot;
    synchronized (this) {
      if (version == zzi) {
        return zzj_2;
      }
      // The map-type snapshot is taken under the lock, and the tile source is then queried outside
      // it.
      snapshot = com.google.android.libraries.maps.cf.zzad.zza(zzg);
    }
    if (zzb.zza(version, snapshot)) {
      return zzb.zzc(version, snapshot);
    } else {
      return null;
    }
  }

  /**
   * Looks the value up in the tile set of the given version; returns -1 when there is no such
   * tile set.
   */
  public int zza(int minimumVisibleSize, int tileSetVersion) {
    // The lookup goes through zze; for example, an unknown version yields a null tile set and the
    // result -1.
    zzaz tileSet = zze(tileSetVersion);
    if (tileSet != null) {
      return tileSet.zzb(minimumVisibleSize);
    }
    return -1;
  }

  public synchronized com.google.android.libraries.maps.cf.zzad zzb() {
    return com.google.android.libraries.maps.cf.zzad.zza(zzg);
  }

  @Override
  public com.google.android.libraries.maps.bj.zzat zzb(int minimumVisibleSize,
      List<com.google.android.libraries.maps.bj.zzg> layers) {
    // Checks the definitions and registers their textures before namespace zzd builds the style.
    List<zzk> lineDefinitions = zza(layers);
    return zzd.zza(minimumVisibleSize, lineDefinitions);
  }

  /**
   * Returns the entry for the given key in the current tile set.
   */
  public synchronized com.google.android.libraries.maps.cf.zzaw zza(long key) {
    return (zzj_2 == null) ? com.google.android.libraries.maps.cf.zzaw.zzg : zzj_2.zza(key);
  }

  public synchronized int zzc() {
    return zzi;
  }

  /** Registers a texture for every bitmap of the given line definitions. */
  private synchronized void zzb(List<com.google.android.libraries.maps.bj.zzg> definitions) {
    // Base bitmaps are keyed with WRAP_T, casing and cap bitmaps with NO_WRAP. zza(List) reads the
    // textures back with the same keys.
    com.google.android.libraries.maps.il.zzdv<zzfb> bitmaps =
        new com.google.android.libraries.maps.il.zzdv<>();
    for (com.google.android.libraries.maps.bj.zzg pair : definitions) {
      Bitmap base = pair.zzb();
      if (base != null) {
        bitmaps.zza(zzfb.zza(base, com.google.android.apps.gmm.map.internal.vector.gl.zzo.WRAP_T));
      }
      Bitmap casing = pair.zzc();
      if (casing != null) {
        bitmaps.zza(zzfb.zza(casing, com.google.android.apps.gmm.map.internal.vector.gl.zzo.NO_WRAP));
      }

      Bitmap cap = pair.zzd();
      if (cap != null) {
        bitmaps.zza(zzfb.zza(cap, com.google.android.apps.gmm.map.internal.vector.gl.zzo.NO_WRAP));
      }
    }
    // Each key is registered; a key already in zzp has its texture updated rather than duplicated.
    for (zzfb key : bitmaps.zza()) {
      zza(key);
    }
  }

  @Override
  public synchronized com.google.android.libraries.maps.ed.zzdg zza(
      com.google.android.apps.gmm.map.internal.vector.gl.zzl texture) {
    com.google.android.libraries.maps.ed.zzdg paint = zzc.zza(texture);
    if (!texture.zza().isEmpty() && paint == null) {
      texture.zza();
    }
    return paint;
  }

  /**
   * Registers the textures of the given style, first dropping the old ones when {@code reload}
   * is set, and releases the textures the style no longer uses.
   */
  public void zza(zzcx style, boolean reload) {
    // The texture set is read before style.zza(false) is called, so a reload still registers the
    // textures held before the reset.
    com.google.android.libraries.maps.il.zzdw<com.google.android.apps.gmm.map.internal.vector.gl.zzl>
        textures = style.zze();
    if (reload) {
      style.zza(false);
    }
    // With no textures, the style is marked ready at once and no callback is created.
    if (textures.isEmpty()) {
      style.zza(true);
      return;
    }
    // The callback is created with the texture count, one expected completion per texture passed
    // to zzc.
    zzfe callback = new zzfe(this, style, textures.size());
    synchronized (this) {
      for (com.google.android.apps.gmm.map.internal.vector.gl.zzl texture : textures) {
        if (reload) {
          // On reload, each texture's existing registration is dropped before it is registered
          // again.
          zzc.zzb(texture);
        }
        zzc.zza(texture, callback);
      }
      // Swaps the new set into the style and releases each texture returned by that swap.
      for (com.google.android.apps.gmm.map.internal.vector.gl.zzl texture : style.zza(textures)) {
        zzc.zzc(texture);
      }
    }
  }

  @Override
  public zzq zza(com.google.android.libraries.maps.lc.zzbh glyphPage) {
    return zzd.zza(glyphPage);
  }

  @Override
  public com.google.android.libraries.maps.bj.zzat zza(Bitmap bitmap) {
    zzfa namespace = this.zzd;
    // The style id comes from the namespace's own counter, so each bitmap style gets a fresh id.
    int styleId = namespace.zzb.getAndIncrement();
    com.google.android.libraries.maps.cf.zzax builder =
        com.google.android.libraries.maps.cf.zzav.zza(styleId);
    builder.zzp = new com.google.android.libraries.maps.cf.zzu(bitmap);
    // Starts the style with an empty texture set.
    return namespace.zza(builder.zza(), styleId,
        (com.google.android.libraries.maps.il.zzdw) zziq.zza);
  }

  @Override
  public com.google.android.libraries.maps.bj.zzat zza(int minimumVisibleSize,
      List<com.google.android.libraries.maps.bj.zzg> layers) {
    List<zzk> lineDefinitions = zza(layers);
    return zzd.zzb(minimumVisibleSize, lineDefinitions);
  }

  /**
   * Given a list of line definitions, loads all of their bitmaps and returns the definitions
   * with the registered textures.
   *
   * @param definitions the list of line definitions.
   * @return the line definitions with their textures.
   */
  private List<zzk> zza(List<com.google.android.libraries.maps.bj.zzg> definitions) {
    // One to three definitions are accepted; a list of four fails the second check.
    com.google.android.libraries.maps.ij.zzae.zza(!definitions.isEmpty(),
        "There should be at least one bitmap line definition");
    com.google.android.libraries.maps.ij.zzae.zza(definitions.size() < 4,
        String.format(
            Locale.US, "There should be less than %d bitmap line definitions", 4));
    // Registration must come first, or the zza(Bitmap, zzo) lookups below find nothing in zzp and
    // return null.
    zzb(definitions);
    List<zzk> lineDefinitions = new ArrayList<>(definitions.size());
    synchronized (this) {
      for (com.google.android.libraries.maps.bj.zzg pair : definitions) {
        // A null casing or cap bitmap gives a null texture in the built zzi.
        com.google.android.apps.gmm.map.internal.vector.gl.zzl base =
            zza(pair.zzb(), com.google.android.apps.gmm.map.internal.vector.gl.zzo.WRAP_T);
        com.google.android.apps.gmm.map.internal.vector.gl.zzl casing =
            zza(pair.zzc(), com.google.android.apps.gmm.map.internal.vector.gl.zzo.NO_WRAP);
        com.google.android.apps.gmm.map.internal.vector.gl.zzl cap =
            zza(pair.zzd(), com.google.android.apps.gmm.map.internal.vector.gl.zzo.NO_WRAP);
        com.google.android.libraries.maps.lc.zzcf dashes = pair.zza();
        lineDefinitions.add(new zzi(dashes, base, casing, cap));
      }
      return lineDefinitions;
    }
  }

  /**
   * Gets the texture registered for the given bitmap and wrapping mode.
   *
   * @return the texture, or null if the bitmap is null or has no texture.
   */
  private synchronized com.google.android.apps.gmm.map.internal.vector.gl.zzl zza(Bitmap bitmap,
      com.google.android.apps.gmm.map.internal.vector.gl.zzo wrapMode) {
    if (bitmap == null) {
      return null;
    }
    // The key pairs bitmap and wrap mode, so one bitmap can hold separate WRAP_T and NO_WRAP
    // textures.
    zzfb key = zzfb.zza(bitmap, wrapMode);
    com.google.android.apps.gmm.map.internal.vector.gl.zzl texture = zzp.get(key);
    return texture;
  }

  /**
   * Registers the bitmap of the given key as a texture and maps the resulting texture under
   * that key.
   */
  private synchronized void zza(zzfb key) {
    com.google.android.libraries.maps.ed.zzg textureInfo;
    // Only WRAP_T bitmaps are copied to ARGB_8888 when zzm is false; NO_WRAP bitmaps are used as
    // they are.
    if (key.zzb() == com.google.android.apps.gmm.map.internal.vector.gl.zzo.WRAP_T) {
      Bitmap bitmap = key.zza();
      if (!zzm) {
        bitmap = com.google.android.libraries.maps.ed.zzce.zza(bitmap, Bitmap.Config.ARGB_8888, true);
      }
      textureInfo = com.google.android.libraries.maps.ed.zzj.zza(bitmap);
    } else {
      textureInfo = com.google.android.libraries.maps.ed.zzj.zza(key.zza());
    }
    com.google.android.apps.gmm.map.internal.vector.gl.zzl texture;
    // A cached key has its texture updated with the new info. Otherwise zzc creates a new texture
    // for the key's wrap mode.
    if (zzp.containsKey(key)) {
      texture = zzp.get(key);
      texture = zzc.zza(texture, textureInfo);
    } else {
      texture = zzc.zza(key.zzb(), textureInfo);
    }
    zzp.put(key, texture);
  }

  @Override
  public com.google.android.libraries.maps.bj.zzat zza(Bitmap bitmap, int bitmapDimensions) {
    Bitmap glyphPage = bitmap;
    // The glyph page is registered with NO_WRAP, then the texture is read back and passed to the
    // namespace with offset 0.
    zzfb key = zzfb.zza(glyphPage, com.google.android.apps.gmm.map.internal.vector.gl.zzo.NO_WRAP);
    zza(key);
    com.google.android.apps.gmm.map.internal.vector.gl.zzl texture =
        zza(glyphPage, com.google.android.apps.gmm.map.internal.vector.gl.zzo.NO_WRAP);

    return zzd.zza(texture, 0, bitmapDimensions, null);
  }

  @Override
  public com.google.android.libraries.maps.bj.zzat zza(int glyphPageId,
      int errorGlyphBitmapDimensions, com.google.android.libraries.maps.bj.zzat defaultStyle) {
    // No texture is passed here; only the page id, dimensions and default style reach the
    // namespace.
    return zzd.zza(null, glyphPageId,
        errorGlyphBitmapDimensions, defaultStyle);
  }

  public synchronized Long zza(Long zxy,
      com.google.android.libraries.maps.il.zzdw<Integer> consumedLayers) {
    // Without a current entry, the key is returned unchanged.
    if (zzk == null) {
      return zxy;
    }
    return zzk.zza.zza(zxy, consumedLayers);
  }

  public synchronized Long zza(Long zxy, int version,
      com.google.android.libraries.maps.il.zzdw<Integer> consumedLayers) {
    // The descriptor comes from zzk for the current version, or from the tile source's entry
    // otherwise. If none is found, the key is returned unchanged.
    com.google.android.libraries.maps.cf.zzbc descriptor = null;
    if (version == zzi) {
      descriptor = zzk == null ? null : zzk.zza;
    } else if (zzb.zza(version)) {
      com.google.android.libraries.maps.cf.zzan entry = zzb.zzb(version);
      if (entry != null) {
        descriptor = entry.zza;
      }
    }
    if (descriptor == null) {
      return zxy;
    }
    return descriptor.zza(zxy, consumedLayers);
  }

  @Override
  public zzbe zza() {
    return zzd;
  }

  @Override
  public zzbe zza(zzaz tileSet) {
    // Ids start at 3, so the first added layer gets 3 and the next 4, never clashing with the
    // constructor's layers.
    int andIncrement = this.zzl.getAndIncrement();
    zzfg layer = new zzfg(andIncrement, tileSet);
    synchronized (zzo_2) {
      zzo_2.put(andIncrement, layer);
    }
    return layer;
  }

  @Override
  public void zza(zzbe layer) {
    // A null layer returns early; a non-null layer that is not a zzfg throws ClassCastException.
    zzfg addedLayer = (zzfg) layer;
    if (addedLayer == null) {
      return;
    }
    synchronized (zzo_2) {
      zzo_2.remove(layer.zza());
    }
  }

  @Override
  public void zza(com.google.android.libraries.maps.bj.zzat style) {
    // Styles that are not zzcx are ignored.
    boolean isClientStyle = style instanceof zzcx;
    if (isClientStyle) {
      zzcx clientStyle = (zzcx) style;
      synchronized (this) {
        // Swapping in the empty set hands back every texture the style held, and each is released
        // through zzc.
        for (com.google.android.apps.gmm.map.internal.vector.gl.zzl texture : clientStyle.zza(
            (com.google.android.libraries.maps.il.zzdw<com.google.android.apps.gmm.map.internal.vector.gl.zzl>)
                (com.google.android.libraries.maps.il.zzdw) zziq.zza)) {
          if (zzc.zzc(texture)) {
            // The texture was released, so its cache entry goes too.
            zzp.remove(zzp.zza().get(texture));
          }
        }
      }
      zzfa namespace = this.zzd;
      if (isClientStyle) {
        zzfa owner = clientStyle.zzb;
        // The check requires that the style belongs to zzd; otherwise it fails with both namespace
        // names.
        com.google.android.libraries.maps.ij.zzae.zza(namespace == owner,
            "[%s] was told to destroy a style from namespace [%s]", namespace.zzc,
            owner == null ? "null" : owner.zzc);
        synchronized (namespace.zza) {
          long styleId = clientStyle.zza();
          // The style is removed and destroyed only if the namespace still holds its id, so a
          // second destroy call does nothing.
          if (namespace.zza.containsKey(styleId)) {
            namespace.zza.remove(Long.valueOf(styleId));
            clientStyle.zzc();
          }
        }
      }
    }
  }
}
