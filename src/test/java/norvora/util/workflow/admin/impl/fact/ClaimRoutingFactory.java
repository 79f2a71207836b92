package norvora.util.workflow.admin.impl.fact;

import norvora.core.sl.struct.AllocationTargetList;
import norvora.util.workflow.admin.impl.intf.ClaimRouting;

/**
 * Creates the admin tests' claim routing business object; the workflow finds a business object's
 * factory by name and calls its newInstance.
 */
public final class ClaimRoutingFactory implements ClaimRouting {

  /**
   * Private, so instances come only from newInstance, which the workflow calls.
   */
  private ClaimRoutingFactory() {
  }

  /**
   * Creates the claim routing.
   *
   * @return the claim routing.
   */
  public static ClaimRouting newInstance() {
    return new ClaimRoutingFactory();
  }

  /**
   * Routes every claim to its region's clerk.
   */
  @Override
  public String route(final long claimID, final String region) {
    // The claim ID is ignored: region "EU" gives "EU-clerk".
    return region + "-clerk";
  }

  /**
   * Gives orders over 1000 to the senior reviewer, others to the clerk.
   */
  @Override
  public AllocationTargetList reviewers(final long amount) {
    final AllocationTargetList reviewers = new AllocationTargetList();
    // Strictly over: 1000 goes to "clerk", 1001 to "senior".
    reviewers.dtls.add(amount > 1000 ? "senior" : "clerk");
    return reviewers;
  }
}
