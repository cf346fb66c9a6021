/*
 * HashMap subclass adding nothing, so lookups rely on the keys' equals and hashCode, as
 * ClassTriple provides.
 */
package collection;

import java.util.HashMap;

public class CompactMap<K, V> extends HashMap<K, V> {
}
