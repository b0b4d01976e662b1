/*
 * Supplies ScreenNavigation with no inputs: a single stateless factory instance lives in a nested
 * holder, and each get() calls provideScreenNavigation, which takes the value from
 * AppModule.instance.provideScreenNavigation.
 */
package app.di;

import com.galbevel.hpb.di.AppModule;
import com.galbevel.hpb.shared.presentation.ScreenNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenNavigationFactory implements Factory<ScreenNavigation> {

    public static final class ScreenNavigationFactoryHolder {
        public static final ScreenNavigationFactory INSTANCE = new ScreenNavigationFactory();

        public static ScreenNavigationFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the same factory instance every time, created when the holder class is first
     * initialized.
     */
    public static ScreenNavigationFactory getInstance() {
        return ScreenNavigationFactoryHolder.getInstance();
    }

    public static ScreenNavigation provideScreenNavigation() {
        ScreenNavigation navigation = AppModule.instance.provideScreenNavigation();
        Preconditions.checkNotNullFromProvides(navigation);
        return navigation;
    }

    @Override
    public ScreenNavigation get() {
        return provideScreenNavigation();
    }
}
