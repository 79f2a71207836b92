// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.metadata.impl;

public class Notification {
  public Notification() {}
  public java.util.List<norvora.util.internal.workflow.metadata.impl.Action> getActions() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.metadata.impl.AllocationStrategy getAllocationStrategyData() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.metadata.impl.Body getBody() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.metadata.impl.Activity getContainingActivity() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getDeliveryMechanism() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.metadata.impl.Subject getSubject() { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.Collection<? extends norvora.util.workflow.struct.ProcessValidationDetails> getValidationDetails(norvora.util.workflow.validation.impl.ValidatorFactory arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setActions(java.util.List<norvora.util.internal.workflow.metadata.impl.Action> arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setAllocationStrategyData(norvora.util.internal.workflow.metadata.impl.AllocationStrategy arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setBody(norvora.util.internal.workflow.metadata.impl.Body arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setContainingActivity(norvora.util.internal.workflow.metadata.impl.Activity arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setDeliveryMechanism(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public void setSubject(norvora.util.internal.workflow.metadata.impl.Subject arg0) { throw new UnsupportedOperationException("SKELETON"); }
}
