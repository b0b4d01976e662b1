package app.auth.host;

import com.galbevel.hpb.shared.presentation.HostFragment;

public interface HostFragmentInjector extends q.b.b<HostFragment> {
  /**
   * Declares no members of its own. Everything comes from the parent type.
   */
  interface HostFragmentInjectorFactory extends q.b.b.a<HostFragment> {

  }
}
