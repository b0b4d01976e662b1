/*
 * Defines a protobuf-lite message holding a flat set of camera and rendering settings with
 * built-in defaults, plus two enums of variant numbers. The constructor seeds nearly every field,
 * so the shared default instance and each fresh instance start from the same values. dynamicMethod
 * hands the protobuf runtime several things: that default instance, new instances, builders, a
 * lazily created parser, and the field table passed to newMessageInfo. CameraVariant's verifier
 * sits in that table and delegates to CameraVariantChecker, so numbers outside 0 to 2 can be told
 * apart from known ones.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.protobuf.EnumLite;
import com.google.android.libraries.maps.protobuf.EnumVerifier;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.Builder;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.android.libraries.maps.protobuf.MessageLiteOrBuilder;
import com.google.android.libraries.maps.protobuf.Parser;
import com.google.android.libraries.maps.protobuf.ProtobufArrayList;
import com.google.android.libraries.maps.protobuf.ProtobufList;

public final class CameraConfig extends GeneratedMessageLite<CameraConfig, CameraConfig.CameraConfigBuilder> implements MessageLiteOrBuilder {
   /**
    * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
    * other threads. It stays null until the first parser request.
    */
   public static volatile Parser<CameraConfig> parser;
   /**
    * Built by the constructor when the class initializes. This initializer runs before the static
    * block below, so the instance registered there is never null.
    */
   public static final CameraConfig defaultInstance = new CameraConfig();
   public int bitField0;
   public boolean enableSnapping;
   public boolean showChevron;
   public boolean lockZoom;
   public int useBearing;
   public boolean debugOverlay;
   public int defaultZoom;
   public boolean enableNightMode;
   public int maxZoomDelta;
   public boolean smoothTransitions;
   public int maxRouteLength;
   public boolean useFallbackCamera;
   public int cacheTtl;
   public int framesPerSecond;
   public int textureWidth;
   public int textureHeight;
   public int retryCount;
   /**
    * Not assigned in the constructor, so it starts at Java's default of false, as bitField0 starts
    * at 0.
    */
   public boolean hasZoomOverride;
   public int minZoom;
   public int maxCacheBytes;
   public int maxMemoryBytes;
   public int bitmapSize;
   public int animationDurationMs;
   public int timeoutMs;
   public int refreshIntervalMs;
   public int maxRetries;
   public boolean useHysteresis;
   public int iconSizeDp;
   public int labelSpacing;
   public int tileSizeDp;
   public int staleAgeSec;
   public boolean preferNorthUp;
   public int zzz;
   public int distanceCutoffM;
   public int snapRadiusM;
   public int maxAttempts;
   public int holdDurationMs;
   public int idleTimeoutMs;
   public int zoomDelay;
   public boolean disableAutoZoom;
   public int sampleCount;
   public boolean enabled;
   public int minHeadingDelta;
   public int arrowSizePx;
   public int fovDegrees;
   public int lookAheadM;
   public int lookBehindM;
   public int maxAgeSec;
   public boolean trackHeading;
   public int maxTiltDegrees;
   public boolean allowTilt;
   public int tiltAngle;
   public boolean animateCamera;
   public int bearingDelay;
   public int minSpeed;
   public boolean enableArrowChevron;
   public int cameraMode;
   public int snapDistance;
   public int expiryWindowSec;
   public int sessionTtlSec;
   /**
    * Holds CameraConfigEntry elements, and CameraConfigEntry.class is the one class reference in
    * the newMessageInfo array.
    */
   public ProtobufList<CameraConfigEntry> chevronVariants;

   static {
      GeneratedMessageLite.registerDefaultInstance(CameraConfig.class, defaultInstance);
   }

   /**
    * Every new instance, whether made here directly or through ordinal 3 of dynamicMethod, starts
    * with these values. For example, textureWidth and textureHeight both start at 128.
    * sessionTtlSec starts at 3600, four times staleAgeSec and expiryWindowSec at 900. The explicit
    * false and 0 assignments repeat Java defaults, so removing them changes nothing, but changing
    * a non-zero default also changes what the default instance reports.
    */
   public CameraConfig() {
      super();
      this.defaultZoom = 70;
      this.useBearing = 0;
      this.maxZoomDelta = 0;
      this.showChevron = false;
      this.enableSnapping = false;
      this.maxRouteLength = 650000;
      this.cacheTtl = 10;
      this.framesPerSecond = 120;
      this.textureWidth = 128;
      this.textureHeight = 128;
      this.retryCount = 5;
      this.minZoom = 10;
      this.maxCacheBytes = 1000000;
      this.maxMemoryBytes = 1000000;
      this.bitmapSize = 200;
      this.lockZoom = false;
      this.animationDurationMs = 2000;
      this.timeoutMs = 10000;
      this.refreshIntervalMs = 1000;
      this.maxRetries = 5;
      this.useHysteresis = false;
      this.iconSizeDp = 96;
      this.labelSpacing = 100;
      this.tileSizeDp = 48;
      this.staleAgeSec = 900;
      this.preferNorthUp = false;
      this.zzz = 50;
      this.distanceCutoffM = 10000;
      this.snapRadiusM = 400;
      this.useFallbackCamera = false;
      this.maxAttempts = 3;
      this.holdDurationMs = 1000;
      this.idleTimeoutMs = 5000;
      this.smoothTransitions = false;
      this.debugOverlay = false;
      this.zoomDelay = 0;
      this.disableAutoZoom = false;
      this.sampleCount = 64;
      this.enabled = true;
      this.minHeadingDelta = 50;
      this.arrowSizePx = 35;
      this.fovDegrees = 60;
      this.lookAheadM = 10;
      this.lookBehindM = 30;
      this.maxAgeSec = 14400;
      this.trackHeading = false;
      this.maxTiltDegrees = 70;
      this.allowTilt = false;
      this.tiltAngle = 0;
      this.animateCamera = false;
      this.bearingDelay = 0;
      this.minSpeed = 0;
      this.enableArrowChevron = false;
      this.cameraMode = 0;
      this.snapDistance = 0;
      this.enableNightMode = false;
      this.expiryWindowSec = 900;
      this.sessionTtlSec = 3600;
      // The double cast through the raw ProtobufList is needed because EMPTY_LIST is not typed for
      // CameraConfigEntry. Every new message shares that one static empty list instead of
      // allocating its own.
      this.chevronVariants = (ProtobufList<CameraConfigEntry>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
   }

   /**
    * Dispatches on the ordinal of the requested operation rather than on the enum constant, so the
    * case numbers must match the order of MethodToInvoke's constants.
    */
   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         // Ordinals 0 and 1 report and store a memoized initialization result. This message keeps
         // no such state, so 0 always answers 1 and 1 ignores both arguments.
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            // The runtime reads this array by position, so inserting or moving an entry shifts
            // every entry after it. CameraVariant.getVerifier() lets incoming numbers be checked
            // against forNumber.
            return newMessageInfo(defaultInstance, "", new Object[]{
               "", "", "", "", "", "", "", "", "", "", "", "",
               "", "", "", "", "", "", "", "", "", "zzz", "", "", "",
               "", "", "", "", "", "", "", "", "", "", "", "", "",
               "", "", "", "", "", "", "", "", CameraConfigEntry.class, "", "", "",
               "", "", "", "", CameraVariant.getVerifier(), "", "", "", "", "",
               "", "", ""
            });
         case 3:
            // Returns a fresh instance carrying the constructor defaults, not the shared default
            // instance, so it can be filled without touching defaultInstance.
            return new CameraConfig();
         case 4:
            return new CameraConfig.CameraConfigBuilder();
         case 5:
            return defaultInstance;
         case 6:
            // Lazily create the shared parser with double-checked locking.
            Parser localParser = parser;
            // Copying the volatile field into a local means the common path, once the parser
            // exists, does one volatile read and no locking.
            if (localParser == null) {
               synchronized (CameraConfig.class) {
                  // Re-read under the lock because another thread may have created the parser
                  // between the first check and entering the monitor. Without this re-read, two
                  // parsers could be created and one would overwrite the other.
                  localParser = parser;
                  if (localParser == null) {
                     localParser = new DefaultInstanceBasedParser<>(defaultInstance);
                     parser = localParser;
                  }
               }
            }

            return localParser;
      }

      // Reached for any ordinal the switch does not list, for example 7 or above.
      throw new UnsupportedOperationException();
   }

   /**
    * Hands the shared default instance to the base Builder as the starting message for anything it
    * builds.
    */
   public static final class CameraConfigBuilder extends Builder<CameraConfig, CameraConfig.CameraConfigBuilder> implements MessageLiteOrBuilder {
      public CameraConfigBuilder() {
         super(CameraConfig.defaultInstance);
      }
   }

   /**
    * Each constant carries a fixed wire number, 0 to 2, which getNumber returns and forNumber maps
    * back.
    */
   public static enum CameraVariant implements EnumLite {
      UNKNOWN_TRAFFIC_RADAR_CAMERA_VARIANT(0),
      NORTH_UP_ZOOMED_OUT(1),
      TRACK_UP_ZOOMED_OUT(2);

      public final int value;

      private CameraVariant(int value) {
         this.value = value;
      }

      /**
       * Returns null instead of throwing for unknown numbers. For example, forNumber(3) is null,
       * which is exactly how CameraVariantChecker reports 3 as out of range.
       */
      public static CameraConfig.CameraVariant forNumber(int number) {
         switch (number) {
            case 0:
               return UNKNOWN_TRAFFIC_RADAR_CAMERA_VARIANT;
            case 1:
               return NORTH_UP_ZOOMED_OUT;
            case 2:
               return TRACK_UP_ZOOMED_OUT;
            default:
               return null;
         }
      }

      @Override
      public final int getNumber() {
         return this.value;
      }

      /**
       * Produces a string such as <…CameraConfig$CameraVariant@hash number=1
       * name=NORTH_UP_ZOOMED_OUT>, where hash is the identity hash code in hex. The text therefore
       * differs between runs and is unsuitable as a stable key.
       */
      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         String className = this.getClass().getName();
         builder.append('<');
         builder.append(className);
         builder.append('@');
         builder.append(Integer.toHexString(System.identityHashCode(this)));
         builder.append(" number=");
         builder.append(this.getNumber());
         builder.append(" name=");
         builder.append(this.name());
         builder.append('>');
         return builder.toString();
      }

      /**
       * Returns the single shared checker rather than a new object on each call.
       */
      public static EnumVerifier getVerifier() {
         return CameraVariantChecker.INSTANCE;
      }
   }

   /**
    * Numbers run from 0 to 4 in declaration order, and getNumber returns them unchanged.
    */
   public static enum ChevronVariant implements EnumLite {
      UNKNOWN_BEARINGLESS_CHEVRON_VARIANT(0),
      SHALLOW_NAV_START_ZOOM(1),
      ARROW_CHEVRON(2),
      NO_SNAPPING_HYSTERISIS(3),
      SHALLOW_ZOOM_ARROW_CHEVRON(4);

      public final int number;

      private ChevronVariant(int number) {
         this.number = number;
      }

      @Override
      public final int getNumber() {
         return this.number;
      }

      /**
       * Same format as CameraVariant.toString. For example, ARROW_CHEVRON prints number=2
       * name=ARROW_CHEVRON after the class name and identity hash.
       */
      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         String className = this.getClass().getName();
         builder.append('<');
         builder.append(className);
         builder.append('@');
         builder.append(Integer.toHexString(System.identityHashCode(this)));
         builder.append(" number=");
         builder.append(this.getNumber());
         builder.append(" name=");
         builder.append(this.name());
         builder.append('>');
         return builder.toString();
      }
   }
}
