/*
 * Serves one stored resource response as an offline tile source. readBytes pulls the raw bytes
 * from the resource store under the instance lock, and parseResponse decodes them into a response
 * message. buildTile turns the response's time, tags and the store's refresh flag into tile
 * metadata. zzd then wraps that metadata, with or without body bytes, into a tile marked OFFLINE.
 * Every write, delete and notification method of the interface is empty, so this source only
 * reads.
 */
package com.google.android.apps.gmm.map.internal.store.diskcache;

import com.google.android.apps.gmm.map.api.model.zzai;
import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.apps.gmm.map.api.model.zzal;
import com.google.android.apps.gmm.map.api.model.zzan;
import com.google.android.libraries.maps.bg.zzo;
import com.google.android.libraries.maps.cf.zzbi;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.cf.zzbp;
import com.google.android.libraries.maps.cf.zzp;
import com.google.android.libraries.maps.ds.zzf;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.lv.zzaj;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbf;

public final class DiskTileSource implements com.google.android.libraries.maps.cl.zze {

  public final zzak layer;
  public final com.google.android.libraries.maps.cl.zzd tileFactory;
  public final zzan timeCalculator;
  public final com.google.android.libraries.maps.gn.zza statsRecorder;
  public final com.google.android.libraries.maps.hj.zza clock;
  /**
   * May be null; each store accessor then falls back to a fixed answer: no bytes, not stale, needs
   * refresh.
   */
  public final com.google.android.libraries.maps.bg.zzd resourceStore;
  public final zzbn tileFormat;

  public DiskTileSource(
      com.google.android.libraries.maps.cl.zzd tileFactory,
      zzak layer,
      zzan timeCalculator,
      com.google.android.libraries.maps.gn.zza statsRecorder,
      com.google.android.libraries.maps.hj.zza clock,
      com.google.android.libraries.maps.bg.zzd resourceStore) {
    this.layer = layer;
    this.tileFactory = tileFactory;
    this.timeCalculator = timeCalculator;
    this.statsRecorder = statsRecorder;
    this.clock = clock;
    this.resourceStore = resourceStore;
    // Fixed here and used in both places that build a tile id, so every id from this source
    // carries the same format.
    this.tileFormat = zzbn.zza;
  }

  /** Builds the tile metadata from the stored response, or null if there is none. */
  @Override
  public final zzf.zzb zza(zzbl tileKey) {
    // The bytes do not depend on tileKey, which only enters the built id, so every key sees the
    // same stored response.
    byte[] data = readBytes();
    if (data == null) {
      return null;
    }

    try {
      com.google.android.libraries.maps.bg.zzo.zza resourceResponse = parseResponse(data);
      // A zero-size body is treated like a missing entry, so callers get null rather than metadata
      // with nothing behind it.
      if (resourceResponse.zzb.zzb() == 0) {
        return null; // empty body
      }
      return buildTile(tileKey, resourceResponse);
    } catch (zzbf e) {
      e.getMessage();
      return null;
    }
  }

  /** Opens the stored tile, or returns null if it is missing or cannot be read. */
  @Override
  public final zzbi zzd(zzbl tileKey) {
    byte[] data = readBytes();
    if (data == null) {
      // Only the BASE layer records a miss; other layers return null without touching the stats
      // recorder.
      if (layer.equals(zzak.BASE)) {
        com.google.android.libraries.maps.gm.zze counter =
            (com.google.android.libraries.maps.gm.zze)
                statsRecorder.zza((zzaa) com.google.android.libraries.maps.go.zzm.zzbd);
        layer.zzD.getNumber();
      }
      return null;
    }

    try {
      zzo.zza resourceResponse = parseResponse(data);
      byte[] tileBody = resourceResponse.zzb.zzc();
      // An empty body still yields a tile: its metadata holds only the id, built with empty tag
      // and etag, and it is wrapped in zzp directly instead of going through the factory.
      if (tileBody.length == 0) {
        zzau.zza builder = (zzf.zzb.zza) zzf.zzb.zzo.zzf();

        com.google.android.libraries.maps.ds.zzd.zza id =
            zzbp.zza(
                zzai.zza(layer), tileFormat, layer.zzE, tileKey, "", "");
        // copy the message before mutating it
        if (builder.zzc_3) {
          builder.zzb();
          builder.zzc_3 = false;
        }
        zzf.zzb tile = (zzf.zzb) builder.zzb_4;
        id.getClass();
        tile.zzb_5 = id;
        // Each field write also sets its presence bit in zza: 1 for the id here, and in buildTile
        // 0x400, 0x20, 0x40 and 0x1000 for the four later fields.
        tile.zza |= 1;
        return new zzp((zzf.zzb) builder.zzg(), layer, tileKey, zzal.OFFLINE);
      }

      zzf.zzb tile = buildTile(tileKey, resourceResponse);
      // The factory gets the metadata from buildTile, the raw body bytes and the store's stale
      // flag.
      return tileFactory.zza(tile, layer, tileKey, tileBody, isStale(), zzal.OFFLINE);
    } catch (com.google.android.libraries.maps.cl.zzj e) {
      // stats counter chosen by the failure reason
      com.google.android.libraries.maps.cl.zzl reason = e.zza;
      int ordinal = reason.ordinal();
      // The failure reason's ordinal picks the counter: for example, ordinal 2 goes to zzbh. Any
      // ordinal above 3 records nothing and falls through to the null return.
      if (ordinal == 0) {
        com.google.android.libraries.maps.gm.zze counter =
            (com.google.android.libraries.maps.gm.zze)
                statsRecorder.zza((zzaa) com.google.android.libraries.maps.go.zzm.zzbg);
        layer.zzD.getNumber();
      } else if (ordinal == 1) {
        com.google.android.libraries.maps.gm.zze counter =
            (com.google.android.libraries.maps.gm.zze)
                statsRecorder.zza((zzaa) com.google.android.libraries.maps.go.zzm.zzbf);
        layer.zzD.getNumber();
      } else if (ordinal == 2) {
        com.google.android.libraries.maps.gm.zze counter =
            (com.google.android.libraries.maps.gm.zze)
                statsRecorder.zza((zzaa) com.google.android.libraries.maps.go.zzm.zzbh);
        layer.zzD.getNumber();
      } else if (ordinal == 3) {
        com.google.android.libraries.maps.gm.zze counter =
            (com.google.android.libraries.maps.gm.zze)
                statsRecorder.zza((zzaa) com.google.android.libraries.maps.go.zzm.zzbe);
        layer.zzD.getNumber();
      }
      e.getMessage();
    } catch (zzbf e) {
      e.getMessage();
    }
    // Reached after any handled failure, so the caller cannot tell a parse error from a rejected
    // tile.
    return null;
  }

  private zzo.zza parseResponse(byte[] data) throws zzbf {
    // Parses the whole array from offset 0 to data.length. Malformed bytes raise zzbf, which each
    // caller turns into null or false.
    return zzau.zzb(zzau.zza(zzo.zza.zzf, data, 0, data.length, zzaj.zza()));
  }

  public final zzf.zzb buildTile(
      zzbl tileKey, com.google.android.libraries.maps.bg.zzo.zza resourceResponse) {
    // Both times come from the response time zzc and the clock; only the second also depends on
    // the layer. The first is stored in zzh under bit 0x40, the second in zzg under bit 0x20.
    long generationMillis = timeCalculator.zza(resourceResponse.zzc, clock);
    long expiryMillis = timeCalculator.zza(layer, resourceResponse.zzc, clock);
    String tag = resourceResponse.zze;
    String etag = resourceResponse.zzd;
    // True when there is no store, so metadata built without a store asks for a refresh.
    boolean needsRefresh = needsRefresh();

    zzau.zza builder = (zzf.zzb.zza) zzf.zzb.zzo.zzf();
    com.google.android.libraries.maps.ds.zzd.zza id =
        zzbp.zza(
            zzai.zza(layer), tileFormat, layer.zzE, tileKey, tag, etag);
    // each field is set after copying the message if needed
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzf.zzb tile = (zzf.zzb) builder.zzb_4;
    id.getClass();
    tile.zzb_5 = id;
    tile.zza |= 1;
    // The raw response time is also kept unchanged, in zzl under bit 0x400.
    long responseTime = resourceResponse.zzc;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    tile = (zzf.zzb) builder.zzb_4;
    tile.zza |= 0x400;
    tile.zzl = responseTime;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    tile = (zzf.zzb) builder.zzb_4;
    tile.zza |= 0x20;
    tile.zzg = expiryMillis;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    tile = (zzf.zzb) builder.zzb_4;
    tile.zza |= 0x40;
    tile.zzh = generationMillis;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    tile = (zzf.zzb) builder.zzb_4;
    tile.zza |= 0x1000;
    tile.zzn = needsRefresh;
    return (zzf.zzb) builder.zzg();
  }

  /**
   * readBytes, isStale and needsRefresh share the instance lock, so their calls into the store
   * never overlap. A store failure of the jni exception type ends in null, like a missing store.
   */
  public final synchronized byte[] readBytes() {
    if (resourceStore == null) {
      return null;
    }
    try {
      return resourceStore.zzc();
    } catch (com.google.android.apps.gmm.map.util.jni.zza e) {
      e.getMessage();
    }
    return null;
  }

  /**
   * Without a store, tiles are never reported stale.
   */
  public final synchronized boolean isStale() {
    if (resourceStore == null) {
      return false;
    }
    return resourceStore.zzd();
  }

  public final synchronized boolean needsRefresh() {
    if (resourceStore == null) {
      return true;
    }
    return resourceStore.zze();
  }

  /**
   * Raw bytes are never handed out through this path, even when the store holds data.
   */
  @Override
  public final byte[] zzb(zzbl tileKey) {
    return null;
  }

  /**
   * This and the following void overrides are empty, so tiles and stats cannot be changed through
   * this source.
   */
  @Override
  public final void zze(zzbl tileKey) {}

  @Override
  public final void zza(zzbl tileKey, zzbi tile) {}

  @Override
  public final void zza(
      zzf.zzb tile, byte[] data, com.google.android.libraries.maps.hj.zza clock) {}

  @Override
  public final void zza(int[] tileGroupIds) {}

  @Override
  public final void zza(zzf.zzb tile) {}

  @Override
  public final void zza(zzbl tileKey, String url, String reason, int lifetime, int freshness) { }

  @Override
  public final void zza(zzbl tileKey, String url,
      String reason, int lifetime, int freshness, int status) { }

  @Override
  public final void zza() {}

  /**
   * Constant answers that do not depend on the store or on any state.
   */
  @Override
  public final boolean zzb() {
    return false;
  }

  @Override
  public final boolean zzc() {
    return true;
  }

  /** Whether the stored response has a non-empty body. */
  @Override
  public final boolean zzc(zzbl tileKey) {
    // Returns true in the same cases where zza goes on to build metadata. A missing entry,
    // unparsable bytes or a zero-size body all give false.
    byte[] data = readBytes();
    if (data == null) {
      return false;
    }

    try {
      com.google.android.libraries.maps.bg.zzo.zza resourceResponse = parseResponse(data);
      return resourceResponse.zzb.zzb() != 0;
    } catch (zzbf e) {
      e.getMessage();
      return false;
    }
  }

  @Override
  public final boolean zza(zzbi tile) {
    // Only zzp instances answer true, which includes the empty-body tiles that zzd builds itself.
    return tile instanceof zzp;
  }
}
