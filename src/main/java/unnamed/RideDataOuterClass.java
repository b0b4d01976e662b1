package unnamed;

public final class RideDataOuterClass {
  private RideDataOuterClass() {
  }

  public interface RideDataOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  }

public static final class RideData extends com.google.protobuf.GeneratedMessageLite<RideData, RideData.RideDataBuilder> implements RideDataOrBuilder {
  private RideData() {
  }
  private int tripTimeCase_ = 0;
  private java.lang.Object tripTime_;
  public enum TripTimeCase {
    TRIP_TIME_NULL(191),
    TRIP_TIME_VALUE(192),
    TRIPTIME_NOT_SET(0);
    private final int value;
    private TripTimeCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static TripTimeCase valueOf(int value) {
      return forNumber(value);
    }

    public static TripTimeCase forNumber(int value) {
      switch (value) {
        case 191: return TRIP_TIME_NULL;
        case 192: return TRIP_TIME_VALUE;
        case 0: return TRIPTIME_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public TripTimeCase
  getTripTimeCase() {
    return TripTimeCase.forNumber(
        tripTimeCase_);
  }

  private void clearTripTime() {
    tripTimeCase_ = 0;
    tripTime_ = null;
  }

  public static final int TRIP_TIME_NULL_FIELD_NUMBER = 191;
  /**
   * <code>bool trip_time_null = 191;</code>
   * @return Whether the tripTimeNull field is set.
   */
  public boolean hasTripTimeNull() {
    return tripTimeCase_ == 191;
  }
  /**
   * <code>bool trip_time_null = 191;</code>
   * @return The tripTimeNull.
   */
  public boolean getTripTimeNull() {
    if (tripTimeCase_ == 191) {
      return (boolean) ((java.lang.Boolean) tripTime_);
    }
    return false;
  }
  private void setTripTimeNull(boolean value) {
    tripTimeCase_ = 191;
    tripTime_ = value;
  }
  private void clearTripTimeNull() {
    if (tripTimeCase_ == 191) {
      tripTimeCase_ = 0;
      tripTime_ = null;
    }
  }

  public static final int TRIP_TIME_VALUE_FIELD_NUMBER = 192;
  /**
   * <code>int32 trip_time_value = 192;</code>
   * @return Whether the tripTimeValue field is set.
   */
  public boolean hasTripTimeValue() {
    return tripTimeCase_ == 192;
  }
  /**
   * <code>int32 trip_time_value = 192;</code>
   * @return The tripTimeValue.
   */
  public int getTripTimeValue() {
    if (tripTimeCase_ == 192) {
      return (int) ((java.lang.Integer) tripTime_);
    }
    return 0;
  }
  private void setTripTimeValue(int value) {
    tripTimeCase_ = 192;
    tripTime_ = value;
  }
  private void clearTripTimeValue() {
    if (tripTimeCase_ == 192) {
      tripTimeCase_ = 0;
      tripTime_ = null;
    }
  }

  private int tripDistanceCase_ = 0;
  private java.lang.Object tripDistance_;
  public enum TripDistanceCase {
    TRIP_DISTANCE_NULL(201),
    TRIP_DISTANCE_VALUE(202),
    TRIPDISTANCE_NOT_SET(0);
    private final int value;
    private TripDistanceCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static TripDistanceCase valueOf(int value) {
      return forNumber(value);
    }

    public static TripDistanceCase forNumber(int value) {
      switch (value) {
        case 201: return TRIP_DISTANCE_NULL;
        case 202: return TRIP_DISTANCE_VALUE;
        case 0: return TRIPDISTANCE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public TripDistanceCase
  getTripDistanceCase() {
    return TripDistanceCase.forNumber(
        tripDistanceCase_);
  }

  private void clearTripDistance() {
    tripDistanceCase_ = 0;
    tripDistance_ = null;
  }

  public static final int TRIP_DISTANCE_NULL_FIELD_NUMBER = 201;
  /**
   * <code>bool trip_distance_null = 201;</code>
   * @return Whether the tripDistanceNull field is set.
   */
  public boolean hasTripDistanceNull() {
    return tripDistanceCase_ == 201;
  }
  /**
   * <code>bool trip_distance_null = 201;</code>
   * @return The tripDistanceNull.
   */
  public boolean getTripDistanceNull() {
    if (tripDistanceCase_ == 201) {
      return (boolean) ((java.lang.Boolean) tripDistance_);
    }
    return false;
  }
  private void setTripDistanceNull(boolean value) {
    tripDistanceCase_ = 201;
    tripDistance_ = value;
  }
  private void clearTripDistanceNull() {
    if (tripDistanceCase_ == 201) {
      tripDistanceCase_ = 0;
      tripDistance_ = null;
    }
  }

  public static final int TRIP_DISTANCE_VALUE_FIELD_NUMBER = 202;
  /**
   * <code>float trip_distance_value = 202;</code>
   * @return Whether the tripDistanceValue field is set.
   */
  public boolean hasTripDistanceValue() {
    return tripDistanceCase_ == 202;
  }
  /**
   * <code>float trip_distance_value = 202;</code>
   * @return The tripDistanceValue.
   */
  public float getTripDistanceValue() {
    if (tripDistanceCase_ == 202) {
      return (float) ((java.lang.Float) tripDistance_);
    }
    return 0F;
  }
  private void setTripDistanceValue(float value) {
    tripDistanceCase_ = 202;
    tripDistance_ = value;
  }
  private void clearTripDistanceValue() {
    if (tripDistanceCase_ == 202) {
      tripDistanceCase_ = 0;
      tripDistance_ = null;
    }
  }

  private int cadenceCase_ = 0;
  private java.lang.Object cadence_;
  public enum CadenceCase {
    CADENCE_NULL(241),
    CADENCE_VALUE(242),
    CADENCE_NOT_SET(0);
    private final int value;
    private CadenceCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static CadenceCase valueOf(int value) {
      return forNumber(value);
    }

    public static CadenceCase forNumber(int value) {
      switch (value) {
        case 241: return CADENCE_NULL;
        case 242: return CADENCE_VALUE;
        case 0: return CADENCE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public CadenceCase
  getCadenceCase() {
    return CadenceCase.forNumber(
        cadenceCase_);
  }

  private void clearCadence() {
    cadenceCase_ = 0;
    cadence_ = null;
  }

  public static final int CADENCE_NULL_FIELD_NUMBER = 241;
  /**
   * <code>bool cadence_null = 241;</code>
   * @return Whether the cadenceNull field is set.
   */
  public boolean hasCadenceNull() {
    return cadenceCase_ == 241;
  }
  /**
   * <code>bool cadence_null = 241;</code>
   * @return The cadenceNull.
   */
  public boolean getCadenceNull() {
    if (cadenceCase_ == 241) {
      return (boolean) ((java.lang.Boolean) cadence_);
    }
    return false;
  }
  private void setCadenceNull(boolean value) {
    cadenceCase_ = 241;
    cadence_ = value;
  }
  private void clearCadenceNull() {
    if (cadenceCase_ == 241) {
      cadenceCase_ = 0;
      cadence_ = null;
    }
  }

  public static final int CADENCE_VALUE_FIELD_NUMBER = 242;
  /**
   * <code>float cadence_value = 242;</code>
   * @return Whether the cadenceValue field is set.
   */
  public boolean hasCadenceValue() {
    return cadenceCase_ == 242;
  }
  /**
   * <code>float cadence_value = 242;</code>
   * @return The cadenceValue.
   */
  public float getCadenceValue() {
    if (cadenceCase_ == 242) {
      return (float) ((java.lang.Float) cadence_);
    }
    return 0F;
  }
  private void setCadenceValue(float value) {
    cadenceCase_ = 242;
    cadence_ = value;
  }
  private void clearCadenceValue() {
    if (cadenceCase_ == 242) {
      cadenceCase_ = 0;
      cadence_ = null;
    }
  }

  private int maxCadenceCase_ = 0;
  private java.lang.Object maxCadence_;
  public enum MaxCadenceCase {
    MAX_CADENCE_NULL(251),
    MAX_CADENCE_VALUE(252),
    MAXCADENCE_NOT_SET(0);
    private final int value;
    private MaxCadenceCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static MaxCadenceCase valueOf(int value) {
      return forNumber(value);
    }

    public static MaxCadenceCase forNumber(int value) {
      switch (value) {
        case 251: return MAX_CADENCE_NULL;
        case 252: return MAX_CADENCE_VALUE;
        case 0: return MAXCADENCE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public MaxCadenceCase
  getMaxCadenceCase() {
    return MaxCadenceCase.forNumber(
        maxCadenceCase_);
  }

  private void clearMaxCadence() {
    maxCadenceCase_ = 0;
    maxCadence_ = null;
  }

  public static final int MAX_CADENCE_NULL_FIELD_NUMBER = 251;
  /**
   * <code>bool max_cadence_null = 251;</code>
   * @return Whether the maxCadenceNull field is set.
   */
  public boolean hasMaxCadenceNull() {
    return maxCadenceCase_ == 251;
  }
  /**
   * <code>bool max_cadence_null = 251;</code>
   * @return The maxCadenceNull.
   */
  public boolean getMaxCadenceNull() {
    if (maxCadenceCase_ == 251) {
      return (boolean) ((java.lang.Boolean) maxCadence_);
    }
    return false;
  }
  private void setMaxCadenceNull(boolean value) {
    maxCadenceCase_ = 251;
    maxCadence_ = value;
  }
  private void clearMaxCadenceNull() {
    if (maxCadenceCase_ == 251) {
      maxCadenceCase_ = 0;
      maxCadence_ = null;
    }
  }

  public static final int MAX_CADENCE_VALUE_FIELD_NUMBER = 252;
  /**
   * <code>float max_cadence_value = 252;</code>
   * @return Whether the maxCadenceValue field is set.
   */
  public boolean hasMaxCadenceValue() {
    return maxCadenceCase_ == 252;
  }
  /**
   * <code>float max_cadence_value = 252;</code>
   * @return The maxCadenceValue.
   */
  public float getMaxCadenceValue() {
    if (maxCadenceCase_ == 252) {
      return (float) ((java.lang.Float) maxCadence_);
    }
    return 0F;
  }
  private void setMaxCadenceValue(float value) {
    maxCadenceCase_ = 252;
    maxCadence_ = value;
  }
  private void clearMaxCadenceValue() {
    if (maxCadenceCase_ == 252) {
      maxCadenceCase_ = 0;
      maxCadence_ = null;
    }
  }

  private int averageCadenceCase_ = 0;
  private java.lang.Object averageCadence_;
  public enum AverageCadenceCase {
    AVERAGE_CADENCE_NULL(261),
    AVERAGE_CADENCE_VALUE(262),
    AVERAGECADENCE_NOT_SET(0);
    private final int value;
    private AverageCadenceCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AverageCadenceCase valueOf(int value) {
      return forNumber(value);
    }

    public static AverageCadenceCase forNumber(int value) {
      switch (value) {
        case 261: return AVERAGE_CADENCE_NULL;
        case 262: return AVERAGE_CADENCE_VALUE;
        case 0: return AVERAGECADENCE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public AverageCadenceCase
  getAverageCadenceCase() {
    return AverageCadenceCase.forNumber(
        averageCadenceCase_);
  }

  private void clearAverageCadence() {
    averageCadenceCase_ = 0;
    averageCadence_ = null;
  }

  public static final int AVERAGE_CADENCE_NULL_FIELD_NUMBER = 261;
  /**
   * <code>bool average_cadence_null = 261;</code>
   * @return Whether the averageCadenceNull field is set.
   */
  public boolean hasAverageCadenceNull() {
    return averageCadenceCase_ == 261;
  }
  /**
   * <code>bool average_cadence_null = 261;</code>
   * @return The averageCadenceNull.
   */
  public boolean getAverageCadenceNull() {
    if (averageCadenceCase_ == 261) {
      return (boolean) ((java.lang.Boolean) averageCadence_);
    }
    return false;
  }
  private void setAverageCadenceNull(boolean value) {
    averageCadenceCase_ = 261;
    averageCadence_ = value;
  }
  private void clearAverageCadenceNull() {
    if (averageCadenceCase_ == 261) {
      averageCadenceCase_ = 0;
      averageCadence_ = null;
    }
  }

  public static final int AVERAGE_CADENCE_VALUE_FIELD_NUMBER = 262;
  /**
   * <code>float average_cadence_value = 262;</code>
   * @return Whether the averageCadenceValue field is set.
   */
  public boolean hasAverageCadenceValue() {
    return averageCadenceCase_ == 262;
  }
  /**
   * <code>float average_cadence_value = 262;</code>
   * @return The averageCadenceValue.
   */
  public float getAverageCadenceValue() {
    if (averageCadenceCase_ == 262) {
      return (float) ((java.lang.Float) averageCadence_);
    }
    return 0F;
  }
  private void setAverageCadenceValue(float value) {
    averageCadenceCase_ = 262;
    averageCadence_ = value;
  }
  private void clearAverageCadenceValue() {
    if (averageCadenceCase_ == 262) {
      averageCadenceCase_ = 0;
      averageCadence_ = null;
    }
  }

  private int powerCase_ = 0;
  private java.lang.Object power_;
  public enum PowerCase {
    POWER_NULL(271),
    POWER_VALUE(272),
    POWER_NOT_SET(0);
    private final int value;
    private PowerCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PowerCase valueOf(int value) {
      return forNumber(value);
    }

    public static PowerCase forNumber(int value) {
      switch (value) {
        case 271: return POWER_NULL;
        case 272: return POWER_VALUE;
        case 0: return POWER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public PowerCase
  getPowerCase() {
    return PowerCase.forNumber(
        powerCase_);
  }

  private void clearPower() {
    powerCase_ = 0;
    power_ = null;
  }

  public static final int POWER_NULL_FIELD_NUMBER = 271;
  /**
   * <code>bool power_null = 271;</code>
   * @return Whether the powerNull field is set.
   */
  public boolean hasPowerNull() {
    return powerCase_ == 271;
  }
  /**
   * <code>bool power_null = 271;</code>
   * @return The powerNull.
   */
  public boolean getPowerNull() {
    if (powerCase_ == 271) {
      return (boolean) ((java.lang.Boolean) power_);
    }
    return false;
  }
  private void setPowerNull(boolean value) {
    powerCase_ = 271;
    power_ = value;
  }
  private void clearPowerNull() {
    if (powerCase_ == 271) {
      powerCase_ = 0;
      power_ = null;
    }
  }

  public static final int POWER_VALUE_FIELD_NUMBER = 272;
  /**
   * <code>float power_value = 272;</code>
   * @return Whether the powerValue field is set.
   */
  public boolean hasPowerValue() {
    return powerCase_ == 272;
  }
  /**
   * <code>float power_value = 272;</code>
   * @return The powerValue.
   */
  public float getPowerValue() {
    if (powerCase_ == 272) {
      return (float) ((java.lang.Float) power_);
    }
    return 0F;
  }
  private void setPowerValue(float value) {
    powerCase_ = 272;
    power_ = value;
  }
  private void clearPowerValue() {
    if (powerCase_ == 272) {
      powerCase_ = 0;
      power_ = null;
    }
  }

  private int averagePowerCase_ = 0;
  private java.lang.Object averagePower_;
  public enum AveragePowerCase {
    AVERAGE_POWER_NULL(281),
    AVERAGE_POWER_VALUE(282),
    AVERAGEPOWER_NOT_SET(0);
    private final int value;
    private AveragePowerCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AveragePowerCase valueOf(int value) {
      return forNumber(value);
    }

    public static AveragePowerCase forNumber(int value) {
      switch (value) {
        case 281: return AVERAGE_POWER_NULL;
        case 282: return AVERAGE_POWER_VALUE;
        case 0: return AVERAGEPOWER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public AveragePowerCase
  getAveragePowerCase() {
    return AveragePowerCase.forNumber(
        averagePowerCase_);
  }

  private void clearAveragePower() {
    averagePowerCase_ = 0;
    averagePower_ = null;
  }

  public static final int AVERAGE_POWER_NULL_FIELD_NUMBER = 281;
  /**
   * <code>bool average_power_null = 281;</code>
   * @return Whether the averagePowerNull field is set.
   */
  public boolean hasAveragePowerNull() {
    return averagePowerCase_ == 281;
  }
  /**
   * <code>bool average_power_null = 281;</code>
   * @return The averagePowerNull.
   */
  public boolean getAveragePowerNull() {
    if (averagePowerCase_ == 281) {
      return (boolean) ((java.lang.Boolean) averagePower_);
    }
    return false;
  }
  private void setAveragePowerNull(boolean value) {
    averagePowerCase_ = 281;
    averagePower_ = value;
  }
  private void clearAveragePowerNull() {
    if (averagePowerCase_ == 281) {
      averagePowerCase_ = 0;
      averagePower_ = null;
    }
  }

  public static final int AVERAGE_POWER_VALUE_FIELD_NUMBER = 282;
  /**
   * <code>float average_power_value = 282;</code>
   * @return Whether the averagePowerValue field is set.
   */
  public boolean hasAveragePowerValue() {
    return averagePowerCase_ == 282;
  }
  /**
   * <code>float average_power_value = 282;</code>
   * @return The averagePowerValue.
   */
  public float getAveragePowerValue() {
    if (averagePowerCase_ == 282) {
      return (float) ((java.lang.Float) averagePower_);
    }
    return 0F;
  }
  private void setAveragePowerValue(float value) {
    averagePowerCase_ = 282;
    averagePower_ = value;
  }
  private void clearAveragePowerValue() {
    if (averagePowerCase_ == 282) {
      averagePowerCase_ = 0;
      averagePower_ = null;
    }
  }

  private int maxPowerCase_ = 0;
  private java.lang.Object maxPower_;
  public enum MaxPowerCase {
    MAX_POWER_NULL(291),
    MAX_POWER_VALUE(292),
    MAXPOWER_NOT_SET(0);
    private final int value;
    private MaxPowerCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static MaxPowerCase valueOf(int value) {
      return forNumber(value);
    }

    public static MaxPowerCase forNumber(int value) {
      switch (value) {
        case 291: return MAX_POWER_NULL;
        case 292: return MAX_POWER_VALUE;
        case 0: return MAXPOWER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public MaxPowerCase
  getMaxPowerCase() {
    return MaxPowerCase.forNumber(
        maxPowerCase_);
  }

  private void clearMaxPower() {
    maxPowerCase_ = 0;
    maxPower_ = null;
  }

  public static final int MAX_POWER_NULL_FIELD_NUMBER = 291;
  /**
   * <code>bool max_power_null = 291;</code>
   * @return Whether the maxPowerNull field is set.
   */
  public boolean hasMaxPowerNull() {
    return maxPowerCase_ == 291;
  }
  /**
   * <code>bool max_power_null = 291;</code>
   * @return The maxPowerNull.
   */
  public boolean getMaxPowerNull() {
    if (maxPowerCase_ == 291) {
      return (boolean) ((java.lang.Boolean) maxPower_);
    }
    return false;
  }
  private void setMaxPowerNull(boolean value) {
    maxPowerCase_ = 291;
    maxPower_ = value;
  }
  private void clearMaxPowerNull() {
    if (maxPowerCase_ == 291) {
      maxPowerCase_ = 0;
      maxPower_ = null;
    }
  }

  public static final int MAX_POWER_VALUE_FIELD_NUMBER = 292;
  /**
   * <code>float max_power_value = 292;</code>
   * @return Whether the maxPowerValue field is set.
   */
  public boolean hasMaxPowerValue() {
    return maxPowerCase_ == 292;
  }
  /**
   * <code>float max_power_value = 292;</code>
   * @return The maxPowerValue.
   */
  public float getMaxPowerValue() {
    if (maxPowerCase_ == 292) {
      return (float) ((java.lang.Float) maxPower_);
    }
    return 0F;
  }
  private void setMaxPowerValue(float value) {
    maxPowerCase_ = 292;
    maxPower_ = value;
  }
  private void clearMaxPowerValue() {
    if (maxPowerCase_ == 292) {
      maxPowerCase_ = 0;
      maxPower_ = null;
    }
  }

  private int batteryTotalCase_ = 0;
  private java.lang.Object batteryTotal_;
  public enum BatteryTotalCase {
    BATTERY_TOTAL_NULL(301),
    BATTERY_TOTAL_VALUE(302),
    BATTERYTOTAL_NOT_SET(0);
    private final int value;
    private BatteryTotalCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static BatteryTotalCase valueOf(int value) {
      return forNumber(value);
    }

    public static BatteryTotalCase forNumber(int value) {
      switch (value) {
        case 301: return BATTERY_TOTAL_NULL;
        case 302: return BATTERY_TOTAL_VALUE;
        case 0: return BATTERYTOTAL_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public BatteryTotalCase
  getBatteryTotalCase() {
    return BatteryTotalCase.forNumber(
        batteryTotalCase_);
  }

  private void clearBatteryTotal() {
    batteryTotalCase_ = 0;
    batteryTotal_ = null;
  }

  public static final int BATTERY_TOTAL_NULL_FIELD_NUMBER = 301;
  /**
   * <code>bool battery_total_null = 301;</code>
   * @return Whether the batteryTotalNull field is set.
   */
  public boolean hasBatteryTotalNull() {
    return batteryTotalCase_ == 301;
  }
  /**
   * <code>bool battery_total_null = 301;</code>
   * @return The batteryTotalNull.
   */
  public boolean getBatteryTotalNull() {
    if (batteryTotalCase_ == 301) {
      return (boolean) ((java.lang.Boolean) batteryTotal_);
    }
    return false;
  }
  private void setBatteryTotalNull(boolean value) {
    batteryTotalCase_ = 301;
    batteryTotal_ = value;
  }
  private void clearBatteryTotalNull() {
    if (batteryTotalCase_ == 301) {
      batteryTotalCase_ = 0;
      batteryTotal_ = null;
    }
  }

  public static final int BATTERY_TOTAL_VALUE_FIELD_NUMBER = 302;
  /**
   * <code>int32 battery_total_value = 302;</code>
   * @return Whether the batteryTotalValue field is set.
   */
  public boolean hasBatteryTotalValue() {
    return batteryTotalCase_ == 302;
  }
  /**
   * <code>int32 battery_total_value = 302;</code>
   * @return The batteryTotalValue.
   */
  public int getBatteryTotalValue() {
    if (batteryTotalCase_ == 302) {
      return (int) ((java.lang.Integer) batteryTotal_);
    }
    return 0;
  }
  private void setBatteryTotalValue(int value) {
    batteryTotalCase_ = 302;
    batteryTotal_ = value;
  }
  private void clearBatteryTotalValue() {
    if (batteryTotalCase_ == 302) {
      batteryTotalCase_ = 0;
      batteryTotal_ = null;
    }
  }

  private int remainingRangeCase_ = 0;
  private java.lang.Object remainingRange_;
  public enum RemainingRangeCase {
    REMAINING_RANGE_NULL(331),
    REMAINING_RANGE_VALUE(332),
    REMAININGRANGE_NOT_SET(0);
    private final int value;
    private RemainingRangeCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RemainingRangeCase valueOf(int value) {
      return forNumber(value);
    }

    public static RemainingRangeCase forNumber(int value) {
      switch (value) {
        case 331: return REMAINING_RANGE_NULL;
        case 332: return REMAINING_RANGE_VALUE;
        case 0: return REMAININGRANGE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public RemainingRangeCase
  getRemainingRangeCase() {
    return RemainingRangeCase.forNumber(
        remainingRangeCase_);
  }

  private void clearRemainingRange() {
    remainingRangeCase_ = 0;
    remainingRange_ = null;
  }

  public static final int REMAINING_RANGE_NULL_FIELD_NUMBER = 331;
  /**
   * <code>bool remaining_range_null = 331;</code>
   * @return Whether the remainingRangeNull field is set.
   */
  public boolean hasRemainingRangeNull() {
    return remainingRangeCase_ == 331;
  }
  /**
   * <code>bool remaining_range_null = 331;</code>
   * @return The remainingRangeNull.
   */
  public boolean getRemainingRangeNull() {
    if (remainingRangeCase_ == 331) {
      return (boolean) ((java.lang.Boolean) remainingRange_);
    }
    return false;
  }
  private void setRemainingRangeNull(boolean value) {
    remainingRangeCase_ = 331;
    remainingRange_ = value;
  }
  private void clearRemainingRangeNull() {
    if (remainingRangeCase_ == 331) {
      remainingRangeCase_ = 0;
      remainingRange_ = null;
    }
  }

  public static final int REMAINING_RANGE_VALUE_FIELD_NUMBER = 332;
  /**
   * <code>int32 remaining_range_value = 332;</code>
   * @return Whether the remainingRangeValue field is set.
   */
  public boolean hasRemainingRangeValue() {
    return remainingRangeCase_ == 332;
  }
  /**
   * <code>int32 remaining_range_value = 332;</code>
   * @return The remainingRangeValue.
   */
  public int getRemainingRangeValue() {
    if (remainingRangeCase_ == 332) {
      return (int) ((java.lang.Integer) remainingRange_);
    }
    return 0;
  }
  private void setRemainingRangeValue(int value) {
    remainingRangeCase_ = 332;
    remainingRange_ = value;
  }
  private void clearRemainingRangeValue() {
    if (remainingRangeCase_ == 332) {
      remainingRangeCase_ = 0;
      remainingRange_ = null;
    }
  }

  private int mileageCase_ = 0;
  private java.lang.Object mileage_;
  public enum MileageCase {
    MILEAGE_NULL(341),
    MILEAGE_VALUE(342),
    MILEAGE_NOT_SET(0);
    private final int value;
    private MileageCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static MileageCase valueOf(int value) {
      return forNumber(value);
    }

    public static MileageCase forNumber(int value) {
      switch (value) {
        case 341: return MILEAGE_NULL;
        case 342: return MILEAGE_VALUE;
        case 0: return MILEAGE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public MileageCase
  getMileageCase() {
    return MileageCase.forNumber(
        mileageCase_);
  }

  private void clearMileage() {
    mileageCase_ = 0;
    mileage_ = null;
  }

  public static final int MILEAGE_NULL_FIELD_NUMBER = 341;
  /**
   * <code>bool mileage_null = 341;</code>
   * @return Whether the mileageNull field is set.
   */
  public boolean hasMileageNull() {
    return mileageCase_ == 341;
  }
  /**
   * <code>bool mileage_null = 341;</code>
   * @return The mileageNull.
   */
  public boolean getMileageNull() {
    if (mileageCase_ == 341) {
      return (boolean) ((java.lang.Boolean) mileage_);
    }
    return false;
  }
  private void setMileageNull(boolean value) {
    mileageCase_ = 341;
    mileage_ = value;
  }
  private void clearMileageNull() {
    if (mileageCase_ == 341) {
      mileageCase_ = 0;
      mileage_ = null;
    }
  }

  public static final int MILEAGE_VALUE_FIELD_NUMBER = 342;
  /**
   * <code>int32 mileage_value = 342;</code>
   * @return Whether the mileageValue field is set.
   */
  public boolean hasMileageValue() {
    return mileageCase_ == 342;
  }
  /**
   * <code>int32 mileage_value = 342;</code>
   * @return The mileageValue.
   */
  public int getMileageValue() {
    if (mileageCase_ == 342) {
      return (int) ((java.lang.Integer) mileage_);
    }
    return 0;
  }
  private void setMileageValue(int value) {
    mileageCase_ = 342;
    mileage_ = value;
  }
  private void clearMileageValue() {
    if (mileageCase_ == 342) {
      mileageCase_ = 0;
      mileage_ = null;
    }
  }

  private int remainingServiceIntervalCase_ = 0;
  private java.lang.Object remainingServiceInterval_;
  public enum RemainingServiceIntervalCase {
    REMAINING_SERVICE_INTERVAL_NULL(351),
    REMAINING_SERVICE_INTERVAL_VALUE(352),
    REMAININGSERVICEINTERVAL_NOT_SET(0);
    private final int value;
    private RemainingServiceIntervalCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RemainingServiceIntervalCase valueOf(int value) {
      return forNumber(value);
    }

    public static RemainingServiceIntervalCase forNumber(int value) {
      switch (value) {
        case 351: return REMAINING_SERVICE_INTERVAL_NULL;
        case 352: return REMAINING_SERVICE_INTERVAL_VALUE;
        case 0: return REMAININGSERVICEINTERVAL_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public RemainingServiceIntervalCase
  getRemainingServiceIntervalCase() {
    return RemainingServiceIntervalCase.forNumber(
        remainingServiceIntervalCase_);
  }

  private void clearRemainingServiceInterval() {
    remainingServiceIntervalCase_ = 0;
    remainingServiceInterval_ = null;
  }

  public static final int REMAINING_SERVICE_INTERVAL_NULL_FIELD_NUMBER = 351;
  /**
   * <code>bool remaining_service_interval_null = 351;</code>
   * @return Whether the remainingServiceIntervalNull field is set.
   */
  public boolean hasRemainingServiceIntervalNull() {
    return remainingServiceIntervalCase_ == 351;
  }
  /**
   * <code>bool remaining_service_interval_null = 351;</code>
   * @return The remainingServiceIntervalNull.
   */
  public boolean getRemainingServiceIntervalNull() {
    if (remainingServiceIntervalCase_ == 351) {
      return (boolean) ((java.lang.Boolean) remainingServiceInterval_);
    }
    return false;
  }
  private void setRemainingServiceIntervalNull(boolean value) {
    remainingServiceIntervalCase_ = 351;
    remainingServiceInterval_ = value;
  }
  private void clearRemainingServiceIntervalNull() {
    if (remainingServiceIntervalCase_ == 351) {
      remainingServiceIntervalCase_ = 0;
      remainingServiceInterval_ = null;
    }
  }

  public static final int REMAINING_SERVICE_INTERVAL_VALUE_FIELD_NUMBER = 352;
  /**
   * <code>float remaining_service_interval_value = 352;</code>
   * @return Whether the remainingServiceIntervalValue field is set.
   */
  public boolean hasRemainingServiceIntervalValue() {
    return remainingServiceIntervalCase_ == 352;
  }
  /**
   * <code>float remaining_service_interval_value = 352;</code>
   * @return The remainingServiceIntervalValue.
   */
  public float getRemainingServiceIntervalValue() {
    if (remainingServiceIntervalCase_ == 352) {
      return (float) ((java.lang.Float) remainingServiceInterval_);
    }
    return 0F;
  }
  private void setRemainingServiceIntervalValue(float value) {
    remainingServiceIntervalCase_ = 352;
    remainingServiceInterval_ = value;
  }
  private void clearRemainingServiceIntervalValue() {
    if (remainingServiceIntervalCase_ == 352) {
      remainingServiceIntervalCase_ = 0;
      remainingServiceInterval_ = null;
    }
  }

  private int assistModeCase_ = 0;
  private java.lang.Object assistMode_;
  public enum AssistModeCase {
    ASSIST_MODE_NULL(361),
    ASSIST_MODE_VALUE(362),
    ASSISTMODE_NOT_SET(0);
    private final int value;
    private AssistModeCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AssistModeCase valueOf(int value) {
      return forNumber(value);
    }

    public static AssistModeCase forNumber(int value) {
      switch (value) {
        case 361: return ASSIST_MODE_NULL;
        case 362: return ASSIST_MODE_VALUE;
        case 0: return ASSISTMODE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public AssistModeCase
  getAssistModeCase() {
    return AssistModeCase.forNumber(
        assistModeCase_);
  }

  private void clearAssistMode() {
    assistModeCase_ = 0;
    assistMode_ = null;
  }

  public static final int ASSIST_MODE_NULL_FIELD_NUMBER = 361;
  /**
   * <code>bool assist_mode_null = 361;</code>
   * @return Whether the assistModeNull field is set.
   */
  public boolean hasAssistModeNull() {
    return assistModeCase_ == 361;
  }
  /**
   * <code>bool assist_mode_null = 361;</code>
   * @return The assistModeNull.
   */
  public boolean getAssistModeNull() {
    if (assistModeCase_ == 361) {
      return (boolean) ((java.lang.Boolean) assistMode_);
    }
    return false;
  }
  private void setAssistModeNull(boolean value) {
    assistModeCase_ = 361;
    assistMode_ = value;
  }
  private void clearAssistModeNull() {
    if (assistModeCase_ == 361) {
      assistModeCase_ = 0;
      assistMode_ = null;
    }
  }

  public static final int ASSIST_MODE_VALUE_FIELD_NUMBER = 362;
  /**
   * <code>float assist_mode_value = 362;</code>
   * @return Whether the assistModeValue field is set.
   */
  public boolean hasAssistModeValue() {
    return assistModeCase_ == 362;
  }
  /**
   * <code>float assist_mode_value = 362;</code>
   * @return The assistModeValue.
   */
  public float getAssistModeValue() {
    if (assistModeCase_ == 362) {
      return (float) ((java.lang.Float) assistMode_);
    }
    return 0F;
  }
  private void setAssistModeValue(float value) {
    assistModeCase_ = 362;
    assistMode_ = value;
  }
  private void clearAssistModeValue() {
    if (assistModeCase_ == 362) {
      assistModeCase_ = 0;
      assistMode_ = null;
    }
  }

  private int heartRateCase_ = 0;
  private java.lang.Object heartRate_;
  public enum HeartRateCase {
    HEART_RATE_NULL(371),
    HEART_RATE_VALUE(372),
    HEARTRATE_NOT_SET(0);
    private final int value;
    private HeartRateCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static HeartRateCase valueOf(int value) {
      return forNumber(value);
    }

    public static HeartRateCase forNumber(int value) {
      switch (value) {
        case 371: return HEART_RATE_NULL;
        case 372: return HEART_RATE_VALUE;
        case 0: return HEARTRATE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public HeartRateCase
  getHeartRateCase() {
    return HeartRateCase.forNumber(
        heartRateCase_);
  }

  private void clearHeartRate() {
    heartRateCase_ = 0;
    heartRate_ = null;
  }

  public static final int HEART_RATE_NULL_FIELD_NUMBER = 371;
  /**
   * <code>bool heart_rate_null = 371;</code>
   * @return Whether the heartRateNull field is set.
   */
  public boolean hasHeartRateNull() {
    return heartRateCase_ == 371;
  }
  /**
   * <code>bool heart_rate_null = 371;</code>
   * @return The heartRateNull.
   */
  public boolean getHeartRateNull() {
    if (heartRateCase_ == 371) {
      return (boolean) ((java.lang.Boolean) heartRate_);
    }
    return false;
  }
  private void setHeartRateNull(boolean value) {
    heartRateCase_ = 371;
    heartRate_ = value;
  }
  private void clearHeartRateNull() {
    if (heartRateCase_ == 371) {
      heartRateCase_ = 0;
      heartRate_ = null;
    }
  }

  public static final int HEART_RATE_VALUE_FIELD_NUMBER = 372;
  /**
   * <code>float heart_rate_value = 372;</code>
   * @return Whether the heartRateValue field is set.
   */
  public boolean hasHeartRateValue() {
    return heartRateCase_ == 372;
  }
  /**
   * <code>float heart_rate_value = 372;</code>
   * @return The heartRateValue.
   */
  public float getHeartRateValue() {
    if (heartRateCase_ == 372) {
      return (float) ((java.lang.Float) heartRate_);
    }
    return 0F;
  }
  private void setHeartRateValue(float value) {
    heartRateCase_ = 372;
    heartRate_ = value;
  }
  private void clearHeartRateValue() {
    if (heartRateCase_ == 372) {
      heartRateCase_ = 0;
      heartRate_ = null;
    }
  }

  private int torqueCase_ = 0;
  private java.lang.Object torque_;
  public enum TorqueCase {
    TORQUE_NULL(411),
    TORQUE_VALUE(412),
    TORQUE_NOT_SET(0);
    private final int value;
    private TorqueCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static TorqueCase valueOf(int value) {
      return forNumber(value);
    }

    public static TorqueCase forNumber(int value) {
      switch (value) {
        case 411: return TORQUE_NULL;
        case 412: return TORQUE_VALUE;
        case 0: return TORQUE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public TorqueCase
  getTorqueCase() {
    return TorqueCase.forNumber(
        torqueCase_);
  }

  private void clearTorque() {
    torqueCase_ = 0;
    torque_ = null;
  }

  public static final int TORQUE_NULL_FIELD_NUMBER = 411;
  /**
   * <code>bool torque_null = 411;</code>
   * @return Whether the torqueNull field is set.
   */
  public boolean hasTorqueNull() {
    return torqueCase_ == 411;
  }
  /**
   * <code>bool torque_null = 411;</code>
   * @return The torqueNull.
   */
  public boolean getTorqueNull() {
    if (torqueCase_ == 411) {
      return (boolean) ((java.lang.Boolean) torque_);
    }
    return false;
  }
  private void setTorqueNull(boolean value) {
    torqueCase_ = 411;
    torque_ = value;
  }
  private void clearTorqueNull() {
    if (torqueCase_ == 411) {
      torqueCase_ = 0;
      torque_ = null;
    }
  }

  public static final int TORQUE_VALUE_FIELD_NUMBER = 412;
  /**
   * <code>float torque_value = 412;</code>
   * @return Whether the torqueValue field is set.
   */
  public boolean hasTorqueValue() {
    return torqueCase_ == 412;
  }
  /**
   * <code>float torque_value = 412;</code>
   * @return The torqueValue.
   */
  public float getTorqueValue() {
    if (torqueCase_ == 412) {
      return (float) ((java.lang.Float) torque_);
    }
    return 0F;
  }
  private void setTorqueValue(float value) {
    torqueCase_ = 412;
    torque_ = value;
  }
  private void clearTorqueValue() {
    if (torqueCase_ == 412) {
      torqueCase_ = 0;
      torque_ = null;
    }
  }

  private int assistCurrentCase_ = 0;
  private java.lang.Object assistCurrent_;
  public enum AssistCurrentCase {
    ASSIST_CURRENT_NULL(421),
    ASSIST_CURRENT_VALUE(422),
    ASSISTCURRENT_NOT_SET(0);
    private final int value;
    private AssistCurrentCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AssistCurrentCase valueOf(int value) {
      return forNumber(value);
    }

    public static AssistCurrentCase forNumber(int value) {
      switch (value) {
        case 421: return ASSIST_CURRENT_NULL;
        case 422: return ASSIST_CURRENT_VALUE;
        case 0: return ASSISTCURRENT_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public AssistCurrentCase
  getAssistCurrentCase() {
    return AssistCurrentCase.forNumber(
        assistCurrentCase_);
  }

  private void clearAssistCurrent() {
    assistCurrentCase_ = 0;
    assistCurrent_ = null;
  }

  public static final int ASSIST_CURRENT_NULL_FIELD_NUMBER = 421;
  /**
   * <code>bool assist_current_null = 421;</code>
   * @return Whether the assistCurrentNull field is set.
   */
  public boolean hasAssistCurrentNull() {
    return assistCurrentCase_ == 421;
  }
  /**
   * <code>bool assist_current_null = 421;</code>
   * @return The assistCurrentNull.
   */
  public boolean getAssistCurrentNull() {
    if (assistCurrentCase_ == 421) {
      return (boolean) ((java.lang.Boolean) assistCurrent_);
    }
    return false;
  }
  private void setAssistCurrentNull(boolean value) {
    assistCurrentCase_ = 421;
    assistCurrent_ = value;
  }
  private void clearAssistCurrentNull() {
    if (assistCurrentCase_ == 421) {
      assistCurrentCase_ = 0;
      assistCurrent_ = null;
    }
  }

  public static final int ASSIST_CURRENT_VALUE_FIELD_NUMBER = 422;
  /**
   * <code>float assist_current_value = 422;</code>
   * @return Whether the assistCurrentValue field is set.
   */
  public boolean hasAssistCurrentValue() {
    return assistCurrentCase_ == 422;
  }
  /**
   * <code>float assist_current_value = 422;</code>
   * @return The assistCurrentValue.
   */
  public float getAssistCurrentValue() {
    if (assistCurrentCase_ == 422) {
      return (float) ((java.lang.Float) assistCurrent_);
    }
    return 0F;
  }
  private void setAssistCurrentValue(float value) {
    assistCurrentCase_ = 422;
    assistCurrent_ = value;
  }
  private void clearAssistCurrentValue() {
    if (assistCurrentCase_ == 422) {
      assistCurrentCase_ = 0;
      assistCurrent_ = null;
    }
  }

  private int errorCodeCase_ = 0;
  private java.lang.Object errorCode_;
  public enum ErrorCodeCase {
    ERROR_CODE_NULL(431),
    ERROR_CODE_VALUE(432),
    ERRORCODE_NOT_SET(0);
    private final int value;
    private ErrorCodeCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ErrorCodeCase valueOf(int value) {
      return forNumber(value);
    }

    public static ErrorCodeCase forNumber(int value) {
      switch (value) {
        case 431: return ERROR_CODE_NULL;
        case 432: return ERROR_CODE_VALUE;
        case 0: return ERRORCODE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ErrorCodeCase
  getErrorCodeCase() {
    return ErrorCodeCase.forNumber(
        errorCodeCase_);
  }

  private void clearErrorCode() {
    errorCodeCase_ = 0;
    errorCode_ = null;
  }

  public static final int ERROR_CODE_NULL_FIELD_NUMBER = 431;
  /**
   * <code>bool error_code_null = 431;</code>
   * @return Whether the errorCodeNull field is set.
   */
  public boolean hasErrorCodeNull() {
    return errorCodeCase_ == 431;
  }
  /**
   * <code>bool error_code_null = 431;</code>
   * @return The errorCodeNull.
   */
  public boolean getErrorCodeNull() {
    if (errorCodeCase_ == 431) {
      return (boolean) ((java.lang.Boolean) errorCode_);
    }
    return false;
  }
  private void setErrorCodeNull(boolean value) {
    errorCodeCase_ = 431;
    errorCode_ = value;
  }
  private void clearErrorCodeNull() {
    if (errorCodeCase_ == 431) {
      errorCodeCase_ = 0;
      errorCode_ = null;
    }
  }

  public static final int ERROR_CODE_VALUE_FIELD_NUMBER = 432;
  /**
   * <code>int32 error_code_value = 432;</code>
   * @return Whether the errorCodeValue field is set.
   */
  public boolean hasErrorCodeValue() {
    return errorCodeCase_ == 432;
  }
  /**
   * <code>int32 error_code_value = 432;</code>
   * @return The errorCodeValue.
   */
  public int getErrorCodeValue() {
    if (errorCodeCase_ == 432) {
      return (int) ((java.lang.Integer) errorCode_);
    }
    return 0;
  }
  private void setErrorCodeValue(int value) {
    errorCodeCase_ = 432;
    errorCode_ = value;
  }
  private void clearErrorCodeValue() {
    if (errorCodeCase_ == 432) {
      errorCodeCase_ = 0;
      errorCode_ = null;
    }
  }

  public static final int ELEVATION_FIELD_NUMBER = 3;
  private int elevation_;
  /**
   * <code>int32 elevation = 3;</code>
   * @return The elevation.
   */
  public int getElevation() {
    return elevation_;
  }
  private void setElevation(int value) {
    
    elevation_ = value;
  }
  private void clearElevation() {
    
    elevation_ = 0;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 4;
  private long timestamp_;
  /**
   * <code>int64 timestamp = 4;</code>
   * @return The timestamp.
   */
  public long getTimestamp() {
    return timestamp_;
  }
  private void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }

  public static final int CALORIES_CONSUMPTION_FIELD_NUMBER = 5;
  private int caloriesConsumption_;
  /**
   * <code>int32 calories_consumption = 5;</code>
   * @return The caloriesConsumption.
   */
  public int getCaloriesConsumption() {
    return caloriesConsumption_;
  }
  private void setCaloriesConsumption(int value) {
    
    caloriesConsumption_ = value;
  }
  private void clearCaloriesConsumption() {
    
    caloriesConsumption_ = 0;
  }

  public static final int RIDING_TIME_FIELD_NUMBER = 17;
  private int ridingTime_;
  /**
   * <code>int32 riding_time = 17;</code>
   * @return The ridingTime.
   */
  public int getRidingTime() {
    return ridingTime_;
  }
  private void setRidingTime(int value) {
    
    ridingTime_ = value;
  }
  private void clearRidingTime() {
    
    ridingTime_ = 0;
  }

  public static final int RIDING_DISTANCE_FIELD_NUMBER = 18;
  private float ridingDistance_;
  /**
   * <code>float riding_distance = 18;</code>
   * @return The ridingDistance.
   */
  public float getRidingDistance() {
    return ridingDistance_;
  }
  private void setRidingDistance(float value) {
    
    ridingDistance_ = value;
  }
  private void clearRidingDistance() {
    
    ridingDistance_ = 0F;
  }

  public static final int SPEED_FIELD_NUMBER = 21;
  private float speed_;
  /**
   * <code>float speed = 21;</code>
   * @return The speed.
   */
  public float getSpeed() {
    return speed_;
  }
  private void setSpeed(float value) {
    
    speed_ = value;
  }
  private void clearSpeed() {
    
    speed_ = 0F;
  }

  public static final int AVERAGE_SPEED_FIELD_NUMBER = 23;
  private float averageSpeed_;
  /**
   * <code>float average_speed = 23;</code>
   * @return The averageSpeed.
   */
  public float getAverageSpeed() {
    return averageSpeed_;
  }
  private void setAverageSpeed(float value) {
    
    averageSpeed_ = value;
  }
  private void clearAverageSpeed() {
    
    averageSpeed_ = 0F;
  }

  public static final int CONNECTION_FIELD_NUMBER = 45;
  private boolean connection_;
  /**
   * <code>bool connection = 45;</code>
   * @return The connection.
   */
  public boolean getConnection() {
    return connection_;
  }
  private void setConnection(boolean value) {
    
    connection_ = value;
  }
  private void clearConnection() {
    
    connection_ = false;
  }

  public static final int GPS_STRENGTH_FIELD_NUMBER = 47;
  private int gpsStrength_;
  /**
   * <code>int32 gps_strength = 47;</code>
   * @return The gpsStrength.
   */
  public int getGpsStrength() {
    return gpsStrength_;
  }
  private void setGpsStrength(int value) {
    
    gpsStrength_ = value;
  }
  private void clearGpsStrength() {
    
    gpsStrength_ = 0;
  }

  public static final int LATITUDE_FIELD_NUMBER = 48;
  private double latitude_;
  /**
   * <code>double latitude = 48;</code>
   * @return The latitude.
   */
  public double getLatitude() {
    return latitude_;
  }
  private void setLatitude(double value) {
    
    latitude_ = value;
  }
  private void clearLatitude() {
    
    latitude_ = 0D;
  }

  public static final int LONGITUDE_FIELD_NUMBER = 49;
  private double longitude_;
  /**
   * <code>double longitude = 49;</code>
   * @return The longitude.
   */
  public double getLongitude() {
    return longitude_;
  }
  private void setLongitude(double value) {
    
    longitude_ = value;
  }
  private void clearLongitude() {
    
    longitude_ = 0D;
  }

  public static final int MAX_SPEED_FIELD_NUMBER = 231;
  private float maxSpeed_;
  /**
   * <code>float max_speed = 231;</code>
   * @return The maxSpeed.
   */
  public float getMaxSpeed() {
    return maxSpeed_;
  }
  private void setMaxSpeed(float value) {

    maxSpeed_ = value;
  }
  private void clearMaxSpeed() {

    maxSpeed_ = 0F;
  }

  public static RideData parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideData parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideData parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideData parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideData parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideData parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RideData parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RideData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RideData parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RideData parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RideData parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RideDataBuilder newBuilder() {
    return (RideDataBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static RideDataBuilder newBuilder(RideData prototype) {
    return (RideDataBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class RideDataBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          RideData, RideDataBuilder> implements
        RideDataOrBuilder {
    public RideDataBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bool trip_time_null = 191;</code>
     * @param value The tripTimeNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setTripTimeNull(boolean value) {
      copyOnWrite();
      instance.setTripTimeNull(value);
      return this;
    }

    public boolean getTripTimeNull() {
      return instance.getTripTimeNull();
    }


    /**
     * <code>int32 trip_time_value = 192;</code>
     * @param value The tripTimeValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setTripTimeValue(int value) {
      copyOnWrite();
      instance.setTripTimeValue(value);
      return this;
    }

    public int getTripTimeValue() {
      return instance.getTripTimeValue();
    }


    /**
     * <code>bool trip_distance_null = 201;</code>
     * @param value The tripDistanceNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setTripDistanceNull(boolean value) {
      copyOnWrite();
      instance.setTripDistanceNull(value);
      return this;
    }

    public boolean getTripDistanceNull() {
      return instance.getTripDistanceNull();
    }


    /**
     * <code>float trip_distance_value = 202;</code>
     * @param value The tripDistanceValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setTripDistanceValue(float value) {
      copyOnWrite();
      instance.setTripDistanceValue(value);
      return this;
    }

    public float getTripDistanceValue() {
      return instance.getTripDistanceValue();
    }


    /**
     * <code>bool cadence_null = 241;</code>
     * @param value The cadenceNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setCadenceNull(boolean value) {
      copyOnWrite();
      instance.setCadenceNull(value);
      return this;
    }

    public boolean getCadenceNull() {
      return instance.getCadenceNull();
    }


    /**
     * <code>float cadence_value = 242;</code>
     * @param value The cadenceValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setCadenceValue(float value) {
      copyOnWrite();
      instance.setCadenceValue(value);
      return this;
    }

    public float getCadenceValue() {
      return instance.getCadenceValue();
    }


    /**
     * <code>float max_cadence_value = 252;</code>
     * @param value The maxCadenceValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setMaxCadenceValue(float value) {
      copyOnWrite();
      instance.setMaxCadenceValue(value);
      return this;
    }

    public float getMaxCadenceValue() {
      return instance.getMaxCadenceValue();
    }


    /**
     * <code>bool max_cadence_null = 251;</code>
     * @param value The maxCadenceNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setMaxCadenceNull(boolean value) {
      copyOnWrite();
      instance.setMaxCadenceNull(value);
      return this;
    }

    public boolean getMaxCadenceNull() {
      return instance.getMaxCadenceNull();
    }


    /**
     * <code>bool average_cadence_null = 261;</code>
     * @param value The averageCadenceNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setAverageCadenceNull(boolean value) {
      copyOnWrite();
      instance.setAverageCadenceNull(value);
      return this;
    }

    public boolean getAverageCadenceNull() {
      return instance.getAverageCadenceNull();
    }


    /**
     * <code>float average_cadence_value = 262;</code>
     * @param value The averageCadenceValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setAverageCadenceValue(float value) {
      copyOnWrite();
      instance.setAverageCadenceValue(value);
      return this;
    }

    public float getAverageCadenceValue() {
      return instance.getAverageCadenceValue();
    }


    /**
     * <code>bool power_null = 271;</code>
     * @param value The powerNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setPowerNull(boolean value) {
      copyOnWrite();
      instance.setPowerNull(value);
      return this;
    }

    public boolean getPowerNull() {
      return instance.getPowerNull();
    }


    /**
     * <code>float power_value = 272;</code>
     * @param value The powerValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setPowerValue(float value) {
      copyOnWrite();
      instance.setPowerValue(value);
      return this;
    }

    public float getPowerValue() {
      return instance.getPowerValue();
    }


    /**
     * <code>bool average_power_null = 281;</code>
     * @param value The averagePowerNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setAveragePowerNull(boolean value) {
      copyOnWrite();
      instance.setAveragePowerNull(value);
      return this;
    }

    public boolean getAveragePowerNull() {
      return instance.getAveragePowerNull();
    }


    /**
     * <code>float average_power_value = 282;</code>
     * @param value The averagePowerValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setAveragePowerValue(float value) {
      copyOnWrite();
      instance.setAveragePowerValue(value);
      return this;
    }

    public float getAveragePowerValue() {
      return instance.getAveragePowerValue();
    }


    /**
     * <code>bool max_power_null = 291;</code>
     * @param value The maxPowerNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setMaxPowerNull(boolean value) {
      copyOnWrite();
      instance.setMaxPowerNull(value);
      return this;
    }

    public boolean getMaxPowerNull() {
      return instance.getMaxPowerNull();
    }


    /**
     * <code>float max_power_value = 292;</code>
     * @param value The maxPowerValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setMaxPowerValue(float value) {
      copyOnWrite();
      instance.setMaxPowerValue(value);
      return this;
    }

    public float getMaxPowerValue() {
      return instance.getMaxPowerValue();
    }


    /**
     * <code>bool battery_total_null = 301;</code>
     * @param value The batteryTotalNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setBatteryTotalNull(boolean value) {
      copyOnWrite();
      instance.setBatteryTotalNull(value);
      return this;
    }

    public boolean getBatteryTotalNull() {
      return instance.getBatteryTotalNull();
    }


    /**
     * <code>int32 battery_total_value = 302;</code>
     * @param value The batteryTotalValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setBatteryTotalValue(int value) {
      copyOnWrite();
      instance.setBatteryTotalValue(value);
      return this;
    }

    public int getBatteryTotalValue() {
      return instance.getBatteryTotalValue();
    }


    /**
     * <code>bool remaining_range_null = 331;</code>
     * @param value The remainingRangeNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setRemainingRangeNull(boolean value) {
      copyOnWrite();
      instance.setRemainingRangeNull(value);
      return this;
    }

    public boolean getRemainingRangeNull() {
      return instance.getRemainingRangeNull();
    }


    /**
     * <code>int32 remaining_range_value = 332;</code>
     * @param value The remainingRangeValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setRemainingRangeValue(int value) {
      copyOnWrite();
      instance.setRemainingRangeValue(value);
      return this;
    }

    public int getRemainingRangeValue() {
      return instance.getRemainingRangeValue();
    }


    /**
     * <code>bool mileage_null = 341;</code>
     * @param value The mileageNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setMileageNull(boolean value) {
      copyOnWrite();
      instance.setMileageNull(value);
      return this;
    }

    public boolean getMileageNull() {
      return instance.getMileageNull();
    }


    /**
     * <code>int32 mileage_value = 342;</code>
     * @param value The mileageValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setMileageValue(int value) {
      copyOnWrite();
      instance.setMileageValue(value);
      return this;
    }

    public int getMileageValue() {
      return instance.getMileageValue();
    }


    /**
     * <code>bool remaining_service_interval_null = 351;</code>
     * @param value The remainingServiceIntervalNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setRemainingServiceIntervalNull(boolean value) {
      copyOnWrite();
      instance.setRemainingServiceIntervalNull(value);
      return this;
    }

    public boolean getRemainingServiceIntervalNull() {
      return instance.getRemainingServiceIntervalNull();
    }


    /**
     * <code>bool assist_mode_null = 361;</code>
     * @param value The assistModeNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setAssistModeNull(boolean value) {
      copyOnWrite();
      instance.setAssistModeNull(value);
      return this;
    }

    public boolean getAssistModeNull() {
      return instance.getAssistModeNull();
    }


    /**
     * <code>bool heart_rate_null = 371;</code>
     * @param value The heartRateNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setHeartRateNull(boolean value) {
      copyOnWrite();
      instance.setHeartRateNull(value);
      return this;
    }

    public boolean getHeartRateNull() {
      return instance.getHeartRateNull();
    }


    /**
     * <code>bool torque_null = 411;</code>
     * @param value The torqueNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setTorqueNull(boolean value) {
      copyOnWrite();
      instance.setTorqueNull(value);
      return this;
    }

    public boolean getTorqueNull() {
      return instance.getTorqueNull();
    }


    /**
     * <code>float torque_value = 412;</code>
     * @param value The torqueValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setTorqueValue(float value) {
      copyOnWrite();
      instance.setTorqueValue(value);
      return this;
    }

    public float getTorqueValue() {
      return instance.getTorqueValue();
    }


    /**
     * <code>bool assist_current_null = 421;</code>
     * @param value The assistCurrentNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setAssistCurrentNull(boolean value) {
      copyOnWrite();
      instance.setAssistCurrentNull(value);
      return this;
    }

    public boolean getAssistCurrentNull() {
      return instance.getAssistCurrentNull();
    }


    /**
     * <code>float assist_current_value = 422;</code>
     * @param value The assistCurrentValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setAssistCurrentValue(float value) {
      copyOnWrite();
      instance.setAssistCurrentValue(value);
      return this;
    }

    public float getAssistCurrentValue() {
      return instance.getAssistCurrentValue();
    }


    /**
     * <code>bool error_code_null = 431;</code>
     * @param value The errorCodeNull to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setErrorCodeNull(boolean value) {
      copyOnWrite();
      instance.setErrorCodeNull(value);
      return this;
    }

    public boolean getErrorCodeNull() {
      return instance.getErrorCodeNull();
    }


    /**
     * <code>int32 error_code_value = 432;</code>
     * @param value The errorCodeValue to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setErrorCodeValue(int value) {
      copyOnWrite();
      instance.setErrorCodeValue(value);
      return this;
    }

    public int getErrorCodeValue() {
      return instance.getErrorCodeValue();
    }


    /**
     * <code>int32 elevation = 3;</code>
     * @param value The elevation to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setElevation(int value) {
      copyOnWrite();
      instance.setElevation(value);
      return this;
    }

    public int getElevation() {
      return instance.getElevation();
    }


    /**
     * <code>int64 timestamp = 4;</code>
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }

    public long getTimestamp() {
      return instance.getTimestamp();
    }


    /**
     * <code>int32 calories_consumption = 5;</code>
     * @param value The caloriesConsumption to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setCaloriesConsumption(int value) {
      copyOnWrite();
      instance.setCaloriesConsumption(value);
      return this;
    }

    public int getCaloriesConsumption() {
      return instance.getCaloriesConsumption();
    }


    /**
     * <code>int32 riding_time = 17;</code>
     * @param value The ridingTime to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setRidingTime(int value) {
      copyOnWrite();
      instance.setRidingTime(value);
      return this;
    }

    public int getRidingTime() {
      return instance.getRidingTime();
    }


    /**
     * <code>float riding_distance = 18;</code>
     * @param value The ridingDistance to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setRidingDistance(float value) {
      copyOnWrite();
      instance.setRidingDistance(value);
      return this;
    }

    public float getRidingDistance() {
      return instance.getRidingDistance();
    }


    /**
     * <code>float speed = 21;</code>
     * @param value The speed to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setSpeed(float value) {
      copyOnWrite();
      instance.setSpeed(value);
      return this;
    }

    public float getSpeed() {
      return instance.getSpeed();
    }


    /**
     * <code>float average_speed = 23;</code>
     * @param value The averageSpeed to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setAverageSpeed(float value) {
      copyOnWrite();
      instance.setAverageSpeed(value);
      return this;
    }

    public float getAverageSpeed() {
      return instance.getAverageSpeed();
    }


    /**
     * <code>bool connection = 45;</code>
     * @param value The connection to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setConnection(boolean value) {
      copyOnWrite();
      instance.setConnection(value);
      return this;
    }

    public boolean getConnection() {
      return instance.getConnection();
    }


    /**
     * <code>int32 gps_strength = 47;</code>
     * @param value The gpsStrength to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setGpsStrength(int value) {
      copyOnWrite();
      instance.setGpsStrength(value);
      return this;
    }

    public int getGpsStrength() {
      return instance.getGpsStrength();
    }


    /**
     * <code>double latitude = 48;</code>
     * @param value The latitude to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setLatitude(double value) {
      copyOnWrite();
      instance.setLatitude(value);
      return this;
    }

    public double getLatitude() {
      return instance.getLatitude();
    }


    /**
     * <code>double longitude = 49;</code>
     * @param value The longitude to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setLongitude(double value) {
      copyOnWrite();
      instance.setLongitude(value);
      return this;
    }

    public double getLongitude() {
      return instance.getLongitude();
    }


    /**
     * <code>float max_speed = 231;</code>
     * @param value The maxSpeed to set.
     * @return This builder for chaining.
     */
    public RideDataBuilder setMaxSpeed(float value) {
      copyOnWrite();
      instance.setMaxSpeed(value);
      return this;
    }

    public float getMaxSpeed() {
      return instance.getMaxSpeed();
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RideData();
      }
      case NEW_BUILDER: {
        return new RideDataBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "tripTime_",
            "tripTimeCase_",
            "tripDistance_",
            "tripDistanceCase_",
            "cadence_",
            "cadenceCase_",
            "maxCadence_",
            "maxCadenceCase_",
            "averageCadence_",
            "averageCadenceCase_",
            "power_",
            "powerCase_",
            "averagePower_",
            "averagePowerCase_",
            "maxPower_",
            "maxPowerCase_",
            "batteryTotal_",
            "batteryTotalCase_",
            "remainingRange_",
            "remainingRangeCase_",
            "mileage_",
            "mileageCase_",
            "remainingServiceInterval_",
            "remainingServiceIntervalCase_",
            "assistMode_",
            "assistModeCase_",
            "heartRate_",
            "heartRateCase_",
            "torque_",
            "torqueCase_",
            "assistCurrent_",
            "assistCurrentCase_",
            "errorCode_",
            "errorCodeCase_",
            "elevation_",
            "timestamp_",
            "caloriesConsumption_",
            "ridingTime_",
            "ridingDistance_",
            "speed_",
            "averageSpeed_",
            "connection_",
            "gpsStrength_",
            "latitude_",
            "longitude_",
            "maxSpeed_",
          };
          java.lang.String info =
              "\u0000.\u0011\u0000\u0003\u01b0.\u0000\u0000\u0000\u0003\u0004\u0004\u0002\u0005" +
              "\u0004\u0011\u0004\u0012\u0001\u0015\u0001\u0017\u0001-\u0007/\u00040\u00001\u0000" +
              "\u00bf:\u0000\u00c07\u0000\u00c9:\u0001\u00ca4\u0001\u00e7\u0001\u00f1:" +
              "\u0002\u00f24\u0002\u00fb:\u0003\u00fc4\u0003\u0105:\u0004\u01064\u0004\u010f" +
              ":\u0005\u01104\u0005\u0119:\u0006\u011a4\u0006\u0123:\u0007\u01244\u0007\u012d" +
              ":\b\u012e7\b\u014b:\t\u014c7\t\u0155:\n\u01567\n\u015f:\u000b\u01604\u000b\u0169" +
              ":\f\u016a4\f\u0173:\r\u01744\r\u019b:\u000e\u019c4\u000e\u01a5:\u000f\u01a6" +
              "4\u000f\u01af:\u0010\u01b07\u0010";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RideData> parser = PARSER;
        if (parser == null) {
          synchronized (RideData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RideData>(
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


  private static final RideData DEFAULT_INSTANCE;
  static {
    RideData defaultInstance = new RideData();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RideData.class, defaultInstance);
  }

  public static RideData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RideData> PARSER;

  public static com.google.protobuf.Parser<RideData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

public static final class RideDataSequence extends com.google.protobuf.GeneratedMessageLite<RideDataSequence, RideDataSequence.RideDataSequenceBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
  private RideDataSequence() {
  }
  public static final int DATA_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<RideData> data_ = emptyProtobufList();
  /**
   * <code>repeated .RideData data = 1;</code>
   */
  public java.util.List<RideData> getDataList() {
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
  public RideData getData(int index) {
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
    com.google.protobuf.Internal.ProtobufList<RideData> tmp = data_;
    if (!tmp.isModifiable()) {
      data_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  private void setData(
      int index, RideData value) {
    value.getClass();
  ensureDataIsMutable();
    data_.set(index, value);
  }
  private void addData(RideData value) {
    value.getClass();
  ensureDataIsMutable();
    data_.add(value);
  }
  private void addData(
      int index, RideData value) {
    value.getClass();
  ensureDataIsMutable();
    data_.add(index, value);
  }
  private void addAllData(
      java.lang.Iterable<? extends RideData> values) {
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

  public static RideDataSequence parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideDataSequence parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideDataSequence parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideDataSequence parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideDataSequence parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RideDataSequence parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RideDataSequence parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RideDataSequence parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RideDataSequence parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RideDataSequence parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RideDataSequence parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RideDataSequence parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RideDataSequenceBuilder newBuilder() {
    return (RideDataSequenceBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static RideDataSequenceBuilder newBuilder(RideDataSequence prototype) {
    return (RideDataSequenceBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class RideDataSequenceBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          RideDataSequence, RideDataSequenceBuilder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    public RideDataSequenceBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>repeated .RideData data = 1;</code>
     */
    public RideDataSequenceBuilder addAllData(
        java.lang.Iterable<? extends RideData> values) {
      copyOnWrite();
      instance.addAllData(values);
      return this;
    }

    public RideDataSequenceBuilder setRcTypeNull(boolean value) {
      copyOnWrite();
      instance.setRcTypeNull(value);
      return this;
    }

    public boolean getRcTypeNull() {
      return instance.getRcTypeNull();
    }

    public RideDataSequenceBuilder setRcTypeValue(
        java.lang.String value) {
      copyOnWrite();
      instance.setRcTypeValue(value);
      return this;
    }

    public java.lang.String getRcTypeValue() {
      return instance.getRcTypeValue();
    }

    public RideDataSequenceBuilder setStartedAt(long value) {
      copyOnWrite();
      instance.setStartedAt(value);
      return this;
    }

    public long getStartedAt() {
      return instance.getStartedAt();
    }

    public RideDataSequenceBuilder setUserSub(
        java.lang.String value) {
      copyOnWrite();
      instance.setUserSub(value);
      return this;
    }

    public java.lang.String getUserSub() {
      return instance.getUserSub();
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RideDataSequence();
      }
      case NEW_BUILDER: {
        return new RideDataSequenceBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "rcType_",
            "rcTypeCase_",
            "data_",
            RideData.class,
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
        com.google.protobuf.Parser<RideDataSequence> parser = PARSER;
        if (parser == null) {
          synchronized (RideDataSequence.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RideDataSequence>(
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


  private static final RideDataSequence DEFAULT_INSTANCE;
  static {
    RideDataSequence defaultInstance = new RideDataSequence();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RideDataSequence.class, defaultInstance);
  }

  public static RideDataSequence getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RideDataSequence> PARSER;

  public static com.google.protobuf.Parser<RideDataSequence> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
}
