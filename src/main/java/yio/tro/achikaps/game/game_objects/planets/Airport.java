/*
 * A requester planet that turns delivered type 10 minerals into ammo, up to four charges, and
 * shows each charge as a small decoration particle. Whenever a mineral is stored or a charge is
 * spent, checkToReload burns at most one reserved reload mineral for one charge, and
 * updateParticles then shows one particle per charge. The ammo count is saved and loaded, clamped
 * on load, and shown in the top label. Pressing attack hides the info plate until the planet is
 * clicked again.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.info_plates.InfoPlate;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeAirport;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class Airport extends RequesterPlanet {

    /**
     * Requests three reload minerals at a time and stores at most six minerals.
     */
    public static final int REQ_QUANTITY = 3;
    public static final int MAX_AMMO = 4;
    public static final int RELOAD_MINERAL_TYPE = 10;
    public static final int AIRPORT_MINERALS_LIMIT = 6;

    int currentAmmo;
    boolean infoPlateHidden;


    public Airport(GameController gameController, int index) {
        super(gameController, index);

        currentAmmo = 0;
        infoPlateHidden = false;
        mineralsLimit = AIRPORT_MINERALS_LIMIT;

        setRecipePlate(GameRules.airportAmmoRecipe, -1);
    }


    /**
     * Adds at most one charge per call, and only while below MAX_AMMO with a reserved type 10
     * mineral available. The mineral is burned before the count goes up.
     */
    private void checkToReload() {
        if (!needsToReload()) return;
        if (!hasEnoughToReload()) return;

        burnMineral(getReservedMineral(RELOAD_MINERAL_TYPE, this));
        currentAmmo++;
        startSlowEffect();
    }


    private float getParticleDistanceFromCenter() {
        return radius * 1.07f;
    }


    private boolean hasEnoughToReload() {
        return getReservedMineral(RELOAD_MINERAL_TYPE, this) != null;
    }


    /**
     * A radial distance of 0 marks a particle as hidden. showParticle puts a hidden particle back
     * at 1.07 times the radius, and both methods leave a particle that already matches untouched.
     */
    private void hideParticle(DecorationParticle particle) {
        if (particle.polarPosition.x == 0) return;

        particle.polarPosition.x = 0;
    }


    private boolean needsToReload() {
        return currentAmmo < MAX_AMMO;
    }


    private void showParticle(DecorationParticle particle) {
        if (particle.polarPosition.x > 0) return;

        particle.polarPosition.x = getParticleDistanceFromCenter();
    }


    /**
     * Shows the first currentAmmo particles and hides the rest. Example: with 2 charges, particles
     * 0 and 1 are shown and particles 2 and 3 are hidden.
     */
    private void updateParticles() {
        DecorationParticle particle;

        for (int i = 0; i < particles.size(); i++) {
            particle = particles.get(i);

            if (i < currentAmmo) {
                showParticle(particle);
            } else {
                hideParticle(particle);
            }
        }
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // Reload runs only when the parent class accepted the mineral.
        if (!super.addStoredMineral(mineral)) return false;

        checkToReload();
        updateParticles();

        return true;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    /**
     * Spending a charge immediately tries to refill it from a stored reload mineral.
     */
    public void decreaseAmmo() {
        currentAmmo--;
        checkToReload();
        updateParticles();
    }


    public int getCurrentAmmo() {
        return currentAmmo;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderAirportDecoration;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.04f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_airport";
    }


    @Override
    public InfoPlate getInfoPlate() {
        // Stays hidden after onAttackButtonPressed until onClicked clears the flag.
        if (infoPlateHidden) return null;
        return super.getInfoPlate();
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    public String getNameKey() {
        return "airport";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeAirport();
    }


    @Override
    public String getTitleForTopLabel() {
        // Example: with 2 charges, the label reads the name followed by "(2/4)".
        return getName() + " (" + currentAmmo + "/" + MAX_AMMO + ")";
    }


    public boolean hasAmmo() {
        return currentAmmo > 0;
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        DecorationParticle particle;
        // Four particles a quarter turn apart, starting at a quarter of pi, so they sit on the
        // diagonals. All of them start hidden at distance 0.
        double da = 2 * Math.PI / 4;
        double v = Math.PI / 4;
        for (int i = 0; i < 4; i++) {
            particle = new DecorationParticle(this);
            particle.polarPosition.set(0, v);
            particle.setRadius(0.007 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            v += da;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        // Runs once the radius is set, so particles that are shown get a distance based on it.
        updateParticles();
    }


    @Override
    protected void initRequestsAndTypes() {
        requestTypes[0] = RELOAD_MINERAL_TYPE;
        setRequest(0, REQ_QUANTITY);
    }


    @Override
    protected void initType() {
        type = 24;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public void loadFrom(NodeYio<String, String> rootNode) {
        super.loadFrom(rootNode);

        currentAmmo = rootNode.getChild("current_ammo").getIntValue();
        // Clamps saved values above MAX_AMMO so the particle loop and the label stay within four
        // charges.
        if (currentAmmo > MAX_AMMO) currentAmmo = MAX_AMMO;

        updateParticles();
    }


    @Override
    protected void moveParticles() {
        // Turns the planet angle and every particle backwards by 0.005 per unit of game speed on
        // each move.
        angle -= getGameSpeed() * 0.005;
        for (DecorationParticle particle : particles) {
            particle.polarPosition.y -= getGameSpeed() * 0.005;
            particle.move();
        }
    }


    public void onAttackButtonPressed() {
        infoPlateHidden = true;
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        infoPlateHidden = false;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);

        nodeYio.addChild("current_ammo", currentAmmo);
    }
}
