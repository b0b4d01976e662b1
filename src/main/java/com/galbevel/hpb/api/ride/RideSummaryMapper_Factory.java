package com.galbevel.hpb.api.ride;

import dagger.internal.Factory;

public final class RideSummaryMapper_Factory implements Factory<RideSummaryMapper> {
  @Override
  public RideSummaryMapper get() {
    return newInstance();
  }

  public static RideSummaryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RideSummaryMapper newInstance() {
    return new RideSummaryMapper();
  }

  /**
   * The holder class delays creating the shared factory until create is first called; get still
   * builds a new mapper each time.
   */
  public static final class InstanceHolder {
    public static final RideSummaryMapper_Factory INSTANCE = new RideSummaryMapper_Factory();
  }
}
