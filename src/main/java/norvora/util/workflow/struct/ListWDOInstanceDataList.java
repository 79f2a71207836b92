/*
 * Holds a list of ListWDOInstanceData entries in a final ValueList that is created with the
 * element class.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class ListWDOInstanceDataList extends Struct<ListWDOInstanceDataList> {
  
  public final ValueList<ListWDOInstanceData> dtls = new ValueList<ListWDOInstanceData>(ListWDOInstanceData.class);

  private static final long serialVersionUID = -941547169L;

}
