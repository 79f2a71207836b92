// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.fact;

public class ProcessDefinitionTranslationFactory {
  public static norvora.util.internal.workflow.intf.ProcessDefinitionTranslation newInstance() { throw new UnsupportedOperationException("SKELETON"); }
  protected ProcessDefinitionTranslationFactory() {}
}
