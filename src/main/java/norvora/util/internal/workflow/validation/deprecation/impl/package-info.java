/**
 * Applies the restricted access level annotation to every type in this package.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.util.internal.workflow.validation.deprecation.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
