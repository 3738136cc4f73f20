// Stand-in for the cluster management library: a checked error of its calls.
package oracle.ops.mgmt.cluster;

public class NoSuchNodeException extends Exception
{
  public NoSuchNodeException(String message)
  {
    super(message);
  }
}
