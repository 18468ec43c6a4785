package yio.tro.achikaps.stuff;

public class NameGenerator {
}
