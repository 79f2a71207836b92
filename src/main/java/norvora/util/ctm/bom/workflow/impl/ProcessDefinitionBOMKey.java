package norvora.util.ctm.bom.workflow.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;

import java.util.StringTokenizer;

/**
 * This is a helper class for the ProcessDefinition BOM implementations for extracting the information
 * held in the Business Object Identifier's content.
 *
 */
public class ProcessDefinitionBOMKey {

  /**
   * This is the process definition's name.
   */
  private String processName;

  /**
   * This is the process definition's version.
   */
  private int processVersion;

  /**
  *
  * <p>
  * This is the constructor for this class.
  *  <p>
  * @param boIdentifier This is the process definition's business object identifier
  */
  public ProcessDefinitionBOMKey(BusinessObjectIdentifier boIdentifier) {

    // Defaults give an empty name and version zero when the key lacks either part.
    this.setProcessName("");
    this.setProcessVersion(0);
    // Parses a key of the form "name,version"; for example "MyProcess,3" gives the name
    // "MyProcess" and version 3.
    String businessObjectKey = boIdentifier.getBusinessObjectKey().toString();
    StringTokenizer stringTokenizer =
      new StringTokenizer(businessObjectKey, ",");

    // Only the name is trimmed; tokens after the second are ignored.
    if (stringTokenizer.hasMoreTokens()) {
      this.setProcessName(stringTokenizer.nextToken().trim());
    }

    if (stringTokenizer.hasMoreTokens()) {
      // The version token is not trimmed, so " 3" throws NumberFormatException, as does any
      // non-numeric version.
      this.setProcessVersion(Integer.parseInt(stringTokenizer.nextToken()));
    }

  }

  /**
   * Get the process definition's name.
   * @return The process name, it may be an empty string if the business
   *         object's content does not contain a name.
   */
  public String getProcessName() {

    return processName;
  }

  /**
   * Get the process definition's version.
   * @return The process version, it may be zero if the business object's
   *         content does not contain a version.
   */
  public int getProcessVersion() {

    return processVersion;
  }

  /**
   * Set the process definition's name.
   * @param processName This is the process definition's name.
   */
  public void setProcessName(String processName) {

    this.processName = processName;
  }

  /**
   * Set the process definition's version.
   * @param processVersion This is the process definition version.
   */
  public void setProcessVersion(int processVersion) {

    this.processVersion = processVersion;
  }

}
