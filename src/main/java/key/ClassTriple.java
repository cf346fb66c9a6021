/*
 * Value key over three classes, used to look up cached entries by class combination.
 */
package key;

import java.util.Objects;

/** A map key: equal to another triple of the same three classes. */
public final class ClassTriple {
    public final Class<?> first, second, third;

    public ClassTriple(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassTriple)) {
            return false;
        }
        ClassTriple other = (ClassTriple) o;
        // Order counts: (InputStream, String, String) and (String, InputStream, String) differ;
        // Objects.equals also lets any member be null.
        return Objects.equals(first, other.first) && Objects.equals(second, other.second) && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal triples always share a hash.
        return Objects.hash(first, second, third);
    }
}
