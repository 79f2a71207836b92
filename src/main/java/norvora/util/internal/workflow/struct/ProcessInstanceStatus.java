/*
 * Carries a single status value for a process instance, typed by its annotation as a code-table
 * code.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The status starts as the empty string rather than null, so an unset status reads as empty.
 */
public final class ProcessInstanceStatus
  extends Struct<ProcessInstanceStatus> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String status = "";

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1726826593L;

}
