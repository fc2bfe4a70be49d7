/*
 * Pairs a DocumentKey with an integer version and exposes two shared factory instances, built with
 * the constants 1 and 0.
 */
package app.persistence;

import app.model.DocumentKey;
import app.shared.FactoryFunction;

public final class ConfigHolder {
    public static final FactoryFunction SECONDARY_FACTORY = new FactoryFunction(1);
    public static final SearchAction DEFAULT_FACTORY = new SearchAction(0);

    public final DocumentKey key;
    public final int version;

    public ConfigHolder(DocumentKey key, int version) {
        this.version = version;
        this.key = key;
    }
}
