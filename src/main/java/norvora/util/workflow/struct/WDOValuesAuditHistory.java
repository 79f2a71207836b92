/*
 * Describes one history record of workflow data object values: its own ID, an activity instance
 * ID, a process instance ID, an execution period code, a timestamp, and the captured snapshot as
 * nested structs.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class WDOValuesAuditHistory extends Struct<WDOValuesAuditHistory> {

  @DomainDefinitionAnnotation ( main="WDO_VALUES_HISTORY_ID", base="WDO_VALUES_HISTORY_ID", mandatory=false )
  public long wdoValuesHistoryID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_ACTIVITY_INST_ID", base="WORKFLOW_ACTIVITY_INST_ID", mandatory=false )
  public long activityInstanceID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_INST_ID", base="WORKFLOW_PROCESS_INST_ID", mandatory=false )
  public long processInstanceID = 0l;

  /**
   * A code-table code, empty by default.
   */
  @DomainDefinitionAnnotation ( main="WORKFLOW_ACTIVITY_EXECUTION_PERIOD", base="CODE_TABLE_CODE", mandatory=false )
  public String executionPeriod = "";

  /**
   * Typed in the LAST_UPDATED domain, whereas WDOValuesHistoryDtls types its creationTime as
   * WORKFLOW_CREATION_TIME; starts at kZeroDateTime.
   */
  @DomainDefinitionAnnotation ( main="LAST_UPDATED", base="LAST_UPDATED", mandatory=false )
  public DateTime creationTime = DateTime.kZeroDateTime;

  /**
   * Structured form of the snapshot, where WDOValuesHistoryDtls keeps it as one string.
   */
  public WDOSnapshotList wdoSnapshot = new WDOSnapshotList();

  private static final long serialVersionUID = -963729393l;

}
