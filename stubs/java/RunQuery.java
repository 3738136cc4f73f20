// Stand-in for the installer's side: the shortest host that loads a query by class name, hands it
// its named inputs and prints what it answers.
//   RunQuery <QueryClass> [name=value ...] [name[]=v1,v2 ...]
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

public class RunQuery
{
  public static void main(String[] args) throws Exception
  {
    OiilQuery query = (OiilQuery)Class.forName(args[0]).newInstance();
    Vector inputs = new Vector();
    for (int i = 1; i < args.length; i++)
    {
      String name = args[i].substring(0, args[i].indexOf('='));
      String value = args[i].substring(name.length() + 1);
      if (name.endsWith("[]"))
        inputs.addElement(new OiilActionInputElement(name.substring(0, name.length() - 2),
                                                     value.split(",")));
      else
        inputs.addElement(new OiilActionInputElement(name, value));
    }
    if (query instanceof OiilDescQuery)
      System.out.println(((OiilDescQuery)query).getDescription(inputs));
    try
    {
      Object result = query.performQuery(inputs);
      if (result instanceof Object[])
      {
        Object[] lines = (Object[])result;
        for (int i = 0; i < lines.length; i++)
          System.out.println(lines[i]);
      }
      else
        System.out.println(result);
    }
    catch (OiilQueryException e)
    {
      System.out.println(e.getMessage());
      System.exit(1);
    }
  }
}
