/**
 * Tags this whole package with the RESTRICTED access level annotation.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.util.internal.workflow.graph.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
