/*
 * Defines a protobuf-lite message pairing a RouteInfo with Metadata held in requestId. Both
 * references start null because the constructor assigns neither. The usual dynamicMethod switch
 * provides the registered default instance, fresh instances, builders, a per-instance memoized
 * initialization flag, and a parser created once under the class lock.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.metadata.MetadataProtos;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.Builder;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.android.libraries.maps.protobuf.MessageLiteOrBuilder;
import com.google.android.libraries.maps.protobuf.Parser;

public final class SessionRequest extends GeneratedMessageLite<SessionRequest, SessionRequest.SessionRequestBuilder> implements MessageLiteOrBuilder {
   public static volatile Parser<SessionRequest> parser;
   public static final SessionRequest defaultInstance = new SessionRequest();
   public int bitField0;
   public RouteInfo route;
   public MetadataProtos.Metadata requestId;
   /**
    * Initialized to 2, which case 1 never writes, so it means no flag has been stored yet.
    */
   public byte memoizedIsInitialized = 2;

   static {
      GeneratedMessageLite.registerDefaultInstance(SessionRequest.class, defaultInstance);
   }

   public SessionRequest() {
      super();
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
            byte isInitialized;
            // Only whether arg0 is null matters: null records 0 and anything else records 1.
            if (arg0 == null) {
               isInitialized = 0;
            } else {
               isInitialized = 1;
            }

            this.memoizedIsInitialized = (byte)isInitialized;
            return null;
         case 2:
            // A three-entry array built on each call and read positionally by the runtime.
            return newMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
         case 3:
            return new SessionRequest();
         case 4:
            return new SessionRequest.SessionRequestBuilder();
         case 5:
            return defaultInstance;
         case 6:
            // Lazily create the shared parser with double-checked locking.
            Parser localParser = parser;
            if (localParser == null) {
               synchronized (SessionRequest.class) {
                  // Re-checking after acquiring the lock means a parser created by another thread
                  // in the meantime is reused.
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

   public static final class SessionRequestBuilder extends Builder<SessionRequest, SessionRequest.SessionRequestBuilder> implements MessageLiteOrBuilder {
      public SessionRequestBuilder() {
         super(SessionRequest.defaultInstance);
      }
   }
}
