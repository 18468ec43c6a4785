/*
 * Draws the game info panel in the second layer: a shadow, the background with its border, and,
 * once the factor reaches 0.9, mineral blocks and an unemployment line graph. Below 0.9 only the
 * empty graph background stands in for the content. The graph is built up in order: background,
 * line segments with dots at interior points, side covers painted with the panel background over
 * the graph's left and right strips, a border, and the graph name underneath. Line thickness, dot
 * radius and name offset are fractions of the screen width, fixed when the renderer is
 * constructed.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GameInfoPanel;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GipGraph;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GipMineralBlock;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderGameInfoPanel extends MenuRender {

    private GameInfoPanel gameInfoPanel;
    private RectangleYio viewPosition;
    private GipGraph gipGraph;
    private TextureRegion background, graphBackground, linePixel, circle;
    private TextureRegion mineralTexture;
    /**
     * Graph lines are 1.2% of the screen width, and dots have a radius of 0.6 times that.
     */
    float graphLineThickness = 0.012f * GraphicsYio.width;
    float circleRadius = graphLineThickness * 0.6f;
    float graphNameOffset = 0.02f * GraphicsYio.width;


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

        // The shadow is drawn before batch alpha is set, since renderShadow applies the factor
        // itself.
        renderShadow();
        GraphicsYio.setBatchAlpha(batch, gameInfoPanel.getFactor().get());

        renderBackground();
        renderInternals();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderInternals() {
        // During most of the fade only a placeholder graph area shows. Blocks, lines and text
        // appear only at 0.9 or above.
        if (gameInfoPanel.getFactor().get() < 0.9) {
            renderGraphBackground();
            return;
        }

        renderMineralBlocks();
        renderGraph();
    }


    private void renderGraph() {
        renderGraphBackground();
        renderGraphLines();
        // Drawn after the lines, so any part of the polyline inside the leftCover or rightCover
        // rectangles is painted over with the panel background.
        renderSideCovers();
        renderGraphBorder();
        renderGraphName();
    }


    private void renderSideCovers() {
        GraphicsYio.drawByRectangle(batch, background, gipGraph.leftCover);
        GraphicsYio.drawByRectangle(batch, background, gipGraph.rightCover);
    }


    private void renderGraphName() {
        GraphicsYio.setFontAlpha(gameInfoPanel.font, gameInfoPanel.getFactor().get());
        // The name is placed graphNameOffset below the graph rectangle's bottom y.
        gameInfoPanel.font.draw(batch, gameInfoPanel.getUnemploymentGraphName(), gipGraph.position.x, gipGraph.position.y - graphNameOffset);
        GraphicsYio.setFontAlpha(gameInfoPanel.font, 1);
    }


    private void renderGraphBorder() {
        GraphicsYio.renderBorder(batch, getGameView().blackPixel, gipGraph.position);
    }


    private void renderGraphLines() {
        PointYio one, two;
        // Walks the points backward, joining point i to point i + 1, so n points give n - 1
        // segments, and fewer than two points draw nothing. Dots go only where i > 0, leaving both
        // end points bare. With 4 points the segments are 2-3, 1-2 and 0-1, with dots at points 2
        // and 1.
        for (int i = gipGraph.vPositions.size() - 2; i >= 0; i--) {
            one = gipGraph.vPositions.get(i);
            two = gipGraph.vPositions.get(i + 1);

            GraphicsYio.drawLine(batch, linePixel, one, two, graphLineThickness);
            if (i > 0) {
                GraphicsYio.drawFromCenter(batch, circle, one.x, one.y, circleRadius);
            }
        }
    }


    private void renderGraphBackground() {
        GraphicsYio.drawByRectangle(batch, graphBackground, gipGraph.position);
    }


    private void renderMineralBlocks() {
        // Block text is drawn with the panel font, so that font's alpha follows the factor here
        // and is reset to 1 after the loop.
        GraphicsYio.setFontAlpha(gameInfoPanel.font, gameInfoPanel.getFactor().get());
        for (GipMineralBlock mineralBlock : gameInfoPanel.mineralBlocks) {
            mineralTexture = GameRender.renderMineral.getMineralTexture(mineralBlock.mineralType);

            GraphicsYio.drawFromCenter(batch, mineralTexture, mineralBlock.iconPosition.x, mineralBlock.iconPosition.y, mineralBlock.iconRadius);
            gameInfoPanel.font.draw(batch, mineralBlock.text, mineralBlock.textPosition.x, mineralBlock.textPosition.y);
        }
        GraphicsYio.setFontAlpha(gameInfoPanel.font, 1);
    }


    private void renderShadow() {
        renderShadow(batch, viewPosition, gameInfoPanel.getFactor().get());
    }


    private void renderBackground() {
        // The border is drawn right after the fill, so it sits under the graph and blocks drawn
        // later.
        GraphicsYio.drawByRectangle(batch, background, viewPosition);
        GraphicsYio.renderBorder(batch, getGameView().blackPixel, viewPosition);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
