package app.resources;

/**
 * Second holder of resource ids, with the same static, non-final int fields as AppResourceIds.
 */
public abstract class SecondaryResourceIds
{

// Begin numeric resource ids

  public static int resourceIdAlpha = 2132017915;
  /**
   * Consecutive with resourceIdAlpha (2132017915 and 2132017916). Both sit above every value in
   * AppResourceIds, so no id here equals one declared there.
   */
  public static int resourceIdBeta = 2132017916;
}
