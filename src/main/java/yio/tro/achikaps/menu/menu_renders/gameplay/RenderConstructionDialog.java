/*
 * Draws the construction dialog: a shadow and background, a row of tabs culled horizontally and
 * clipped to a mask rectangle, buttons with tab icons, a divider line and a border, all faded by
 * the dialog's factor. renderSecondLayer stores the dialog, its view position and the black pixel
 * in fields before anything else, and the helpers read those fields, so they are only valid during
 * that call. A tab marked corrupted is drawn button by button, with text and recipe costs, instead
 * of from its single texture; the viewPos and tempRectangle fields carry the current tab and
 * button between those helpers.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Map;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeCheatPrice;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.CdSolidButton;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.ConstructionDialog;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.LtuButton;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Masking;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderConstructionDialog extends MenuRender{


    TextureRegion[] inactiveTabIcons;
    TextureRegion[] activeTabIcons;
    private TextureRegion background;
    private RectangleYio viewPosition;
    private ConstructionDialog constructionDialog;
    private RectangleYio viewPos;
    private TextureRegion blackPixel;
    RectangleYio tempRectangle = new RectangleYio();
    private ShapeRenderer shapeRenderer;
    private RectangleYio mask;
    private float minFactor;


    /**
     * While the cheat price rule is on, each call returns a new RecipeCheatPrice and the dialog's
     * recipe for the button's command is not read.
     */
    private Recipe getRecipe(LtuButton ltuButton) {
        if (GameRules.cheatSmallPrice) return new RecipeCheatPrice();
        return constructionDialog.getRecipe(ltuButton.command);
    }


    /**
     * tabIndex indexes arrays of length 3 filled by loadTextures, so it must be 0, 1 or 2; the
     * focus icon is used while the button is in focus.
     */
    private TextureRegion getTabIcon(CdSolidButton cdSolidButton) {
        if (cdSolidButton.isInFocus()) {
            return activeTabIcons[cdSolidButton.tabIndex];
        } else {
            return inactiveTabIcons[cdSolidButton.tabIndex];
        }
    }


    /**
     * The bottom strip is always drawn; the tab area background at the mask position is drawn only
     * when the dialog reports it visible.
     */
    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, constructionDialog.getBottomStrip());
        if (constructionDialog.isTabAreaBackgroundVisible()) {
            GraphicsYio.drawByRectangle(batch, background, constructionDialog.getMaskPosition());
        }
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, blackPixel, viewPosition);
    }


    /**
     * Relies on renderSingleTab having set viewPos to this tab; the whole tab area is filled with
     * the background before any button is drawn on it.
     */
    private void renderCorruptedTab(LtuTab ltuTab) {
        GraphicsYio.drawByRectangle(batch, background, viewPos);
        float leftPadding = GraphicsYio.width * 0.035f;
        RectangleYio mask = constructionDialog.getMaskPosition();

        for (LtuButton ltuButton : ltuTab.buttons) {

            // do not render buttons that are out of mask area
            tempRectangle.setBy(ltuButton.position);
            // Button positions are relative to the tab, so they are shifted by the tab's view
            // position: a button at y 40 in a tab at y 100 lands at y 140, and it is skipped if
            // its bottom edge lies above the mask top or its top edge lies below the mask bottom.
            tempRectangle.x += viewPos.x;
            tempRectangle.y += viewPos.y;
            if (tempRectangle.y > mask.y + mask.height || tempRectangle.y + tempRectangle.height < mask.y) continue;

            // tempRectangle must already hold the shifted button here, because renderText,
            // renderRecipe and renderLeftLine all position themselves from it.
            GraphicsYio.drawByRectangle(batch, ltuButton.textureRegion, tempRectangle);
            renderText(constructionDialog.buttonFont, leftPadding, ltuButton);
            renderRecipe(getRecipe(ltuButton));
            renderLeftLine();
        }
    }


    /**
     * The divider spans the dialog width minus dividerHorOffset on each side and is centred
     * vertically on a point dividerBottomOffset above the dialog's bottom edge.
     */
    private void renderDivider() {
        batch.draw(blackPixel,
                viewPosition.x + constructionDialog.dividerHorOffset,
                viewPosition.y + constructionDialog.dividerBottomOffset - GraphicsYio.borderThickness / 2,
                viewPosition.width - 2 * constructionDialog.dividerHorOffset,
                GraphicsYio.borderThickness);
    }


    private void renderLeftLine() {
        float w = 2 * GraphicsYio.borderThickness;
        GraphicsYio.drawLine(
                batch,
                blackPixel,
                tempRectangle.x,
                tempRectangle.y,
                tempRectangle.x,
                tempRectangle.y + tempRectangle.height,
                w
        );
    }


    /**
     * Lays out costs right to left, starting s in from the button's right edge, with s equal to
     * 1.5% of screen width: for each entry the amount text comes first, then an icon 2.5s further
     * left, then another 2s of gap. With s = 15, a right edge at 500 and an amount 20 wide, the
     * text starts at 465, the icon is centred at 442.5 and the next entry starts from 397.5.
     */
    private void renderRecipe(Recipe recipe) {
        BitmapFont font = constructionDialog.buttonFont;
        float s = GraphicsYio.width * 0.015f;
        float step = 1 * s;
        float x = tempRectangle.x + tempRectangle.width - step;
        float y = tempRectangle.y + tempRectangle.height / 2;
        float h;
        float w;
        for (Map.Entry<Integer, Integer> entry : recipe.getRequestMap().entrySet()) {
            int index = entry.getKey();
            String valueString = "" + entry.getValue();
            w = GraphicsYio.getTextWidth(font, valueString);
            h = GraphicsYio.getTextHeight(font, valueString);
            x -= w;
            font.draw(batch, valueString, x, y + h / 2);
            x -= step * 0.5 + 2 * s; // half a space + icon size
            TextureRegion icon = GameRender.renderMineral.getHqTexture(index);
            GraphicsYio.drawFromCenter(batch, icon, x + s, y, s);
            x -= 2 * step;
        }
    }


    /**
     * Overlay alpha is 0.35 times the smaller of the button's selection factor and the dialog's
     * internal transparency factor, so a fully selected button in a dialog at transparency 0.4 is
     * darkened at 0.14.
     */
    private void renderSelection() {
        for (LtuButton selectedButton : constructionDialog.getSelectedButtons()) {
            if (!selectedButton.isSelected()) continue;
            minFactor = Math.min(
                    selectedButton.getSelectionFactor().get(),
                    constructionDialog.getInternalTransparencyFactor().get()
            );
            GraphicsYio.setBatchAlpha(batch, 0.35 * minFactor);
            GraphicsYio.drawByRectangle(
                    batch,
                    blackPixel,
                    selectedButton.getViewPosition()
            );
            GraphicsYio.setBatchAlpha(batch, 1);
        }
    }


    /**
     * Tabs lying wholly left or right of the dialog are skipped; a tab whose left edge is exactly
     * at the dialog's right edge also counts as hidden.
     */
    private void renderSingleTab(LtuTab ltuTab) {
        viewPos = ltuTab.viewPosition;

        // don't render if not visible
        if (viewPos.x >= viewPosition.x + viewPosition.width) return;
        if (viewPos.x + viewPos.width <= viewPosition.x) return;

        if (ltuTab.corrupted) {
            renderCorruptedTab(ltuTab);
            return;
        }

        GraphicsYio.drawByRectangle(batch, ltuTab.textureRegion, viewPos);
    }


    private void renderSolidButtons() {
        updateBatchAlpha();
        for (CdSolidButton solidButton : constructionDialog.getSolidButtons()) {
            GraphicsYio.drawByRectangle(batch, getTabIcon(solidButton), solidButton.renderPosition);
            if (solidButton.isSelected()) {
                GraphicsYio.setBatchAlpha(batch, 0.4 * solidButton.getSelectionFactorValue());
                GraphicsYio.drawByRectangle(batch, blackPixel, solidButton.touchPosition);
                // Alpha is restored to the dialog factor rather than 1, so the buttons that follow
                // keep fading with the dialog.
                updateBatchAlpha();
            }
        }
    }


    private void renderTabs() {
        // The batch is ended so that the shape renderer can draw the filled mask rectangle in the
        // menu camera's projection; the batch is then restarted before the tabs are drawn.
        batch.end();

        Masking.begin();
        shapeRenderer = getGameView().shapeRenderer;
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        // draw mask
        mask = constructionDialog.getMaskPosition();
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);

        shapeRenderer.end();
        batch.begin();
        Masking.continueAfterBatchBegin();

        for (LtuTab ltuTab : constructionDialog.getTabs()) {
            renderSingleTab(ltuTab);
        }
        renderSelection();


        Masking.end(batch);
    }


    /**
     * The baseline is placed so that text of the measured height is centred vertically in
     * tempRectangle, leftPadding in from its left edge.
     */
    private void renderText(BitmapFont font, float leftPadding, LtuButton ltuButton) {
        String str = ltuButton.getText();
        float height = GraphicsYio.getTextHeight(font, str);
        font.draw(batch, str,
                tempRectangle.x + leftPadding,
                tempRectangle.y + (tempRectangle.height - height) / 2 + height);
    }


    private void updateBatchAlpha() {
        GraphicsYio.setBatchAlpha(batch, constructionDialog.getFactor().get());
    }


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        // Tab icons are loaded as tab1 to tab3 in default and focus variants, with index i taking
        // file number i + 1.
        inactiveTabIcons = new TextureRegion[3];
        for (int i = 0; i < inactiveTabIcons.length; i++) {
            inactiveTabIcons[i] = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/tab" + (i + 1) + "_def.png", true);
        }
        activeTabIcons = new TextureRegion[3];
        for (int i = 0; i < activeTabIcons.length; i++) {
            activeTabIcons[i] = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/tab" + (i + 1) + "_focus.png", true);
        }
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        // These three fields must be set before the helpers below are called, because the helpers
        // read the fields instead of taking arguments.
        constructionDialog = (ConstructionDialog) interfaceElement;
        viewPosition = constructionDialog.getViewPosition();
        blackPixel = getBlackPixel();

        // render shadow
        renderShadow(batch, viewPosition, constructionDialog.getFactor().get());

        updateBatchAlpha();
        renderBackground();
        renderTabs();
        renderSolidButtons();
        renderDivider();
        renderBorder();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
