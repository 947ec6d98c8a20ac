package fr.braratec.printoid.wear.config;

public class AppConfig {

    /**
     * Existing constants keep their ordinals only if new ones are added at the end.
     */
    public enum Theme {
        STANDARD_EDITION,
        BLACK_EDITION,
        HIGH_CONTRAST,
        DARK_GREEN,
        DARK_RED,
        DARK_BLUE,
        BLUE_OCEAN,
        RED_FIRE,
        GREEN_SUMMER,
        BLACK_SHADOW
    }

    /**
     * The same ordinal rule applies here as for Theme.
     */
    public enum SortMethod {
        ALPHABETICAL,
        ALPHABETICAL_INVERTED,
        NEWEST_FIRST,
        OLDEST_FIRST,
        SHORTEST_FIRST,
        LONGEST_FIRST,
        MOST_SUCCESS,
        LESS_SUCCESS
    }

}
