/*
 * Pairs a workflow data object's name with a list of its attribute name/value snapshots.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class WDOSnapshot extends Struct<WDOSnapshot> {

  @DomainDefinitionAnnotation ( main="WDO_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String wdoName = "";

  /**
   * Not final and starts as a fresh instance, so callers may replace the whole attribute list.
   */
  public WDOAttributeSnapshotList attributes = new WDOAttributeSnapshotList();

  private static final long serialVersionUID = 849124086l;

}
