/*
 * A built platform planet has type 0, which PlanetPlan.canBeParent also accepts. Its radius and
 * build range scale with screen width, it can be a parent, be deleted and take links, and the
 * blessingArmor rule makes it ignore bullet hits.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.Bullet;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipePlatformPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class PlatformPlanet extends Planet {


    public PlatformPlanet(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void initType() {
        type = 0;
    }


    @Override
    public String getNameKey() {
        return "platform";
    }


    @Override
    public float getDefaultRadius() {
        // On a 1080-pixel-wide screen this is 32.4.
        return GraphicsYio.width * 0.03f;
    }


    @Override
    protected float getMaxBuildDistance() {
        // On a 1080-pixel-wide screen this is 378.
        return GraphicsYio.width * 0.35f;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 4;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipePlatformPlanet();
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public boolean canBeParent() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeConnectedWithLink() {
        return true;
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        // With blessingArmor on, the hit is dropped before the base handling.
        if (GameRules.blessingArmor) return;
        super.onBulletHit(bullet);
    }


    /**
     * Once built, each attached link recomputes its drawn length.
     */
    @Override
    public void onBuilt() {
        for (Link adjoinedLink : adjoinedLinks) {
            adjoinedLink.updateViewLength();
        }
    }
}
