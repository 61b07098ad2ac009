package app.loader;

/**
 * Abstract with only static members, so it is never instantiated.
 */
public abstract class LoaderHooks {

  // Intentionally does nothing.
  public static void setUp() {
  }
}
