/*
 * Keeps one three-quality texture set per mineral type and draws a given mineral from it. The
 * mineral's type picks the set, and the current zoom picks the quality variant. The sprite is
 * drawn centred on the mineral and rotated by its view angle. getHqTexture exposes the
 * normal-quality region of a type's set for callers outside the zoom-dependent path.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderMineral extends GameRender {

    Storage3xTexture gold3xTexture;
    Storage3xTexture quad3xTexture;
    Storage3xTexture junk3xTexture;
    Storage3xTexture food3xTexture;
    Storage3xTexture meat3xTexture;
    Storage3xTexture chewingGum3xTexture;
    private Storage3xTexture fakeUnitMineral;
    private Storage3xTexture battery;
    private Storage3xTexture cartridge;
    private Storage3xTexture bone;
    private Storage3xTexture bomb;
    private Storage3xTexture arrow;
    private Storage3xTexture cargoDrone;
    private Storage3xTexture gear;
    private Storage3xTexture fakeNothing;
    private Storage3xTexture pill;
    private Storage3xTexture candy;
    private Storage3xTexture snack;
    private Storage3xTexture coin;


    @Override
    public void disposeTextures() {

    }


    /**
     * Maps a mineral type number to its texture set. Numbers 1–18 each have a case, and every
     * other value, including 0 and negatives, falls to the default gold set.
     */
    private Storage3xTexture get3xTexture(int type) {
        switch (type) {
            default:
                return gold3xTexture;
            case 1:
                return quad3xTexture;
            case 2:
                return junk3xTexture;
            case 3:
                return meat3xTexture;
            case 4:
                return food3xTexture;
            case 5:
                return chewingGum3xTexture;
            case 6:
                return fakeUnitMineral;
            case 7:
                return battery;
            case 8:
                return cartridge;
            case 9:
                return bone;
            case 10:
                return bomb;
            case 11:
                return arrow;
            case 12:
                return cargoDrone;
            case 13:
                return gear;
            case 14:
                return fakeNothing;
            case 15:
                return pill;
            case 16:
                return candy;
            case 17:
                return snack;
            case 18:
                return coin;
        }
    }


    /**
     * Returns the set's normal variant regardless of the current zoom quality.
     */
    public TextureRegion getHqTexture(int type) {
        return get3xTexture(type).getNormal();
    }


    /**
     * Each set is loaded through load3xTexture by name. Some names differ from their fields, e.g.
     * type 6 uses the unit_idle picture and the pill field loads pill_hydrogen.
     */
    @Override
    protected void loadTextures() {
        gold3xTexture = load3xTexture("gold_mineral");
        quad3xTexture = load3xTexture("quad_mineral");
        junk3xTexture = load3xTexture("junk_mineral");
        meat3xTexture = load3xTexture("meat_mineral");
        food3xTexture = load3xTexture("food_mineral");
        chewingGum3xTexture = load3xTexture("chewing_gum_mineral");
        fakeUnitMineral = load3xTexture("unit_idle");
        battery = load3xTexture("battery");
        cartridge = load3xTexture("cartridge");
        bone = load3xTexture("z_bone");
        bomb = load3xTexture("bomb");
        arrow = load3xTexture("arrow");
        cargoDrone = load3xTexture("cargo_drone_icon");
        gear = load3xTexture("gear");
        fakeNothing = load3xTexture("fake_nothing");
        pill = load3xTexture("pill_hydrogen");
        candy = load3xTexture("candy");
        snack = load3xTexture("snack");
        coin = load3xTexture("coin");
    }


    @Override
    public void render() {
        render(null);
    }


    /**
     * Used by RenderUnits for carried minerals. The mineral object itself supplies the draw
     * position and size to drawFromCenterRotated.
     */
    public void render(Mineral mineral) {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                get3xTexture(mineral.getType()).getTexture(getCurrentZoomQuality()),
                mineral,
                mineral.getViewAngle()
        );
    }
}
