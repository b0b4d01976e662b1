package com.galbevel.hpb.shared.presentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;
import javax.inject.Provider;

/**
 * Builds the host fragments' children from the graph's fragment providers, keyed by class; a
 * class without a provider is built by the platform's no-argument constructor.
 */
public final class FragmentInjectionFactory extends FragmentFactory {
  public final Map<Class<? extends Fragment>, Provider<Fragment>> fragments;

  public FragmentInjectionFactory(Map<Class<? extends Fragment>, Provider<Fragment>> fragments) {
    this.fragments = fragments;
  }

  @Override
  public Fragment instantiate(ClassLoader classLoader, String className) {
    Provider<Fragment> provider = fragments.get(loadFragmentClass(classLoader, className));
    return provider != null ? provider.get() : super.instantiate(classLoader, className);
  }
}
