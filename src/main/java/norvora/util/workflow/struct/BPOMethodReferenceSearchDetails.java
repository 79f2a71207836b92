/*
 * Holds search criteria for method references. It has interface name, method name, type, status
 * and category values, plus four boolean switches for interface name, method name, category and
 * type. There is no switch for status. All values default to empty strings and every switch to
 * false, so a new instance has all four switches off. The switches share the WORKFLOW_BOOLEAN
 * domain, and category is declared after them.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method reference search details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodReferenceSearchDetails extends Struct<BPOMethodReferenceSearchDetails> {
  /** INTERFACE NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_INTERFACE_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_INTERFACE_NAME")
  public String interfaceName = "";

  /** METHOD NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_METHOD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_METHOD_NAME")
  public String methodName = "";

  /** METHOD TYPE */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_TYPE"//
  , mandatory = false//
  , base = "CODE_TABLE_CODE")
  public String type = "";

  /** METHOD STATUS */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_STATUS"//
  , mandatory = false//
  , base = "CODE_TABLE_CODE")
  public String status = "";

  /** SEARCH BY INTERFACE NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN"//
  , mandatory = false//
  , base = "WORKFLOW_BOOLEAN")
  public boolean searchByInterfaceName = false;

  /** SEARCH BY METHOD NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN"//
  , mandatory = false//
  , base = "WORKFLOW_BOOLEAN")
  public boolean searchByMethodName = false;

  /** SEARCH BY METHOD CATEGORY */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN"//
  , mandatory = false//
  , base = "WORKFLOW_BOOLEAN")
  public boolean searchByCategory = false;

  /** SEARCH BY METHOD TYPE */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN"//
  , mandatory = false//
  , base = "WORKFLOW_BOOLEAN")
  public boolean searchByType = false;

  /** METHOD CATEGORY */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_CATEGORY"//
  , mandatory = false//
  , base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * Serialization version identifier; change it only when older serialized search details no
   * longer need to be read.
   */
  private static final long serialVersionUID = 1499805536L;
}
