/*
 * Contract for objects that take touch down, up and drag positions.
 */
package yio.tro.achikaps;

public interface TouchListenerYio {
    boolean touchDown(float x, float y);
    boolean touchUp(float x, float y);
    boolean touchDrag(float x, float y);
    boolean isActive();
}
