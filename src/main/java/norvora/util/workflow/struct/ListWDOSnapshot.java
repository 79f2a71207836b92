/*
 * Holds a list of WDOSnapshot structs in a final ValueList created with the element class.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class ListWDOSnapshot extends Struct<ListWDOSnapshot> {

  public final ValueList<WDOSnapshot> dtls = new ValueList<WDOSnapshot>(WDOSnapshot.class);

  private static final long serialVersionUID = -2011746850L;

}
