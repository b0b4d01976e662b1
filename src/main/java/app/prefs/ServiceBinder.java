/*
 * Binder that gives a bound client the Service instance passed at construction, which must not be
 * null.
 */
package app.prefs;

import android.app.Service;
import android.os.Binder;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceBinder extends Binder {
   public final Service service;

   public ServiceBinder(Service service) {
      super();
      Intrinsics.checkNotNullParameter(service, "service");
      this.service = service;
   }

   public final Service getService() {
      return this.service;
   }
}
