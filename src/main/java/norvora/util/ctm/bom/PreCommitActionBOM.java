// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public interface PreCommitActionBOM {
  void preCommit(norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg0, java.lang.String arg1, org.w3c.dom.Document arg2) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
