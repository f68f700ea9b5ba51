/*
 * Single immutable reference to a g6.e_2, fixed at construction.
 */
package app.animation;

public final class ValueHolder {

    public final g6.e_2 value;

    public ValueHolder(g6.e_2 value) {
        this.value = value;
    }
}
