package yio.tro.achikaps.stuff;

public class DirectionDetector {
}
