/*
 * Reaction with an empty body, for buttons whose press needs no effect.
 */
package yio.tro.achikaps.menu.behaviors;

public class RbNothing extends Reaction {

    @Override
    protected void reaction() {
        // Default reaction of every button: a press does nothing.
    }
}
