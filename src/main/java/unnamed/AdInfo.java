package unnamed;

/** The series code appended to the ad link. */
public final class AdInfo {
    public static String getSeries() {
        // Every call returns the fixed string "0".
        return "0";
    }
}
