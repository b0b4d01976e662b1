/*
 * Creates a new, empty ResultCallback on every get(), while create() hands out one shared factory
 * for any type argument.
 */
package app.auth;

import provider.Factory;

public final class ResultHolderFactory<T> implements Factory<ResultCallback<T>> {
  @Override
  public ResultCallback<T> get() {
    return newInstance();
  }

  /**
   * One instance can serve every T because the factory keeps no state typed by T; the unchecked
   * cast only changes the compile-time view of that shared object.
   */
  @SuppressWarnings("unchecked")
  public static <T> ResultHolderFactory<T> create() {
    return ResultSingletonHolder.getInstance();
  }

  public static <T> ResultCallback<T> newInstance() {
    return new ResultCallback<>();
  }

  public static final class ResultSingletonHolder {
    /**
     * Built when this holder class is first initialized, which the JVM performs once and under its
     * own lock.
     */
    public static final ResultHolderFactory instance = new ResultHolderFactory<>();

    public static ResultHolderFactory getInstance() {
      return instance;
    }
  }
}
