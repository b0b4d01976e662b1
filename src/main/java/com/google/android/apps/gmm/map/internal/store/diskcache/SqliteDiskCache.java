/*
 * Wraps a native SQLite cache handle with error handling, metric lookups and size-based eviction.
 * Each data method delegates to the handle, and on a DiskCacheException it calls handleError and
 * then rethrows. Eviction starts only from insertOrUpdateResource, which calls
 * maybeScheduleEviction; that method checks the interval and the size under the instance lock,
 * then submits evict to the executor. evict trims one step at a time through trimToSize and
 * reschedules itself until no more trimming is needed. The fields evictionScheduled,
 * lastEvictionTimeMillis and totalEvictionTimeMillis are shared between the caller thread and
 * executor passes, and are guarded by this object's lock.
 */
package com.google.android.apps.gmm.map.internal.store.diskcache;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.ck.zzaz;
import com.google.android.libraries.maps.fu.zzo;
import com.google.android.libraries.maps.gm.zzf;
import com.google.android.libraries.maps.gm.zzg;
import com.google.android.libraries.maps.gm.zzh;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.jj.zzaj;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Cache for resources and tiles, backed by a native SQLite database.
 */
public final class SqliteDiskCache {
  /**
   * Minimum gap between two eviction size checks, 30,000 ms, measured with clock.zze().
   */
  public static final long MIN_EVICTION_INTERVAL_MILLIS =
      TimeUnit.SECONDS.toMillis(30);
  /**
   * Delay before each follow-up evict pass in a chain, 1,000 ms.
   */
  public static final long EVICTION_DELAY_MILLIS =
      TimeUnit.SECONDS.toMillis(1);

  public final zza database;
  public final File directory;

  public final zzaj executor;
  public final com.google.android.libraries.maps.hj.zza clock;
  public final zzaz config;

  /**
   * evictionScheduled stays true from scheduling until an evict pass ends without needing more
   * trimming, so only one eviction chain runs at a time. enabled stays false until enable() is
   * called, and until then maybeScheduleEviction does nothing.
   */
  public boolean evictionScheduled = false;
  public boolean enabled = false;

  /**
   * Time of the last eviction check.
   */
  public long lastEvictionTimeMillis = 0;

  /**
   * Total time spent in eviction during the current cycle.
   */
  public long totalEvictionTimeMillis = 0;
  /**
   * Lookup source for the metric objects fetched by key throughout this class.
   */
  public final com.google.android.libraries.maps.gn.zza settings;

  public SqliteDiskCache(
      zza database,
      File directory,
      com.google.android.libraries.maps.gn.zza settings,
      zzaj executor,
      com.google.android.libraries.maps.hj.zza clock,
      zzaz config) {
    this.database = database;
    this.directory = directory;
    this.settings = settings;
    this.executor = executor;
    this.clock = clock;
    this.config = config;
    // Hands config.zzf() to the native handle at construction, before any read or write can reach
    // it.
    this.database.setStyleTablePriorityBoostMillis(config.zzf());
  }

  public static SqliteDiskCache create(
      File dbDirectory,
      File resultDirectory,
      com.google.android.libraries.maps.gn.zza settings,
      zzaj executor,
      com.google.android.libraries.maps.hj.zza clock,
      zzaz config)
          throws DiskCacheException {
    // mkdirs is tried only when a directory is missing, and failure on either directory aborts
    // creation before any native open.
    if ((!dbDirectory.exists() && !dbDirectory.mkdirs())
        || (!resultDirectory.exists() && !resultDirectory.mkdirs())) {
      zzf temp0 =
          ((zzf) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzj));
      if ((dbDirectory.getParentFile() != null) && (dbDirectory.getParentFile().getFreeSpace() <= 4096L)) {
        com.google.android.libraries.maps.gm.zze temp=
            (com.google.android.libraries.maps.gm.zze) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzk);
      } else {
        com.google.android.libraries.maps.gm.zze temp=
            (com.google.android.libraries.maps.gm.zze) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzk);
      }
      // Built from a message, so errorCode is 0 and there is no cause, and handleError's
      // native-status branch would not match it.
      throw new DiskCacheException("Failed to create sqlite disk cache directory");
    }
    dbDirectory.getPath();
    resultDirectory.getPath();

    try {
      SqliteDiskCache result =
          new SqliteDiskCache(
              NativeSqliteDiskCacheImpl.createOrOpenDatabase(dbDirectory, resultDirectory, true),
              dbDirectory,
              settings,
              executor,
              clock,
              config);
      com.google.android.libraries.maps.gm.zze temp0 =
          (com.google.android.libraries.maps.gm.zze) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzk);
      return result;
    } catch (DiskCacheException e) {
      zzf temp0 =
          ((zzf) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzj));
      com.google.android.libraries.maps.gm.zze temp1 =
          ((com.google.android.libraries.maps.gm.zze) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzk));
      throw e;
    }
  }

  public synchronized void enable() {
    enabled = true;
  }

  public void deleteResource(com.google.android.libraries.maps.ds.zzb.zzb_2 key)
      throws DiskCacheException {
    // Every delegate below follows this shape: handleError publishes stats and checks the native
    // status first, and the caller still receives the original exception.
    try {
      database.deleteResource(key);
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public void deleteTile(com.google.android.libraries.maps.ds.zzd.zza key) throws DiskCacheException {
    try {
      database.deleteTile(key);
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  /**
   * Synchronized so the checks and the setting of evictionScheduled are atomic with respect to
   * evict's synchronized block.
   */
  public synchronized void maybeScheduleEviction() {
    if (!enabled) {
      return;
    }
    if (evictionScheduled) {
      return;
    }
    // For example, with the last check at 100,000 ms and now at 120,000 ms, 20,000 < 30,000, so
    // the method returns.
    if (clock.zze() - lastEvictionTimeMillis
        < MIN_EVICTION_INTERVAL_MILLIS) {
      // Not yet.
      return;
    }

    // Stamped before the size check, so a check that finds the database small enough still waits
    // another 30 seconds before the next one.
    lastEvictionTimeMillis = clock.zze();

    long dbSize = getDatabaseSize();
    // The target is a fraction of the space the cache could occupy. For example, 900 MB free plus
    // 100 MB in use with zzc() = 0.1 gives 100 MB; a positive cap of 80 MB lowers it to 80 MB, and
    // 100 ≥ 80 schedules eviction.
    long targetSize =
        (long)
            ((directory.getFreeSpace() + dbSize)
                * config.zzc());
    // A cap of zero or less leaves the free-space target uncapped.
    long maxSize = config.zzb();
    if (maxSize > 0) {
      targetSize = Math.min(maxSize, targetSize);
    }

    // getDatabaseSize returns 0 on failure, which is below any positive target, so a failed size
    // read skips eviction.
    if (dbSize < targetSize) {
      // Not yet.
      return;
    }

    evictionScheduled = true;
    lastEvictionTimeMillis = clock.zze();
    totalEvictionTimeMillis = 0;

    // The lambda needs an effectively final copy because targetSize is reassigned above.
    long localTargetSize = targetSize;
    // The computed target becomes evict's realCapacity for the whole chain.
    executor.execute(() -> evict(dbSize, localTargetSize));
  }

  public void publishStats() {
    com.google.android.libraries.maps.ds.zza.zza_2 stats;
    try {
      // Failure returns quietly rather than calling handleError, since handleError itself calls
      // publishStats.
      stats = database.getAndClearStats();
    } catch (DiskCacheException e) {
      return;
    }

    // Paired with the zzd() call in the finally block, so the pair stays balanced even if reading
    // stats throws.
    com.google.android.libraries.maps.ft.zza.zzc();
    try {
      zzf temp0 = (zzf) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzg);
      int temp1 = stats.zzd;

      zzf temp2 = (zzf) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzh);
      int temp3 = stats.zze;

      zzf temp4 = (zzf) settings.zza((zzaa) com.google.android.libraries.maps.go.zzf.zzi);
      int temp5 = stats.zzc;

      // Bits 0x40, 0x80 and 0x100 of zza_6 gate whether zzf, zzg and zzh are read.
      if ((stats.zza_6 & 0x40) != 0) {
        zzh temp6 = (zzh) settings.zza(com.google.android.libraries.maps.go.zzf.zzx);
        long temp7 = stats.zzf;
      }
      if ((stats.zza_6 & 0x80) != 0) {
        zzh temp6 = (zzh) settings.zza(com.google.android.libraries.maps.go.zzf.zzy);
        long temp7 = stats.zzg;
      }
      if ((stats.zza_6 & 0x100) != 0) {
        zzh temp6 = (zzh) settings.zza(com.google.android.libraries.maps.go.zzf.zzz);
        long temp7 = stats.zzh;
      }

      // Layer ids are resolved through zzak.zzB; an unknown id is logged and skipped instead of
      // failing the whole publish.
      for (com.google.android.libraries.maps.ds.zza.zzb perLayerStats : stats.zzb) {
        String id = perLayerStats.zzb_5;
        zzak layer = zzak.zzB.get(id);
        if (layer != null) {
          recordStat(
              (com.google.android.libraries.maps.gm.zze)
                  settings.zza(
                      (zzaa)
                          com.google.android.libraries.maps.go.zzf.zzd),
              layer,
              perLayerStats.zze);
          recordStat(
              (com.google.android.libraries.maps.gm.zze)
                  settings.zza(
                      (zzaa) com.google.android.libraries.maps.go.zzf.zze),
              layer,
              perLayerStats.zzf);
          recordStat(
              (com.google.android.libraries.maps.gm.zze)
                  settings.zza(
                      (zzaa)
                          com.google.android.libraries.maps.go.zzf.zza_5),
              layer,
              perLayerStats.zzc);
          recordStat(
              (com.google.android.libraries.maps.gm.zze)
                  settings.zza(
                      (zzaa) com.google.android.libraries.maps.go.zzf.zzc),
              layer,
              perLayerStats.zzd);
        } else {
          zzo.zzb(
              "Disk cache reported stats for an unknown layer id '%s'",
              perLayerStats.zzb_5);
        }
      }
    } finally {
      com.google.android.libraries.maps.ft.zza.zzd();
    }
  }

  public com.google.android.libraries.maps.ds.zzb.zza getResource(
      com.google.android.libraries.maps.ds.zzb.zzb_2 key)
      throws DiskCacheException {
    zzg temp0 = (zzg) settings.zza(com.google.android.libraries.maps.go.zzf.zzs);
    com.google.android.libraries.maps.gm.zzi transaction =
        new com.google.android.libraries.maps.gm.zzi();
    try {
      com.google.android.libraries.maps.ds.zzb.zza result = database.getResource(key);
      // zzb() on the zzi is called only when a row is found, so lookups that miss never reach it.
      if (result != null) {
        transaction.zzb();
      }
      return result;
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public com.google.android.libraries.maps.ds.zzf.zzb getTileMetadata(
      com.google.android.libraries.maps.ds.zzd.zza key) throws DiskCacheException {
    try {
      return database.getTileMetadata(key);
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public long getDatabaseSize() {
    try {
      return database.getDatabaseSize();
    } catch (DiskCacheException e) {
      handleError(e);
      zzo.zzb("Failed to get database size %s", e);
      // Returns 0 instead of throwing, so callers such as maybeScheduleEviction keep working after
      // a failed size query.
      return 0;
    }
  }

  public int deleteExpired() throws DiskCacheException {
    com.google.android.libraries.maps.ft.zza.zzc();
    zzg temp0 = (zzg) settings.zza(com.google.android.libraries.maps.go.zzf.zzn);
    com.google.android.libraries.maps.gm.zzi transaction =
        new com.google.android.libraries.maps.gm.zzi();
    try {
      int result = database.deleteExpired();
      // Writes are flushed after the delete, so the expired rows removed are applied before the
      // count is returned.
      database.flushWrites();
      return result;
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    } finally {
      // Runs on success and on failure alike, closing both the zzi and the zzc/zzd pair.
      transaction.zzb();
      com.google.android.libraries.maps.ft.zza.zzd();
    }
  }

  public com.google.android.libraries.maps.ds.zzf.zza getTile(
      com.google.android.libraries.maps.ds.zzd.zza key) throws DiskCacheException {
    zzg temp0 = (zzg) settings.zza(com.google.android.libraries.maps.go.zzf.zzt_2);
    com.google.android.libraries.maps.gm.zzi transaction =
        new com.google.android.libraries.maps.gm.zzi();
    try {
      com.google.android.libraries.maps.ds.zzf.zza result = database.getTile(key);
      if (result != null) {
        // As in getResource, zzb() is called only on a hit.
        transaction.zzb();
      }
      return result;
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public void updateTileMetadata(
      com.google.android.libraries.maps.ds.zzf.zzb tileMetadata)
      throws DiskCacheException {
    try {
      database.updateTileMetadata(tileMetadata);
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  /**
   * Trims the database from {@code size} toward a fraction of {@code realCapacity}, incrementally
   * vacuuming at most 1 MiB per call. Returns true if more trimming is still needed.
   */
  public boolean trimToSize(long size, long realCapacity) {
    // Example: realCapacity 104,857,600 with zze() 0.9 and zzd() 0.8 gives a threshold of
    // 94,371,840 and a target of 83,886,080.
    long vacuumThreshold = (long) ((double) realCapacity * config.zze());
    long vacuumTarget = (long) ((double) realCapacity * config.zzd());

    if (size <= vacuumThreshold) {
      // Too early to trim and vacuum.
      return false;
    }

    // Static max size that we will incrementally vacuum.
    long maxVacuum = 1048576L;

    // With size 104,857,600, the excess is 10,485,760, which is more than 1,048,576, so another
    // pass is needed and pagesToRemove is 1,048,576.
    boolean needsMoreTrimming = (size - vacuumThreshold) > maxVacuum;
    long pagesToRemove = Math.max(Math.min(size - vacuumThreshold, maxVacuum), 0L);

    // In the example the target rises to max(83,886,080, 103,809,024) = 103,809,024, so each pass
    // trims only about 1 MiB below the current size.
    if (needsMoreTrimming) {
      // Adjust this up to ensure we can at least remove all that we want to vacuum.
      vacuumTarget = Math.max(vacuumTarget, size - maxVacuum);
    }
    zzg temp0 = (zzg) settings.zza(com.google.android.libraries.maps.go.zzf.zzl);
    com.google.android.libraries.maps.gm.zzi transaction =
        new com.google.android.libraries.maps.gm.zzi();
    try {
      com.google.android.libraries.maps.ft.zza.zzc();

      // The native trim runs before the vacuum, so the vacuum reclaims space that the trim has
      // just freed.
      database.trimToSize(vacuumTarget);

      if (pagesToRemove > 0L) {
        zzg temp1 = (zzg) settings.zza(com.google.android.libraries.maps.go.zzf.zzA);
        com.google.android.libraries.maps.gm.zzi vacuumTransaction =
            new com.google.android.libraries.maps.gm.zzi();
        // Given the amount computed above, which is never more than 1,048,576 here.
        database.incrementalVacuum(pagesToRemove);
        vacuumTransaction.zzb();
      }

      // Publishes stats after every trim pass, so counts do not build up across a long chain.
      publishStats();
    } catch (DiskCacheException e) {
      // An error returns false, which makes evict end the chain instead of rescheduling.
      handleError(e);
      return false;
    } finally {
      com.google.android.libraries.maps.ft.zza.zzd();
      transaction.zzb();
    }
    return needsMoreTrimming;
  }

  public int getServerDataVersion() throws DiskCacheException {
    try {
      return database.getServerDataVersion();
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public void setServerDataVersion(int version) throws DiskCacheException {
    try {
      database.setServerDataVersion(version);
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public boolean hasResource(com.google.android.libraries.maps.ds.zzb.zzb_2 key)
      throws DiskCacheException {
    try {
      return database.hasResource(key);
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public void insertOrUpdateResource(
      com.google.android.libraries.maps.ds.zzb.zzc resource, byte[] resultZippedData)
      throws DiskCacheException {
    zzg temp0 = (zzg) settings.zza(com.google.android.libraries.maps.go.zzf.zzu);
    com.google.android.libraries.maps.gm.zzi transaction =
        new com.google.android.libraries.maps.gm.zzi();
    try {
      database.insertOrUpdateResource(resource, resultZippedData);
      // Runs after the write, so eviction sees the new size; this is the only method here that
      // triggers eviction.
      maybeScheduleEviction();
      transaction.zzb();
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public boolean hasTile(com.google.android.libraries.maps.ds.zzd.zza key)
      throws DiskCacheException {
    try {
      return database.hasTile(key);
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public void insertOrUpdateEmptyTile(com.google.android.libraries.maps.ds.zzf.zzb tileMetadata)
      throws DiskCacheException {
    try {
      // Unlike insertOrUpdateResource, this write does not call maybeScheduleEviction.
      database.insertOrUpdateEmptyTile(tileMetadata);
    } catch (DiskCacheException e) {
      handleError(e);
      throw e;
    }
  }

  public static void recordStat(
      com.google.android.libraries.maps.gm.zze summary, zzak layer, int numEntries) {
    // Called by publishStats with the per-layer counts; a count of zero or less makes the loop run
    // no times.
    layer.zzD.getNumber();
    for (int i = 0; i < numEntries; i++) {}
  }

  public void evict(long dbSize, long realCapacity) {
    long start = clock.zze();
    // Runs on the executor thread, outside the lock, so slow native trimming does not block
    // callers of maybeScheduleEviction.
    boolean needsMoreTrimming = trimToSize(dbSize, realCapacity);
    boolean shouldReschedule = false;

    long newSize = 0;
    // The size is re-read only when more trimming is needed; if that read fails, shouldReschedule
    // stays false and the chain ends.
    if (needsMoreTrimming) {
      try {
        newSize = database.getDatabaseSize();
        shouldReschedule = true;
      } catch (DiskCacheException e) {
        handleError(e);
        zzo.zzb("Failed to get database size %s", e);
      }
    }

    long end = clock.zze();

    synchronized (this) {
      // Time is summed across every pass of one chain and reset to 0 only when the chain finishes.
      totalEvictionTimeMillis += end - start;
      if (!shouldReschedule) {
        // Clearing the flag lets maybeScheduleEviction start a new chain once its 30-second
        // interval has also passed.
        evictionScheduled = false;
        zzh temp0 = (zzh) settings.zza(com.google.android.libraries.maps.go.zzf.zzm);
        totalEvictionTimeMillis = 0;
      }
    }

    if (shouldReschedule) {
      long sizeAtSchedule = newSize;
      // The next pass starts 1 second later with the freshly read size and the same realCapacity,
      // with the returned future handed to zzn.zza along with the executor.
      com.google.android.libraries.maps.fv.zzn.zza(executor.zza(() -> evict(sizeAtSchedule, realCapacity), EVICTION_DELAY_MILLIS, TimeUnit.MILLISECONDS), executor);
    }
  }

  public void handleError(DiskCacheException e) {
    // Stats are published before the status check, so counts gathered up to the failure still
    // reach the metrics.
    publishStats();

    Throwable cause = e.getCause();
    if (cause instanceof com.google.android.apps.gmm.map.util.jni.zza) {
      com.google.android.apps.gmm.map.util.jni.zza nativeException =
          (com.google.android.apps.gmm.map.util.jni.zza) cause;
      // zzo.zza() is called only when the cause is a native zza whose status is INVALID_ARGUMENT
      // or INTERNAL; other errors are just published and rethrown by the caller.
      if (com.google.android.libraries.maps.lr.zza.INVALID_ARGUMENT.equals(nativeException.zza_5)
          || com.google.android.libraries.maps.lr.zza.INTERNAL.equals(nativeException.zza_5)) {
        zzo.zza();
      }
    }
  }
}
