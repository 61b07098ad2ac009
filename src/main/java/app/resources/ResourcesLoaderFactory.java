package app.resources;

import android.content.res.loader.ResourcesLoader;

/**
 * This (abstract) class serves as a factory for ResourcesLoader instances.
 **/
public abstract class ResourcesLoaderFactory {

  /**
   * This method creates and returns a new, empty ResourcesLoader.
   **/
  public static ResourcesLoader createResourcesLoader() {
    // The loader holds no providers yet, so it supplies no resources until some are added.
    return new ResourcesLoader();
  }
}
