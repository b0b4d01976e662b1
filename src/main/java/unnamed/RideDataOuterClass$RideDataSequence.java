package unnamed;

public final class RideDataOuterClass$RideDataSequence extends com.google.protobuf.GeneratedMessageLite<RideDataOuterClass$RideDataSequence, RideDataOuterClass$RideDataSequence.RideDataSequenceBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
  private RideDataOuterClass$RideDataSequence() {
  }
  public static final int DATA_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<RideDataOuterClass$RideData> data_ = emptyProtobufList();
  /**
   * <code>repeated .RideData data = 1;</code>
   */
  public java.util.List<RideDataOuterClass$RideData> getDataList() {
    return data_;
  }
  /**
   * <code>repeated .RideData data = 1;</code>
   */
  public java.util.List<? extends RideDataOrBuilder>
      getDataOrBuilderList() {
    return data_;
  }
  /**
   * <code>repeated .RideData data = 1;</code>
   */
  public int getDataCount() {
    return data_.size();
  }
  /**
   * <code>repeated .RideData data = 1;</code>
   */
  public RideDataOuterClass$RideData getData(int index) {
    return data_.get(index);
  }
  /**
   * <code>repeated .RideData data = 1;</code>
   */
  public RideDataOrBuilder getDataOrBuilder(
      int index) {
    return data_.get(index);
  }
  private void ensureDataIsMutable() {
    com.google.protobuf.Internal.ProtobufList<RideDataOuterClass$RideData> tmp = data_;
    if (!tmp.isModifiable()) {
      data_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  private void setData(
      int index, RideDataOuterClass$RideData value) {
    value.getClass();
  ensureDataIsMutable();
    data_.set(index, value);
  }
  private void addData(RideDataOuterClass$RideData value) {
    value.getClass();
  ensureDataIsMutable();
    data_.add(value);
  }
  private void addData(
      int index, RideDataOuterClass$RideData value) {
    value.getClass();
  ensureDataIsMutable();
    data_.add(index, value);
  }
  private void addAllData(
      java.lang.Iterable<? extends RideDataOuterClass$RideData> values) {
    ensureDataIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, data_);
  }
  private void clearData() {
    data_ = emptyProtobufList();
  }
  private void removeData(int index) {
    ensureDataIsMutable();
    data_.remove(index);
  }

  private int rcTypeCase_ = 0;
  private java.lang.Object rcType_;
  public enum RcTypeCase {
    RC_TYPE_NULL(441),
    RC_TYPE_VALUE(442),
    RCTYPE_NOT_SET(0);
    private final int value;
    private RcTypeCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RcTypeCase valueOf(int value) {
      return forNumber(value);
    }

    public static RcTypeCase forNumber(int value) {
      switch (value) {
        case 441: return RC_TYPE_NULL;
        case 442: return RC_TYPE_VALUE;
        case 0: return RCTYPE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public RcTypeCase
  getRcTypeCase() {
    return RcTypeCase.forNumber(
        rcTypeCase_);
  }

  private void clearRcType() {
    rcTypeCase_ = 0;
    rcType_ = null;
  }

  public static final int RC_TYPE_NULL_FIELD_NUMBER = 441;
  /**
   * <code>bool rc_type_null = 441;</code>
   * @return Whether the rcTypeNull field is set.
   */
  public boolean hasRcTypeNull() {
    return rcTypeCase_ == 441;
  }
  /**
   * <code>bool rc_type_null = 441;</code>
   * @return The rcTypeNull.
   */
  public boolean getRcTypeNull() {
    if (rcTypeCase_ == 441) {
      return (boolean) ((java.lang.Boolean) rcType_);
    }
    return false;
  }
  private void setRcTypeNull(boolean value) {
    rcTypeCase_ = 441;
    rcType_ = value;
  }
  private void clearRcTypeNull() {
    if (rcTypeCase_ == 441) {
      rcTypeCase_ = 0;
      rcType_ = null;
    }
  }

  public static final int RC_TYPE_VALUE_FIELD_NUMBER = 442;
  /**
   * <code>string rc_type_value = 442;</code>
   * @return Whether the rcTypeValue field is set.
   */
  public boolean hasRcTypeValue() {
    return rcTypeCase_ == 442;
  }
  /**
   * <code>string rc_type_value = 442;</code>
   * @return The rcTypeValue.
   */
  public java.lang.String getRcTypeValue() {
    java.lang.String ref = "";
    if (rcTypeCase_ == 442) {
      ref = (java.lang.String) rcType_;
    }
    return ref;
  }
  /**
   * <code>string rc_type_value = 442;</code>
   * @return The bytes for rcTypeValue.
   */
  public com.google.protobuf.ByteString
      getRcTypeValueBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(
        rcTypeCase_ == 442 ? (java.lang.String) rcType_ : "");
  }
  private void setRcTypeValue(
      java.lang.String value) {
    value.getClass();
  rcTypeCase_ = 442;
  rcType_ = value;
  }
  private void clearRcTypeValue() {
    if (rcTypeCase_ == 442) {
      rcTypeCase_ = 0;
      rcType_ = null;
    }
  }
  /**
   * <code>string rc_type_value = 442;</code>
   * @param value The bytes for rcTypeValue to set.
   */
  private void setRcTypeValueBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    rcType_ = value.toStringUtf8();
    rcTypeCase_ = 442;
  }

  public static final int STARTED_AT_FIELD_NUMBER = 51;
  private long startedAt_;
  /**
   * <code>int64 started_at = 51;</code>
   * @return The startedAt.
   */
  public long getStartedAt() {
    return startedAt_;
  }
  private void setStartedAt(long value) {
    
    startedAt_ = value;
  }
  private void clearStartedAt() {
    
    startedAt_ = 0L;
  }

  public static final int USER_SUB_FIELD_NUMBER = 50;
  private java.lang.String userSub_ = "";
  /**
   * <code>string user_sub = 50;</code>
   * @return The userSub.
   */
  public java.lang.String getUserSub() {
    return userSub_;
  }
  /**
   * <code>string user_sub = 50;</code>
   * @return The bytes for userSub.
   */
  public com.google.protobuf.ByteString
      getUserSubBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userSub_);
  }
  private void setUserSub(
      java.lang.String value) {
    value.getClass();
  
    userSub_ = value;
  }
  private void clearUserSub() {
    
    userSub_ = getDefaultInstance().getUserSub();
  }
  /**
   * <code>string user_sub = 50;</code>
   * @param value The bytes for userSub to set.
   */
  private void setUserSubBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    userSub_ = value.toStringUtf8();
    
  }

  public static RideDataOuterClass$RideDataSequence parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RideDataOuterClass$RideDataSequence parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RideDataOuterClass$RideDataSequence parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RideDataOuterClass$RideDataSequence parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RideDataSequenceBuilder newBuilder() {
    return (RideDataSequenceBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static RideDataSequenceBuilder newBuilder(RideDataOuterClass$RideDataSequence prototype) {
    return (RideDataSequenceBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class RideDataSequenceBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          RideDataOuterClass$RideDataSequence, RideDataSequenceBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    public RideDataSequenceBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>repeated .RideData data = 1;</code>
     */
    public RideDataSequenceBuilder addAllData2(
        java.lang.Iterable<? extends RideDataOuterClass$RideData> values) {
      copyOnWrite();
      instance.addAllData(values);
      return this;
    }

    public RideDataSequenceBuilder setRcTypeNull2(boolean value) {
      copyOnWrite();
      instance.setRcTypeNull(value);
      return this;
    }

    public RideDataSequenceBuilder setRcTypeValue2(
        java.lang.String value) {
      copyOnWrite();
      instance.setRcTypeValue(value);
      return this;
    }

    public RideDataSequenceBuilder setStartedAt2(long value) {
      copyOnWrite();
      instance.setStartedAt(value);
      return this;
    }

    public RideDataSequenceBuilder setUserSub2(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserSub(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RideDataOuterClass$RideDataSequence();
      }
      case NEW_BUILDER: {
        return new RideDataSequenceBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "rcType_",
            "rcTypeCase_",
            "data_",
            RideDataOuterClass$RideData.class,
            "userSub_",
            "startedAt_",
          };
          java.lang.String info =
              "\u0000\u0005\u0001\u0000\u0001\u01ba\u0005\u0000\u0001\u0000\u0001\u001b2\u0208" +
              "3\u0002\u01b9:\u0000\u01ba\u023b\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RideDataOuterClass$RideDataSequence> parser = PARSER;
        if (parser == null) {
          synchronized (RideDataOuterClass$RideDataSequence.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RideDataOuterClass$RideDataSequence>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final RideDataOuterClass$RideDataSequence DEFAULT_INSTANCE;
  static {
    RideDataOuterClass$RideDataSequence defaultInstance = new RideDataOuterClass$RideDataSequence();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RideDataOuterClass$RideDataSequence.class, defaultInstance);
  }

  public static RideDataOuterClass$RideDataSequence getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RideDataOuterClass$RideDataSequence> PARSER;

  public static com.google.protobuf.Parser<RideDataOuterClass$RideDataSequence> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
