/**
 * Marks this workflow manifest package as internal through its access level annotation.
 */
@AccessLevel(AccessLevelType.INTERNAL)
package norvora.util.ctm.bom.workflow.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
