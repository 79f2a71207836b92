/*
 * Carries TaskHistoryInfo items in one list built by the constructor, so dtls is never null on a
 * new instance.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

public final class TaskHistoryInfoList extends norvora.util.type.struct.Struct<TaskHistoryInfoList> {

  public final ValueList<TaskHistoryInfo>            dtls;


  public TaskHistoryInfoList(){
    dtls = new ValueList<TaskHistoryInfo>(TaskHistoryInfo.class);
  }

  private static final long serialVersionUID = 1889064150L;
}
