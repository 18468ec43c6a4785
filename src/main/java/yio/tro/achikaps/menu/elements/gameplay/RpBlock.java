/*
 * Holds the mutable state of one recipe-plate cell. All fields are public and set by the code that
 * uses it, and a new block starts unlit until something sets active.
 */
package yio.tro.achikaps.menu.elements.gameplay;

import yio.tro.achikaps.stuff.RectangleYio;

/**
 * One cell of a recipe plate: a mineral type (-1 marks the end of the inputs), where it is drawn
 * and whether it is lit.
 */
public class RpBlock {

    public int mineralType;
    public RectangleYio position;
    public boolean active;


    public RpBlock(int mineralType, RectangleYio position) {
        this.mineralType = mineralType;
        this.position = position;
        active = false;
    }
}
