/*
 * Pairs a process instance ID with a from and a to creation time, both in the
 * WORKFLOW_CREATION_TIME domain used by WDOValuesHistoryDtls.creationTime.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class WDOValuesHistorySearchProcessInstanceCreationTimeDetails extends Struct<WDOValuesHistorySearchProcessInstanceCreationTimeDetails> {

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_INST_ID", base="WORKFLOW_PROCESS_INST_ID", mandatory=false )
  public long processInstanceID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_CREATION_TIME", base="WORKFLOW_CREATION_TIME", mandatory=false )
  public DateTime fromDateTime = DateTime.kZeroDateTime;

  /**
   * Both bounds default to kZeroDateTime, so an unfilled instance has from equal to to.
   */
  @DomainDefinitionAnnotation ( main="WORKFLOW_CREATION_TIME", base="WORKFLOW_CREATION_TIME", mandatory=false )
  public DateTime toDateTime = DateTime.kZeroDateTime;

  private static final long serialVersionUID = 1569462145l;

}
