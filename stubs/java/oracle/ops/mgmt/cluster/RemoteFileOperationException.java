// Stand-in for the cluster management library: an operation on several nodes failed on some of
// them; it keeps each covered node's status (0 for success), message and exception.
package oracle.ops.mgmt.cluster;

import java.util.HashMap;
import java.util.Map;

public class RemoteFileOperationException extends Exception
{
  private final Map statuses = new HashMap();
  private final Map messages = new HashMap();
  private final Map exceptions = new HashMap();

  RemoteFileOperationException(String message)
  {
    super(message);
  }

  void setResult(String node, int status, String message, Exception exception)
  {
    statuses.put(node, new Integer(status));
    messages.put(node, message);
    exceptions.put(node, exception);
  }

  public int getStatus(String node) throws NoSuchNodeException
  {
    Integer status = (Integer)statuses.get(node);
    if (status == null)
      throw new NoSuchNodeException("no result for node " + node);
    return status.intValue();
  }

  public String getErrorMessage(String node)
  {
    return (String)messages.get(node);
  }

  public Exception getException(String node)
  {
    return (Exception)exceptions.get(node);
  }
}
