/*
 * Tests whether the player's planets form one linked network. It clears every wayPointer, then
 * runs a wave search from the first planet that marks each planet it reaches. It reports the graph
 * as unlinked if any planet of a type other than 12 was left unmarked. Checks are switched off
 * during loading and run once when loading ends.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.game.algorithms.WaveAlgorithm;

public class GraphChecker {

    PlanetsManager planetsManager;
    public boolean isGraphLinked;
    Planet firstPlanet;
    private boolean enabled;
    WaveAlgorithm waveAlgorithm;


    public GraphChecker(PlanetsManager planetsManager) {
        this.planetsManager = planetsManager;

        isGraphLinked = true;
        firstPlanet = null;
        enabled = true;

        waveAlgorithm = new WaveAlgorithm(planetsManager.gameController, this) {
            @Override
            public Planet returnPlanetIfSuits(Planet planet) {
                // Marks each planet the wave reaches by pointing it at the start planet, and never
                // returns a planet.
                planet.wayPointer = firstPlanet;
                return null;
            }
        };
    }


    private void begin() {
        isGraphLinked = true;
        firstPlanet = planetsManager.playerPlanets.get(0);
        for (Planet planet : planetsManager.playerPlanets) {
            planet.wayPointer = null;
        }
    }


    private void checkResult() {
        for (Planet planet : planetsManager.playerPlanets) {
            if (planet.getType() == 12) continue;
            if (planet.wayPointer == null) {
                isGraphLinked = false;
                break;
            }
        }
    }


    public void onLoadingBegin() {
        enabled = false;
    }


    public void onLoadingEnd() {
        enabled = true;
        updateLinkedState();
    }


    public void updateLinkedState() {
        if (!enabled) return;
        // With no player planets, the check is skipped and isGraphLinked keeps its previous value.
        if (planetsManager.playerPlanets.size() == 0) return;

        begin();

        waveAlgorithm.execute(firstPlanet);

        checkResult();
    }

}
