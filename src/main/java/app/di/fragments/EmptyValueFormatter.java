package app.di.fragments;

import p.f.a.a.f.e;

public final class EmptyValueFormatter extends e {

  /**
   * The value is ignored; every number, including NaN, formats the same.
   */
  @Override public String d(float value) {
    return "";
  }
}
