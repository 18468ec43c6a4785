/*
 * Windmill is an electric planet that periodically adds one mineral of type 7 to itself. The
 * RepeatYio timer, advanced once per move call, triggers produceBattery, which stops early when
 * the planet is full or the game mode is 3. It also draws a ring of seven decoration particles
 * that turn with the planet.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeWindmill;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class Windmill extends ElectricPlanet{


    /**
     * Fires produceBattery on the schedule given by the RepeatYio arguments; it only counts while
     * move advances it.
     */
    RepeatYio<Windmill> repeatProduce = new RepeatYio<Windmill>(this, 300, 30) {
        @Override
        public void performAction() {
            parent.produceBattery();
        }
    };


    public Windmill(GameController gameController) {
        super(gameController);
    }


    /**
     * Checks for room first, so a full windmill keeps ticking without producing or starting the
     * slow effect.
     */
    private void produceBattery() {
        if (!canFitMoreMinerals()) {
            return;
        }

        if (gameController.gameMode == 3) return;

        MineralFactory.createMineral(gameController, 7, this);
        startSlowEffect();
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
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderWindmillDecoration;
    }


    @Override
    public float getDefaultRadius() {
        // Scales with screen width, so a 1000-pixel-wide screen gives a radius of 30.
        return 0.030f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_windmill";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2f;
    }


    @Override
    protected float getMaxBuildDistance() {
        // With a 1000-pixel-wide screen this allows building up to 130 pixels away.
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public String getNameKey() {
        return "windmill";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeWindmill();
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Seven particles spaced 2π/7 apart, about 0.898 radians each, give angles 0, 0.898, 1.795
        // and so on up to about 5.386.
        double da = 2 * Math.PI / 7;
        double angle = 0;
        for (int i = 0; i < 7; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            // The distance starts at 0 and only becomes 1.05 times the radius once initRadius runs
            // over the particles added here.
            particle.polarPosition.set(0, angle);
            particle.setRadius(0.01 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            angle += da;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle particle : particles) {
            // Sets the distance to just outside the planet's edge; particles added after this call
            // keep whatever distance they had.
            particle.polarPosition.x = radius * 1.05f;
        }
    }


    @Override
    protected void initType() {
        type = 19;
    }


    @Override
    public void move() {
        super.move();

        repeatProduce.move();
    }


    @Override
    public void onBuilt() {

    }


    @Override
    protected void moveParticles() {
        // At game speed 1 the planet turns 0.005 radians per move, so a full turn takes about 1257
        // moves.
        angle -= 0.005 * getGameSpeed();

        for (DecorationParticle particle : particles) {
            // Each particle's polar angle drops by the same amount as the planet's angle, so the
            // ring turns in step with the body.
            particle.polarPosition.y -= 0.005 * getGameSpeed();
            particle.move();
            // Runs after particle.move(), so the π/4 offset is applied to whatever view angle that
            // call leaves.
            particle.viewAngle -= Math.PI / 4;
        }
    }
}
