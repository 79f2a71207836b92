/*
 * Collects the CER set settings of an activity's allocation. These are the activity name, record
 * version, allocation strategy code, filter type and set and primary class names, along with
 * informational messages and a list of attribute mappings.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationCERSetDetails extends
  Struct<AllocationCERSetDetails> {

  private static final long serialVersionUID = -742818030L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(main = "ALLOCATION_STRATEGY", mandatory = false, base = "CODE_TABLE_CODE")
  public String allocationStrategyType = "";

  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String filterType = "";

  /**
   * Named cerSetName but typed by the CER_CLASS_ATTRIBUTE_NAME domain.
   */
  @DomainDefinitionAnnotation(main = "CER_CLASS_ATTRIBUTE_NAME", mandatory = false, base = "CER_CLASS_ATTRIBUTE_NAME")
  public String cerSetName = "";

  @DomainDefinitionAnnotation(main = "CER_CLASS_NAME", mandatory = false, base = "CER_CLASS_NAME")
  public String cerPrimaryClassName = "";

  /**
   * Both nested lists are created with the instance, so neither is null on a new object.
   */
  public InformationalMessageList informational = new InformationalMessageList();

  public AllocationCERSetMappingDetailsList mapping = new AllocationCERSetMappingDetailsList();

}
