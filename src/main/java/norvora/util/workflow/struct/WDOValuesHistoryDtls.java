/*
 * Holds one history row of workflow data object values: its own ID, the activity and process
 * instance IDs, an execution period code, a creation time and the snapshot as a single string, all
 * at RESTRICTED access level.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class WDOValuesHistoryDtls extends Struct<WDOValuesHistoryDtls> {

  /**
   * Same domain as WDOValuesHistoryKey.wdoValuesHistoryID, so a key can be filled from this field.
   */
  @DomainDefinitionAnnotation ( main="WDO_VALUES_HISTORY_ID", base="WDO_VALUES_HISTORY_ID", mandatory=false )
  public long wdoValuesHistoryID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_ACTIVITY_INST_ID", base="WORKFLOW_ACTIVITY_INST_ID", mandatory=false )
  public long activityInstanceID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_INST_ID", base="WORKFLOW_PROCESS_INST_ID", mandatory=false )
  public long processInstanceID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_ACTIVITY_EXECUTION_PERIOD", base="CODE_TABLE_CODE", mandatory=false )
  public String executionPeriod = "";

  @DomainDefinitionAnnotation ( main="WORKFLOW_CREATION_TIME", base="WORKFLOW_CREATION_TIME", mandatory=false )
  public DateTime creationTime = DateTime.kZeroDateTime;

  /**
   * The whole snapshot sits in one string, unlike the nested WDOSnapshotList in
   * WDOValuesAuditHistory; no format for it is fixed here.
   */
  @DomainDefinitionAnnotation ( main="WDO_SNAPSHOT_AUDIT", base="WDO_SNAPSHOT_AUDIT", mandatory=false )
  public String wdoSnapShot = "";

  private static final long serialVersionUID = -678611667l;

}
