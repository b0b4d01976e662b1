/*
 * Groups three nested protobuf-lite messages: RenderFrame holds FrameMetadata, FrameExtras and a
 * CameraState; CameraState holds CameraParams; and CameraParams holds a Geometry. Each class
 * follows one pattern: a default instance registered at class load, a volatile parser created on
 * first request, builders seeded with that default instance, and a dynamicMethod switch. Unlike
 * CameraConfig's switch, this one keeps a memoized initialization flag. No constructor assigns
 * fields, so every sub-message reference on a new instance starts null.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.geometry.Geometry;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.Builder;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.android.libraries.maps.protobuf.MessageLiteOrBuilder;
import com.google.android.libraries.maps.protobuf.Parser;
import com.google.android.libraries.maps.render.FrameExtras;
import com.google.android.libraries.maps.render.FrameMetadata;

/**
 * Acts only as a container for the three message classes and declares no members of its own.
 */
public final class CameraProtos {
   /**
    * Wraps a single CameraParams in params; RenderFrame in turn refers to this class through its
    * state field.
    */
   public static final class CameraState extends GeneratedMessageLite<CameraProtos.CameraState, CameraProtos.CameraState.CameraStateBuilder> implements MessageLiteOrBuilder {
      public static volatile Parser<CameraProtos.CameraState> parser;
      public static final CameraProtos.CameraState defaultInstance = new CameraProtos.CameraState();
      public int bitField0;
      public CameraProtos.CameraParams params;
      /**
       * Starts at 2, a value that case 1 never writes because it writes only 0 or 1, so 2 means
       * that no result has been stored yet.
       */
      public byte memoizedIsInitialized = 2;

      static {
         GeneratedMessageLite.registerDefaultInstance(CameraProtos.CameraState.class, defaultInstance);
      }

      public CameraState() {
         super();
      }

      @Override
      public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method.ordinal()) {
            case 0:
               // Returns whatever case 1 last stored, or 2 if case 1 has not yet run on this
               // instance.
               return this.memoizedIsInitialized;
            case 1:
               byte isInitialized;
               // Only whether arg0 is null matters: null stores 0 and any other object stores 1,
               // while arg1 is ignored.
               if (arg0 == null) {
                  isInitialized = 0;
               } else {
                  isInitialized = 1;
               }

               this.memoizedIsInitialized = (byte)isInitialized;
               return null;
            case 2:
               // A new two-entry array is built on every call. The runtime reads it by position,
               // so its length and order must match the message layout.
               return newMessageInfo(defaultInstance, "", new Object[]{"", ""});
            case 3:
               return new CameraProtos.CameraState();
            case 4:
               return new CameraProtos.CameraState.CameraStateBuilder();
            case 5:
               return defaultInstance;
            case 6:
               // Lazily create the shared parser with double-checked locking.
               Parser localParser = parser;
               if (localParser == null) {
                  synchronized (CameraProtos.CameraState.class) {
                     // Re-reading under the class lock keeps two racing threads from each creating
                     // a parser.
                     localParser = parser;
                     if (localParser == null) {
                        localParser = new DefaultInstanceBasedParser<>(defaultInstance);
                        parser = localParser;
                     }
                  }
               }

               return localParser;
         }

         throw new UnsupportedOperationException();
      }

      public static final class CameraStateBuilder extends Builder<CameraProtos.CameraState, CameraProtos.CameraState.CameraStateBuilder> implements MessageLiteOrBuilder {
         public CameraStateBuilder() {
            super(CameraProtos.CameraState.defaultInstance);
         }
      }
   }

   /**
    * Combines three sub-messages into one frame: metadata, extras, and the CameraState defined
    * above.
    */
   public static final class RenderFrame extends GeneratedMessageLite<CameraProtos.RenderFrame, CameraProtos.RenderFrame.RenderFrameBuilder> implements MessageLiteOrBuilder {
      public static volatile Parser<CameraProtos.RenderFrame> parser;
      public static final CameraProtos.RenderFrame defaultInstance = new CameraProtos.RenderFrame();
      public int bitField0;
      public FrameMetadata metadata;
      public FrameExtras extras;
      public CameraProtos.CameraState state;
      /**
       * Uses the same 2, 0 and 1 convention as CameraState's flag, and is kept per instance, not
       * shared.
       */
      public byte memoizedIsInitialized = 2;

      static {
         GeneratedMessageLite.registerDefaultInstance(CameraProtos.RenderFrame.class, defaultInstance);
      }

      public RenderFrame() {
         super();
      }

      @Override
      public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method.ordinal()) {
            case 0:
               return this.memoizedIsInitialized;
            case 1:
               byte isInitialized;
               // Stores 0 for a null arg0 and 1 otherwise, then returns null because the operation
               // produces no value.
               if (arg0 == null) {
                  isInitialized = 0;
               } else {
                  isInitialized = 1;
               }

               this.memoizedIsInitialized = (byte)isInitialized;
               return null;
            case 2:
               // This array has four entries where CameraState's has two, matching this message's
               // larger layout.
               return newMessageInfo(defaultInstance, "", new Object[]{"", "", "", ""});
            case 3:
               return new CameraProtos.RenderFrame();
            case 4:
               return new CameraProtos.RenderFrame.RenderFrameBuilder();
            case 5:
               return defaultInstance;
            case 6:
               // Lazily create the shared parser with double-checked locking.
               Parser localParser = parser;
               if (localParser == null) {
                  synchronized (CameraProtos.RenderFrame.class) {
                     // Checks again inside the lock, so a parser published by another thread is
                     // reused instead of replaced.
                     localParser = parser;
                     if (localParser == null) {
                        localParser = new DefaultInstanceBasedParser<>(defaultInstance);
                        parser = localParser;
                     }
                  }
               }

               return localParser;
         }

         throw new UnsupportedOperationException();
      }

      public static final class RenderFrameBuilder extends Builder<CameraProtos.RenderFrame, CameraProtos.RenderFrame.RenderFrameBuilder> implements MessageLiteOrBuilder {
         public RenderFrameBuilder() {
            super(CameraProtos.RenderFrame.defaultInstance);
         }
      }
   }

   /**
    * Carries one Geometry and is the innermost of the three messages.
    */
   public static final class CameraParams extends GeneratedMessageLite<CameraProtos.CameraParams, CameraProtos.CameraParams.CameraParamsBuilder> implements MessageLiteOrBuilder {
      public static volatile Parser<CameraProtos.CameraParams> parser;
      public static final CameraProtos.CameraParams defaultInstance = new CameraProtos.CameraParams();
      public int bitField0;
      public Geometry geometry;
      /**
       * Starts at 2, meaning not yet stored, until case 1 records 0 or 1.
       */
      public byte memoizedIsInitialized = 2;

      static {
         GeneratedMessageLite.registerDefaultInstance(CameraProtos.CameraParams.class, defaultInstance);
      }

      public CameraParams() {
         super();
      }

      @Override
      public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch (method.ordinal()) {
            case 0:
               return this.memoizedIsInitialized;
            case 1:
               byte isInitialized;
               if (arg0 == null) {
                  isInitialized = 0;
               } else {
                  isInitialized = 1;
               }

               this.memoizedIsInitialized = (byte)isInitialized;
               return null;
            case 2:
               // Built fresh on each request; like CameraState, it passes a two-entry array.
               return newMessageInfo(defaultInstance, "", new Object[]{"", ""});
            case 3:
               return new CameraProtos.CameraParams();
            case 4:
               return new CameraProtos.CameraParams.CameraParamsBuilder();
            case 5:
               return defaultInstance;
            case 6:
               // Lazily create the shared parser with double-checked locking.
               Parser localParser = parser;
               if (localParser == null) {
                  synchronized (CameraProtos.CameraParams.class) {
                     localParser = parser;
                     // The parser is created here at most once; later calls return it from the
                     // unlocked check above.
                     if (localParser == null) {
                        localParser = new DefaultInstanceBasedParser<>(defaultInstance);
                        parser = localParser;
                     }
                  }
               }

               return localParser;
         }

         throw new UnsupportedOperationException();
      }

      /**
       * Builds from CameraParams.defaultInstance, so its starting geometry is null.
       */
      public static final class CameraParamsBuilder extends Builder<CameraProtos.CameraParams, CameraProtos.CameraParams.CameraParamsBuilder> implements MessageLiteOrBuilder {
         public CameraParamsBuilder() {
            super(CameraProtos.CameraParams.defaultInstance);
         }
      }
   }
}
