// Stand-in for the installer's API: a query that also describes itself.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilDescQuery extends OiilQuery
{
  String getDescription(Vector inputs);
}
