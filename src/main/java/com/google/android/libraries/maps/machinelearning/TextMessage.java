/*
 * Defines a protobuf-lite message with a single text field that never starts out null. Its
 * dynamicMethod keeps no memoized initialization state, so ordinal 0 always answers 1. The parser
 * is created lazily, at most once, under the class lock.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TextMessage extends GeneratedMessageLite<TextMessage, TextMessage.TextMessageBuilder> implements MessageLiteOrBuilder {
   public static volatile Parser<TextMessage> parser;
   public static final TextMessage defaultInstance = new TextMessage();
   public int bitField0;
   public String text;

   static {
      GeneratedMessageLite.registerDefaultInstance(TextMessage.class, defaultInstance);
   }

   public TextMessage() {
      super();
      // Assigned in the constructor, so both the default instance and new instances start with a
      // non-null string.
      this.text = "";
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            // Always reports 1, and case 1 discards both arguments, because this message keeps no
            // memoized flag.
            return (byte)1;
         case 1:
            return null;
         case 2:
            return newMessageInfo(defaultInstance, "", new Object[]{"", ""});
         case 3:
            return new TextMessage();
         case 4:
            return new TextMessage.TextMessageBuilder();
         case 5:
            return defaultInstance;
         case 6:
            // Lazily create the shared parser with double-checked locking.
            Parser localParser = parser;
            if (localParser == null) {
               // Holding the class lock while re-checking ensures only one parser is ever stored,
               // even when several threads request it at once.
               synchronized (TextMessage.class) {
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

   public static final class TextMessageBuilder extends Builder<TextMessage, TextMessage.TextMessageBuilder> implements MessageLiteOrBuilder {
      public TextMessageBuilder() {
         super(TextMessage.defaultInstance);
      }
   }
}
