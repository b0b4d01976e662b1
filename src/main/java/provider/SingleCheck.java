package provider;

import inject.DependencyProvider;

/**
 * A {@link DependencyProvider} implementation that memoizes the result of another {@link DependencyProvider} using
 * the single check idiom.
 */
public final class SingleCheck<T> implements DependencyProvider<T> {
	public static final Object UNINITIALIZED = new Object();

	public volatile DependencyProvider<T> provider;
	/**
	 * No lock is taken, so concurrent callers may each invoke the provider, and any one of their
	 * results may be the one kept.
	 */
	public volatile Object instance = UNINITIALIZED;

	public SingleCheck(DependencyProvider<T> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		Object result = instance;
		if (result == UNINITIALIZED) {
			DependencyProvider<T> provider = this.provider;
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
	 * Returns a {@link DependencyProvider} that caches the result from the given delegate provider.
	 */
	@SuppressWarnings("unchecked")
	public static <P extends DependencyProvider<T>, T> DependencyProvider<T> asSingleCheck(P delegate) {
		// Either memoizing wrapper is returned unchanged instead of being cached again.
		if (delegate instanceof SingleCheck || delegate instanceof DoubleCheck) {
			return (DependencyProvider<T>) delegate;
		}
		return new SingleCheck<>(Preconditions.checkNotNull(delegate));
	}
}
