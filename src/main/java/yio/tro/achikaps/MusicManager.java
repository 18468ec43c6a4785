package yio.tro.achikaps;

public class MusicManager {
}
