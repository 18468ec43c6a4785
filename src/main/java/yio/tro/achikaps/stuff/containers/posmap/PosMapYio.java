package yio.tro.achikaps.stuff.containers.posmap;

public class PosMapYio {
}
