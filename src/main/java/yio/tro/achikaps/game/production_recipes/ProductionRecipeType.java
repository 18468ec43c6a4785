/*
 * Holds eleven constants; Java numbers their ordinals from meatgrinder at 0 to minting_factory at
 * 10, so reordering them shifts the ordinals even though the names stay.
 */
package yio.tro.achikaps.game.production_recipes;

/**
 * The production planets whose input minerals can be changed. The names are written into saves
 * and level codes, so they must not be renamed.
 */
public enum ProductionRecipeType {
    meatgrinder,
    lab,
    home,
    bomb_workshop,
    drone_assembler,
    smeltery,
    garbage_factory,
    softener,
    eatery,
    cottage,
    minting_factory
}
