package inject;

/** A provider of one binding. */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {
}
