package app.ellator;

/**
 * Produces the content of a cloud node (its metadata JSON) once the node's label (its id) is
 * known; ProducerAdapter.createLookup wraps a function as one.
 */
public interface LabelResolver {
    String resolve(String name);
}
