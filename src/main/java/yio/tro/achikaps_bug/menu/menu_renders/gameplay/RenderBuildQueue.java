/*
 * Renders the build queue element. Each queued item is drawn with a texture chosen from its item
 * type and build type, and a black overlay is added that scales with its touch factor. In edit
 * mode it also draws the dragged tip item at the tip position, and adds a remove icon when the tip
 * lies outside the queue. loadTextures fills every texture field once, and getTextureByItem and
 * getPlanetTexture read those fields during rendering.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.build_queue.BQItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.build_queue.BuildQueue;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderBuildQueue extends MenuRender {

    TextureRegion deposit;
    TextureRegion farm;
    TextureRegion monument;
    TextureRegion meatGrinder;
    TextureRegion defense;
    TextureRegion factory;
    private TextureRegion ammunition;
    private TextureRegion bioreactor;
    private TextureRegion enemyMachineGun;
    private TextureRegion bombWorkshop;
    TextureRegion altar;
    TextureRegion home;
    TextureRegion storage;
    TextureRegion lab;
    TextureRegion laser;
    private TextureRegion airport;
    TextureRegion platform;
    TextureRegion powerStation;
    private TextureRegion winmill;
    private TextureRegion enemySpawner;
    private TextureRegion enemyPlatform;
    private TextureRegion cargoStation;
    private TextureRegion droneAssembler;
    TextureRegion removeIcon;
    private TextureRegion smeltery;
    private TextureRegion garbageFactory;
    private TextureRegion biobait;
    private TextureRegion motivator;
    private TextureRegion scienceCenter;
    TextureRegion linkIcon;
    TextureRegion fastLinkIcon;
    TextureRegion emptyPixel;
    TextureRegion mine;
    TextureRegion palace;


    @Override
    public void loadTextures() {
        // The platform texture also serves as the fallback for any build type that
        // getPlanetTexture does not map.
        platform = loadPlanetTexture("way_planet");
        factory = loadPlanetTexture("factory_planet");
        deposit = loadPlanetTexture("deposit_planet");
        mine = loadPlanetTexture("mine_planet");
        farm = loadPlanetTexture("farm_planet");
        meatGrinder = loadPlanetTexture("meatgrinder_planet");
        home = loadPlanetTexture("home_planet");
        storage = loadPlanetTexture("storage_planet");
        lab = loadPlanetTexture("lab_planet");
        defense = loadPlanetTexture("turret_planet");
        altar = loadPlanetTexture("altar_planet");
        monument = loadPlanetTexture("monument_planet");
        palace = loadPlanetTexture("palace_planet");
        laser = loadPlanetTexture("laser_planet");
        powerStation = loadPlanetTexture("power_station");
        winmill = loadPlanetTexture("windmill");
        ammunition = loadPlanetTexture("ammunition");
        bioreactor = loadPlanetTexture("bioreactor");
        airport = loadPlanetTexture("airport");
        bombWorkshop = loadPlanetTexture("bomb_workshop");
        enemySpawner = loadPlanetTexture("enemy_spawner");
        enemyMachineGun = loadPlanetTexture("enemy_machine_gun");
        enemyPlatform = loadPlanetTexture("enemy_platform");
        cargoStation = loadPlanetTexture("cargo_station");
        droneAssembler = loadPlanetTexture("drone_assembler");
        smeltery = loadPlanetTexture("smeltery");
        garbageFactory = loadPlanetTexture("garbage_factory");
        biobait = loadPlanetTexture("biobait");
        motivator = loadPlanetTexture("motivator");
        scienceCenter = loadPlanetTexture("science_center");
        linkIcon = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/link_icon.png", true);
        fastLinkIcon = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/fast_link_icon.png", true);
        // This pixel is what item type 2 draws as, so such an item fills its slot with this
        // texture rather than a building.
        emptyPixel = GraphicsYio.loadTextureRegion("pixels/empty_pixel.png", false);
        removeIcon = GraphicsYio.loadTextureRegion("menu/gameplay/delete_icon.png", true);
    }


    /**
     * Builds the asset path from the base name, e.g. "factory_planet" gives
     * "game/planets/factory_planet.png", and loads it with the same true flag as the menu icons.
     */
    private TextureRegion loadPlanetTexture(String name) {
        return GraphicsYio.loadTextureRegion("game/planets/" + name + ".png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        BuildQueue buildQueue = (BuildQueue) element;

        // Items are drawn before the tip, so a dragged tip appears on top of the queue.
        renderItems(buildQueue);
        renderViewTip(buildQueue);
    }


    private void renderViewTip(BuildQueue buildQueue) {
        // Outside edit mode nothing is being dragged, so no tip is drawn.
        if (!buildQueue.isInEditMode()) return;

        // The tip uses half the item size as its centred extent, the same value as the remove icon
        // below, so the two images line up exactly.
        GraphicsYio.drawFromCenter(
                batch,
                getTextureByItem(buildQueue.getTipItem()),
                buildQueue.getTipViewPos().x, buildQueue.getTipViewPos().y,
                buildQueue.getItemSize() / 2
        );

        // The remove icon is laid over the tip item, at the same centre and size, when the tip
        // lies outside the queue.
        if (buildQueue.isTipOutside()) {
            GraphicsYio.drawFromCenter(batch, removeIcon, buildQueue.getTipViewPos().x, buildQueue.getTipViewPos().y, buildQueue.getItemSize() / 2);
        }
    }


    private void renderItems(BuildQueue buildQueue) {
        for (BQItem bqItem : buildQueue.getItems()) {
            GraphicsYio.drawByRectangle(batch, getTextureByItem(bqItem), bqItem.viewPosition);
            // The overlay is skipped at touch factor 0. Otherwise alpha is 0.5 times the factor,
            // e.g. 0.6 gives 0.3, and alpha is reset to 1 before the next item.
            if (bqItem.getTouchFactor().get() > 0) {
                GraphicsYio.setBatchAlpha(batch, 0.5 * bqItem.getTouchFactor().get());
                GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, bqItem.viewPosition);
                GraphicsYio.setBatchAlpha(batch, 1);
            }
        }
    }


    private TextureRegion getTextureByItem(BQItem bqItem) {
        // item types: 0 - planet, 1 - link, 2 - empty
        if (bqItem.itemType == 0) {
            // Planet items use the build type as the planet type number for getPlanetTexture.
            return getPlanetTexture(bqItem.buildType);
        } else if (bqItem.itemType == 1) {
            // default shares a branch with case 0, so any link build type other than 1, e.g. 5,
            // gets the plain link icon.
            switch (bqItem.buildType) {
                default:
                case 0:
                    return linkIcon;
                case 1:
                    return fastLinkIcon;
            }
        } else if (bqItem.itemType == 2) {
            return emptyPixel;
        }
        // Any item type other than 0, 1 or 2 yields null, and the callers pass it straight to the
        // draw calls.
        return null;
    }


    /**
     * Maps a numeric building type to its planet texture. This method is public, unlike the rest
     * of the lookup.
     */
    public TextureRegion getPlanetTexture(int type) {
        // The default label matches 0 and every unlisted value, such as 4, 14, 15, 26 or 31 to 34,
        // all of which return the platform texture. Its position at the top does not affect
        // matching.
        switch (type) {
            default:
                return platform;
            case 1: return factory;
            case 2: return deposit;
            case 3: return mine;
            case 5: return farm;
            case 6: return meatGrinder;
            case 7: return home;
            case 8: return storage;
            case 9: return lab;
            case 10: return defense;
            case 11: return altar;
            case 12: return monument;
            case 13: return palace;
            case 16: return laser;
            case 17: return powerStation;
            case 18: return enemySpawner;
            case 19: return winmill;
            case 20: return ammunition;
            case 21: return bioreactor;
            case 22: return enemyMachineGun;
            case 23: return enemyPlatform;
            case 24: return airport;
            case 25: return bombWorkshop;
            case 27: return cargoStation;
            case 28: return droneAssembler;
            case 29: return smeltery;
            case 30: return garbageFactory;
            case 35: return biobait;
            case 36: return motivator;
            case 37: return scienceCenter;
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
