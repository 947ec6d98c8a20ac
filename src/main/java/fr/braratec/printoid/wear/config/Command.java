/*
 * Plain holder for a named command string and its type: SSH, G-code or system. Both constructors
 * fall back to SSH when no type is given.
 */
package fr.braratec.printoid.wear.config;

import android.support.annotation.Nullable;

public class Command {

    /** Command name. */
    public String name = "";

    /** Command content. */
    public String command = "";

    /** Command type. */
    public Type type = Type.SSH;

    /**
     * Sets the same values as the field initializers: empty name and command, with type SSH.
     */
    public Command() {

        name = "";
        command = "";
        type = Type.SSH;

    }

    public Command(String name, String command, @Nullable Type type) {

        this.name = name;
        this.command = command;

        // A null type becomes SSH, so neither constructor leaves type null.
        if (type == null) this.type = Type.SSH;
        else this.type = type;

    }

    public enum Type {
        SSH,
        GCODE,
        SYSTEM
    }

}
