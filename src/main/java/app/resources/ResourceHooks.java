package app.resources;

/**
 * Abstract with only static members; calling setUp has no effect.
 */
public abstract class ResourceHooks {

  // Intentionally does nothing.
  public static void setUp() {
  }
}
