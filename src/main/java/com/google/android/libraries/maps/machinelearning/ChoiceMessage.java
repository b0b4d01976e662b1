/*
 * Defines a protobuf-lite message with an int selector and a value typed only as Object, so
 * callers must cast whatever it holds. Like the other messages, it registers a default instance at
 * class load and creates its parser once on demand. dynamicMethod tracks a memoized initialization
 * flag per instance.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.protobuf.GeneratedMessageLite;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.Builder;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.android.libraries.maps.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.android.libraries.maps.protobuf.MessageLiteOrBuilder;
import com.google.android.libraries.maps.protobuf.Parser;

public final class ChoiceMessage extends GeneratedMessageLite<ChoiceMessage, ChoiceMessage.ChoiceMessageBuilder> implements MessageLiteOrBuilder {
   public static volatile Parser<ChoiceMessage> parser;
   public static final ChoiceMessage defaultInstance = new ChoiceMessage();
   public int bitField0;
   public int selector;
   /**
    * Declared as Object, so this class itself enforces no type on what is stored here.
    */
   public Object value;
   /**
    * Starts at 2, a value case 1 never writes, which marks that no result has been stored.
    */
   public byte memoizedIsInitialized = 2;

   static {
      GeneratedMessageLite.registerDefaultInstance(ChoiceMessage.class, defaultInstance);
   }

   public ChoiceMessage() {
      super();
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
            byte isInitialized;
            // Only whether arg0 is null decides the stored flag: 0 for null and 1 otherwise.
            if (arg0 == null) {
               isInitialized = 0;
            } else {
               isInitialized = 1;
            }

            this.memoizedIsInitialized = (byte)isInitialized;
            return null;
         case 2:
            // ChoiceValue.class is the only class reference in this array. The runtime reads the
            // array by position, so entries must not be moved.
            return newMessageInfo(defaultInstance, "", new Object[]{"", "", "", ChoiceValue.class});
         case 3:
            return new ChoiceMessage();
         case 4:
            return new ChoiceMessage.ChoiceMessageBuilder();
         case 5:
            return defaultInstance;
         case 6:
            // Lazily create the shared parser with double-checked locking.
            Parser localParser = parser;
            if (localParser == null) {
               // Locks on the class object, so every ChoiceMessage parser request shares one
               // monitor; the inner check prevents a second parser from being created.
               synchronized (ChoiceMessage.class) {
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

   public static final class ChoiceMessageBuilder extends Builder<ChoiceMessage, ChoiceMessage.ChoiceMessageBuilder> implements MessageLiteOrBuilder {
      public ChoiceMessageBuilder() {
         super(ChoiceMessage.defaultInstance);
      }
   }
}
