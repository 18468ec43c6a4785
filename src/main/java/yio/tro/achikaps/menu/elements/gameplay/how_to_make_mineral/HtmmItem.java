/*
 * Groups the data for one row of the how-to-make-mineral panel: a planet type, a title in the
 * micro font and a circle for the icon. planetType stays -1 until its owner assigns a value.
 */
package yio.tro.achikaps.menu.elements.gameplay.how_to_make_mineral;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

/**
 * A row of the how-to-make-mineral panel: a planet type that produces the mineral.
 */
public class HtmmItem {

    public int planetType;
    public RenderableTextYio title;
    public CircleYio iconPosition;


    public HtmmItem() {
        planetType = -1;
        title = new RenderableTextYio();
        title.setFont(Fonts.microFont);
        iconPosition = new CircleYio();
    }
}
