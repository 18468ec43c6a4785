package yio.tro.achikaps.stuff;

public class Storage3xTexture {
}
