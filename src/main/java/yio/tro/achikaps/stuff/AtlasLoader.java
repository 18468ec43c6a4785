package yio.tro.achikaps.stuff;

public class AtlasLoader {
}
