/*
 * Keeps one lazily built list of user levels and finds a level by its map key. getInstance creates
 * the shared factory on first use, and the constructor fills the list through initLevels, whose
 * add calls fix the list order. getLevel, and createLevel through it, walk that list comparing
 * getMapKey with the key given and fall back to a new Level0 when nothing matches. getQuantity
 * reports how many entries the list holds.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import java.util.ArrayList;

import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.loading.campaign.levels.Level0;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;

public class UserLevelFactory {

    /**
     * Once set, this keeps the factory and its level objects alive for the life of the class, and
     * every lookup through getInstance reuses them.
     */
    private static UserLevelFactory instance;
    /**
     * The list is public, so entries added or removed from outside change what getLevel finds and
     * what getQuantity returns.
     */
    public ArrayList<AbstractUserLevel> levels;


    public UserLevelFactory() {
        levels = new ArrayList<AbstractUserLevel>();
        // The list must exist before initLevels runs, because add appends to it.
        initLevels();
    }


    private void add(AbstractUserLevel level) {
        levels.add(level);
    }


    public static UserLevelFactory getInstance() {
        // The factory is built on the first call; later calls return that same factory and
        // therefore the same level objects.
        if (instance == null) {
            instance = new UserLevelFactory();
        }

        return instance;
    }


    /**
     * Each level is constructed once here. The order of the add calls is the order of the list, so
     * it decides list positions and which of two levels sharing a key getLevel returns.
     */
    private void initLevels() {
        //region levels
        add(new UlevCaptainsStory1());
        add(new UlevBehindTheWall());
        add(new UlevFindAllEnemies());
        add(new UlevMinersSiege());
        add(new UlevMetalHuntdown());
        add(new UlevCartX());
        add(new UlevEdwardElrikOne());
        add(new UlevEdwardElrikTwo());
        add(new UlevNoHardMap());
        add(new UlevTobi());
        add(new UlevNotEnoughMine());
        add(new UlevWorkFastEasy());
        add(new UlevTheDamagedShip());
        add(new UlevSaveOurAllies());
        add(new UlevTheLastBlockpost());
        add(new UlevPvplolpvp1());
        add(new UlevMosquitoeHell());
        add(new UlevKarterDefense());
        add(new UlevCitadel());
        add(new UlevGarbageDependency());
        add(new UlevHelloMyMaps());
        add(new UlevOnlyOne());
        add(new UlevFortWars());
        add(new UlevSurvival());
        add(new UlevMoveQuickly());
        add(new UlevSimpleLevel());
        add(new UlevTheLevel());
        add(new UlevEasyLevel());
        //endregion levels

        //region levels
        add(new UlevJustAnotherMap());
        add(new UlevMetalCrisis());
        add(new UlevWithTheEnemies());
        add(new UlevDefendYourBase());
        add(new UlevThinkALittle());
        add(new UlevThinkALittleTwo());
        add(new UlevYiahinRamis());
        add(new UlevPalaceCapture());
        add(new UlevStayOnTask());
        add(new UlevNekitAndPvpVev());
        add(new UlevFallOfYourEmpire());
        add(new UlevDaredevil());
        add(new UlevCanYouDoThis());
        add(new UlevIsolatedKingdom());
        add(new UlevAlienPlanet());
        add(new UlevSmallButSalty());
        add(new UlevPestControl());
        add(new UlevUltimo());
        add(new UlevIlnurferd());
        add(new UlevBavotrompet1());
        add(new UlevHex());
        add(new UlevOwnPrison());
        add(new UlevSchlachthaus());
        add(new UlevPlanetDevelopment());
        add(new UlevRootOfEvil());
        add(new UlevEmper1());
        add(new UlevBombsAttack());
        add(new UlevBattleStations());
        add(new UlevMaksimNevzorov());
        add(new UlevMatyplaysMap());
        add(new UlevRustamShaimardanov());
        add(new LevelCalledLimitedMetal());
        add(new LevelCalledAreYouReady());
        add(new LevelCalledDevourer());
        add(new LevelCalledAloneInTheStars());
        add(new LevelCalledStringOfPearls());
        add(new LevelCalledDestroyedBase());
        add(new LevelCalledBattlePreparation());
        add(new LevelCalledWorldWarOneBattlefield());
        add(new LevelCalledGrowCity());
        add(new LevelCalledSegadors());
        add(new LevelCalledDauntersMap());
        add(new LevelCalledDillon());
        add(new LevelCalledFourCorners());
        add(new LevelByJonasSalen());
        add(new LevelByYuraMironov());
        add(new LevelCalledSmallWorld());
        add(new LevelByDavideMessina());
        add(new LevelByNilesandstuffOne());
        add(new LevelByNilesandstuffTwo());
        add(new LevelByDanilPakhomov());
        add(new LevelByVitaliBeloklyuchiveskiiOne());
        add(new LevelByVitaliBeloklyuchiveskiiTwo());
        add(new LeveyByVitaliBeloklyuchiveskiiThree());
        add(new LevelByBartWisialowskiOne());
        add(new LevelByBartWisialowskiTwo());
        add(new LevelByBartWisialowskiThree());
        add(new LevelByBartWisialowskiFour());
        add(new LevelByChanticleerGuitarra());
        //endregion levels
    }


    /**
     * This delegates to getLevel, so it returns the stored instance rather than building a new
     * one, and repeated calls with the same key give the same object.
     */
    public Level createLevel(String mapKey) {
        return getLevel(mapKey);
    }


    /**
     * The scan runs in list order and the first equal key wins. An unknown key gives a freshly
     * built Level0 on every call. A null key does the same, since String.equals(null) is false.
     */
    public Level getLevel(String mapKey) {
        for (AbstractUserLevel level : levels) {
            if (level.getMapKey().equals(mapKey)) return level;
        }

        return new Level0();
    }


    /**
     * The count includes every entry, duplicates too; it equals the number of add calls in
     * initLevels unless the public list was changed afterward.
     */
    public int getQuantity() {
        return levels.size();
    }
}
