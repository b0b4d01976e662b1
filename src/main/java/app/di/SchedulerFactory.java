/*
 * Supplies the Scheduler with no inputs: the factory holds no state, so one instance is kept in a
 * nested holder, and each get() calls provideScheduler, which takes the Scheduler from
 * AppModule.instance and rejects null.
 */
package app.di;

import com.galbevel.hpb.di.AppModule;
import com.galbevel.hpb.shared.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerFactory implements Factory<Scheduler> {

    public static final class SchedulerFactoryHolder {
        public static final SchedulerFactory INSTANCE = new SchedulerFactory();

        public static SchedulerFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SchedulerFactory getInstance() {
        return SchedulerFactoryHolder.getInstance();
    }

    public static Scheduler provideScheduler() {
        Scheduler scheduler = AppModule.instance.provideScheduler();
        // Throws NullPointerException if the module returned null.
        Preconditions.checkNotNullFromProvides(scheduler);
        return scheduler;
    }

    @Override
    public Scheduler get() {
        return provideScheduler();
    }
}
