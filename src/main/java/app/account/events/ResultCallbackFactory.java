/*
 * Dagger factory for ResultCallback: create() returns one raw-typed shared factory for every T,
 * and each get() builds a new callback with no handlers set.
 */
package app.account.events;

import dagger.internal.Factory;

public  final class ResultCallbackFactory<T> implements Factory<ResultCallback<T>> {

    @Override
    public ResultCallback<T> get() {
        return newInstance();
    }

    public static <T> ResultCallbackFactory<T> create() {
        return ResultCallbackHolder.getInstance();
    }

    public static <T> ResultCallback<T> newInstance() {
        return new ResultCallback<>();
    }

    public final static class ResultCallbackHolder {
        /**
         * The raw type lets one stateless instance serve all type arguments.
         */
        public final static ResultCallbackFactory instance = new ResultCallbackFactory();

        public final static ResultCallbackFactory getInstance() {
            return instance;
        }
    }
}
