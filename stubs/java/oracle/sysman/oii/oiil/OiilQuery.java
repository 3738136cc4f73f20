// Stand-in for the installer's API: the query interface that the installer loads by class name.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery
{
  /**
   * Runs the query on a Vector of OiilActionInputElement and returns what the installer shows.
   */
  Object performQuery(Vector inputs) throws OiilQueryException;
}
