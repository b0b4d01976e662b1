package app.firmware.download;

import dagger.internal.Factory;

/**
 * get() builds a new resolver on every call, so injected resolvers share no upgradeTarget.
 * Only the provider itself is a single instance.
 */
public final class UpgradeTargetResolverProvider implements Factory<UpgradeTargetResolver> {

    public static UpgradeTargetResolverProvider getInstance() {
        return UpgradeTargetResolverProvider.SingletonHolder.getInstance();
    }

    public static UpgradeTargetResolver create() {
        return new UpgradeTargetResolver();
    }

    @Override
    public UpgradeTargetResolver get() {
        return create();
    }

    public static final class SingletonHolder {

        public static final UpgradeTargetResolverProvider INSTANCE = new UpgradeTargetResolverProvider();

        public static UpgradeTargetResolverProvider getInstance() {
            return INSTANCE;
        }
    }
}
