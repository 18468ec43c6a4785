/*
 * Maps mineral type numbers to textures and draws a mineral centred on itself, rotated by its view
 * angle. There are two lookups: one by Mineral, which picks the resolution from the current zoom
 * quality, and a public one by plain type number, which returns the normal-resolution region. All
 * sixteen textures are set in loadTextures, so that must run before either lookup, or the fields
 * are still null.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderMineral extends GameRender{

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


    @Override
    protected void loadTextures() {
        // Each name goes to load3xTexture from the GameRender parent, which returns the
        // Storage3xTexture used for that mineral type.
        gold3xTexture = load3xTexture("gold_mineral");
        quad3xTexture = load3xTexture("quad_mineral");
        junk3xTexture = load3xTexture("junk_mineral");
        meat3xTexture = load3xTexture("meat_mineral");
        food3xTexture = load3xTexture("food_mineral");
        chewingGum3xTexture = load3xTexture("chewing_gum_mineral");
        // The idle unit image serves as the type 6 icon, but only in getMineralTexture(int).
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
    }


    /**
     * Draws one mineral at its own position and size, rotated by getViewAngle, with the texture
     * resolution following the current zoom quality.
     */
    public void render(Mineral mineral) {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                getMineralTexture(mineral),
                mineral,
                mineral.getViewAngle()
        );
    }


    @Override
    public void render() {
        render(null);
    }

    @Override
    public void disposeTextures() {

    }


    private TextureRegion getMineralTexture(Mineral mineral) {
        // Despite its name, this holds whatever resolution getCurrentZoomQuality selects.
        TextureRegion zeroZoomQualityTexture;
        // Types 1 to 5 and 7 to 15 have their own texture here. Types 0 and 6, and any unknown
        // number, fall to the default gold texture. For example, type 10 yields the bomb region at
        // the current zoom quality.
        switch (mineral.getType()) {
            case 1:
                zeroZoomQualityTexture = quad3xTexture.getTexture(getCurrentZoomQuality());
                break;
            case 2:
                zeroZoomQualityTexture = junk3xTexture.getTexture(getCurrentZoomQuality());
                break;
            case 3:
                zeroZoomQualityTexture = meat3xTexture.getTexture(getCurrentZoomQuality());
                break;
            case 4:
                zeroZoomQualityTexture = food3xTexture.getTexture(getCurrentZoomQuality());
                break;
            case 5:
                zeroZoomQualityTexture = chewingGum3xTexture.getTexture(getCurrentZoomQuality());
                break;
            case 7:
                zeroZoomQualityTexture = battery.getTexture(getCurrentZoomQuality());
                break;
            case 8:
                zeroZoomQualityTexture = cartridge.getTexture(getCurrentZoomQuality());
                break;
            case 9:
                zeroZoomQualityTexture = bone.getTexture(getCurrentZoomQuality());
                break;
            case 10:
                zeroZoomQualityTexture = bomb.getTexture(getCurrentZoomQuality());
                break;
            case 11:
                zeroZoomQualityTexture = arrow.getTexture(getCurrentZoomQuality());
                break;
            case 12:
                zeroZoomQualityTexture = cargoDrone.getTexture(getCurrentZoomQuality());
                break;
            case 13:
                zeroZoomQualityTexture = gear.getTexture(getCurrentZoomQuality());
                break;
            case 14:
                zeroZoomQualityTexture = fakeNothing.getTexture(getCurrentZoomQuality());
                break;
            case 15:
                zeroZoomQualityTexture = pill.getTexture(getCurrentZoomQuality());
                break;
            default:
                zeroZoomQualityTexture = gold3xTexture.getTexture(getCurrentZoomQuality());
                break;
        }
        return zeroZoomQualityTexture;
    }


    /**
     * Every number from 0 to 15 has its own case here, including 6 for the idle unit image;
     * numbers outside that range return the normal gold region. For example, 12 returns the normal
     * cargo drone icon regardless of zoom.
     */
    public TextureRegion getMineralTexture(int mineralType) {
        TextureRegion normalTexture;
        switch (mineralType) {
            case 0:
                normalTexture = gold3xTexture.getNormal();
                break;
            case 1:
                normalTexture = quad3xTexture.getNormal();
                break;
            case 2:
                normalTexture = junk3xTexture.getNormal();
                break;
            case 3:
                normalTexture = meat3xTexture.getNormal();
                break;
            case 4:
                normalTexture = food3xTexture.getNormal();
                break;
            case 5:
                normalTexture = chewingGum3xTexture.getNormal();
                break;
            case 6:
                normalTexture = fakeUnitMineral.getNormal();
                break;
            case 7:
                normalTexture = battery.getNormal();
                break;
            case 8:
                normalTexture = cartridge.getNormal();
                break;
            case 9:
                normalTexture = bone.getNormal();
                break;
            case 10:
                normalTexture = bomb.getNormal();
                break;
            case 11:
                normalTexture = arrow.getNormal();
                break;
            case 12:
                normalTexture = cargoDrone.getNormal();
                break;
            case 13:
                normalTexture = gear.getNormal();
                break;
            case 14:
                normalTexture = fakeNothing.getNormal();
                break;
            case 15:
                normalTexture = pill.getNormal();
                break;
            default:
                normalTexture = gold3xTexture.getNormal();
                break;
        }

        return normalTexture;
    }
}
