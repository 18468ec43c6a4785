/*
 * Shows a production recipe as a row of mineral blocks on a plate over a planet, lighting the
 * blocks whose ingredients are already stored. setProductionRecipe builds the row as ingredient
 * blocks, then optionally a -1 limiter and the output block. updateByResourcePlanet clears the
 * ingredient highlights and re-marks one block per stored mineral owned by ownerFilter; a 10-step
 * repeat runs it for plan planets. move() animates the plate and lays the blocks out left to
 * right.
 */
package yio.tro.achikaps.game.game_objects.planets.info_plates;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.menu.elements.gameplay.RpBlock;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class RecipePlate extends InfoPlate {

    ArrayList<RpBlock> blocks;
    /**
     * Planet whose stored minerals light the blocks; defaults to the parent planet.
     */
    Planet resourcePlanet;
    /**
     * Only minerals whose owner is this exact object count; null matches minerals with a null
     * owner.
     */
    GameObject ownerFilter;
    double blockSize;
    protected double tempBlockX; // for current block


    public RecipePlate(Planet parentPlanet) {
        super(parentPlanet);
        resourcePlanet = parentPlanet;

        blocks = new ArrayList<RpBlock>();
        ownerFilter = null;

        initSizes();
        initRepeats();
    }


    public void activate(int type, int amount) {
        for (int i = 0; i < amount; i++) {
            // Each unit claims the first unlit block of that type; when none is left the rest of
            // amount is ignored, e.g. amount 3 with two matching blocks lights both and stops.
            RpBlock block = findFirstNotActiveBlockWithType(type);

            if (block == null) return;

            block.active = true;
        }
    }


    protected void addBlock(RpBlock block) {
        Yio.addToEndByIterator(blocks, block);
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);

        initPosition();
        updateViewPosition();
    }


    public void clearActiveStates() {
        for (RpBlock block : blocks) {
            // When a limiter exists, clearing stops there, so it and the output block after it
            // stay active; without one, every block is cleared.
            if (block.mineralType == -1) return; // meaning that start of recipe is over

            block.active = false;
        }
    }


    protected RpBlock findFirstNotActiveBlockWithType(int type) {
        for (RpBlock block : blocks) {
            if (block.mineralType == type && !block.active) return block;
        }

        return null;
    }


    public ArrayList<RpBlock> getPlateBlocks() {
        return blocks;
    }


    @Override
    protected void initPosition() {
        // Width fits every block plus padding on both sides, e.g. three blocks give 3 * 0.02W + 2
        // * 0.0015W = 0.063W, centered on the planet's x.
        position.width = (float) (blocks.size() * blockSize + innerOffset * 2);
        position.x = parentPlanet.position.x - position.width / 2;
        position.y = (float) (parentPlanet.position.y + parentPlanet.getRadius() + verOffset);
        position.height = (float) (blockSize + innerOffset * 2);
    }


    protected void initRepeats() {
        repeatUpdate = new RepeatYio<RecipePlate>(this, 10) {
            @Override
            public void performAction() {
                parent.updateByResourcePlanet();
            }
        };
    }


    protected void initSizes() {
        blockSize = 0.02 * GraphicsYio.width;
        verOffset = 0.01 * GraphicsYio.width;
        pedestalSize = verOffset * 2;
        innerOffset = 0.0015 * GraphicsYio.width;
    }


    @Override
    public void move() {
        moved = appearFactor.move();

        // Plan planets refresh highlights continuously and, until ready to build, re-center each
        // tick so the width follows the current block count; other planets skip layout once the
        // appear animation stops.
        if (parentPlanet instanceof PlanetPlan) {
            repeatUpdate.move();

            if (!((PlanetPlan) parentPlanet).readyToBuild) {
                initPosition();
            }
        } else {
            if (!moved) return;
        }

        updateViewPosition();
        updateBlockPositions();
        updatePedestalPosition();
    }


    @Override
    public void setOwnerFilter(GameObject ownerFilter) {
        this.ownerFilter = ownerFilter;
    }


    @Override
    public void setProductionRecipe(ArrayList<Integer> ingredients, int outputMineralType) {
        blocks.clear();

        for (Integer n : ingredients) {
            addBlock(new RpBlock(n, new RectangleYio()));
        }

        if (outputMineralType != -1) {
            // Limiter and output are pre-lit and sit after the ingredients, where
            // clearActiveStates does not reach them.
            RpBlock limiter = new RpBlock(-1, new RectangleYio());
            limiter.active = true;
            addBlock(limiter);

            RpBlock outputBlock = new RpBlock(outputMineralType, new RectangleYio());
            outputBlock.active = true;
            addBlock(outputBlock);
        }
    }


    @Override
    public void setResourcePlanet(Planet resourcePlanet) {
        this.resourcePlanet = resourcePlanet;
    }


    protected void updateBlockPositions() {
        tempBlockX = position.x + innerOffset;
        for (RpBlock block : blocks) {
            // Blocks are laid edge to edge from the inner left edge, riding on viewPosition.y so
            // they follow the appear animation.
            block.position.set(tempBlockX, viewPosition.y + innerOffset, blockSize, blockSize);
            tempBlockX += blockSize;
        }
    }


    @Override
    public void updateByResourcePlanet() {
        // Example: ingredients 2, 2, 5 with two owned minerals of type 2 and one of type 7 light
        // both type-2 blocks; the 5 stays dark and the 7 finds no block.
        clearActiveStates();

        for (Mineral mineral : resourcePlanet.getStoredMinerals()) {
            if (mineral.getOwner() != ownerFilter) continue;

            activate(mineral.getType(), 1);
        }
    }
}
