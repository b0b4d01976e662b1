/*
 * Defines a protobuf-lite message that bundles three sub-messages: a Header, a RouteInfo payload,
 * and Metadata options. All three start null because the constructor assigns nothing.
 * dynamicMethod serves the runtime the default instance, new instances, builders, a memoized
 * initialization flag, and a parser created once under a class lock.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.metadata.MetadataProtos;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.Builder;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.android.libraries.maps.protobuf.MessageLiteOrBuilder;
import com.google.android.libraries.maps.protobuf.Parser;

public final class RequestEnvelope extends GeneratedMessageLite<RequestEnvelope, RequestEnvelope.RequestEnvelopeBuilder> implements MessageLiteOrBuilder {
   public static volatile Parser<RequestEnvelope> parser;
   public static final RequestEnvelope defaultInstance = new RequestEnvelope();
   public int bitField0;
   public HeaderProtos.Header header;
   /**
    * The same RouteInfo type that SessionRequest stores in its route field.
    */
   public RouteInfo payload;
   public MetadataProtos.Metadata options;
   /**
    * Starts at 2, distinct from the 0 or 1 that case 1 writes, so it marks that no result has been
    * stored yet.
    */
   public byte memoizedIsInitialized = 2;

   static {
      GeneratedMessageLite.registerDefaultInstance(RequestEnvelope.class, defaultInstance);
   }

   public RequestEnvelope() {
      super();
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
            byte isInitialized;
            // Stores 0 when arg0 is null and 1 for any other object; arg1 has no effect.
            if (arg0 == null) {
               isInitialized = 0;
            } else {
               isInitialized = 1;
            }

            this.memoizedIsInitialized = (byte)isInitialized;
            return null;
         case 2:
            // A four-entry array that the runtime reads by position, so reordering entries breaks
            // the mapping to fields.
            return newMessageInfo(defaultInstance, "", new Object[]{"", "", "", ""});
         case 3:
            return new RequestEnvelope();
         case 4:
            return new RequestEnvelope.RequestEnvelopeBuilder();
         case 5:
            return defaultInstance;
         case 6:
            // Lazily create the shared parser with double-checked locking.
            Parser localParser = parser;
            if (localParser == null) {
               // The second null check inside the lock stops two threads that both saw null from
               // each creating a parser.
               synchronized (RequestEnvelope.class) {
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

   public static final class RequestEnvelopeBuilder extends Builder<RequestEnvelope, RequestEnvelope.RequestEnvelopeBuilder> implements MessageLiteOrBuilder {
      public RequestEnvelopeBuilder() {
         super(RequestEnvelope.defaultInstance);
      }
   }
}
