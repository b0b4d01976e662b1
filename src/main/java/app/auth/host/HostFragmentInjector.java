/*
 * Dagger Android injector for HostFragment, with a nested factory interface that creates it.
 */
package app.auth.host;

import com.galbevel.hpb.shared.presentation.HostFragment;
import dagger.android.AndroidInjector;

public interface HostFragmentInjector extends AndroidInjector<HostFragment> {
  interface HostFragmentInjectorFactory extends AndroidInjector.Factory<HostFragment> {

  }
}
