/*
 * Draws three lines of profiler text in the top-left corner of the screen during the third render
 * layer. The lines step downward from the top edge. Each line sits 7% of the screen width below
 * the previous one, and the block starts 2% of the width from the left and top edges. Every
 * third-layer render also advances a RepeatYio, whose action calls updateInfo on this renderer.
 */
package yio.tro.achikaps.menu.menu_renders;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class RenderGlProfilerInfo extends MenuRender {

    float offset;
    float delta;
    private int drawCallsDelta;
    private int tbDelta;
    float current;
    RepeatYio<RenderGlProfilerInfo> repeatUpdateInfo;
    int lastDrawCallsValue;
    int lastTbValue;


    public RenderGlProfilerInfo() {
        offset = GraphicsYio.width * 0.02f;
        delta = GraphicsYio.width * 0.07f;
        // The anonymous RepeatYio gets this renderer as its parent, which lets performAction reach
        // the private updateInfo.
        repeatUpdateInfo = new RepeatYio<RenderGlProfilerInfo>(this, 60) {
            @Override
            public void performAction() {
                parent.updateInfo();
            }
        };
    }


    private void updateInfo() {

    }


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        // Advanced before drawing, so any counter update it triggers is shown in the same frame.
        repeatUpdateInfo.move();

        // The first baseline is at height minus offset; each later line subtracts delta from
        // current.
        current = GraphicsYio.height - offset;
        Fonts.gameFont.draw(batch, "texture bindings: N/A", offset, current);
        current -= delta;
        // Integer division by 60, so for example a delta of 150 prints 2 and anything below 60
        // prints 0.
        Fonts.gameFont.draw(batch, "tb per frame: " + tbDelta/60, offset, current);
        current -= delta;
        Fonts.gameFont.draw(batch, "draw calls per frame: " + drawCallsDelta/60, offset, current);
        current -= delta;
    }
}
