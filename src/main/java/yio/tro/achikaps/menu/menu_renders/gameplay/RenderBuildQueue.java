/*
 * Draws the build queue: each queued item as a texture chosen from its item type and build type, a
 * darkening overlay on touched items, and, in edit mode, a tip item with a delete icon when the
 * tip is outside. loadTextures fills every texture field before rendering, getTextureByItem picks
 * among those fields, and renderSecondLayer draws the items first and the tip last so the tip sits
 * above the queue. The first and third layers draw nothing.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.build_queue.BQItem;
import yio.tro.achikaps.menu.elements.gameplay.build_queue.BuildQueue;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderBuildQueue extends MenuRender{

    /**
     * Texture returned for items of item type 2.
     */
    TextureRegion emptyPixel;
    TextureRegion linkIcon;
    TextureRegion fastLinkIcon;
    /**
     * The planet textures below are each loaded from game/planets by loadTextures and handed out
     * by getPlanetTexture according to a build type.
     */
    TextureRegion platform;
    TextureRegion deposit;
    TextureRegion mine;
    TextureRegion laser;
    TextureRegion factory;
    TextureRegion powerStation;
    TextureRegion home;
    TextureRegion lab;
    TextureRegion defense;
    TextureRegion altar;
    TextureRegion monument;
    TextureRegion farm;
    private TextureRegion winmill;
    private TextureRegion ammunition;
    private TextureRegion bioreactor;
    private TextureRegion enemySpawner;
    private TextureRegion enemyPlatform;
    private TextureRegion bombWorkshop;
    private TextureRegion airport;
    TextureRegion palace;
    TextureRegion storage;
    TextureRegion meatGrinder;
    private TextureRegion enemyMachineGun;
    private TextureRegion cargoStation;
    /**
     * Drawn over the tip in edit mode whenever the queue reports the tip as outside.
     */
    TextureRegion removeIcon;
    private TextureRegion droneAssembler;
    private TextureRegion smeltery;
    private TextureRegion garbageFactory;
    private TextureRegion biobait;
    private TextureRegion motivator;
    private TextureRegion mintingFactory;
    private TextureRegion scienceCenter;
    private TextureRegion pacifier;
    private TextureRegion eatery;
    private TextureRegion enemyLaser;
    private TextureRegion transmitter;
    private TextureRegion softener;
    private TextureRegion friendlyFactory;
    private TextureRegion cottage;
    private TextureRegion friendlyWorkshop;
    private TextureRegion deproblemator;


    /**
     * Maps a queue item to its icon: item type 0 uses the planet texture for its build type, item
     * type 1 uses the fast link icon only when build type is 1 and the plain link icon otherwise,
     * item type 2 uses the empty pixel, and any other item type yields null.
     */
    private TextureRegion getTextureByItem(BQItem item) {
        if (item.itemType == 0) {
            return getPlanetTexture(item.buildType);
        }
        if (item.itemType == 1) {
            if (item.buildType != 1) {
                return linkIcon;
            } else {
                return fastLinkIcon;
            }
        }
        if (item.itemType == 2) {
            return emptyPixel;
        }
        return null;
    }


    /**
     * Builds the asset path from the planet name, so "windmill" loads game/planets/windmill.png.
     */
    private TextureRegion loadPlanetTexture(String planetName) {
        return GraphicsYio.loadTextureRegion("game/planets/" + planetName + ".png", true);
    }


    /**
     * Items are drawn in the order getItems returns them, each stretched over its own view
     * position, so a later item covers an earlier one where they overlap.
     */
    private void renderItems(BuildQueue buildQueue) {
        for (BQItem bqItem : buildQueue.getItems()) {
            GraphicsYio.drawByRectangle(
                    batch,
                    getTextureByItem(bqItem),
                    bqItem.viewPosition
            );

            // The overlay is skipped while the touch factor is zero; at a factor of 0.8 the black
            // pixel is drawn at alpha 0.4, and alpha is reset to 1 before the next item so it is
            // not dimmed.
            if (bqItem.getTouchFactor().get() > 0) {
                GraphicsYio.setBatchAlpha(batch, 0.5 * bqItem.getTouchFactor().get());
                GraphicsYio.drawByRectangle(
                        batch,
                        getBlackPixel(),
                        bqItem.viewPosition
                );
                GraphicsYio.setBatchAlpha(batch, 1);
            }
        }
    }


    /**
     * Draws the tip only in edit mode, centred on the tip view position, with half the item size
     * passed as the size argument.
     */
    private void renderViewTip(BuildQueue buildQueue) {
        if (!buildQueue.isInEditMode()) return;

        GraphicsYio.drawFromCenter(
                batch,
                getTextureByItem(buildQueue.getTipItem()),
                buildQueue.getTipViewPos().x,
                buildQueue.getTipViewPos().y,
                buildQueue.getItemSize() / 2
        );
        // When the tip is outside, the remove icon is drawn at the same centre and size, on top of
        // the item texture.
        if (buildQueue.isTipOutside()) {
            GraphicsYio.drawFromCenter(
                    batch,
                    removeIcon,
                    buildQueue.getTipViewPos().x,
                    buildQueue.getTipViewPos().y,
                    buildQueue.getItemSize() / 2
            );
        }
    }


    /**
     * Each case returns directly, so placing default first does not change the result: any build
     * type not listed, such as 4, 14 or 31, falls to the platform texture.
     */
    public TextureRegion getPlanetTexture(int type) {
        switch (type) {
            default:
                return platform;
            case 29:
                return smeltery;
            case 30:
                return garbageFactory;
            case 32:
                return friendlyFactory;
            case 43:
                return cottage;
            case 33:
                return friendlyWorkshop;
            case 27:
                return cargoStation;
            case 1:
                return factory;
            case 9:
                return lab;
            case 7:
                return home;
            case 17:
                return powerStation;
            case 10:
                return defense;
            case 16:
                return laser;
            case 3:
                return mine;
            case 2:
                return deposit;
            case 5:
                return farm;
            case 19:
                return winmill;
            case 20:
                return ammunition;
            case 21:
                return bioreactor;
            case 18:
                return enemySpawner;
            case 23:
                return enemyPlatform;
            case 25:
                return bombWorkshop;
            case 24:
                return airport;
            case 13:
                return palace;
            case 11:
                return altar;
            case 12:
                return monument;
            case 8:
                return storage;
            case 6:
                return meatGrinder;
            case 22:
                return enemyMachineGun;
            case 28:
                return droneAssembler;
            case 35:
                return biobait;
            case 36:
                return motivator;
            case 44:
                return mintingFactory;
            case 37:
                return scienceCenter;
            case 38:
                return pacifier;
            case 42:
                return eatery;
            case 39:
                return enemyLaser;
            case 40:
                return transmitter;
            case 41:
                return softener;
            case 45:
                return deproblemator;
        }
    }


    /**
     * Must run before any render call, because getPlanetTexture and getTextureByItem return these
     * fields, which stay null until they are assigned here.
     */
    @Override
    public void loadTextures() {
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
        pacifier = loadPlanetTexture("pacifier");
        enemyLaser = loadPlanetTexture("enemy_laser");
        transmitter = loadPlanetTexture("transmitter");
        softener = loadPlanetTexture("softener");
        eatery = loadPlanetTexture("eatery");
        cottage = loadPlanetTexture("cottage");
        mintingFactory = loadPlanetTexture("minting_factory");
        friendlyFactory = loadPlanetTexture("friendly_factory");
        friendlyWorkshop = loadPlanetTexture("friendly_workshop");
        deproblemator = loadPlanetTexture("deproblemator");

        // The link, empty and remove icons use their own paths under menu and pixels, not the
        // game/planets path that loadPlanetTexture builds.
        linkIcon = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/link_icon.png", true);
        fastLinkIcon = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/fast_link_icon.png", true);
        emptyPixel = GraphicsYio.loadTextureRegion("pixels/empty_pixel.png", false);
        removeIcon = GraphicsYio.loadTextureRegion("menu/gameplay/delete_icon.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    /**
     * The items are drawn before the tip so that a tip overlapping a queue item appears above it.
     */
    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        BuildQueue buildQueue = (BuildQueue) interfaceElement;
        renderItems(buildQueue);
        renderViewTip(buildQueue);
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
