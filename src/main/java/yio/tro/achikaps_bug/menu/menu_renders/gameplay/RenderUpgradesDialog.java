/*
 * Draws the upgrades dialog in its second layer: a shadow, the background, round tab buttons and a
 * masked inner frame holding the visible tabs' items. The title, border and a separator line are
 * then drawn on top. renderSecondLayer stores the dialog, its view rectangle and appearAlpha in
 * fields that the helpers read, so the helpers are only valid after it has run. appearAlpha is the
 * base alpha for the batch and the dialog's fonts. Helpers that change the batch alpha for an
 * overlay call resetAlpha to return to it, and renderSecondLayer sets everything back to 1 at the
 * end.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog.UdBackground;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog.UdItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog.UdSolidButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog.UdTab;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog.UpgradesDialog;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderUpgradesDialog extends MenuRender{

    private TextureRegion backgroundTexture;
    private UpgradesDialog dialog;
    /**
     * The appear factor is read once per frame and serves as the base batch and font alpha, from 0
     * (invisible) to 1 (fully shown).
     */
    private float appearAlpha;
    private RectangleYio viewPosition;
    private ShapeRenderer shapeRenderer;
    /**
     * Holds three tab button textures at indexes 0 to 2; index 2 also serves as the ready icon on
     * items.
     */
    private TextureRegion[] solidButtonTextures;
    private TextureRegion bckRed;
    private TextureRegion bckYellow;
    private TextureRegion bckGreen;
    private TextureRegion bckCyan;
    private TextureRegion bckBlue;
    private TextureRegion bckPink;
    private TextureRegion redPixel;
    private TextureRegion whitePixel;

    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white_pixel.png", false);

        // Files ud_tab_1 to ud_tab_3 fill indexes 0 to 2, so tab index i uses file number i + 1.
        solidButtonTextures = new TextureRegion[3];
        for (int i = 0; i < solidButtonTextures.length; i++) {
            solidButtonTextures[i] = loadUdTexture("ud_tab_" + (i+1));
        }

        // ud = UpgradesDialog
        bckRed = loadUdTexture("bck_red");
        bckYellow = loadUdTexture("bck_yellow");
        bckGreen = loadUdTexture("bck_green");
        bckCyan = loadUdTexture("bck_cyan");
        bckBlue = loadUdTexture("bck_blue");
        bckPink = loadUdTexture("bck_pink");
    }


    private TextureRegion loadUdTexture(String fileName) {
        return GraphicsYio.loadTextureRegion("menu/gameplay/upgrades/" + fileName + ".png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement touchable) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement touchable) {
        dialog = (UpgradesDialog) touchable;
        appearAlpha = dialog.appearFactor.get();
        viewPosition = dialog.viewPosition;

        renderShadow(batch, viewPosition, appearAlpha);

        // Fonts are faded before resetAlpha so that text drawn by any helper follows the appear
        // animation.
        GraphicsYio.setFontAlpha(dialog.titleFont, appearAlpha);
        GraphicsYio.setFontAlpha(dialog.descFont, appearAlpha);
        resetAlpha();

        // The background goes first, then the internals, with the title, border and line last so
        // they sit above the masked content.
        GraphicsYio.drawByRectangle(batch, backgroundTexture, viewPosition);
        renderInternals();
        renderTitle();
        GraphicsYio.renderBorder(batch, getBlackPixel(), viewPosition);
        GraphicsYio.drawLine(batch, getBlackPixel(), dialog.lineStart, dialog.lineFinish, GraphicsYio.borderThickness);
        GraphicsYio.setBatchAlpha(batch, 1);
        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
        GraphicsYio.setFontAlpha(dialog.descFont, 1);
    }


    private void renderTitle() {
        GraphicsYio.renderText(dialog.titleFont, batch, dialog.titleString, dialog.titlePosition);
    }


    private void resetAlpha() {
        GraphicsYio.setBatchAlpha(batch, appearAlpha);
    }


    private void renderInternals() {
        renderSolidButtons();
        renderInnerFrame();
    }


    private void renderInnerFrame() {
        // The batch ends before the shape renderer fills innerFrame, since libGDX cannot run both
        // at once. That rectangle, drawn between Masking.begin and continueAfterBatchBegin, is the
        // area the tab drawing below is masked against.
        batch.end();
        Masking.begin();

        shapeRenderer = getGameView().shapeRenderer;
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.rect(
                dialog.innerFrame.x,
                dialog.innerFrame.y,
                dialog.innerFrame.width,
                dialog.innerFrame.height
        );
        shapeRenderer.end();

        batch.begin();
        Masking.continueAfterBatchBegin();

        for (UdTab tab : dialog.tabs) {
            if (tab.isVisible()) {
                renderSingleTab(tab);
            }
        }

        Masking.end(batch);
    }


    private void renderSingleTab(UdTab tab) {
        // An empty tab shows only its placeholder text at half alpha. It then restores that font
        // to appearAlpha instead of 1, matching the dialog's other fonts during the frame.
        if (tab.isEmpty()) {
            GraphicsYio.setFontAlpha(tab.nothingFont, 0.5f);
            GraphicsYio.renderText(tab.nothingFont, batch, tab.nothingStringValue, tab.nothingTextPosition);
            GraphicsYio.setFontAlpha(tab.nothingFont, appearAlpha);
            return;
        }

        for (UdItem item : tab.items) {
            if (item.isVisible()) {
                renderSingleItem(item);
            }
        }
    }


    private void renderSingleItem(UdItem item) {
        GraphicsYio.drawByRectangle(batch, getBackgroundTexture(item.background), item.position);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), item.leftLine);
        GraphicsYio.renderText(item.titleFont, batch, item.titleString, item.titlePosition);

        // The progress bar fades with its own factor times appearAlpha, for example 0.5 × 0.8 =
        // 0.4. The white background is drawn before the black foreground so the filled part lies
        // on top.
        if (item.progressAlphaFactor.get() > 0) {
            GraphicsYio.setBatchAlpha(batch, item.progressAlphaFactor.get() * appearAlpha);
            GraphicsYio.drawByRectangle(batch, whitePixel, item.progressBackground);
            GraphicsYio.drawByRectangle(batch, getBlackPixel(), item.progressForeground);
        }

        // An ordered upgrade that is not yet researched and whose bar is still fully transparent
        // gets its empty white background drawn at plain appearAlpha.
        if (item.upgrade.ordered) {
            if (item.progressAlphaFactor.get() == 0 && !item.upgrade.researched) {
                // ordered but progress not yet visible: show the empty progress background
                resetAlpha();
                GraphicsYio.drawByRectangle(batch, whitePixel, item.progressBackground);
            }
        }

        if (item.isSelected()) {
            // The selection overlay alpha is selectionFactor × appearAlpha × 0.3, so it reaches
            // 0.3 when both factors are 1.
            GraphicsYio.setBatchAlpha(batch, item.selectionFactor.get() * appearAlpha * 0.3);
            GraphicsYio.drawByRectangle(batch, getBlackPixel(), item.selectionPosition);
        }

        // The ready icon fades in with readyFactor and reuses the third tab texture.
        if (item.readyFactor.get() > 0) {
            GraphicsYio.setBatchAlpha(batch, item.readyFactor.get() * appearAlpha);
            GraphicsYio.drawByCircle(batch, solidButtonTextures[2], item.readyIconPosition);
        }

        // Returning to appearAlpha means the next item's background and title start from the
        // dialog's fade.
        resetAlpha();
    }


    private void renderSolidButtons() {
        for (UdSolidButton solidButton : dialog.solidButtons) {
            GraphicsYio.drawByCircle(batch, getSolidButtonTexture(solidButton.tabIndex), solidButton.iconPosition);

            if (solidButton.isSelected()) {
                GraphicsYio.setBatchAlpha(batch, appearAlpha * solidButton.selectionFactor.get() * 0.3);
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), solidButton.position);
                resetAlpha();
            }
        }
    }


    /**
     * Maps the background colour to a texture. A null value throws in the switch, and any colour
     * without a case returns null.
     */
    private TextureRegion getBackgroundTexture(UdBackground backgroundType) {
        switch (backgroundType) {
            default:
                return null;
            case yellow:
                return bckYellow;
            case red:
                return bckRed;
            case cyan:
                return bckCyan;
            case blue:
                return bckBlue;
            case green:
                return bckGreen;
            case pink:
                return bckPink;
        }
    }


    /**
     * tabIndex is used directly as the array index, so only 0 to 2 are valid; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    private TextureRegion getSolidButtonTexture(int tabIndex) {
        return solidButtonTextures[tabIndex];
    }


    @Override
    public void renderThirdLayer(InterfaceElement touchable) {

    }
}
