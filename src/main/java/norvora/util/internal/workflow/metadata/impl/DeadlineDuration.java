package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the duration of an activity deadline
 *
 */
@XmlType(propOrder = { "durationAsString", "mappedDurationForBinding" })
public class DeadlineDuration {

  /**
   * The duration of the deadline in seconds.
   * <p>
   * If 0 then there is no duration of the deadline period and the deadline is
   * reached without a delay from the current clock time.
   */
  private int duration;

  /**
   * The value of the mapping of the case participant or the case to obtain the
   * deadline duration
   */
  private QualifiedWDOAttributeName mappedDuration;

  /**
   * Gets the duration of the activity deadline
   *
   * @return deadline duration
   */
  @XmlTransient
  public int getDuration() {
    return this.duration;
  }

  /**
   * Gets the attribute that identifies the duration of the activity deadline
   *
   * @return mapped duration
   */
  @XmlTransient
  public QualifiedWDOAttributeName getMappedDuration() {
    return this.mappedDuration;
  }

  // The attribute is wrapped so it marshals as a "mapped-duration" element. When it is unset, null
  // is returned and no element is written.
  @XmlElement(name = "mapped-duration")
  public ElementWrapper<QualifiedWDOAttributeName> getMappedDurationForBinding() {
    QualifiedWDOAttributeName mappedDurationToReturn = this.mappedDuration;
    ElementWrapper<QualifiedWDOAttributeName> mappedDurationBinding = null;

    if (mappedDurationToReturn == null) {

      return null;
    }

    mappedDurationBinding = new ElementWrapper<>();
    mappedDurationBinding.setWrapped(mappedDurationToReturn);

    return mappedDurationBinding;
  }

  /**
   * Sets the duration in seconds for the duration of the activity deadline
   *
   * @param duration activity deadline duration
   */
  public void setDuration(int duration) {

    this.duration = duration;
  }

  /**
   * Gets the duration in seconds as a string for binding.
   *
   * @return deadline duration, or null if the duration is 0
   */
  @XmlElement(name = "seconds")
  public String getDurationAsString() {

    // A duration of 0 is not marshalled, so the "seconds" element is omitted rather than written
    // as "0".
    if (this.duration == 0) {

      return null;
    }

    return Integer.toString(this.duration);
  }

  // This is called by JAXB for the "seconds" element. A missing element leaves duration at 0,
  // meaning no delay.
  public void setDurationAsString(String duration) {

    setDurationFromString(duration);
  }

  /**
   * Sets the duration in seconds for the duration of the activity deadline from
   * the input string.
   *
   * @param durationString The duration in seconds in string format to set.
   */
  public void setDurationFromString(String durationString) {

    // Integer.valueOf throws NumberFormatException on null or non-numeric text, such as "10s". A
    // value of "0" gives a duration that getDurationAsString turns back into null.
    this.duration = Integer.valueOf(durationString).intValue();
  }

  /**
   * Sets the attribute that is used to identify the duration of the activity
   * deadline
   *
   * @param mappedDuration attribute to use to identify the deadline duration
   */
  public void setMappedDuration(QualifiedWDOAttributeName mappedDuration) {

    this.mappedDuration = mappedDuration;
  }

  // The wrapper is dereferenced directly, so a null wrapper throws NullPointerException. JAXB
  // calls this only when a "mapped-duration" element is present.
  public
    void
    setMappedDurationForBinding(
      ElementWrapper<QualifiedWDOAttributeName> mappedDurationBinding) {

    this.mappedDuration = mappedDurationBinding.getWrapped();
  }
}
