/*
 * Base for planets that stand for a FriendlyEntity: they cannot be deleted, be a parent or be
 * walked on, have no recipe and are not player planets. The entity link is kept as an id. saveTo
 * writes it, and loadFrom reads it back and looks the entity up through friendlyBaseManager, while
 * setEntity sets entity and id together. Building and death report the planet to
 * friendlyBaseManager, and a click opens a dialog for its entity.
 */
package yio.tro.achikaps.game.friendly;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public abstract class AbstractFriendlyPlanet extends Planet {

    int entityId;
    FriendlyEntity entity;


    public AbstractFriendlyPlanet(GameController gameController) {
        super(gameController);
        // An id of -1 and a null entity mean no entity until setEntity or loadFrom assigns one.
        entityId = -1;
        entity = null;
    }


    private String getEntityName() {
        // Keeps toString usable before any entity is assigned.
        if (entity == null) return "null";
        return entity.name;
    }


    private void updateEntityById() {
        entity = gameController.friendlyBaseManager.getEntity(entityId);
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    @Override
    public boolean isInFastDeletionPhase() {
        return false;
    }


    @Override
    public boolean isPlayerPlanet() {
        return false;
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public void loadFrom(NodeYio<String, String> loader) {
        super.loadFrom(loader);
        entityId = loader.getChild("friendly_entity_id").getIntValue();
        // The lookup runs during loading, so friendlyBaseManager must already hold the entity with
        // this id for the link to resolve.
        updateEntityById();
    }


    @Override
    public void onBuilt() {
        gameController.friendlyBaseManager.onFriendlyPlanetAdded(this);
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        Scenes.friendlyEntityDialog.create();
        // The dialog is created first and only then given this planet's entity.
        Scenes.friendlyEntityDialog.setEntity(entity);
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.friendlyBaseManager.onFriendlyPlanetRemoved(this);
    }


    @Override
    public void saveTo(NodeYio<String, String> saver) {
        super.saveTo(saver);
        saver.addChild("friendly_entity_id", entityId);
    }


    public void setEntity(FriendlyEntity entity) {
        this.entity = entity;
        // Reads entity.id, so the argument must not be null.
        entityId = entity.id;
    }


    @Override
    public String toString() {
        // Produces text such as "[id: ClassName (name)]", with "null" as the name when no entity
        // is set.
        return new StringBuilder().append("[").append(getUniqueMemoryId())
                .append(": ").append(getClass().getSimpleName())
                .append(" (").append(getEntityName()).append(")]").toString();
    }
}
