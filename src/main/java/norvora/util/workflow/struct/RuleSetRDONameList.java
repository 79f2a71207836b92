package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Value list of RuleSetRDOName metadata that is used to construct RDO name
 * lists.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleSetRDONameList extends
norvora.util.type.struct.Struct<RuleSetRDONameList> {

  // ___________________________________________________________________________
  /**
   * Non-unique metadata for a rules data object.
   */
  public final norvora.util.type.ValueList<RuleSetRDOName> dtls = new norvora.util.type.ValueList<RuleSetRDOName>(RuleSetRDOName.class);

  /** Serial version id */
  private static final long serialVersionUID = -289405044L;
}
