// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.storage.hybrid;

public enum DataStorageType {
  DATABASE, IN_MEMORY;
}
