/*
 * Carries one count of records read, an int starting at zero, telling how many event wait records
 * were found.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Number of event waits.
 */
public final class EventWaitCount extends
  norvora.util.type.struct.Struct<EventWaitCount> {

  /**
   * Number of records read
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_NUMBER_OF_RECORDS",
    mandatory = false,
    base = "WORKFLOW_NUMBER_OF_RECORDS"
  )
  public int numberOfRecords = 0;

  private static final long serialVersionUID = 340908721L;
}
