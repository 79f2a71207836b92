package norvora.util.internal.workflow.impl;

/**
 * An interface which all objects that are persisted in the workflow
 * system must implement.
 *
 */
public interface PersistableWorkflowObject {


  /**
   * Gets name.
   *
   * @return the name
   */
  public String getName();

  /**
   * Is dirty.
   *
   * @return the boolean
   */
  public boolean isDirty();

  /**
   * Sets dirty.
   *
   * @param isDirty
   *          the is dirty
   */
  public void setDirty(final boolean isDirty);

  /**
   * Gets version no.
   *
   * @return the version no
   */
  public int getVersionNo();

  /**
   * Sets version no.
   *
   * @param versionNo
   *          the version no
   */
  public void setVersionNo(final int versionNo);

}
