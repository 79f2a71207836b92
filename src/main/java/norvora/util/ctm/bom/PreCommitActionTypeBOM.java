// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public interface PreCommitActionTypeBOM {
  void preCommit(java.util.Set<norvora.util.ctm.bom.businessobjectinformation.BusinessObjectActionData> arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
