/*
 * Handles a planet that cannot be walked on or worked, holds no minerals and decorates itself with
 * two antennas and a pool of expanding waves. Each move runs Planet's move, then the antennas,
 * which may call launchWave, then the waves. Waves live in the waves list, which is shared with
 * poolWaves. Dead waves stay in that list until repeatRemoveWaves triggers removeDeadWaves. Adding
 * a link recomputes the planet angle from the first linked planet and re-aims both antennas from
 * it. Building and death report to the game's blessings manager.
 */
package yio.tro.achikaps.game.game_objects.planets.transmitter;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeTransmitter;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class Transmitter extends Planet {

    public ArrayList<TrAntenna> antennas;
    public ArrayList<TrWave> waves = new ArrayList<>();
    ObjectPoolYio<TrWave> poolWaves;
    RepeatYio<Transmitter> repeatRemoveWaves;


    public Transmitter(GameController gameController) {
        super(gameController);
        createAntennas();
        initPools();
        initRepeats();
    }


    private void createAntennas() {
        antennas = new ArrayList<>();

        TrAntenna trAntenna;

        trAntenna = new TrAntenna(this);
        trAntenna.distanceRatio = 0.7;
        // 0.3 × π/2 ≈ 0.471 rad; the second antenna mirrors it, so the pair sits symmetrically
        // around the planet angle.
        trAntenna.deltaAngle = 0.3 * Math.PI / 2;
        antennas.add(trAntenna);

        trAntenna = new TrAntenna(this);
        trAntenna.distanceRatio = 0.7;
        trAntenna.deltaAngle = -0.3 * Math.PI / 2;
        antennas.add(trAntenna);
    }


    private void initPools() {
        // The pool is bound to waves, so fresh objects and removals act on the same list that
        // moveWaves iterates.
        poolWaves = new ObjectPoolYio<TrWave>(waves) {
            @Override
            public TrWave makeNewObject() {
                return new TrWave(Transmitter.this);
            }
        };
    }


    private void initRepeats() {
        repeatRemoveWaves = new RepeatYio<Transmitter>(this, 600) {
            @Override
            public void performAction() {
                parent.removeDeadWaves();
            }
        };
    }


    private void moveAntennas() {
        for (TrAntenna antenna : antennas) {
            antenna.move();
        }
    }


    private void moveWaves() {
        // Dead waves can stay in the list between removals; move returns early for them, so they
        // cost little.
        repeatRemoveWaves.move();
        for (TrWave wave : waves) {
            wave.move();
        }
    }


    private void onLinkSet() {
        // Only the first link drives the angle, so later links recompute the same orientation.
        angle = (float) adjoinedLinks.get(0).getOpposite(this).angleTo(Transmitter.this);
        for (TrAntenna antenna : antennas) {
            antenna.updateStartPosition();
            // Target length is 1.5 × 0.012w = 0.018w.
            antenna.setTargetLength(1.5f * getDefaultRadius());
        }
    }


    @Override
    public void addLink(Link link) {
        super.addLink(link);

        onLinkSet();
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
        return 0.012f * GraphicsYio.width;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_transmitter";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 0.5f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.04f * GraphicsYio.width;
    }


    @Override
    public String getNameKey() {
        return "transmitter";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeTransmitter();
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderTransmitter;
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = 0;
    }


    @Override
    protected void initType() {
        type = 40;
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    void launchWave(PointYio position, double radius) {
        // launch does not set alive; the wave relies on the pool's reset to make it live.
        poolWaves.getFreshObject().launch(position, radius);
    }


    @Override
    public void move() {
        super.move();
        moveAntennas();
        moveWaves();
    }


    @Override
    public void onBuilt() {
        gameController.blessingsManager.transmitterDetected = true;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        // The transmitter dialog opens in every game mode except 3.
        if(gameController.gameMode != 3){
            Scenes.transmitterUI.create();
        }
    }


    @Override
    public void onDeath() {
        super.onDeath();
        // On death the manager re-evaluates the transmitter state instead of having a flag set
        // directly, as onBuilt does.
        gameController.blessingsManager.updateTransmitterState();
    }


    void removeDeadWaves() {
        TrWave wave;
        // Iterates backwards so removals do not shift indices that are still to be visited.
        for (int i = waves.size() - 1; i >= 0; i--) {
            wave = waves.get(i);
            if(wave.isAlive()) continue;
            poolWaves.removeFromExternalList(wave);
        }
    }
}
