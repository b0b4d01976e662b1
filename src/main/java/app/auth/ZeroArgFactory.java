/*
 * Hands out a new FormValidator on every get() with no dependencies, while create() always returns
 * the single shared factory kept in SingletonHolder.
 */
package app.auth;

import provider.Factory;

public final class ZeroArgFactory implements Factory<FormValidator> {
  @Override
  public FormValidator get() {
    return newInstance();
  }

  public static ZeroArgFactory create() {
    return SingletonHolder.getInstance();
  }

  public static FormValidator newInstance() {
    return new FormValidator();
  }

  public static final class SingletonHolder {
    public static final ZeroArgFactory instance = new ZeroArgFactory();

    public static ZeroArgFactory getInstance() {
      return instance;
    }
  }
}
