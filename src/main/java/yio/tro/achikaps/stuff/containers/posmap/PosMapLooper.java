package yio.tro.achikaps.stuff.containers.posmap;

import java.util.ArrayList;
public abstract class PosMapLooper<ProviderClass> {
    public ProviderClass parent;
    public PosMapLooper(ProviderClass parent, int radius) {this.parent = parent;}
    public abstract void performAction(ArrayList<PosMapObjectYio> posMapObjects);
}
