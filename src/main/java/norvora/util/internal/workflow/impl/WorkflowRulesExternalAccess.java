/*
 * Gives rule evaluation read access to workflow rule sets held by the workflow model loader. Only
 * getRuleSet returns data; every other ExternalAccess operation throws UnimplementedException, so
 * this access serves lookups of rule set definitions and nothing else. Names, versions, links,
 * text, listings and edits must come from another ExternalAccess implementation.
 */
package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.UnimplementedException;
import norvora.util.rules.ExternalAccess;
import norvora.util.rules.editor.model.RuleSetIdAndName;

import java.util.List;

/**
 * An ExternalAccess implementation for the Workflow Rules.
 *
 */
public class WorkflowRulesExternalAccess implements ExternalAccess {

  @Override
  public ExternalAccess.RuleSetDefinition getRuleSet(
    final String ruleSetID)
    throws AppException {

    // The ID is wrapped in a RuleSetKey and resolved through the shared WorkflowModelLoader
    // instance, so the definition comes from the loaded workflow model rather than from a separate
    // store; any AppException from the loader reaches the caller unchanged.
    return WorkflowModelLoader.getInstance()
      .getRuleSet(new RuleSetKey(ruleSetID));
  }

  @Override
  public String getRuleSetName(String ruleSetID) {
    // Throws at call time, so a caller that needs rule set names fails immediately instead of
    // getting a null.
    throw new UnimplementedException();
  }

  @Override
  public RuleSetIdAndName[] getRuleSetsByType(String typeCode) {
    throw new UnimplementedException();
  }

  /**
   * Not implemented
   */
  @Override
  public int getVersionNo(String ruleSetID) {
    throw new UnimplementedException();
  }

  @Override
  public void deleteRuleSet(String ruleSetID) {
    throw new UnimplementedException();
  }

  @Override
  public void createLink(String masterRuleSetID, String subRuleSetID) {
    throw new UnimplementedException();
  }

  @Override
  public void removeLink(String masterRuleSetID, String subRuleSetID) {
    throw new UnimplementedException();
  }

  /**
   * Saving is refused as well, so definitions served here can only change through the workflow
   * model loader.
   */
  @Override
  public void saveRuleSet(String ruleSetID,
    norvora.util.rules.ExternalAccess.RuleSetDefinition definition) {
    throw new UnimplementedException();
  }

  @Override
  public String[] listSubRuleSetsInRuleSet(String masterRuleSetID) {
    throw new UnimplementedException();
  }

  @Override
  public String[] listRuleSetsIncludingSubRuleSet(String subRuleSetID) {
    throw new UnimplementedException();
  }

  @Override
  public String getRuleSetText(String ruleSetID) {
    throw new UnimplementedException();
  }

  @Override
  public List<String> getAllComponentRuleSets()
    throws AppException, InformationalException {
    throw new UnimplementedException();
  }
}
