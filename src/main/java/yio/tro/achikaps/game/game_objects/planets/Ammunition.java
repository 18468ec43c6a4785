/*
 * Runs an electric planet that, on each 120-period repeat, creates a type 8 mineral into its own
 * storage when there is room and the game mode is not 3. When its first link is attached, it turns
 * to face along that link.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeAmmunition;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class Ammunition extends ElectricPlanet {

    public static final float REACH_RADIUS = GraphicsYio.width * 0.9f;
    RepeatYio<Ammunition> repeatProduce = new RepeatYio<Ammunition>(this, 120) {
        @Override
        public void performAction() {
            parent.produceAmmo();
        }
    };


    public Ammunition(GameController gameController) {
        super(gameController);
    }


    private void onLinkSet() {
        Link link = adjoinedLinks.get(0);
        // Takes the angle from the linked planet toward this one and subtracts π/2, giving a
        // quarter-turn offset for the sprite's orientation.
        angle = (float) link.getOpposite(this).angleTo(this);
        angle -= Math.PI / 2;
    }


    private void produceAmmo() {
        if (!canFitMoreMinerals()) return;
        // Game mode 3 disables production entirely.
        if (gameController.gameMode == 3) return;
        MineralFactory.createMineral(gameController, 8, this);
        startSlowEffect();
    }


    @Override
    public void addLink(Link link) {
        super.addLink(link);
        // Only the first link sets the orientation; later links leave the angle unchanged.
        if (adjoinedLinks.size() == 1) {
            onLinkSet();
        }
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_ammunition";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    public String getNameKey() {
        return "ammunition";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeAmmunition();
    }


    @Override
    protected void initType() {
        type = 20;
    }


    @Override
    public void move() {
        super.move();
        repeatProduce.move();
    }


    @Override
    public void onBuilt() {

    }
}
