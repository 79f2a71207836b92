package norvora.util.workflow.admin.impl.intf;

import norvora.core.sl.struct.AllocationTargetList;

/**
 * A business object of the admin tests, named the way the workflow finds business objects (an
 * interface in an "intf" package and its factory in "fact"): the functions a process's
 * allocation strategy can call.
 */
public interface ClaimRouting {

  /**
   * Chooses who works on a claim.
   *
   * @param claimID
   *          the claim.
   * @param region
   *          the claim's region.
   * @return the chosen user's name.
   */
  String route(long claimID, String region);

  /**
   * Chooses who may review an order.
   *
   * @param amount
   *          the order's amount.
   * @return the reviewers' user names.
   */
  AllocationTargetList reviewers(long amount);
}
