// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.storage;

public interface DataStorage {
}
