package com.galbevel.hpb;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.prefs.ServiceBinder;

/**
 * The `ReactiveServiceConnection` bridges the gap between asynchronously bound services,
 * and an Rx Observer
 * <p/>
 * Ensuring that a Service is available for use that ensures that:
 * <p/>
 * 1) A Service is only given when there is an active connection
 * 2) Rx Disposable chain reaction only unbinds once
 * 3) An error in the bindService call will always produce an error,
 * 4) onServiceConnected grants a service.
 * 5) onServiceDisconnected clears the contents of our service, and produces an error
 */
public class ReactiveServiceConnection extends Observable<Service> implements ServiceConnection {
    public final Class serviceClass;
    public final Context context;
    public String className;
    public Service service;
    public boolean disposed;
    public boolean bound;
    public Intent intent;
    public Observer<? super Service> observer;
    public ComponentName componentName;
    public ConnectionDisposable disposable;

    /**
     * @param context      A Context to hold the connection
     * @param serviceClass The Class of the Service to bind to.
     */
    public ReactiveServiceConnection(Context context, Class serviceClass) {
        this.className = serviceClass.getName();
        this.serviceClass = serviceClass;
        this.context = context;
        this.disposable = new ConnectionDisposable();
        this.intent = new Intent(context, this.serviceClass);
    }

    /**
     * @return The bound Service, or null when none is held
     */
    public Service getService() {
        return service;
    }


    public Intent setIntent(Intent intent) {
        return this.intent = intent;
    }


    /**
     * @param serviceObserver The {@link Observer} receiving the bound Service.
     */
    @Override
    public void subscribeActual(Observer<? super Service> serviceObserver) {
        // Only one observer is held; subscribing again replaces it, and the same disposable is
        // handed to every subscriber.
        this.observer = serviceObserver;
        this.disposed = false;
        // onSubscribe runs before bindService so the observer holds the disposable before any
        // connection callback can reach it.
        this.observer.onSubscribe(this.disposable);
        this.bound = this.context.bindService(this.intent, this, Context.BIND_AUTO_CREATE);

        // When bindService returns false no connection callback follows, so the failure is
        // reported here and the connection is marked disposed.
        if (!this.bound) {
            this.disposed = true;
            this.observer.onError(new ReactiveServiceBindingException(
                    "Requested " + this.className + " does not exist or binding not allowed"));
        }
    }


    /**
     * @param componentName The connecting service `ComponentName`
     * @param service       The bound `IBinder` with which to retrieve the `Service`
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        // Only a ReactiveServiceConnectionBinder can yield a Service; any other binder ends the stream with an error
        // instead of emitting.
        if (service instanceof ReactiveServiceConnectionBinder) {
            this.componentName = componentName;
            this.service = ((ReactiveServiceConnectionBinder) service).getService();
            this.disposed = false;
            this.observer.onNext(this.service);
        } else {
            this.disposed = true;
            this.context.unbindService(this);
            this.bound = false;
            this.observer.onError(new ReactiveServiceConnectionException("IBinder in onServiceConnected callback from " + componentName.toShortString() + " is not an instance of RSCBinder"));
        }
    }

    /**
     * @param componentName The connecting service `ComponentName`
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Unbinding happens only while a Service is held; after that the observer always gets an
        // error, never a completion.
        if (this.service != null) {
            this.context.unbindService(this);
            this.bound = false;
        }
        this.disposed = true;
        this.service = null;
        this.observer.onError(new ReactiveServiceDisconnectionException("The Service " + componentName.toShortString() + " has gone away."));
    }

    /**
     * Created once per connection and shared by every subscription; its methods synchronize on
     * this inner instance.
     */
    public class ConnectionDisposable implements Disposable {

        @Override
        public synchronized void dispose() {
            // Marked disposed before unbinding so isDisposed reports true throughout teardown;
            // disposing completes the observer unless it was already disposed or has received an error.
            boolean wasDisposed = disposed;
            disposed = true;
            if (bound) {
                context.unbindService(ReactiveServiceConnection.this);
                bound = false;
            }
            Timber.d("unbindService");
            service = null;
            if (!wasDisposed) {
                observer.onComplete();
            }
        }

        @Override
        public synchronized boolean isDisposed() {
            return disposed;
        }
    }

    public static class ReactiveServiceConnectionException extends RuntimeException {
        public ReactiveServiceConnectionException(String message) {
            super(message);
        }
    }

    public static class ReactiveServiceDisconnectionException extends RuntimeException {
        public ReactiveServiceDisconnectionException(String message) {
            super(message);
        }
    }

    public static class ReactiveServiceBindingException extends RuntimeException {
        public ReactiveServiceBindingException(String message) {
            super(message);
        }
    }
}
