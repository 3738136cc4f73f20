// Stand-in for the cluster management library: where the cluster registry (OCR) lies.
package oracle.ops.mgmt.cluster;

public class OCRInfo
{
  private final String disk;
  private final String mirrorDisk;

  OCRInfo(String disk, String mirrorDisk)
  {
    this.disk = disk;
    this.mirrorDisk = mirrorDisk;
  }

  public String getDisk()
  {
    return disk;
  }

  public String getMirrorDisk()
  {
    return mirrorDisk;
  }
}
