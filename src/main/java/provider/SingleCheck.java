package provider;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result of another {@link Provider} using
 * the single check idiom.
 */
public final class SingleCheck<T> implements Provider<T> {
	public static final Object UNINITIALIZED = new Object();

	public volatile Provider<T> provider;
	/**
	 * No lock is taken, so concurrent callers may each invoke the provider, and any one of their
	 * results may be the one kept.
	 */
	public volatile Object instance = UNINITIALIZED;

	public SingleCheck(Provider<T> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		Object result = instance;
		if (result == UNINITIALIZED) {
			Provider<T> provider = this.provider;
			// A null provider means another thread has already finished. Its instance was written
			// before the provider was cleared, so this re-read sees it.
			if (provider == null) {

				/*
				 * The provider has already been released; return whatever instance is stored now.
				 */
				return (T) instance;
			}

			result = provider.get();
			instance = result;

			/*
			 * Null out the reference to the provider. We are never going to need it again, so we
			 * can make it eligible for GC.
			 */
			this.provider = null;
		}
		return (T) result;
	}

	/**
	 * Returns a {@link Provider} that caches the result from the given delegate provider.
	 */
	@SuppressWarnings("unchecked")
	public static <P extends Provider<T>, T> Provider<T> asSingleCheck(P delegate) {
		// Either memoizing wrapper is returned unchanged instead of being cached again.
		if (delegate instanceof SingleCheck || delegate instanceof DoubleCheck) {
			return (Provider<T>) delegate;
		}
		return new SingleCheck<>(Preconditions.checkNotNull(delegate));
	}
}
