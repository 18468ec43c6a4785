package yio.tro.achikaps.game.loading.campaign;

public abstract class AbstractEncodedLevel extends Level{

    /*
    This is the abstract parent for levels that use encoded strings to describe position of planets and so on.
     */


    @Override
    public void addMinerals() {

    }


    @Override
    public void addPlanets() {
        // Planets, links, minerals, enemies and recipes all come from this one string, so this
        // runs in the planet phase.
        restoreBase(getPlanetsString());
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void begin() {

    }


    protected abstract String getPlanetsString();


    protected abstract int getMapSize();


    @Override
    public void setupMapSize() {
        mapSize = getMapSize();
    }
}
