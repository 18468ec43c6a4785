/*
 * Builds a user level from one code string: the decode manager decodes both the planets and the
 * map size from getLevelCode(). That method should therefore return the same code on each call.
 */
package yio.tro.achikaps.game.loading.user_levels;

public abstract class AbstractEncodedUserLevel extends AbstractUserLevel{

    @Override
    public void addGoals() {

    }

    @Override
    public void addPlanets() {
        gameController.decodeManager.perform(getLevelCode());
    }

    @Override
    public void setupGameRules() {

    }

    @Override
    public void addUnits() {

    }

    @Override
    public abstract String getAuthorName();


    @Override
    public abstract String getMapName();


    @Override
    public void setupMapSize() {
        mapSize = gameController.decodeManager.extractLevelSize(getLevelCode());
    }


    public abstract String getLevelCode();


    @Override
    public int getCampaignIndex() {
        return -1;
    }
}
