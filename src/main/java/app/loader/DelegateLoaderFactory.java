package app.loader;

import dalvik.system.DelegateLastClassLoader;

/**
 * This (abstract) class serves as factory for instances of
 * DelegateLastClassLoader.
 **/
public abstract class DelegateLoaderFactory {

  /**
   * This method creates and returns a DelegateLastClassLoader for the given
   * dex path and parent class loader.
   **/
  public static DelegateLastClassLoader createDelegateLoader(
      String dexPath, ClassLoader parent) {
    // Classes are looked up in dexPath before the parent, so copies there shadow the parent's,
    // except platform boot classes.
    return new DelegateLastClassLoader(dexPath, parent);
  }
}
