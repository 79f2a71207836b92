// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class RulesEngine {
  public static java.lang.Object kNormal;
  protected RulesEngine() {}
}
