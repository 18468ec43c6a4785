/*
 * Static helpers shared across the game: console logging in synchronized, throttled and
 * timestamped forms, frame-count time formatting, list edits done through iterators, plane
 * geometry with angles in radians, and small string parsing.
 */
package yio.tro.achikaps;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;
import java.util.StringTokenizer;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class Yio {

    public static PointYio zeroPoint = new PointYio(0, 0);


    /**
     * Holds the System.out monitor while printing so output from other code that locks System.out
     * does not interleave with it.
     */
    public static void syncSay(String message){
        synchronized (System.out) {
            safeSay(message);
        }
    }


    private static void checkToSlowSay() {
        safeSay(slowSayMessage);
    }


    /**
     * Only the latest message is kept; whenever repeatCheckSlowSay performs its action it prints
     * that one, so messages passed between its runs are lost.
     */
    public static void slowSay(String message) {
        slowSayMessage = message;
        repeatCheckSlowSay.move();
    }


    private static String slowSayMessage = null;


    private static RepeatYio<Yio> repeatCheckSlowSay = new RepeatYio<Yio>(null, 2 * 60, 1) {
        @Override
        public void performAction() {
            checkToSlowSay();
        }
    };


    /**
     * Takes a count of frames, 60 a second. Leftover frames are dropped. For example, 3725 frames
     * are 62 seconds, giving "1:02". Once minutes reach 60, the result switches to the h:mm:ss
     * form.
     */
    public static String convertTime(long frames) {
        int minutes = 0;
        int hours = 0;
        long seconds = frames / 60;
        String mx, sx;
        while (seconds >= 60) {
            seconds -= 60;
            minutes += 1;
        }
        // Example for this branch: 219600 frames are 3660 seconds, or 61 minutes, giving
        // "1:01:00". Hours are not padded and have no upper bound.
        if (minutes >= 60) {
            sx = "" + seconds;
            if (sx.length() < 2) sx = "0" + sx;
            while (minutes >= 60) {
                minutes -= 60;
                hours += 1;
            }
            mx = "" + minutes;
            if (mx.length() < 2) mx = "0" + mx;
            return "" + hours + ":" + mx + ":" + sx;
        }
        sx = "" + seconds;
        if (sx.length() < 2) sx = "0" + sx;

        return "" + minutes + ":" + sx;
    }


    /**
     * Prints time since app launch as minutes:seconds:milliseconds, with minutes wrapping at 60;
     * 125042 ms gives "02:05:042".
     */
    public static void timeSay(String message) {
        long time = System.currentTimeMillis() - YioGdxGame.appLaunchTime;
        long seconds = time / 1000 % 60;
        long minutes = time / 60000 % 60;
        safeSay(String.format("%02d:%02d:%03d", minutes, seconds, time % 1000) + ": " + message);
    }


    /**
     * A fresh iterator sits before the first element, so the object is inserted at index 0.
     */
    public static void addByIterator(ArrayList<?> list, Object object) {
        ListIterator i = list.listIterator();
        i.add(object);
    }


    public static void addToEndByIterator(ArrayList<?> list, Object object) {
        ListIterator i = list.listIterator();
        while (i.hasNext()) {
            i.next();
        }
        i.add(object);
    }


    /**
     * Matches by reference, not equals, and removes only the first identical element; returns
     * false when none is found.
     */
    public static boolean removeByIterator(ArrayList<?> list, Object object) {
        ListIterator i = list.listIterator();
        while (i.hasNext()) {
            Object foundObject = i.next();
            if (foundObject == object) {
                i.remove();
                return true;
            }
        }
        return false;
    }


    public static float maxElement(ArrayList<Float> list) {
        // An empty list yields 0, which cannot be told apart from a real maximum of 0.
        if (list.size() == 0) return 0;
        float max = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i) > max) {
                max = list.get(i);
            }
        }
        return max;
    }


    public static double roundUp(double a, int sign){
        double b = Math.pow(10, sign);
        // Adds 0.45 and truncates through an int cast: roundUp(2.346, 2) gives 234.6 + 0.45 =
        // 235.05, truncated to 235, then 2.35. Truncation goes toward zero, and products past the
        // int range saturate.
        return 1.0 * ((int)(a*b + 0.45)) / b;
    }


    /**
     * Always throws a NullPointerException by writing to a null point.
     */
    public static void forceException() {
        PointYio point = null;
        point.x = 0;
    }


    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }


    public static void safeSay(String message) {
        System.out.println(message);
    }


    public static String getDate() {
        SimpleDateFormat s = new SimpleDateFormat("dd.MM.yyyy  HH:mm");
        return s.format(new Date());
    }


    public static double angle(double x1, double y1, double x2, double y2) {
        // The vertical case is handled apart so the division below never divides by zero;
        // identical points give 0.
        if (x1 == x2) {
            if (y2 > y1) return Math.PI / 2;
            if (y2 < y1) return Math.PI * 3 / 2;
            return 0;
        }

        // Leftward directions add PI to atan, so results lie between -PI/2 and 3PI/2; from (0,0)
        // to (-1,1), atan(-1) = -PI/4 plus PI gives 3PI/4.
        if (x2 < x1) return Math.PI + Math.atan((y2 - y1) / (x2 - x1));

        return Math.atan((y2 - y1) / (x2 - x1));
    }


    public static float radianToDegree(double angle) {
        return (float) (angle * 180 / Math.PI);
    }


    public static double getRandomAngle() {
        double additionalAngle = YioGdxGame.random.nextDouble() * Math.PI * 2;
        return additionalAngle;
    }


    /**
     * Wraps the difference into [-PI, PI] and returns its size, so the result is in [0, PI]; 0.1
     * and 6.2 differ by 6.1, wrapped to about -0.183, giving about 0.183.
     */
    public static double distanceBetweenAngles(double a1, double a2) {
        double difference = a2 - a1;
        while (difference > Math.PI) difference -= Math.PI * 2;
        while (difference < -Math.PI) difference += Math.PI * 2;
        return Math.abs(difference);
    }


    public static ArrayList<String> decodeStringToArrayList(String str, String sign) {
        ArrayList<String> ans = new ArrayList<String>();
        // Every character of sign acts as a delimiter and empty tokens are skipped, so an empty
        // string yields an empty list.
        StringTokenizer st = new StringTokenizer(str, sign);
        while (st.hasMoreTokens()) {
            ans.add(st.nextToken());
        }
        return ans;
    }


    public static boolean isNumeric(String str) {
        // Accepts an optional minus, digits and an optional fraction with digits; "+1", "1." and
        // ".5" are rejected.
        return str.matches("-?\\d+(\\.\\d+)?");
    }


    /**
     * Prints the current call stack to standard error by throwing and catching an exception here.
     */
    public static void printStackTrace() {
        try {
            throw new Exception();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getCapitalizedString(String str) {
        // An empty string throws StringIndexOutOfBoundsException from the first substring.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }
}
