package com.google.android.apps.gmm.map.internal.store.diskcache;

import com.google.android.libraries.maps.ds.zzf;

import java.io.Closeable;

/**
 * Interface to the on-disk tile cache.
 */
public interface TileDiskCache extends Closeable {
  /**
   * Returns the tile given by {@code tileKey}.
   *
   * @param tileKey the tile key
   * @return the tile cache entry
   * @throws DiskCacheException on failure to access the underlying store
   */
  zzf.zza getTile(com.google.android.libraries.maps.ds.zzd.zza tileKey) throws DiskCacheException;

  /**
   * Returns the metadata of the tile given by {@code tileKey}.
   *
   * @param tileKey the tile key
   * @return the metadata of the cache entry
   * @throws DiskCacheException on failure to access the underlying store
   */
  zzf.zzb getTileMetadata(com.google.android.libraries.maps.ds.zzd.zza tileKey) throws DiskCacheException;

  /**
   * @param tileKey the tile key
   * @return whether a tile exists in the cache
   * @throws DiskCacheException on failure to access the underlying store
   */
  boolean hasTile(com.google.android.libraries.maps.ds.zzd.zza tileKey) throws DiskCacheException;

  /**
   * Updates or inserts a tile. For tiles that have bytes.
   *
   * @param tileMeta the tile metadata
   * @param tileData the tile bytes for the tile
   * @throws DiskCacheException on failure to access the underlying store
   */
  void insertOrUpdateTile(zzf.zzb tileMeta, byte[] tileData) throws DiskCacheException;

  /**
   * Updates or inserts a tile. For tiles that don't have bytes.
   *
   * @param tileMeta the tile to be inserted
   * @throws DiskCacheException on failure to access the underlying store
   */
  void insertOrUpdateEmptyTile(zzf.zzb tileMeta) throws DiskCacheException;

  /**
   * Updates a tile's metadata.
   *
   * @param tileMeta the tile to be updated
   * @throws DiskCacheException on failure to access the underlying store
   */
  void updateTileMetadata(zzf.zzb tileMeta) throws DiskCacheException;

  /**
   * Deletes a tile.
   *
   * @param tileKey tile to be deleted
   * @throws DiskCacheException on failure to access the underlying store
   */
  void deleteTile(com.google.android.libraries.maps.ds.zzd.zza tileKey) throws DiskCacheException;

  /**
   * Deletes empty tiles.
   *
   * @param tileKey the tile key
   * @throws DiskCacheException on failure to access the underlying store
   */
  void deleteEmptyTiles(com.google.android.libraries.maps.ds.zzd.zza tileKey, int[] offsets)
      throws DiskCacheException;

  /**
   * Gets a resource.
   *
   * @param resourceKey the resource key
   * @return the resource cache entry
   * @throws DiskCacheException on failure to access the underlying store
   */
  com.google.android.libraries.maps.ds.zzb.zza getResource(
      com.google.android.libraries.maps.ds.zzb.zzb_2 resourceKey) throws DiskCacheException;

  /**
   * @param resourceKey the resource key
   * @return true if the resource is present in the disk cache
   * @throws DiskCacheException on failure to access the underlying store
   */
  boolean hasResource(com.google.android.libraries.maps.ds.zzb.zzb_2 resourceKey) throws DiskCacheException;

  /**
   * Updates or inserts a resource.
   *
   * @param resourceMeta the resource metadata
   * @param resourceData the resource bytes
   * @throws DiskCacheException on failure to access the underlying store
   */
  void insertOrUpdateResource(com.google.android.libraries.maps.ds.zzb.zzc resourceMeta, byte[] resourceData)
      throws DiskCacheException;

  /**
   * Deletes a resource.
   *
   * @param resourceKey the resource to be deleted
   * @throws DiskCacheException on failure to access the underlying store
   */
  void deleteResource(com.google.android.libraries.maps.ds.zzb.zzb_2 resourceKey) throws DiskCacheException;

  /**
   * Returns the size of the database.
   *
   * @return the number of bytes
   * @throws DiskCacheException on failure to access the underlying store
   */
  long getDatabaseSize() throws DiskCacheException;

  /**
   * Clears the cache.
   *
   * @throws DiskCacheException on failure to access the underlying store
   */
  void clear() throws DiskCacheException;

  /**
   * Writes out any queued writes.
   *
   * @throws DiskCacheException on failure to access the underlying store
   */
  void flushWrites() throws DiskCacheException;

  /**
   * Get the stored server data version
   *
   * @return version of server data in the cache
   * @throws DiskCacheException on failure to access the underlying store
   */
  int getServerDataVersion() throws DiskCacheException;

  /**
   * Update the server data version
   *
   * @throws DiskCacheException on failure to access the underlying store
   */
  void setServerDataVersion(int version) throws DiskCacheException;

  /**
   * Deletes expired data.
   *
   * @throws DiskCacheException on failure to access the underlying store
   */
  int deleteExpired() throws DiskCacheException;

  /**
   * Trims the cache down to {@code maxSize}.
   *
   * @throws DiskCacheException on failure to access the underlying store
   */
  void trimToSize(long maxSize) throws DiskCacheException;

  /**
   * Runs an incremental vacuum.
   *
   * @throws DiskCacheException on failure to access the underlying store
   */
  void incrementalVacuum(long frameCount) throws DiskCacheException;

  /** Returns the collected stats and clears them. */
  com.google.android.libraries.maps.ds.zza.zza_2 getAndClearStats() throws DiskCacheException;

  /**
   * Takes a duration in milliseconds. Unlike every other member here, it declares no
   * DiskCacheException.
   */
  void setStyleTablePriorityBoostMillis(long delayInMillis);
}
