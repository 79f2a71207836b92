/*
 * Registers the workflow manifest implementations with Guice set bindings, one Multibinder per
 * manifest interface, so that injecting a Set of that interface yields these implementations
 * together with any that other installed modules add. The Process Definition and Process Event
 * Config business types each contribute one class to every set except the pre-commit action set,
 * which only the event config side feeds. Nothing here runs until Guice calls configure while
 * building the injector.
 */
package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;

import norvora.util.ctm.bom.DeleteBOM;
import norvora.util.ctm.bom.DependentBOM;
import norvora.util.ctm.bom.ExistenceBOM;
import norvora.util.ctm.bom.InformationalBOM;
import norvora.util.ctm.bom.PreCommitActionTypeBOM;
import norvora.util.ctm.bom.ReadAndUpsertBOM;
import norvora.util.ctm.bom.SecurityBOM;

/**
 * Class for binding implementation classes in relation to a Type.
 *
 */
public class WorkflowModule extends AbstractModule {

  /**
   *  Binds the workflow business object manifest implementations.
   */
  @Override
  protected void configure() {

    // Each newSetBinder call declares the Set binding for its interface, so that Set exists even
    // if no element were added below.
    Multibinder<DeleteBOM> deleteBOMBinder =
    Multibinder.newSetBinder(binder(), DeleteBOM.class);

    Multibinder<ExistenceBOM> existenceBOMBinder =
      Multibinder.newSetBinder(binder(), ExistenceBOM.class);

    Multibinder<ReadAndUpsertBOM> readAndUpsertBOMBinder =
      Multibinder.newSetBinder(binder(), ReadAndUpsertBOM.class);

    Multibinder<SecurityBOM> securityBOMBinder =
      Multibinder.newSetBinder(binder(), SecurityBOM.class);

    Multibinder<DependentBOM> dependentBOMBinder =
      Multibinder.newSetBinder(binder(), DependentBOM.class);

    Multibinder<InformationalBOM> informationalBOMBinder =
      Multibinder.newSetBinder(binder(), InformationalBOM.class);

    Multibinder<PreCommitActionTypeBOM> preCommitActionTypeBOMBinder =
      Multibinder.newSetBinder(binder(), PreCommitActionTypeBOM.class);

    // Guice keeps each set's elements in the order addBinding is called, so the Process Definition
    // implementation comes before the event config one.
    informationalBOMBinder.addBinding()
      .to(ProcessDefinitionInformationalBOMImpl.class);
    informationalBOMBinder.addBinding()
      .to(ProcessEnactmentEventConfigInformationalBOMImpl.class);

    deleteBOMBinder.addBinding().to(ProcessDefinitionDeleteBOMImpl.class);
    deleteBOMBinder.addBinding().to(ProcessEnactmentEventConfigDeleteBOMImpl.class);

    existenceBOMBinder.addBinding()
      .to(ProcessDefinitionExistenceBOMImpl.class);
    existenceBOMBinder.addBinding()
      .to(ProcessEnactmentEventConfigExistenceBOMImpl.class);

    readAndUpsertBOMBinder.addBinding()
      .to(ProcessDefinitionReadAndUpsertBOMImpl.class);
    readAndUpsertBOMBinder.addBinding()
      .to(ProcessEnactmentEventConfigReadAndUpsertBOMImpl.class);

    securityBOMBinder.addBinding()
      .to(ProcessDefinitionSecurityBOMImpl.class);
    securityBOMBinder.addBinding()
      .to(ProcessEnactmentEventConfigSecurityBOMImpl.class);

    dependentBOMBinder.addBinding()
      .to(ProcessDefinitionDependentBOMImpl.class);
    dependentBOMBinder.addBinding()
      .to(ProcessEnactmentEventConfigDependentBOMImpl.class);

    // Process Definition adds no pre-commit action implementation, so this module puts only this
    // element in that set.
    preCommitActionTypeBOMBinder.addBinding()
      .to(ProcessEnactmentEventConfigPreCommitActionTypeBOMImpl.class);
  }

}
