/*
 * Draws the game info panel: a shadow, a bordered background, and at near-full visibility a set of
 * mineral items plus a line graph with labels. `renderSecondLayer` caches the panel, its view
 * position, graph and fade factor in fields, then the helpers draw back to front. The graph is
 * layered as follows: its background, the polyline segments with round joints, side covers painted
 * with the panel background over the left and right strips, the graph border, and then the labels.
 * Drawing the covers after the lines hides any line parts that lie in those strips.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.game_info_panel.GameInfoPanel;
import yio.tro.achikaps.menu.elements.gameplay.game_info_panel.GipGraph;
import yio.tro.achikaps.menu.elements.gameplay.game_info_panel.GipItem;
import yio.tro.achikaps.menu.elements.gameplay.game_info_panel.GipLabel;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderGameInfoPanel extends MenuRender{

    private GameInfoPanel gameInfoPanel;
    private TextureRegion background;
    private TextureRegion circle;
    private TextureRegion graphBackground;
    private TextureRegion linePixel;
    private RectangleYio viewPosition;
    private GipGraph gipGraph;
    /**
     * 1.2% of screen width. For 1000 px that is 12 px.
     */
    float graphLineThickness;
    private float factor;
    /**
     * 0.6 × the line thickness, so a joint circle is a little wider than the line and rounds off
     * the corners between segments.
     */
    float circleRadius;


    public RenderGameInfoPanel() {
        graphLineThickness = GraphicsYio.width * 0.012f;
        circleRadius = graphLineThickness * 0.6f;
    }


    private TextureRegion getIconTexture(GipItem gipItem) {
        return GameRender.renderMineral.getHqTexture(gipItem.mineralType);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, viewPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), viewPosition);
    }


    private void renderGraph() {
        renderGraphBackground();
        renderGraphLines();
        renderSideCovers();
        renderGraphBorder();
        renderLabels();
    }


    private void renderGraphBackground() {
        GraphicsYio.drawByRectangle(batch, graphBackground, gipGraph.position);
    }


    private void renderGraphBorder() {
        GraphicsYio.renderBorder(batch, getBlackPixel(), gipGraph.position);
    }


    private void renderGraphLines() {
        // Walks from the second-to-last point down to 0 and draws segment i to i+1, so fewer than
        // two points draw nothing. With 4 points it draws 2→3, 1→2 and 0→1.
        for (int i = gipGraph.vPositions.size() - 2; i >= 0; i--) {
            PointYio p = gipGraph.vPositions.get(i);
            PointYio n = gipGraph.vPositions.get(i + 1);

            GraphicsYio.drawLine(batch, linePixel, p, n, graphLineThickness);

            // Circles go only on joints i from 1 to size−2. The two end points get none, because i
            // = 0 is excluded and the last index is never p.
            if (i > 0) {
                GraphicsYio.drawFromCenter(batch, circle, p.x, p.y, circleRadius);
            }
        }
    }


    private void renderInternals() {
        // Until the factor reaches 0.9, only the graph background is drawn over the panel, with no
        // items, lines or labels.
        if (factor < 0.9) {
            renderGraphBackground();
            return;
        }

        renderItems();
        renderGraph();
    }


    private void renderItems() {
        for (GipItem gipItem : gameInfoPanel.items) {
            GraphicsYio.drawByCircle(batch, getIconTexture(gipItem), gipItem.icon);
            GraphicsYio.renderTextOptimized(batch, getBlackPixel(), gipItem.title, factor);
        }
    }


    private void renderLabels() {
        for (GipLabel gipLabel : gameInfoPanel.labels) {
            GraphicsYio.renderTextOptimized(
                    batch,
                    getBlackPixel(),
                    gipLabel.renderableTextYio,
                    factor
                    );
        }
    }


    private void renderShadow() {
        renderShadow(batch, viewPosition, factor);
    }


    private void renderSideCovers() {
        // These repaint the strips beside the graph with the panel background, hiding the line
        // parts drawn there.
        GraphicsYio.drawByRectangle(batch, background, gipGraph.leftCover);
        GraphicsYio.drawByRectangle(batch, background, gipGraph.rightCover);
    }


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/big_button_background.png", false);
        graphBackground = GraphicsYio.loadTextureRegion("menu/gameplay/game_info_panel/graph_background.png", false);
        linePixel = GraphicsYio.loadTextureRegion("menu/gameplay/game_info_panel/line.png", true);
        circle = GraphicsYio.loadTextureRegion("menu/gameplay/game_info_panel/circle.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        gameInfoPanel = (GameInfoPanel) element;
        viewPosition = gameInfoPanel.getViewPosition();
        gipGraph = gameInfoPanel.gipGraph;
        factor = gameInfoPanel.getFactor().get();

        // The shadow is drawn before the batch alpha is set, with the factor passed in.
        renderShadow();
        GraphicsYio.setBatchAlpha(batch, factor);
        renderBackground();
        renderInternals();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
