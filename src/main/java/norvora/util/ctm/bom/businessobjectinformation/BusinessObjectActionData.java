package norvora.util.ctm.bom.businessobjectinformation;

/**
 * One business object action about to be committed, as handed to a pre-commit
 * action of its type. The workflow's pre-commit action refreshes its cache
 * whatever the actions are, so nothing here reads their details.
 */
public class BusinessObjectActionData {
}
