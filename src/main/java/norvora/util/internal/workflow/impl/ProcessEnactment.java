package norvora.util.internal.workflow.impl;

/**
 * <p>
 * A Value Object used to represent details needed to enact a process.
 */
public class ProcessEnactment  {
  
  /**
   * The unique identifier for the process enactment event.
   */
  private final long processStartEventID;
  
  /**
   * The name of the process to start, once the correct parameters
   * have been gathered.
   */
  private final String processToStart;
  
  /**
   * Default constructor.
   * 
   * @param processStartEventID
   *   The event ID for the process start event.
   * @param processToStart
   *   The name of the process to start.
   */ 
  public ProcessEnactment(
      long processStartEventID, String processToStart) {
    
    this.processStartEventID = processStartEventID;
    this.processToStart = processToStart;
  }
  
  /**
   * Gets the actual name of the process to start.
   * 
   * @return The process name to start, as defined in the process model.
   */
  public String getProcessToStart() {
    
    return processToStart;
  }
  
  /**
   * Gets the identifier of this process start event.
   * 
   * @return The identifier for the process enactment event.
   */
  public long getProcessStartEventID() {
    
    return processStartEventID;
  }

  /**
   * @see java.lang.Object#hashCode
   */
  @Override
  public int hashCode() {

    // The hash combines the event ID and the process name, in line with equals; a null process
    // name would throw here and in equals.
    return Long.toString(processStartEventID).hashCode()
      + processToStart.hashCode();
  }

  /**
   * @see java.lang.Object#equals
   */
  @Override
  public boolean equals(Object object) {

    ProcessEnactment dtls = null;

    if (object instanceof ProcessEnactment) {

      dtls = (ProcessEnactment) object;

    } else {

      return false;
    }

    // Two enactments are equal only when both the start event ID and the process name match.
    if (processStartEventID == dtls.processStartEventID
        && processToStart.equals(dtls.processToStart)) {

      return true;
    } else {

      return false;
    }
  }
}
