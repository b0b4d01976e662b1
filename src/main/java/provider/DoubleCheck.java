package provider;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the value returned from a specified delegate using
 * the double-check idiom.
 */
public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {

	public static final Object UNINITIALIZED = new Object();

	public volatile Provider<T> provider;
	/**
	 * The sentinel differs from any value a provider can return, so a provider that returns null
	 * is still cached and is not called again.
	 */
	public volatile Object instance = UNINITIALIZED;

	public DoubleCheck(Provider<T> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked") // cast only happens when result comes from the provider
	@Override
	public T get() {
		// The volatile field is read once. After initialization, get() returns without taking the
		// lock.
		Object result = instance;
		if (result == UNINITIALIZED) {
			synchronized (this) {
				// Re-read under the lock, because another thread may have stored the instance
				// while this one waited.
				result = instance;
				if (result == UNINITIALIZED) {
					// The provider may call back into this get() on the same thread. Monitors are
					// reentrant, so that inner call also sees UNINITIALIZED and stores its result
					// first.
					result = provider.get();

					/* Get the current instance and test to see if the call to provider.get() has resulted
					 * in a recursive call.  If the provider gets a recursive call, the cached *instance
					 * must be a different object from the object initially returned by the call to 
					 * provider.get() above.  If the instance objects are not the same, throw an exception.
					 * Calls to resolveReentrant allow us to continue otherwise.
					 */
					instance = resolveReentrant(instance, result);

					/* Null out the reference to the provider. We are never going to need it again, so we 
					 * can make it eligible for GC.
					 */
					provider = null;
				}
			}
		}
		return (T) result;
	}

	/**
	 * Resolves recursive calls to DoubleCheck.get() by throwing an IllegalStateException when
	 * recursive calls return instances that are not the same.
	 *
	 * @param cached - The original cached DoubleCheck instance.
	 * @param fromDelegate - The value returned by the provider in the original DoubleCheck.get().
	 * @return The object to cache as the instance for DoubleCheck.
	 * @throws IllegalStateException When recursive calls to DoubleCheck return different instances.
	 */
	public static Object resolveReentrant(Object cached, Object fromDelegate) {
		/* If the cached instance is UNINITIALIZED, this is the first evaluation to return, so
		 * there are no other results to compare against.  It is also possible for fromDelegate
		 * and cached to be the same object. In both cases, we do not need to throw an exception
		 * and can continue normally.
		 */
		if (cached != UNINITIALIZED // Is this not the first return?
				&&  // and
				// Are the objects being compared:
				cached != fromDelegate) { // Not the same instance? Throw exception:

			// Thrown only when a recursive call cached a different object. If the same object
			// comes back twice, it is accepted.
			throw new IllegalStateException("Scoped provider was invoked recursively returning "
					+ "different results: " + cached + " & " + fromDelegate + ". This is likely due "
					+ "to a circular dependency.");

		}
		return fromDelegate;
	}

	/**
	 * Returns a {@link Lazy} that caches the value from the given delegate provider using the
	 * double-check idiom, or the delegate itself if it is already {@link Lazy}.
	 */
	@SuppressWarnings("unchecked") // cast only happens when result comes from the provider
	public static <P extends Provider<T>, T> Lazy<T> asLazy(P delegate) {
		// An existing Lazy, including an InstanceFactory, is returned as is, so it gets no second
		// cache layer.
		if (delegate instanceof Lazy) {
			return (Lazy<T>) delegate;
		}
		return new DoubleCheck<>(Preconditions.checkNotNull(delegate));
	}

	/**
	 * Returns a {@link Provider} that caches the value from the given delegate provider using the
	 * double-check idiom.
	 */
	public static <P extends Provider<T>, T> Provider<T> asProvider(P delegate) {
		Preconditions.checkNotNull(delegate);
		// Only a DoubleCheck is passed through. A SingleCheck or any other provider gets wrapped.
		if (delegate instanceof DoubleCheck) {
			@SuppressWarnings("unchecked")
			Provider<T> typedProvider = (Provider<T>) delegate;
			return typedProvider;
		}
		return new DoubleCheck<>(delegate);
	}
}
