// Stand-in for the cluster management library: the release whose cluster layout is read.
package oracle.ops.mgmt.cluster;

public class Version
{
  private final String release;

  /**
   * The current release, 10.
   */
  public Version()
  {
    this("10");
  }

  private Version(String release)
  {
    this.release = release;
  }

  public static Version get92Version()
  {
    return new Version("9.2");
  }

  boolean is92()
  {
    return release.equals("9.2");
  }
}
