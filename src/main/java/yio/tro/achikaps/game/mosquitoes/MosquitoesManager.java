/*
 * Runs the mosquito swarm as a state machine with sleep, active and dying states. move() drives
 * every insect, then ticks RepeatYio timers: spawning and unit kills run only while active, bait
 * assignment only while dying, and dead-insect removal and the sleep check on every call. Entering
 * active spawns ten insects and sets the kill rate. Once no insect is alive outside sleep, the
 * scenario gets event 15 and the manager sleeps, which turns off slay mode on biobaits. Insects
 * are drawn from and returned to an object pool, and only the state is saved.
 */
package yio.tro.achikaps.game.mosquitoes;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Biobait;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.object_pool.ObjectPoolYio;

public class MosquitoesManager implements SavableYio, RestorableYio {

    public static final int INITIAL_SPAWN_QUANTITY = 10;
    public static final int SPAWN_FREQUENCY = 60;
    GameController gameController;
    public ArrayList<Mosquitoe> mosquitoes;
    ObjectPoolYio<Mosquitoe> poolMosquitoes;
    MmState state;
    PointYio temp;
    RepeatYio<MosquitoesManager> repeatSpawn;
    RepeatYio<MosquitoesManager> repeatRemoveDead;
    RepeatYio<MosquitoesManager> repeatKillUnits;
    RepeatYio<MosquitoesManager> repeatMoveToBait;
    RepeatYio<MosquitoesManager> repeatCheckDeactivate;


    public MosquitoesManager(GameController gameController) {
        this.gameController = gameController;
        mosquitoes = new ArrayList<>();
        temp = new PointYio();

        initPools();
        initRepeats();
    }


    private void calmDownAllBioBaits() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Only planets that pass the isNot(35) filter reach the Biobait cast.
            if (planet.isNot(35)) continue;
            Biobait biobait = (Biobait) planet;
            biobait.disableSlayMode();
        }
    }


    /**
     * This also fires in the dying state, so once the baits have killed every insect the manager
     * falls asleep.
     */
    private void checkToDeactivate() {
        if (state == MmState.sleep) return;
        if (numberOfAliveMosquitoes() > 0) return;

        gameController.scenario.notifyAboutEvent(15);
        setState(MmState.sleep);
    }


    private void initPools() {
        poolMosquitoes = new ObjectPoolYio<Mosquitoe>() {
            @Override
            public Mosquitoe makeNewObject() {
                return new Mosquitoe(MosquitoesManager.this);
            }
        };
    }


    private void initRepeats() {
        repeatSpawn = new RepeatYio<MosquitoesManager>(this, SPAWN_FREQUENCY) {
            @Override
            public void performAction() {
                parent.spawnRandomMosquitoe();
            }
        };

        // Dead insects stay in the list, skipped by move(), until this sweep runs every three
        // spawn periods.
        repeatRemoveDead = new RepeatYio<MosquitoesManager>(this, 3 * SPAWN_FREQUENCY) {
            @Override
            public void performAction() {
                parent.removeDeadMosquitoes();
            }
        };

        // Frequency 0 is a placeholder; updateKillFrequency sets the real interval whenever the
        // state becomes active.
        repeatKillUnits = new RepeatYio<MosquitoesManager>(this, 0) {
            @Override
            public void performAction() {
                parent.killSomeRandomUnit();
            }
        };

        repeatMoveToBait = new RepeatYio<MosquitoesManager>(this, SPAWN_FREQUENCY / 2) {
            @Override
            public void performAction() {
                parent.moveToBait();
            }
        };

        repeatCheckDeactivate = new RepeatYio<MosquitoesManager>(this, 10) {
            @Override
            public void performAction() {
                parent.checkToDeactivate();
            }
        };
    }


    private void moveKill() {
        if (!isActive()) return;

        repeatKillUnits.move();
    }


    private void moveMosquitoes() {
        for (Mosquitoe mosquitoe : mosquitoes) {
            mosquitoe.move();
        }
    }


    private void moveSpawn() {
        if (!isActive()) return;
        repeatSpawn.move();
    }


    private void moveToBait() {
        if (state != MmState.dying) return;

        // The break sends at most one insect per call, so the swarm drifts to the baits gradually.
        for (Mosquitoe mosquitoe : mosquitoes) {
            if (!mosquitoe.isAlive()) continue;
            if (mosquitoe.isInBaitMode()) continue;

            Biobait biobait = findClosestBiobait(mosquitoe);
            if (biobait == null) continue;

            mosquitoe.applyBait(biobait);
            break;
        }
    }


    private void onActivated() {
        for (int i = 0; i < INITIAL_SPAWN_QUANTITY; i++) {
            spawnRandomMosquitoe();
        }
    }


    private void onEnteredSleepMode() {
        calmDownAllBioBaits();
    }


    private void removeDeadMosquitoes() {
        // Iterating backward keeps removals from shifting entries not yet visited.
        for (int i = mosquitoes.size() - 1; i >= 0; i--) {
            Mosquitoe mosquitoe = mosquitoes.get(i);
            if (!mosquitoe.isAlive()) {
                removeMosquitoe(mosquitoe);
            }
        }
    }


    private void spawnRandomMosquitoe() {
        Planet randomLinkedPlanet = gameController.planetsManager.getRandomLinkedPlanet();
        if (randomLinkedPlanet == null) return;

        // The spawn point lies within two radii of a random linked planet's centre; with no such
        // planet nothing spawns.
        temp.setBy(randomLinkedPlanet.position);
        temp.relocateRadial(
                2 * YioGdxGame.random.nextDouble() * randomLinkedPlanet.getRadius(),
                Yio.getRandomAngle()
        );

        addMosquitoe().setTarget(temp);
    }


    private void updateKillFrequency() {
        int numberOfUnits = gameController.unitsManager.units.size();

        // The interval is 3600 × 8 / unit count, so 8 units give 3600 and 16 give 1800. With zero
        // units the float division yields infinity, which the int cast turns into
        // Integer.MAX_VALUE. The count covers all units, not only cultivators.
        float timeInterval = 3600f;
        float factor = (float) numberOfUnits / 8;
        int frequency = (int) (timeInterval / factor);

        repeatKillUnits.setFrequency(frequency);
        repeatKillUnits.resetCountDown();
    }


    public void activate() {
        setState(MmState.active);
    }


    /**
     * The pooled insect is returned unplaced; callers follow with setTarget.
     */
    public Mosquitoe addMosquitoe() {
        Mosquitoe mosquitoe = poolMosquitoes.getNext();
        mosquitoes.add(mosquitoe);
        return mosquitoe;
    }


    public void clearMosquitoes() {
        for (Mosquitoe mosquitoe : mosquitoes) {
            poolMosquitoes.add(mosquitoe);
        }
        mosquitoes.clear();
    }


    public void defaultValues() {
        state = MmState.sleep;
        clearMosquitoes();
    }


    /**
     * The first slay-mode biobait seeds bestDistance; later ones replace it only when strictly
     * closer, and null comes back when none qualifies.
     */
    Biobait findClosestBiobait(Mosquitoe mosquitoe) {
        Biobait result = null;
        double bestDistance = 0;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(35)) continue;

            Biobait biobait = (Biobait) planet;
            if (!biobait.isInSlayMode()) continue;

            double distance = biobait.distanceTo(mosquitoe);

            if (result != null) {
                if (distance < bestDistance) {
                    result = biobait;
                    bestDistance = distance;
                }
            } else {
                result = biobait;
                bestDistance = distance;
            }
        }

        return result;
    }


    /**
     * Returns the first living unit in the cultivate workgroup in list order, or null.
     */
    Unit findUnit() {
        for (Unit unit : gameController.unitsManager.units) {
            if (unit.getWorkgroup() != Workgroup.workgroupCultivate) continue;
            if (!unit.isAlive()) continue;
            return unit;
        }
        return null;
    }


    public boolean isActive() {
        return state == MmState.active;
    }


    public boolean isSleeping() {
        return state == MmState.sleep;
    }


    /**
     * True only while active and no player planet passes the isNot(35) filter.
     */
    public boolean isThreatening() {
        if (!isActive()) return false;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(35)) continue;
            return false;
        }

        return true;
    }


    void killSomeRandomUnit() {
        Unit unit = findUnit();
        if (unit == null) return;

        // Each kill recomputes the interval from the current unit count.
        unit.kill();
        updateKillFrequency();
    }


    @Override
    public void loadFrom(NodeYio<String,String> pack) {
        // Going through setState runs the entry actions, so loading an active state spawns a fresh
        // initial swarm unless the state is unchanged.
        setState(MmState.values()[pack.getChild("state").getIntValue()]);
    }


    public void move() {
        // With mosquitoes disabled, neither insects nor any timer advance.
        if (!GameRules.mosquitoesEnabled) return;

        moveMosquitoes();
        moveSpawn();
        repeatRemoveDead.move();
        moveKill();
        repeatMoveToBait.move();
        repeatCheckDeactivate.move();
    }


    int numberOfAliveMosquitoes() {
        int result = 0;

        for (Mosquitoe mosquitoe : mosquitoes) {
            if (!mosquitoe.isAlive()) continue;
            result++;
        }

        return result;
    }


    /**
     * While dying, losing the last remaining biobait returns the swarm to active, which spawns ten
     * more insects and restarts unit kills.
     */
    public void onBiobaitDeath(Biobait biobait) {
        if (state != MmState.dying) return;

        boolean foundBiobait = false;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(35)) continue;
            if (planet == biobait) continue;

            foundBiobait = true;
            break;
        }

        if (foundBiobait) return;

        setState(MmState.active);
    }


    public void onEndCreation() {

    }


    public void removeMosquitoe(Mosquitoe mosquitoe) {
        mosquitoes.remove(mosquitoe);
        poolMosquitoes.add(mosquitoe);
    }


    @Override
    public void saveTo(NodeYio<String,String> pack) {
        // Stored by ordinal, so reordering MmState constants changes what existing saves mean.
        pack.addChild("state", Integer.valueOf(state.ordinal()));
    }


    public void setState(MmState state) {
        // Setting the same state is ignored, so entry actions such as the initial spawn fire only
        // on a real change.
        if (this.state == state) return;
        this.state = state;

        if (isActive()) {
            onActivated();
            updateKillFrequency();
        }

        if (isSleeping()) {
            onEnteredSleepMode();
        }
    }


    @Override
    public void updateReferences() {

    }
}
