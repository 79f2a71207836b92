// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class RulesParameters {
  public RulesParameters() {}
}
