/*
 * Shares a single dependency-free factory through create(). Each get() calls
 * FlutterApiProvider.INSTANCE.createMockupBleHostApi and returns the result after
 * Preconditions.checkNotNull.
 */
package app.di;

import com.galbevel.torlanix.flutter.MockupBleHostApi;

import provider.Factory;
import provider.Preconditions;

public final class MockupBleHostApiFactory implements Factory<MockupBleHostApi> {
  public static MockupBleHostApiFactory create() {
    return MockupBleHostApiFactory.SingletonHolder.getInstance();
  }

  public static MockupBleHostApi provideInstance() {
    return Preconditions.checkNotNull(FlutterApiProvider.INSTANCE.createMockupBleHostApi());
  }

  @Override
  public MockupBleHostApi get() {
    return provideInstance();
  }

  /**
   * The holder class defers building INSTANCE until create() first initializes it, and JVM class
   * initialization makes that happen once.
   */
  public static final class SingletonHolder {
    public static final MockupBleHostApiFactory INSTANCE = new MockupBleHostApiFactory();

    public static MockupBleHostApiFactory getInstance() {
      return MockupBleHostApiFactory.SingletonHolder.INSTANCE;
    }
  }
}
