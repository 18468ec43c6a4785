/*
 * Pre-renders each construction tab into a texture. The background, button images, labels, cost
 * lists and left borders are drawn into an offscreen frame buffer, and a tab-sized region of that
 * buffer is handed to the tab. renderTab fixes the order beginRender, renderInternals, endRender,
 * and the tab field carries the current tab between them, so those private methods only work
 * inside renderTab. The batch and the loaded textures are reused for every tab.
 */
package yio.tro.achikaps.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import java.util.Map;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeCheatPrice;
import yio.tro.achikaps.stuff.FrameBufferYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class LtuRenderer {


    ConstructionDialog constructionDialog;
    RectangleYio tabPosition;
    private FrameBufferYio frameBuffer;
    private SpriteBatch batch;
    LtuTab tab;
    TextureRegion background;
    float textOffset;
    private final TextureRegion blackPixel;


    public LtuRenderer(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;

        batch = new SpriteBatch();
        textOffset = 0.035f * GraphicsYio.width;
        tabPosition = new RectangleYio();
        tab = null;

        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    /**
     * The tab's view height must already be set by the layout's endMakingTab, because
     * updateTabPosition copies it. The integer division in the height line yields 1, so the
     * projection covers the full screen in pixels.
     */
    private void beginRender() {
        updateTabPosition();

        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        frameBuffer.begin();

        Matrix4 originalMatrix = new Matrix4();
        int width = Gdx.graphics.getWidth();
        int height = (width / Gdx.graphics.getWidth()) * Gdx.graphics.getHeight();
        originalMatrix.setToOrtho2D(0, 0, width, height);
        batch.setProjectionMatrix(originalMatrix);

        batch.begin();
        batch.draw(background, 0, 0, width, height);
        batch.end();
    }


    /**
     * Takes the lower-left, tabPosition-sized area of the buffer and flips it vertically, since
     * libGDX frame buffer textures are stored upside down relative to sprite coordinates. The flip
     * still reaches the tab because it holds this same region object.
     */
    private void endRender() {
        Texture bufferTexture = frameBuffer.getColorBufferTexture();
        TextureRegion textureRegion = new TextureRegion(bufferTexture, (int) tabPosition.width, (int) tabPosition.height);
        tab.setTextureRegion(textureRegion);
        textureRegion.flip(false, true);

        frameBuffer.end();
        frameBuffer.dispose();
    }


    /**
     * With the small-price cheat on, every button shows a RecipeCheatPrice instead of the dialog's
     * recipe for its command.
     */
    private Recipe getRecipe(LtuButton button) {
        if (GameRules.cheatSmallPrice) {
            return new RecipeCheatPrice();
        }

        return constructionDialog.getRecipe(button.command);
    }


    private void renderInternals() {
        batch.begin();
        BitmapFont font = constructionDialog.buttonFont;
        tab.corrupted = false;
        for (LtuButton button : tab.buttons) {
            RectangleYio p = button.position;

            GraphicsYio.drawByRectangle(batch, button.textureRegion, p);

            // Marks the tab when a button's top lies above screen height, which falls outside the
            // screen-sized buffer.
            if (p.y + p.height > GraphicsYio.height) {
                tab.corrupted = true;
            }

            String s = button.getText();
            float textHeight = GraphicsYio.getTextHeight(font, s);
            float x = p.x + textOffset;
            // font.draw takes the top of the text, so adding textHeight to the centered bottom
            // yields a vertically centered label.
            float y = p.y + (p.height - textHeight) / 2 + textHeight;
            font.draw(batch, s, x, y);

            renderRecipe(button);

            renderLeftLine(button);
        }
        batch.end();
    }


    private void renderLeftLine(LtuButton ltuButton) {
        float w = GraphicsYio.borderThickness;
        RectangleYio p = ltuButton.position;
        GraphicsYio.drawLine(batch, blackPixel, p.x, p.y, p.x, p.y + p.height, 2 * w);
    }


    /**
     * Lays out costs right to left, starting h in from the button's right edge. With h 15 and a
     * count 20 wide, the number spans x-20 to x. The mineral icon is centered 22.5 left of the
     * number's start, and the next number ends 67.5 left of it.
     */
    private void renderRecipe(LtuButton button) {
        Recipe recipe = getRecipe(button);
        RectangleYio p = button.position;
        BitmapFont font = constructionDialog.buttonFont;

        float h = GraphicsYio.width * 0.015f;
        float dx = 1 * h;
        float x = p.x + p.width - dx;
        float cy = p.y + p.height / 2;

        for (Map.Entry<Integer, Integer> entry : recipe.getRequestMap().entrySet()) {
            int mineralIndex = entry.getKey();
            String s = "" + entry.getValue();
            float w = GraphicsYio.getTextWidth(font, s);
            float textHeight = GraphicsYio.getTextHeight(font, s);

            float tx = x - w;
            float ty = textHeight / 2 + cy;
            font.draw(batch, s, tx, ty);

            x = (float) (tx - (dx * 0.5d + h * 2d));

            TextureRegion texture = GameRender.renderMineral.getHqTexture(mineralIndex);
            GraphicsYio.drawFromCenter(batch, texture, x + h, cy, h);

            x -= dx * 2;
        }
    }


    private void updateTabPosition() {
        tabPosition.setBy(constructionDialog.defaultTabPosition);
        tabPosition.height = tab.viewPosition.height;
    }


    public void renderAllTabs() {
        for (LtuTab ltuTab : constructionDialog.tabs) {
            renderTab(ltuTab);
        }
    }


    public void renderTab(LtuTab ltuTab) {
        this.tab = ltuTab;
        beginRender();
        renderInternals();
        endRender();
    }
}
