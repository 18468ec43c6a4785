/*
 * Holds a spinning planet with no recipe that keeps a limit radius, expressed as a share of
 * maxRadius (twice the screen width). The limit radius is saved and loaded under "allow_limit".
 * Clicking the planet in game mode 3 opens the limiter panel, which reads and sets the limit
 * through the percent and radius accessors.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class Limiter extends Planet {

    int maxRadius;
    int limitRadius;

    public Limiter(GameController gameController) {
        super(gameController);

        maxRadius = (int) (2 * GraphicsYio.width);
        // A new limiter starts at its maximum, which is 100 percent.
        limitRadius = maxRadius;
    }


    @Override
    public void saveTo(NodeYio<String, String> rootNode) {
        super.saveTo(rootNode);

        rootNode.addChild("allow_limit", limitRadius);
    }


    @Override
    public void loadFrom(NodeYio<String, String> rootNode) {
        super.loadFrom(rootNode);
        limitRadius = rootNode.getChild("allow_limit").getIntValue();
    }


    @Override
    public void onBuilt() {
        // The base onBuilt is not called here. The only effect is a random starting angle.
        angle = (float)Yio.getRandomAngle();
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.2f * GraphicsYio.width;
    }


    @Override
    protected void initType() {
        type = 26;
    }


    @Override
    public float getDefaultRadius() {
        return 0.02f * GraphicsYio.width;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 1;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    @Override
    public String getNameKey() {
        return "limiter";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_limiter";
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        // The limiter panel opens only in game mode 3. In other modes a click only does what the
        // base class does.
        if (gameController.gameMode == 3) {
            Scenes.limiterPanel.setLimiter(this);
            Scenes.limiterPanel.create();
        }
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        angle -= 0.01 * getGameSpeed();
    }


    public int getLimitPercent() {
        // The limit radius is converted to a percentage of maxRadius and truncated. For example,
        // with a screen width of 1000, maxRadius is 2000 and a limit of 500 gives 25.
        return (int) (100 * limitRadius / (float) maxRadius);
    }


    public void setLimitRadius(int limitRadius) {
        this.limitRadius = limitRadius;
    }


    public void setLimitByPercent(int percent) {
        // The percentage is converted back into a truncated radius. For example, 25 percent of
        // 2000 gives 500. Truncating in both directions can lose one unit over a round trip.
        setLimitRadius((int) ((percent / 100f) * maxRadius));
    }


    public int getLimitRadius() {
        return limitRadius;
    }
}
