/*
 * Holds one slicer profile as plain fields, fills every field with a default in the constructor,
 * lets callers read and change them through getters and setters, and turns the current values into
 * a JSON text fragment with toJson. Setters store whatever they are given with no range or null
 * checks, and toJson reads each field at the moment it is called, so any change made before the
 * call shows up in the output. toJson and the two G-code setters are package-private, so only
 * classes in fr.braratec.octodroid.api can build the fragment or replace the G-code text. toString
 * is a separate readable dump that uses the Java field names rather than the JSON keys.
 */
package fr.braratec.octodroid.api;

/**
 * Each field feeds exactly one key in toJson, mostly named by turning the camel-case field name
 * into snake case; bedTemperature, raftBaseLineWidth, raftSurfaceLayer and the four array-backed
 * fields are the exceptions, noted where toJson writes them.
 */
public class SlicerProfileDetails {

    /**
     * Written by toJson through StringBuilder.append(double), so the default 0.1 appears as 0.1
     * and a whole value such as 1 would appear as 1.0.
     */
    private double layerHeight;
    /**
     * An int, so toJson always writes it as a whole number such as 20, never with a decimal point.
     */
    private int fillDensity;
    private int fillOverlap;
    private double wallThickness;
    private double bottomThickness;
    private int bottomLayerSpeed;
    private int firstLayerWidthFactor;
    private int bedTemperature;
    /**
     * ext0Temperature and ext1Temperature fill the first two slots of the four-slot
     * print_temperature array in toJson; the last two slots are always written as 0 whatever these
     * fields hold.
     */
    private int ext0Temperature;
    private int ext1Temperature;

    /**
     * These two doubles fill the first two slots of filament_diameter the same way; with the
     * defaults the array reads 2.85, 0.0, 0, 0.
     */
    private double filament0Diameter;
    private double filament1Diameter;
    private int filamentFlow;

    /**
     * The speed fields are ints except travelSpeed, which is a double, so its default 150 is
     * written as 150.0 while printSpeed is written as 50.
     */
    private int printSpeed;
    private int infillSpeed;
    private int innerShellSpeed;
    private int outerShellSpeed;
    private double travelSpeed;

    private double objectSink;
    private boolean oozeShield;
    private double overlapDual;
    private boolean followSurface;
    private boolean spiralize;

    /**
     * String fields here are written by toJson between double quotes exactly as stored; a null
     * value is appended as the four letters null inside the quotes rather than as a JSON null.
     */
    private String platformAdhesion;
    private String support;
    private String supportType;
    private int supportAngle;
    private int supportFillRate;
    private String supportDualExtrusion;
    private double supportXYDistance;
    private double supportZDistance;

    private int brimLineCount;

    private double raftAirgap;
    private double raftBaseLineWidth;
    private double raftBaseThickness;
    private double raftInterfaceLineWidth;
    private double raftInterfaceThickness;
    private double raftLineSpacing;
    private double raftMargin;
    private int raftSurfaceLayer;

    private boolean retractionEnable;
    private double retractionAmount;
    /**
     * Stored as text, but toJson turns the exact value "off" into the JSON literal false and
     * writes any other value as a quoted string.
     */
    private String retractionCombing;
    private double retractionDualAmount;
    private double retractionHop;
    private double retractionMinTravel;
    private double retractionMinimalExtrusion;
    private double retractionSpeed;

    private double skirtGap;
    /**
     * Despite the name this is a boolean, so toJson writes true or false under skirt_line_count.
     */
    private boolean skirtLineCount;
    private int skirtMinimalLength;

    private boolean solidTop;
    private boolean solidBottom;
    private double solidLayerThickness;

    private boolean fanEnabled;
    private double fanFullHeight;
    private int fanSpeed;
    private int fanSpeedMax;

    private boolean coolHeadLift;
    private int coolMinFeedrate;
    private int coolMinLayerTime;

    private boolean wipeTower;
    private int wipeTowerVolume;

    private boolean fixHorribleExtensiveStitching;
    private boolean fixHorribleUnionAllTypeA;
    private boolean fixHorribleUnionAllTypeB;
    private boolean fixHorribleUseOpenBits;

    /**
     * Both G-code fields hold multi-line text with real line feeds; toJson escapes those line
     * feeds when it writes them.
     */
    private String startGcode;
    private String endGcode;

    /**
     * Gives every field a value, so an object built here can be passed to toJson straight away
     * without any setter calls.
     */
    public SlicerProfileDetails() {
        layerHeight                = 0.1;
        fillDensity                = 20;
        fillOverlap                = 15;
        wallThickness              = 0.8;
        bottomThickness            = 0.3;
        bottomLayerSpeed           = 20;
        firstLayerWidthFactor      = 100;
        ext0Temperature            = 210;
        // Zero is stored and sent like any other value; nothing in this class treats zero
        // specially for the second extruder.
        ext1Temperature            = 0;
        bedTemperature             = 70;
        printSpeed                 = 50;
        infillSpeed                = 0;
        innerShellSpeed            = 0;
        outerShellSpeed            = 0;
        travelSpeed                = 150;
        filament0Diameter          = 2.85;
        // A double, so this zero is written as 0.0 in the filament_diameter array, unlike the
        // literal 0 slots after it.
        filament1Diameter          = 0;
        filamentFlow               = 100;
        support                    = "none";
        supportType                = "lines";
        supportFillRate            = 15;
        supportAngle               = 60;
        supportXYDistance          = 0.7;
        supportZDistance           = 0.15;
        supportDualExtrusion       = "both";
        platformAdhesion           = "none";
        brimLineCount              = 20;
        // The int literal 1 widens to a double, so toJson writes it as 1.0.
        raftBaseLineWidth          = 1;
        raftBaseThickness          = 0.3;
        raftAirgap                 = 0.22;
        raftInterfaceLineWidth     = 0.4;
        raftInterfaceThickness     = 0.27;
        raftLineSpacing            = 3;
        raftMargin                 = 5;
        raftSurfaceLayer           = 2;
        retractionEnable           = true;
        retractionAmount           = 4.5;
        retractionSpeed            = 40;
        retractionMinTravel        = 1.5;
        retractionMinimalExtrusion = 0.02;
        retractionHop              = 0;
        // Not "off", so with this default toJson writes retraction_combing as the quoted string
        // "all" rather than false.
        retractionCombing          = "all";
        retractionDualAmount       = 16.5;
        objectSink                 = 0;
        overlapDual                = 0.15;
        fanEnabled                 = true;
        fanSpeed                   = 100;
        fanSpeedMax                = 100;
        coolHeadLift               = false;
        fanFullHeight              = 0.5;
        coolMinFeedrate            = 10;
        coolMinLayerTime           = 5;
        skirtLineCount             = true;
        skirtMinimalLength         = 150;
        skirtGap                   = 3;
        solidTop                   = true;
        solidBottom                = true;
        oozeShield                 = false;
        solidLayerThickness        = 0.6;
        wipeTower                  = false;
        wipeTowerVolume            = 15;
        followSurface              = false;
        spiralize                  = false;

        // Of the four repair flags only fixHorribleUnionAllTypeA starts as true; the other three
        // start as false.
        fixHorribleUnionAllTypeA   = true;
        fixHorribleUnionAllTypeB   = false;
        fixHorribleExtensiveStitching = false;
        fixHorribleUseOpenBits     = false;

        // The text in braces, such as {travel_speed}, is kept literally; nothing in this class
        // fills those placeholders in. Lines starting with a semicolon are G-code comments, and
        // the leading line feed becomes an escaped \n at the start of the JSON string.
        startGcode = "\n" +
                     ";Basic settings: Layer height: {layer_height} Walls: {wall_thickness} Fill: {fill_density}\n" +
                     ";Print time: {print_time}\n" +
                     ";Filament used: {filament_amount}m {filament_weight}g\n" +
                     ";Filament cost: {filament_cost}\n" +
                     ";M190 S{print_bed_temperature} ;Uncomment to add your own bed temperature line\n" +
                     ";M109 S{print_temperature} ;Uncomment to add your own temperature line\n" +
                     "G21        ;metric values\n" +
                     "G90        ;absolute positioning\n" +
                     "M82        ;set extruder to absolute mode\n" +
                     "M107       ;start with the fan off\n" +
                     "G28 X0 Y0  ;move X/Y to min endstops\n" +
                     "G28 Z0     ;move Z to min endstops\n" +
                     "G1 Z15.0 F{travel_speed} ;move the platform down 15mm\n" +
                     "G92 E0                  ;zero the extruded length\n" +
                     "G1 F200 E3              ;extrude 3mm of feed stock\n" +
                     "G92 E0                  ;zero the extruded length again\n" +
                     "G1 F{travel_speed}\n" +
                     ";Put printing message on LCD screen\n" +
                     "M117 Printing...";

        // The last line, holding {profile_string}, has no trailing line feed, so the stored text
        // ends right after that placeholder.
        endGcode = "\n" +
                   "M104 S0                     ;extruder heater off\n" +
                   "M140 S0                     ;heated bed heater off (if you have it)\n" +
                   "G91                                    ;relative positioning\n" +
                   "G1 E-1 F300                            ;retract the filament a bit before lifting the nozzle, to release some of the pressure\n" +
                   "G1 Z+0.5 E-5 X-20 Y-20 F{travel_speed} ;move Z up a bit and retract filament even more\n" +
                   "G28 X0 Y0                              ;move X/Y to min endstops, so the head is out of the way\n" +
                   "M84                         ;steppers off\n" +
                   "G90                         ;absolute positioning\n" +
                   ";{profile_string}";
    }

    /**
     * The public accessors from here on return or replace a single field and do nothing else; no
     * setter validates ranges, so negative or zero values pass through to toJson unchanged.
     */
    public double getLayerHeight() {
        return layerHeight;
    }

    public void setLayerHeight(double layerHeight) {
        this.layerHeight = layerHeight;
    }

    public int getFillDensity() {
        return fillDensity;
    }

    public void setFillDensity(int fillDensity) {
        this.fillDensity = fillDensity;
    }

    public int getFillOverlap() {
        return fillOverlap;
    }

    public void setFillOverlap(int fillOverlap) {
        this.fillOverlap = fillOverlap;
    }

    public double getWallThickness() {
        return wallThickness;
    }

    public void setWallThickness(double wallThickness) {
        this.wallThickness = wallThickness;
    }

    public int getBottomLayerSpeed() {
        return bottomLayerSpeed;
    }

    public void setBottomLayerSpeed(int bottomLayerSpeed) {
        this.bottomLayerSpeed = bottomLayerSpeed;
    }

    public double getBottomThickness() {
        return bottomThickness;
    }

    public void setBottomThickness(double bottomThickness) {
        this.bottomThickness = bottomThickness;
    }

    public int getFirstLayerWidthFactor() {
        return firstLayerWidthFactor;
    }

    public void setFirstLayerWidthFactor(int firstLayerWidthFactor) {
        this.firstLayerWidthFactor = firstLayerWidthFactor;
    }

    public int getBedTemperature() {
        return bedTemperature;
    }

    public void setBedTemperature(int bedTemperature) {
        this.bedTemperature = bedTemperature;
    }

    public int getExt0Temperature() {
        return ext0Temperature;
    }

    public void setExt0Temperature(int ext0Temperature) {
        this.ext0Temperature = ext0Temperature;
    }

    public int getExt1Temperature() {
        return ext1Temperature;
    }

    public void setExt1Temperature(int ext1Temperature) {
        this.ext1Temperature = ext1Temperature;
    }

    public double getFilament0Diameter() {
        return filament0Diameter;
    }

    public void setFilament0Diameter(double filament0Diameter) {
        this.filament0Diameter = filament0Diameter;
    }

    public double getFilament1Diameter() {
        return filament1Diameter;
    }

    public void setFilament1Diameter(double filament1Diameter) {
        this.filament1Diameter = filament1Diameter;
    }

    public int getFilamentFlow() {
        return filamentFlow;
    }

    public void setFilamentFlow(int filamentFlow) {
        this.filamentFlow = filamentFlow;
    }

    public int getPrintSpeed() {
        return printSpeed;
    }

    public void setPrintSpeed(int printSpeed) {
        this.printSpeed = printSpeed;
    }

    public int getInfillSpeed() {
        return infillSpeed;
    }

    public void setInfillSpeed(int infillSpeed) {
        this.infillSpeed = infillSpeed;
    }

    public int getInnerShellSpeed() {
        return innerShellSpeed;
    }

    public void setInnerShellSpeed(int innerShellSpeed) {
        this.innerShellSpeed = innerShellSpeed;
    }

    public int getOuterShellSpeed() {
        return outerShellSpeed;
    }

    public void setOuterShellSpeed(int outerShellSpeed) {
        this.outerShellSpeed = outerShellSpeed;
    }

    /**
     * Unlike the other speed accessors this pair takes and returns a double, matching the field
     * type.
     */
    public double getTravelSpeed() {
        return travelSpeed;
    }

    public void setTravelSpeed(double travelSpeed) {
        this.travelSpeed = travelSpeed;
    }

    public double getObjectSink() {
        return objectSink;
    }

    public void setObjectSink(double objectSink) {
        this.objectSink = objectSink;
    }

    /**
     * Boolean fields use is-prefixed getters and set-prefixed setters; toJson writes their values
     * as the bare JSON literals true and false.
     */
    public boolean isOozeShield() {
        return oozeShield;
    }

    public void setOozeShield(boolean oozeShield) {
        this.oozeShield = oozeShield;
    }

    public double getOverlapDual() {
        return overlapDual;
    }

    public void setOverlapDual(double overlapDual) {
        this.overlapDual = overlapDual;
    }

    public boolean isFollowSurface() {
        return followSurface;
    }

    public void setFollowSurface(boolean followSurface) {
        this.followSurface = followSurface;
    }

    public boolean isSpiralize() {
        return spiralize;
    }

    public void setSpiralize(boolean spiralize) {
        this.spiralize = spiralize;
    }

    /**
     * These string setters accept any text, including null; toJson quotes the stored value without
     * escaping it.
     */
    public String getPlatformAdhesion() {
        return platformAdhesion;
    }

    public void setPlatformAdhesion(String platformAdhesion) {
        this.platformAdhesion = platformAdhesion;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getSupportType() {
        return supportType;
    }

    public void setSupportType(String supportType) {
        this.supportType = supportType;
    }

    public int getSupportAngle() {
        return supportAngle;
    }

    public void setSupportAngle(int supportAngle) {
        this.supportAngle = supportAngle;
    }

    public int getSupportFillRate() {
        return supportFillRate;
    }

    public void setSupportFillRate(int supportFillRate) {
        this.supportFillRate = supportFillRate;
    }

    public String getSupportDualExtrusion() {
        return supportDualExtrusion;
    }

    public void setSupportDualExtrusion(String supportDualExtrusion) {
        this.supportDualExtrusion = supportDualExtrusion;
    }

    public double getSupportXYDistance() {
        return supportXYDistance;
    }

    public void setSupportXYDistance(double supportXYDistance) {
        this.supportXYDistance = supportXYDistance;
    }

    public double getSupportZDistance() {
        return supportZDistance;
    }

    public void setSupportZDistance(double supportZDistance) {
        this.supportZDistance = supportZDistance;
    }

    public int getBrimLineCount() {
        return brimLineCount;
    }

    public void setBrimLineCount(int brimLineCount) {
        this.brimLineCount = brimLineCount;
    }

    public double getRaftAirgap() {
        return raftAirgap;
    }

    public void setRaftAirgap(double raftAirgap) {
        this.raftAirgap = raftAirgap;
    }

    public double getRaftBaseLineWidth() {
        return raftBaseLineWidth;
    }

    public void setRaftBaseLineWidth(double raftBaseLineWidth) {
        this.raftBaseLineWidth = raftBaseLineWidth;
    }

    public double getRaftBaseThickness() {
        return raftBaseThickness;
    }

    public void setRaftBaseThickness(double raftBaseThickness) {
        this.raftBaseThickness = raftBaseThickness;
    }

    public double getRaftInterfaceLineWidth() {
        return raftInterfaceLineWidth;
    }

    public void setRaftInterfaceLineWidth(double raftInterfaceLineWidth) {
        this.raftInterfaceLineWidth = raftInterfaceLineWidth;
    }

    public double getRaftInterfaceThickness() {
        return raftInterfaceThickness;
    }

    public void setRaftInterfaceThickness(double raftInterfaceThickness) {
        this.raftInterfaceThickness = raftInterfaceThickness;
    }

    public double getRaftLineSpacing() {
        return raftLineSpacing;
    }

    public void setRaftLineSpacing(double raftLineSpacing) {
        this.raftLineSpacing = raftLineSpacing;
    }

    public double getRaftMargin() {
        return raftMargin;
    }

    public void setRaftMargin(double raftMargin) {
        this.raftMargin = raftMargin;
    }

    public int getRaftSurfaceLayer() {
        return raftSurfaceLayer;
    }

    public void setRaftSurfaceLayer(int raftSurfaceLayer) {
        this.raftSurfaceLayer = raftSurfaceLayer;
    }

    public boolean isRetractionEnable() {
        return retractionEnable;
    }

    public void setRetractionEnable(boolean retractionEnable) {
        this.retractionEnable = retractionEnable;
    }

    public double getRetractionAmount() {
        return retractionAmount;
    }

    public void setRetractionAmount(double retractionAmount) {
        this.retractionAmount = retractionAmount;
    }

    public String getRetractionCombing() {
        return retractionCombing;
    }

    /**
     * Only the exact, case-sensitive value "off" is turned into false by toJson; "Off" or "OFF"
     * would be sent as a quoted string.
     */
    public void setRetractionCombing(String retractionCombing) {
        this.retractionCombing = retractionCombing;
    }

    public double getRetractionDualAmount() {
        return retractionDualAmount;
    }

    public void setRetractionDualAmount(double retractionDualAmount) {
        this.retractionDualAmount = retractionDualAmount;
    }

    public double getRetractionHop() {
        return retractionHop;
    }

    public void setRetractionHop(double retractionHop) {
        this.retractionHop = retractionHop;
    }

    public double getRetractionMinTravel() {
        return retractionMinTravel;
    }

    public void setRetractionMinTravel(double retractionMinTravel) {
        this.retractionMinTravel = retractionMinTravel;
    }

    public double getRetractionMinimalExtrusion() {
        return retractionMinimalExtrusion;
    }

    public void setRetractionMinimalExtrusion(double retractionMinimalExtrusion) {
        this.retractionMinimalExtrusion = retractionMinimalExtrusion;
    }

    public double getRetractionSpeed() {
        return retractionSpeed;
    }

    public void setRetractionSpeed(double retractionSpeed) {
        this.retractionSpeed = retractionSpeed;
    }

    public double getSkirtGap() {
        return skirtGap;
    }

    public void setSkirtGap(double skirtGap) {
        this.skirtGap = skirtGap;
    }

    /**
     * Reads and writes the boolean skirtLineCount field; toJson sends the same true or false
     * value.
     */
    public boolean isSkirtLineCount() {
        return skirtLineCount;
    }

    public void setSkirtLineCount(boolean skirtLineCount) {
        this.skirtLineCount = skirtLineCount;
    }

    public int getSkirtMinimalLength() {
        return skirtMinimalLength;
    }

    public void setSkirtMinimalLength(int skirtMinimalLength) {
        this.skirtMinimalLength = skirtMinimalLength;
    }

    public boolean isSolidTop() {
        return solidTop;
    }

    public void setSolidTop(boolean solidTop) {
        this.solidTop = solidTop;
    }

    public boolean isSolidBottom() {
        return solidBottom;
    }

    public void setSolidBottom(boolean solidBottom) {
        this.solidBottom = solidBottom;
    }

    public double getSolidLayerThickness() {
        return solidLayerThickness;
    }

    public void setSolidLayerThickness(double solidLayerThickness) {
        this.solidLayerThickness = solidLayerThickness;
    }

    public boolean isFanEnabled() {
        return fanEnabled;
    }

    public void setFanEnabled(boolean fanEnabled) {
        this.fanEnabled = fanEnabled;
    }

    public double getFanFullHeight() {
        return fanFullHeight;
    }

    public void setFanFullHeight(double fanFullHeight) {
        this.fanFullHeight = fanFullHeight;
    }

    public int getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public int getFanSpeedMax() {
        return fanSpeedMax;
    }

    public void setFanSpeedMax(int fanSpeedMax) {
        this.fanSpeedMax = fanSpeedMax;
    }

    public boolean isCoolHeadLift() {
        return coolHeadLift;
    }

    public void setCoolHeadLift(boolean coolHeadLift) {
        this.coolHeadLift = coolHeadLift;
    }

    public int getCoolMinFeedrate() {
        return coolMinFeedrate;
    }

    public void setCoolMinFeedrate(int coolMinFeedrate) {
        this.coolMinFeedrate = coolMinFeedrate;
    }

    public int getCoolMinLayerTime() {
        return coolMinLayerTime;
    }

    public void setCoolMinLayerTime(int coolMinLayerTime) {
        this.coolMinLayerTime = coolMinLayerTime;
    }

    public boolean isWipeTower() {
        return wipeTower;
    }

    public void setWipeTower(boolean wipeTower) {
        this.wipeTower = wipeTower;
    }

    public int getWipeTowerVolume() {
        return wipeTowerVolume;
    }

    public void setWipeTowerVolume(int wipeTowerVolume) {
        this.wipeTowerVolume = wipeTowerVolume;
    }

    public boolean isFixHorribleExtensiveStitching() {
        return fixHorribleExtensiveStitching;
    }

    public void setFixHorribleExtensiveStitching(boolean fixHorribleExtensiveStitching) {
        this.fixHorribleExtensiveStitching = fixHorribleExtensiveStitching;
    }

    public boolean isFixHorribleUnionAllTypeA() {
        return fixHorribleUnionAllTypeA;
    }

    public void setFixHorribleUnionAllTypeA(boolean fixHorribleUnionAllTypeA) {
        this.fixHorribleUnionAllTypeA = fixHorribleUnionAllTypeA;
    }

    public boolean isFixHorribleUnionAllTypeB() {
        return fixHorribleUnionAllTypeB;
    }

    public void setFixHorribleUnionAllTypeB(boolean fixHorribleUnionAllTypeB) {
        this.fixHorribleUnionAllTypeB = fixHorribleUnionAllTypeB;
    }

    public boolean isFixHorribleUseOpenBits() {
        return fixHorribleUseOpenBits;
    }

    public void setFixHorribleUseOpenBits(boolean fixHorribleUseOpenBits) {
        this.fixHorribleUseOpenBits = fixHorribleUseOpenBits;
    }

    /**
     * Returns the text with its real line feeds; only toJson's output carries them as escaped \n
     * sequences.
     */
    public String getStartGcode() {
        return startGcode;
    }

    /**
     * Unlike the other setters, this one and setEndGcode are package-private, so only code in
     * fr.braratec.octodroid.api can replace the G-code text. Setting null here makes a later
     * toJson call throw.
     */
    void setStartGcode(String startGcode) {
        this.startGcode = startGcode;
    }

    public String getEndGcode() {
        return endGcode;
    }

    /**
     * Also package-private; a null passed here makes toJson fail with a NullPointerException when
     * it calls replace on endGcode.
     */
    void setEndGcode(String endGcode) {
        this.endGcode = endGcode;
    }

    /**
     * Meant for logs and debugging, not for sending: it uses Java field names, wraps string fields
     * in single quotes, and prints the G-code fields with their real line feeds, so the result
     * spans many lines.
     */
    @Override
    public String toString() {
        return "SlicerProfileDetails{" +
               "layerHeight=" + layerHeight +
               ", fillDensity=" + fillDensity +
               ", fillOverlap=" + fillOverlap +
               ", wallThickness=" + wallThickness +
               ", bottomLayerSpeed=" + bottomLayerSpeed +
               ", bottomThickness=" + bottomThickness +
               ", firstLayerWidthFactor=" + firstLayerWidthFactor +
               ", bedTemperature=" + bedTemperature +
               ", ext0Temperature=" + ext0Temperature +
               ", ext1Temperature=" + ext1Temperature +
               ", filament0Diameter=" + filament0Diameter +
               ", filament1Diameter=" + filament1Diameter +
               ", filamentFlow=" + filamentFlow +
               ", printSpeed=" + printSpeed +
               ", infillSpeed=" + infillSpeed +
               ", innerShellSpeed=" + innerShellSpeed +
               ", outerShellSpeed=" + outerShellSpeed +
               ", travelSpeed=" + travelSpeed +
               ", objectSink=" + objectSink +
               ", oozeShield=" + oozeShield +
               ", overlapDual=" + overlapDual +
               ", followSurface=" + followSurface +
               ", spiralize=" + spiralize +
               ", platformAdhesion='" + platformAdhesion + '\'' +
               ", support='" + support + '\'' +
               ", supportType='" + supportType + '\'' +
               ", supportAngle=" + supportAngle +
               ", supportFillRate=" + supportFillRate +
               ", supportDualExtrusion='" + supportDualExtrusion + '\'' +
               ", supportXYDistance=" + supportXYDistance +
               ", supportZDistance=" + supportZDistance +
               ", brimLineCount=" + brimLineCount +
               ", raftAirgap=" + raftAirgap +
               ", raftBaseLineWidth=" + raftBaseLineWidth +
               ", raftBaseThickness=" + raftBaseThickness +
               ", raftInterfaceLineWidth=" + raftInterfaceLineWidth +
               ", raftInterfaceThickness=" + raftInterfaceThickness +
               ", raftLineSpacing=" + raftLineSpacing +
               ", raftMargin=" + raftMargin +
               ", raftSurfaceLayer=" + raftSurfaceLayer +
               ", retractionEnable=" + retractionEnable +
               ", retractionAmount=" + retractionAmount +
               ", retractionCombing='" + retractionCombing + '\'' +
               ", retractionDualAmount=" + retractionDualAmount +
               ", retractionHop=" + retractionHop +
               ", retractionMinTravel=" + retractionMinTravel +
               ", retractionMinimalExtrusion=" + retractionMinimalExtrusion +
               ", retractionSpeed=" + retractionSpeed +
               ", skirtGap=" + skirtGap +
               ", skirtLineCount=" + skirtLineCount +
               ", skirtMinimalLength=" + skirtMinimalLength +
               ", solidTop=" + solidTop +
               ", solidBottom=" + solidBottom +
               ", solidLayerThickness=" + solidLayerThickness +
               ", fanEnabled=" + fanEnabled +
               ", fanFullHeight=" + fanFullHeight +
               ", fanSpeed=" + fanSpeed +
               ", fanSpeedMax=" + fanSpeedMax +
               ", coolHeadLift=" + coolHeadLift +
               ", coolMinFeedrate=" + coolMinFeedrate +
               ", coolMinLayerTime=" + coolMinLayerTime +
               ", wipeTower=" + wipeTower +
               ", wipeTowerVolume=" + wipeTowerVolume +
               ", fixHorribleExtensiveStitching=" + fixHorribleExtensiveStitching +
               ", fixHorribleUnionAllTypeA=" + fixHorribleUnionAllTypeA +
               ", fixHorribleUnionAllTypeB=" + fixHorribleUnionAllTypeB +
               ", fixHorribleUseOpenBits=" + fixHorribleUseOpenBits +
               ", startGcode='" + startGcode + '\'' +
               ", endGcode='" + endGcode + '\'' +
               '}';
    }

    /**
     * Builds the profile as a "data" member with its value object, two-space indented and one
     * entry per line. The result begins with a key rather than an opening brace, so it is not a
     * complete JSON document on its own and the calling code must place it inside an enclosing
     * object. It calls replace on startGcode and endGcode, so neither may be null.
     */
    String toJson() {
        final StringBuilder stringBuilder = new StringBuilder();

        // Opens the data key and its object; the matching close brace is appended just before the
        // return, and every entry in between sits at four spaces of indent.
        stringBuilder.append("  \"data\":{\n");

        // Four-slot array: the two extruder temperatures followed by two fixed zeros. With the
        // defaults it reads 210, 0, 0, 0.
        stringBuilder.append("    \"print_temperature\":[\n");
        stringBuilder.append("      ").append(ext0Temperature).append(",\n");
        stringBuilder.append("      ").append(ext1Temperature).append(",\n");
        // These two slots are constant; no field feeds them, so a setter call can never change
        // them.
        stringBuilder.append("      ").append(0).append(",\n");
        stringBuilder.append("      ").append(0).append("\n");
        stringBuilder.append("    ],\n");

        // Built the same way as print_temperature: two stored diameters, then two fixed zeros.
        stringBuilder.append("    \"filament_diameter\":[\n");
        stringBuilder.append("      ").append(filament0Diameter).append(",\n");
        stringBuilder.append("      ").append(filament1Diameter).append(",\n");
        stringBuilder.append("      ").append(0).append(",\n");
        stringBuilder.append("      ").append(0).append("\n");
        stringBuilder.append("    ],\n");

        // The same start G-code text fills all four slots of the array, so the array can only hold
        // one distinct script however it is changed.
        stringBuilder.append("    \"start_gcode\":[\n");
        // Only line feeds are rewritten, each becoming the two characters backslash and n; every
        // other character, quotes and backslashes included, is copied into the JSON string as is.
        stringBuilder.append("      \"").append(startGcode.replace("\n", "\\n")).append("\",\n");
        stringBuilder.append("      \"").append(startGcode.replace("\n", "\\n")).append("\",\n");
        stringBuilder.append("      \"").append(startGcode.replace("\n", "\\n")).append("\",\n");
        stringBuilder.append("      \"").append(startGcode.replace("\n", "\\n")).append("\"\n");
        stringBuilder.append("    ],\n");

        // Mirrors start_gcode: endGcode, escaped the same way, is repeated in all four slots.
        stringBuilder.append("    \"end_gcode\":[\n");
        stringBuilder.append("      \"").append(endGcode.replace("\n", "\\n")).append("\",\n");
        stringBuilder.append("      \"").append(endGcode.replace("\n", "\\n")).append("\",\n");
        stringBuilder.append("      \"").append(endGcode.replace("\n", "\\n")).append("\",\n");
        stringBuilder.append("      \"").append(endGcode.replace("\n", "\\n")).append("\"\n");
        // Every array and every scalar line up to wipe_tower ends with a comma, because more
        // entries always follow in the object.
        stringBuilder.append("    ],\n");

        // From here the scalar keys run in alphabetical order; a new key should go in its sorted
        // place, and each line except the last must end in a comma.
        stringBuilder.append("    \"bottom_layer_speed\":").append(bottomLayerSpeed).append(",\n");
        stringBuilder.append("    \"bottom_thickness\":").append(bottomThickness).append(",\n");
        stringBuilder.append("    \"brim_line_count\":").append(brimLineCount).append(",\n");
        // Booleans are appended directly, giving the unquoted JSON literals true and false.
        stringBuilder.append("    \"cool_head_lift\":").append(coolHeadLift).append(",\n");
        stringBuilder.append("    \"cool_min_feedrate\":").append(coolMinFeedrate).append(",\n");
        stringBuilder.append("    \"cool_min_layer_time\":").append(coolMinLayerTime).append(",\n");
        stringBuilder.append("    \"fan_enabled\":").append(fanEnabled).append(",\n");
        stringBuilder.append("    \"fan_full_height\":").append(fanFullHeight).append(",\n");
        stringBuilder.append("    \"fan_speed\":").append(fanSpeed).append(",\n");
        stringBuilder.append("    \"fan_speed_max\":").append(fanSpeedMax).append(",\n");
        stringBuilder.append("    \"filament_flow\":").append(filamentFlow).append(",\n");
        stringBuilder.append("    \"fill_density\":").append(fillDensity).append(",\n");
        stringBuilder.append("    \"fill_overlap\":").append(fillOverlap).append(",\n");
        stringBuilder.append("    \"first_layer_width_factor\":").append(firstLayerWidthFactor).append(",\n");
        stringBuilder.append("    \"fix_horrible_extensive_stitching\":").append(fixHorribleExtensiveStitching).append(",\n");
        stringBuilder.append("    \"fix_horrible_union_all_type_a\":").append(fixHorribleUnionAllTypeA).append(",\n");
        stringBuilder.append("    \"fix_horrible_union_all_type_b\":").append(fixHorribleUnionAllTypeB).append(",\n");
        stringBuilder.append("    \"fix_horrible_use_open_bits\":").append(fixHorribleUseOpenBits).append(",\n");
        stringBuilder.append("    \"follow_surface\":").append(followSurface).append(",\n");
        stringBuilder.append("    \"infill_speed\":").append(infillSpeed).append(",\n");
        stringBuilder.append("    \"inner_shell_speed\":").append(innerShellSpeed).append(",\n");
        // A double, so values such as 0.1 print as 0.1 and whole numbers such as 1 print as 1.0.
        stringBuilder.append("    \"layer_height\":").append(layerHeight).append(",\n");
        stringBuilder.append("    \"object_sink\":").append(objectSink).append(",\n");
        stringBuilder.append("    \"ooze_shield\":").append(oozeShield).append(",\n");
        stringBuilder.append("    \"outer_shell_speed\":").append(outerShellSpeed).append(",\n");
        stringBuilder.append("    \"overlap_dual\":").append(overlapDual).append(",\n");
        // Quoted string entry; the stored text goes between the quotes unescaped, so with the
        // default it reads "platform_adhesion":"none".
        stringBuilder.append("    \"platform_adhesion\":\"").append(platformAdhesion).append("\",\n");
        // The key is print_bed_temperature although the field is named bedTemperature; a new
        // caller looking for bed_temperature will not find it.
        stringBuilder.append("    \"print_bed_temperature\":").append(bedTemperature).append(",\n");
        stringBuilder.append("    \"print_speed\":").append(printSpeed).append(",\n");
        stringBuilder.append("    \"raft_airgap\":").append(raftAirgap).append(",\n");
        // The key is written as linewidth with no underscore, unlike the field name
        // raftBaseLineWidth; the interface line width a few lines down follows the same spelling.
        stringBuilder.append("    \"raft_base_linewidth\":").append(raftBaseLineWidth).append(",\n");
        stringBuilder.append("    \"raft_base_thickness\":").append(raftBaseThickness).append(",\n");
        stringBuilder.append("    \"raft_interface_linewidth\":").append(raftInterfaceLineWidth).append(",\n");
        stringBuilder.append("    \"raft_interface_thickness\":").append(raftInterfaceThickness).append(",\n");
        stringBuilder.append("    \"raft_line_spacing\":").append(raftLineSpacing).append(",\n");
        stringBuilder.append("    \"raft_margin\":").append(raftMargin).append(",\n");
        // The key is plural, raft_surface_layers, while the field is named raftSurfaceLayer.
        stringBuilder.append("    \"raft_surface_layers\":").append(raftSurfaceLayer).append(",\n");
        stringBuilder.append("    \"retraction_amount\":").append(retractionAmount).append(",\n");
        // Worked cases: the value "off" gives "retraction_combing":false and the default "all"
        // gives "retraction_combing":"all". A null field fails the equals test and is written as
        // the quoted text "null".
        if ("off".equals(retractionCombing)) {
            stringBuilder.append("    \"retraction_combing\":false,\n");
        } else {
            stringBuilder.append("    \"retraction_combing\":\"").append(retractionCombing).append("\",\n");
        }
        stringBuilder.append("    \"retraction_dual_amount\":").append(retractionDualAmount).append(",\n");
        stringBuilder.append("    \"retraction_enable\":").append(retractionEnable).append(",\n");
        stringBuilder.append("    \"retraction_hop\":").append(retractionHop).append(",\n");
        stringBuilder.append("    \"retraction_min_travel\":").append(retractionMinTravel).append(",\n");
        stringBuilder.append("    \"retraction_minimal_extrusion\":").append(retractionMinimalExtrusion).append(",\n");
        stringBuilder.append("    \"retraction_speed\":").append(retractionSpeed).append(",\n");
        stringBuilder.append("    \"skirt_gap\":").append(skirtGap).append(",\n");
        // Writes the boolean skirtLineCount as true or false under this key.
        stringBuilder.append("    \"skirt_line_count\":").append(skirtLineCount).append(",\n");
        stringBuilder.append("    \"skirt_minimal_length\":").append(skirtMinimalLength).append(",\n");
        stringBuilder.append("    \"solid_bottom\":").append(solidBottom).append(",\n");
        stringBuilder.append("    \"solid_layer_thickness\":").append(solidLayerThickness).append(",\n");
        stringBuilder.append("    \"solid_top\":").append(solidTop).append(",\n");
        stringBuilder.append("    \"spiralize\":").append(spiralize).append(",\n");
        // support, support_dual_extrusion and support_type are quoted strings; support_angle and
        // support_fill_rate between them are ints written bare.
        stringBuilder.append("    \"support\":\"").append(support).append("\",\n");
        stringBuilder.append("    \"support_angle\":").append(supportAngle).append(",\n");
        stringBuilder.append("    \"support_dual_extrusion\":\"").append(supportDualExtrusion).append("\",\n");
        stringBuilder.append("    \"support_fill_rate\":").append(supportFillRate).append(",\n");
        stringBuilder.append("    \"support_type\":\"").append(supportType).append("\",\n");
        stringBuilder.append("    \"support_xy_distance\":").append(supportXYDistance).append(",\n");
        stringBuilder.append("    \"support_z_distance\":").append(supportZDistance).append(",\n");
        // travelSpeed is a double, so the default is written as 150.0.
        stringBuilder.append("    \"travel_speed\":").append(travelSpeed).append(",\n");
        stringBuilder.append("    \"wall_thickness\":").append(wallThickness).append(",\n");
        stringBuilder.append("    \"wipe_tower\":").append(wipeTower).append(",\n");
        // The final entry must have no trailing comma, since the object closes right after it; a
        // key added after this one has to move the comma onto this line.
        stringBuilder.append("    \"wipe_tower_volume\":").append(wipeTowerVolume).append("\n");

        // Closes the data object with a newline after it but no comma; the calling code decides
        // what follows it in the enclosing object.
        stringBuilder.append("  }\n");

        // A new string is built on each call, so the output always reflects the field values at
        // the time toJson runs.
        return stringBuilder.toString();
    }
}
