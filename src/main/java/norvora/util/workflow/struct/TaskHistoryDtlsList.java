/*
 * Carries TaskHistoryDtls entries in one list made by the constructor; like its element type, the
 * holder is marked with the INTERNAL access level.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

@AccessLevel(AccessLevelType.INTERNAL)
public final class TaskHistoryDtlsList extends norvora.util.type.struct.Struct<TaskHistoryDtlsList> {

  public final ValueList<TaskHistoryDtls>            dtls;


  public TaskHistoryDtlsList(){
    dtls = new ValueList<TaskHistoryDtls>(TaskHistoryDtls.class);
  }

  private static final long serialVersionUID = -1127709748L;
}
